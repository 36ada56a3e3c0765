/*
 * Holds one error's type, number, message, class and flags, and carries it between Android
 * components as a Parcelable. Constructors start from neutral defaults and then fill in an
 * exception or a message. Several setters return the object so calls can be chained. setErrorType
 * also rewrites the error class for network-related types, so the class seen later depends on the
 * order of these calls. toString builds a display line from type, number, message and retry flag,
 * looking up a string resource through a Context when one is given, and the parcel methods write
 * and read the same fields in one fixed order.
 */
package com.renvalor.commonobjects.error;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.error.IErrorItem;

/**
 * Applies {@link errorInfo} behaviour to a {@link IErrorItem} object
 */
public class errorItem implements IErrorItem, Parcelable {
    /**
     * Unknown after the default constructor; it is null only when the Parcel constructor reads the
     * -1 marker.
     */
    protected IErrorItem.errorType errorType;
    /**
     * toString prints this only when it is greater than zero.
     */
    protected int errorNumber;
    protected int outErrorNumber;
    protected String nativeErrorMessage;
    protected boolean canRetry;
    protected boolean canCauseOfflineStatus;
    protected boolean canCauseLogout;
    protected errorInfo.errorClass errorClass;

    private Object tag;        // Virtual property, may not be serialized
    protected Throwable throwable;      // Virtual property, may not be serialized
    private String errorSource;

    /**
     * Zero means no string resource; a nonzero id read with a non-null Context replaces the text
     * message.
     */
    protected int nativeErrorMessageId;
    protected boolean validation;
    /**
     * Null means the message is shown as is. These are not written to the parcel, so a rebuilt
     * copy shows its message unformatted.
     */
    protected Object[] nativeErrorMessageParams;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public errorInfo.errorClass getErrorClass() {
        return errorClass;
    }

