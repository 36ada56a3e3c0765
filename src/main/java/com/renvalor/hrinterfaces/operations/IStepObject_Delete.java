package com.renvalor.hrinterfaces.operations;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * A step object that can be deleted, with a check for each step and a check for the object as a
 * whole.
 */
public interface IStepObject_Delete extends IStepObject {
    /**
     * Returns a human-readable short description of the object. Usually this description appears in
     * the app UI.
     */
    String getDescription(Context context);

    /**
     * False means the step cannot be selected, with the reason written into eiError.
     */
    boolean stepCanBeSelectedForDelete(IStep s, errorInfo eiError);

    boolean canDoDelete(errorInfo eiError);
}
