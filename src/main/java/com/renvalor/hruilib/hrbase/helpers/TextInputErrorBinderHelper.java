package com.renvalor.hruilib.hrbase.helpers;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Helper used to bind an errorInfo with some TextInputLayouts. The bind is made only using a reference
 * to the TextInput defined in a ViewHolder using an integer identifier. You can add more TextInputLayout
 * to the same ID so when an error is bound to an ID, the error message will be set into all the TextInputs
 * connected.
 */
public class TextInputErrorBinderHelper
{
    /*
    The ID is used to identify the row of which the TextInput is related.
    The value represents a set of TextInputs. Using this method, one ID can be connected to more
    TextInput
     */
    private SparseArray<Set<TextInputLayout>> textInputsError = new SparseArray<>();

    /**
     * The error source used to bind error box in this dataset.
     */
    private String errorSource = "";

    public TextInputErrorBinderHelper()
    {
    }

    public TextInputErrorBinderHelper( String errorSource )
    {
        this.errorSource = errorSource;
    }

    /**
     * Add a textInputLayout (try to avoid adding textViews or other fields here)
     * In the Tag the ID should be a digit.
     *
     * @param tag  the tag as the ID of the view
     * @param view the view
     */
    public void addTextInput( int tag, TextInputLayout view )
    {
        // A tag with no set yet gets a new one, but it is stored only when the view is non-null,
        // so a null view never leaves an empty set behind.
        Set<TextInputLayout> childViews = textInputsError.get( tag );
        if ( childViews == null )
        {
            childViews = new HashSet<>();
        }

        if ( view != null )
        {
            childViews.add( view );
            textInputsError.put( tag, childViews );
        }
    }

    /**
     * Remove a TextInput from the helper.
     * In this case, when an error is bound to the helper, if the related textInput is not
     * present, the error will be skipped.
     *
     * @param view the TextInput to remove
     */
    public void removeTextInput( TextInputLayout view )
    {
        for ( int i = 0; i < textInputsError.size(); i++ )
        {
            Set<TextInputLayout> s = textInputsError.valueAt( i );
            // A view is removed from the first set holding it only; the loop stops there because
            // removeAt shifts the later indexes.
            if ( s.remove( view ) )
            {
                // Empty sets are dropped so that every stored tag maps to at least one layout.
                if ( s.isEmpty() )
                {
                    textInputsError.removeAt( i );
                }
                break;
            }
        }
    }

    /**
     * Clear all the bound views. After a clear operation, a bind of an error will have no effect.
     */
    public void clear()
    {
        for ( int i = 0; i < textInputsError.size(); i++ )
        {
            Set<TextInputLayout> s = textInputsError.valueAt( i );
            for ( TextInputLayout v : s )
            {
                // Every bound layout has its error turned off before the map is emptied, so no
                // stale message stays on screen once the views are unbound.
                v.setErrorEnabled( false );
                v.setError( "" );
            }
        }
        textInputsError.clear();
    }

    /**
     * Bind an error to all the input fields connected using the related ID
     * Only the errors of the given type and of this helper's error source are bound.
     */
    public void bindError( Context activityContext, errorInfo errors, IErrorItem.errorType errorType )
    {
        for ( errorItem error : errors.getErrorsList() )
        {
            // An error is bound only when all three match: its type equals the requested one, its
            // tag is an Integer (the row ID used as key), and its source equals this helper's
            // source. The default source is "".
            if ( ( error.getErrorType() == errorType ) && ( error.getTag() instanceof Integer ) && ( error.getErrorSource().equals( this.errorSource ) ) )
            {
                //Search related textInputs
                Set<TextInputLayout> fields = textInputsError.get( ( Integer ) error.getTag() );
                // Errors whose ID has no registered layouts are skipped.
                if ( fields != null )
                {
                    for ( TextInputLayout layout : fields )
                    {
                        TextInputLayoutHelper.setErrorStatus( layout, error.toUIString( activityContext ) );
                    }
                }
            }
        }
    }

    /**
     * Resets the error status of every bound layout once, even when a layout is registered under
     * more than one ID. The bindings are kept.
     */
    public void resetErrorStatus()
    {
        Set<TextInputLayout> textInputs = new HashSet<>();
        for ( int i = 0; i < textInputsError.size(); i++ )
        {
            Set<TextInputLayout> group = textInputsError.get( textInputsError.keyAt( i ) );
            if ( group != null )
            {
                for ( TextInputLayout textInput : group )
                {
                    // The seen set stops a layout shared by several IDs from being reset twice.
                    if ( !textInputs.contains( textInput ) )
                    {
                        textInputs.add( textInput );
                        TextInputLayoutHelper.resetErrorStatus( textInput );
                    }
                }
            }
        }
    }
}
