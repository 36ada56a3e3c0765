/*
 * Collects error, warning and information items in three lists and derives summaries, formatted
 * text and an overall level from them. Each list stays null until its getter first creates it as a
 * list whose add calls the matching listeners. Those listeners sit in a static registry that every
 * instance shares, and a listener is matched when its class mask includes the item's class.
 * Counting, has-checks and formatting read the fields directly, so they never create lists.
 * Instances travel through an Android Parcel, with the three lists always written and read in the
 * same order.
 */
package com.renvalor.commonobjects.error;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.math.BitMask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class errorInfo implements IErrorInfo, Parcelable
{
    // Parcelable
    @SuppressWarnings("WeakerAccess")
	public static final Parcelable.Creator<errorInfo> CREATOR
            = new Parcelable.Creator<errorInfo>() {
        public errorInfo createFromParcel(Parcel in) {
            return new errorInfo(in);
        }

        public errorInfo[] newArray(int size) {
            return new errorInfo[size];
        }
    };

    /**
     * Pairs a callback with a mask of the error classes it wants; each class passed in sets its
     * own bit in the mask.
     */
    private static class errorListener {
    	onErrorClass onErrorClass;
    	BitMask errorClassMap;
		public errorListener(onErrorClass onErrorClass,
		                     errorClass... aClasses) {
			this.onErrorClass = onErrorClass;
			this.errorClassMap = new BitMask();
			for(errorClass ec : aClasses) {
				this.errorClassMap.AddBits(ec.getValue());
			}
		}

    }

    /**
     * Static, so a registration applies to items added to any instance and lasts until it is
     * unregistered.
     */
    private static List<errorListener> errorListeners = new ArrayList<errorListener>();

    public interface onErrorClass {
    	void onErrorClass(errorItem errorItem);
    }

    /**
     * Values are distinct powers of two, so each class takes one bit and several classes combine
     * into one mask without overlap, e.g. Persistence and UI give 2 | 8 = 10.
     */
    public enum errorClass {
        General(1),
        Persistence(2),
        Networking(4),
        UI(8),
        NeedDialog(16),
        VirtualMachine(32);

        private errorClass(int value) {
            eClass = value;
        }
        private int eClass;

        private int getValue() {
            return eClass;
        }

    }

    protected List<errorItem> errors;
    protected List<errorItem> warnings;
    protected List<errorItem> information;

    public errorInfo()
    {
    }
    
    /**
     * Registering the same callback twice adds two entries, so it is then called twice per
     * matching item; only items added after registration reach it.
     */
    public static boolean registerForError(onErrorClass oec, errorClass... aClasses) {
        errorListener el = new errorListener(oec, aClasses);

        return errorListeners.add(el);
    }

    /**
     * Removes every entry holding this exact callback instance, compared by reference, and reports
     * whether any was found.
     */
    public static boolean unregisterForError(onErrorClass oec) {
        boolean ret = false;
        Iterator<errorListener> iterator = errorListeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().onErrorClass == oec) {
                iterator.remove();
                ret = true;
            }
        }
        return ret;
    }

    public int errorsCount()
    {
        return errors != null ? errors.size() : 0;
    }

    public int warningsCount()
    {
        return warnings != null ? warnings.size() : 0;
    }

    public int informationCount()
    {
        return information != null ? information.size() : 0;
    }

    public List<errorItem> getErrorsList()
    {
        // Creates the list on first access so later adds go through ErrorItemsList and reach
        // listeners; the count and has methods read the field directly and so leave a missing list
        // null.
        return errors == null ? errors = new ErrorItemsList() : errors;
    }

    public List<errorItem> getWarningsList()
    {
        return warnings == null ? warnings = new ErrorItemsList() : warnings;
    }

    public List<errorItem> getInformationsList()
    {
        return information == null ? information = new ErrorItemsList() : information;
    }


    public List<errorItem> getErrorsListByErrorType(IErrorItem.errorType errorType) {
        return getListByErrorType(errors, errorType);
    }

    public List<errorItem> getWarningsListByErrorType(IErrorItem.errorType errorType) {
        return getListByErrorType(warnings, errorType);
    }

    public List<errorItem> getInformationsListByErrorType(IErrorItem.errorType errorType) {
        return getListByErrorType(information, errorType);
    }

    /**
     * Returns a new list holding the items whose type matches by identity; the result is empty
     * when the source list was never created.
     */
    private List<errorItem> getListByErrorType(List<errorItem> input, IErrorItem.errorType errorType) {
        List<errorItem> ret = new ArrayList<errorItem>();
        if (input != null) {
            for(errorItem item : input) {
                if (item.getErrorType() == errorType) {
                    ret.add(item);
                }
            }
        }

        return ret;
    }

    public int getNextError()
    {
        return 0;
    }

    public int getFirstInfo()
    {
        return 0;
    }

    public int getNextInfo()
    {
        return 0;
    }

    @Override
    public int getFirstWarning()
    {
        return 0;
    }

    @Override
    public int getNextWarning()
    {
        return 0;
    }

    @Override
    public IErrorInfo addError(String message)
    {
        // The new item goes through addError(errorItem), so registered listeners see it like any
        // other added error.
        addError( new errorItem(message) );
        return this;
    }

    public errorInfo addError(Exception e)
    {
        addError( new errorItem(e) );
        return this;
    }

    public IErrorInfo addInfo(String message)
    {
        // The message is stored in a new item.
        addInfo( new errorItem(message) );
        return this;
    }

    public IErrorInfo addWarning(String message)
    {
        // The message is stored in a new item here too.
        addWarning( new errorItem(message) );
        return this;
    }

    public void addError(final errorItem errorObject)
    {
        // Add
        getErrorsList().add(errorObject);
    }

    public void addWarning(final errorItem errorObject)
    {
        // Add
        getWarningsList().add(errorObject);
    }

    public void addInfo(final errorItem errorObject)
    {
        // Add
        getInformationsList().add(errorObject);
    }

    public void add(final errorInfo.Type type, final errorItem errorObject)
    {
        switch (type)
        {
            case Error:
                addError(errorObject);
                break;
            case Warning:
                addWarning(errorObject);
                break;
            case Info:
                addInfo(errorObject);
                break;
        }
    }

    /**
     * Append all items into StringBuilder buffer
     * @param builder
     * @param list
     * @param errorLevel
     * @param verbose Verbose mode includes parts like error number between brackets and the error level
     * @param contextResources
     */
    protected void appendItems(StringBuilder builder, final List<errorItem> list, final String errorLevel, boolean verbose, final Context contextResources)
    {
        errorItem errorItem;
        int n;
        int count;

        //Appending check
        if(list != null)
        {
            // Append each item
            for(n = 0, count = list.size() ; n < count ; n++)
            {
                errorItem = list.get(n);
                // Verbose output prefixes each line with the level, e.g. "ERR: " followed by the
                // item's own verbose text; every item ends with a newline.
                if(verbose) builder.append(errorLevel).append(": ");
                String mes = errorItem.toString(contextResources, verbose);
                builder.append(mes).append('\n');
            }

        } //end if
    }

    /**
     * Add all object errors and warning into this object to copy.
     * @param obj
     */
    public errorInfo add(final errorInfo obj)
    {
        //Error info checks
        if(obj.hasErrors()) 
        	getErrorsList().addAll(obj.errors);
        //Errr info checks
        if(obj.hasWarnings()) 
        	getWarningsList().addAll(obj.warnings);
        //Errr info checks
        if(obj.hasInformation()) 
        	getInformationsList().addAll(obj.information);
        return this;
    }

    public StringBuilder append(StringBuilder builder, final Context context)
    {
        return append(builder, context, true);
    }

    public StringBuilder append(StringBuilder builder, final Context context, boolean verbose)
    {
        // Stays true only when all three lists are empty, in which case the single line "OK" is
        // written; otherwise sections appear in the order errors, warnings, information.
        boolean ok = true;

        //Error info checks
        if(hasErrors())
        {
            appendItems(builder, errors, "ERR", verbose, context);
            ok = false;
        } //end if
        //Errr info checks
        if(hasWarnings())
        {
            appendItems(builder, warnings, "WARN", verbose, context);
            ok = false;
        } //end if
        //Errr info checks
        if(hasInformation())
        {
            appendItems(builder, information, "INFO", verbose, context);
            ok = false;
        } //end if
        //Ok checks
        if(ok) builder.append("OK\n");
        return builder;
    }

    /**
     * Return all Errors and Warnings in once string
     * @return
     */
    public String toString()
    {
        // Passes a null Context on to each item's toString and uses verbose output.
        return toString(null);
    }

    public String toString(final Context contextResources)
    {
        return toString(contextResources, true);
    }

    public String toString(final Context contextResources, boolean verbose)
    {
        // Append on a new string buffer
        return append(new StringBuilder(), contextResources, verbose).toString();
    }
    
    @Deprecated
    public String toStringUI(final Context contextResources)
    {
        return toString(contextResources, false);
    }    

    /**
     * Return true if there is at least one error
     * @return
     */
    public boolean hasErrors()
    {
        return errors != null && errors.size() > 0;
    }

    public boolean hasWarnings()
    {
        return warnings != null && warnings.size() > 0;
    }

    public boolean hasInformation() { return information != null && information.size()>0; }

    /**
     * Clears the lists but keeps the list objects, so an existing ErrorItemsList still notifies
     * listeners on later adds.
     */
    public void reset()
    {
        if(errors != null) errors.clear();
        if(warnings != null) warnings.clear();
        if(information != null) information.clear();
    }

    /**
     * With errorsOnly true, warnings are ignored; information items never count against the
     * result.
     */
    public boolean isAllOk(boolean errorsOnly)
    {
        if(errorsOnly)
        	return !hasErrors();
        else return !(hasErrors() || hasWarnings());
    }

    public boolean isAllOk()
    {
        return isAllOk (true);
    }

    /**
     * True when there are no errors at all; otherwise every error item must allow retry. Reading
     * through getErrorsList creates the list if it was missing.
     */
    public boolean canRetry()
    {
        for(errorItem error : getErrorsList()) {
            if (!error.canRetry()) return false;
        }
        return true;
    }

    public boolean hasErrorType (IErrorItem.errorType errType)
    {
        for(errorItem error : getErrorsList()) {
            if (error.getErrorType() == errType) return true;
        }
        return false;
    }
    
    public boolean hasErrorClass (errorClass errCls)
    {
        for(errorItem error : getErrorsList()) {
            if (error.getErrorClass() == errCls) return true;
        }
        return false;
    }

    /**
     * Return 0 if there are no errors, otherwise the error number of the first error item
     * @return
     */
    public int getFirstError()
    {
        // Returns 0 both when there are no errors and when the first error's number is 0.
        return errors != null && errors.size() > 0 ? errors.get (0).getErrorNumber() : 0;
    }

    /**
     * Return true if all items are validation
     */
    public boolean allValidationItems()
    {
        // Starts true and is cleared by any non-validation item in any of the three lists.
        boolean ret = true;

        if(hasErrors()) {
            for (errorItem item : errors) if (!item.isValidation()) ret = false;
        }
        if(hasWarnings()) {
            for (errorItem item : warnings) if (!item.isValidation()) ret = false;
        }
        if(hasInformation()) {
            for (errorItem item : information) if (!item.isValidation()) ret = false;
        }
        // An instance with no items returns false, so true means at least one item exists and
        // every item is a validation item.
        return ret && (hasErrors() || hasWarnings() || hasInformation());
    }

    /**
     * Adds the other object's errors, warnings and information items to this one's.
     */
    public errorInfo sumErrors(errorInfo errorInfo)
    {
        if (errorInfo.hasErrors()) getErrorsList().addAll(errorInfo.errors);
        if (errorInfo.hasWarnings()) getWarningsList().addAll(errorInfo.warnings);
        if (errorInfo.hasInformation()) getInformationsList().addAll(errorInfo.information);
        return this;
    }

    /**
     * Return first item of the errors list or null if there are no errors
     * @return
     */
    @Override
	public errorItem getFirstErrorItem()
    {
        errorItem item = null;
        //Check items number
        if(hasErrors())
            item = errors.get(0);

        return item;
    }
    
    @Override
	public errorItem getFirstWarningItem()
    {
        return hasWarnings() ? warnings.get (0) : null;
    }

    @Override
	public errorItem getLastWarningItem()
    {
        return hasWarnings() ? warnings.get (warnings.size() - 1) : null;
    }

    /**
     * Return last item of the errors list or null if there are no errors
     * @return
     */
    public errorItem getLastErrorItem()
    {
        return hasErrors() ? errors.get (errors.size() - 1) : null;
    }
    
    public errorItem getLastInfoItem()
    {
        return hasInformation() ? information.get (information.size() - 1) : null;
    }

    /**
     * Return true if any error item can cause the offline status
     */
    public boolean canCauseOfflineStatus() {
        boolean ret = false;
        // Looks only at errors; warnings and information items never make this true.
        if(hasErrors()) {
            for (errorItem item : errors) {
                if(item.canCauseOfflineStatus())
                ret = true;
            }
        }
        return ret;
    }
    
    public errorItem getErrorItemByTag(Object aTag) {
        // Compares with equals on each item's tag, so the errors list must already exist and each
        // tag checked must be non-null; only the first match is returned.
        for (errorItem item : errors) if (item.getTag().equals(aTag)) return item;
    	return null;
    }
    
    /**
     * Removes the first equal occurrence from each list that exists; lists never created are
     * skipped.
     */
    public void removeErrorItem(errorItem item) {
        if (errors != null) errors.remove(item);
        if (warnings != null) warnings.remove(item);
        if (information != null) information.remove(item);
    }

    /**
     * Return true if any error item can cause a logout
     */
    public boolean canCauseLogout() {
        boolean ret = false;
        if(hasErrors()) {
            for (errorItem item : errors) {
                if (item.canCauseLogout())
                ret = true;
            }
        }
        return ret;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three lists are written in this fixed order, and the Parcel constructor reads them
        // back in the same order; a null list is written as null and read back as null.
        dest.writeTypedList(errors);
        dest.writeTypedList(warnings);
        dest.writeTypedList(information);
    }

    protected errorInfo(Parcel in) {
        // Non-null lists read here are plain lists rather than ErrorItemsList, so items later
        // added to this instance do not notify listeners.
        this.errors = in.createTypedArrayList( errorItem.CREATOR );
        this.warnings = in.createTypedArrayList( errorItem.CREATOR );
        this.information = in.createTypedArrayList( errorItem.CREATOR );
    }

    /**
     * Custom ArrayList that calls all the listeners registered whenever an errorItem is added to the list.
     * The error item gets filtered by errorClass
     */
    private class ErrorItemsList extends ArrayList<errorItem> {
        @Override
        public boolean add(errorItem object) {
            // The item is stored before the listeners run, so a callback that inspects this list
            // already sees it.
            boolean ret = super.add(object);
            //TODO: cache the error filters?
            for (errorListener listener : errorListeners) {
                // A listener fires only if its mask holds the bit of the item's class, e.g. a mask
                // of 10 (Persistence and UI) fires for a UI item (8) but not for a Networking item
                // (4).
                if (listener.errorClassMap.IsBitSet(object.getErrorClass().getValue())) {
                    listener.onErrorClass.onErrorClass(object);
                }
            }

            return ret;
        }
    }


	public ErrorLevel getErrorLevel() {
		// Reports the most severe level present: any error gives ERROR even if warnings or
		// information also exist, and an empty instance gives NONE.
		return hasErrors()?ErrorLevel.ERROR
				:hasWarnings()?ErrorLevel.WARNING
				:hasInformation()?ErrorLevel.INFORMATIONAL
				:ErrorLevel.NONE;
	}
}