    public errorItem setErrorClass(errorInfo.errorClass error_class) {
        this.errorClass = error_class;
        return this;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public int getNativeErrorMessageId() {
        return nativeErrorMessageId;
    }

    public errorItem setNativeErrorMessageId(int nativeErrorMessageId) {
        this.nativeErrorMessageId = nativeErrorMessageId;
        return this;
    }

    /**
     * The params are applied to whichever message getNativeErrorMessage(Context) returns: the
     * resource string when a Context is given, otherwise the text message.
     */
    public errorItem setNativeErrorMessageIdWithParams(int nativeErrorMessageId, Object... params) {
        this.nativeErrorMessageId = nativeErrorMessageId;
        this.nativeErrorMessageParams = params;
        return this;
    }

    /**
     * Every constructor runs this first, so the message and source start as empty strings rather
     * than null and the class starts as General.
     */
    public errorItem() {
        this.errorType = IErrorItem.errorType.Unknown;
        this.errorNumber = 0;
        this.outErrorNumber = 0;
        this.nativeErrorMessage = "";
        this.canRetry = false;
        this.canCauseOfflineStatus = false;
        this.canCauseLogout = false;
        this.errorClass = errorInfo.errorClass.General;
        this.errorSource = "";
    }

    public errorItem(Exception ex) {
        this(ex, errorInfo.errorClass.General);
    }

    /**
     * The class is set before setException runs. setException calls setErrorType(Technical), which
     * is not one of the network types, so the class passed here is kept.
     */
    public errorItem(Exception ex, errorInfo.errorClass errorClass) {
        this();
        this.errorClass = errorClass;
        setException(ex);
    }

    public errorItem(String nativeErrorMessage) {
        this(nativeErrorMessage, errorInfo.errorClass.General);
    }

    /**
     * The message is stored without params, so it is shown as is when rendered.
     */
    public errorItem(String nativeErrorMessage, errorInfo.errorClass errorClass) {
        this();
        this.setNativeErrorMessage(nativeErrorMessage);
        this.errorClass = errorClass;
    }

    /**
     * ex must not be null, because getMessage is called on it. An exception without a message is
     * shown by its class name, for example "[NullPointerException]". Retry and offline flags are
     * both cleared.
     */
    public errorItem setException(Throwable ex) {
        setErrorType(IErrorItem.errorType.Technical);
        throwable = ex;

        String msg = ex.getMessage();
        if (msg == null) {
            setNativeErrorMessage("[" + ex.getClass().getSimpleName() + "]");
        } else {
            setNativeErrorMessage(msg);
        }

        setCanRetry(false);
        setCauseOfflineStatus(false);

        return this;
    }

    @Override
    public int getErrorNumber() {
        return errorNumber;
    }

    @Override
    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    @Override
    public IErrorItem.errorType getErrorType() {
        return errorType;
    }

    /**
     * The network types below overwrite any class set earlier with Networking, while other types
     * leave the class alone. To keep a different class for a network error, call setErrorClass
     * after this. A null type throws NullPointerException in the switch.
     */
    public void setErrorType(IErrorItem.errorType errorType) {
        this.errorType = errorType;
        switch (this.errorType) {
            case WebService_NameResolutionError:
            case WebService_ConnectionError:
            case WebService_ExecutionTimeout:
            case WebService_SSLCertificateChainNotValid:
            case WebService_TransportProtocolError:
            case WebService_TransportProtocolError_Redirection:
            case WebService_TransportProtocolError_ClientSide:
            case WebService_TransportProtocolError_ServerSide:
                this.errorClass = errorInfo.errorClass.Networking;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean canRetry() {
        return canRetry;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    /**
     * The resource id wins only when both a Context is given and the id is nonzero; otherwise the
     * text message is returned, even if a resource id is set.
     */
    public String getNativeErrorMessage(final Context context) {
        if (context != null && nativeErrorMessageId != 0) {
            return context.getString(nativeErrorMessageId);

        }
        return nativeErrorMessage;
    }

    /**
     * With no Context the resource id is never consulted, so this returns the text message.
     */
    public String getNativeErrorMessage() {
        return getNativeErrorMessage(null);
    }

    public errorItem setNativeErrorMessage(String nativeErrorMessage) {
        this.nativeErrorMessage = nativeErrorMessage;
        return this;
    }

    public errorItem setNativeErrorMessageWithParams(String nativeErrorMessage, Object... params) {
        this.nativeErrorMessage = nativeErrorMessage;
        this.nativeErrorMessageParams = params;
        return this;
    }

    public int getOutErrorNumber() {
        return outErrorNumber;
    }

    public void setOutErrorNumber(int outErrorNumber) {
        this.outErrorNumber = outErrorNumber;
    }

    public boolean isValidation() {
        return validation;
    }

    public void setValidation(boolean validation) {
        this.validation = validation;
    }

    @Override
    public String toString() {
        return toString(null, true);
    }

    @Override
    @Deprecated
    public String toString(Context context) {
        return toString(context, true);
    }

    @Override
    @Deprecated
    public String toUIString(Context context) {
        return toString(context, false);
    }

    /**
     * Example: type Technical, number 42, message "Timeout", canRetry true and technical details
     * on give "(Technical) 42 - Timeout (retry)". With details off the same error gives "42 -
     * Timeout".
     */
    @Override
    public String toString(Context context, boolean displayTechnicalDetails) {
        StringBuilder sb = new StringBuilder();
        if (displayTechnicalDetails && errorType != IErrorItem.errorType.Unknown) {
            sb.append("(").append(errorType.toString()).append(") ");
        }
        // Zero and negative numbers are left out, so the default of 0 adds nothing.
        if (errorNumber > 0) {
            sb.append(errorNumber).append(" - ");
        }

        // The message is run through String.format only when params were given, so a literal '%'
        // in a plain message is kept as is. A resource id set with a Context takes
        // priority over the text message.
        String message = getNativeErrorMessage(context);
        sb.append(nativeErrorMessageParams == null ? message : String.format(message, nativeErrorMessageParams));
        if (displayTechnicalDetails && canRetry()) {
            sb.append(" (retry)");
        }
        return sb.toString();
    }

    @Override
    public boolean canCauseOfflineStatus() {
        return canCauseOfflineStatus;
    }

    public void setCauseOfflineStatus(boolean causeOfflineStatus) {
        this.canCauseOfflineStatus = causeOfflineStatus;
    }

    @Override
    public boolean canCauseLogout() {
        return canCauseLogout;
    }

    public void setCanCauseLogout(boolean causeLogout) {
        this.canCauseLogout = causeLogout;
    }

    @Override
    public String getErrorSource() {
        return errorSource;
    }

    @Override
    public errorItem setErrorSource(String errorSource) {
        this.errorSource = errorSource;
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Enums are stored by ordinal with -1 for null, so reordering the enum constants changes
        // what an already written parcel decodes to.
        parcel.writeInt(this.errorType == null ? -1 : this.errorType.ordinal());
        parcel.writeInt(this.errorNumber);
        parcel.writeInt(this.outErrorNumber);
        parcel.writeString(this.nativeErrorMessage);
        parcel.writeInt(this.nativeErrorMessageId);
        parcel.writeByte(this.canRetry ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.canCauseOfflineStatus ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.canCauseLogout ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.errorClass == null ? -1 : this.errorClass.ordinal());
        // The fields after this must stay in the same order in the Parcel constructor.
        parcel.writeString(this.errorSource);
        parcel.writeByte(this.validation ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Fields not in the parcel
     * (tag, throwable and message params) keep Java defaults.
     */
    protected errorItem(Parcel in) {
        int tmpErrorType = in.readInt();
        // The ordinal indexes values(), so an ordinal outside the current enum throws
        // ArrayIndexOutOfBoundsException.
        this.errorType = tmpErrorType == -1 ? null : IErrorItem.errorType.values()[tmpErrorType];
        this.errorNumber = in.readInt();
        this.outErrorNumber = in.readInt();
        this.nativeErrorMessage = in.readString();
        this.nativeErrorMessageId = in.readInt();
        this.canRetry = in.readByte() != 0;
        this.canCauseOfflineStatus = in.readByte() != 0;
        this.canCauseLogout = in.readByte() != 0;
        int tmpErrorClass = in.readInt();
        this.errorClass = tmpErrorClass == -1 ? null : errorInfo.errorClass.values()[tmpErrorClass];
        this.errorSource = in.readString();
        this.validation = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<errorItem> CREATOR = new Parcelable.Creator<errorItem>() {
        @Override
        public errorItem createFromParcel(Parcel source) {
            return new errorItem(source);
        }

        @Override
        public errorItem[] newArray(int size) {
            return new errorItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }
}
