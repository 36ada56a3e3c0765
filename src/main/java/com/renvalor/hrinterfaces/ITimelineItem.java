/*
 * Filterable timeline entry that can carry a reference date and time, can have its context actions
 * disabled, and can compare its content with another item. The action behaviour constants are
 * plain ints restricted at source level by the ActionBehaviour IntDef.
 */
package com.renvalor.hrinterfaces;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>An item shown in a timeline.</p>
 */
public interface ITimelineItem extends IFilterable {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////        ActionBehaviour
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @IntDef({ ACTION_BEHAVIOUR_QUICK, ACTION_BEHAVIOUR_EXTENDED, ACTION_BEHAVIOUR_OTHER })
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionBehaviour { }
    /**
     * Behaviour values run from 1 to 3; because the IntDef is source-only, they are ordinary ints
     * at run time.
     */
    int ACTION_BEHAVIOUR_QUICK = 1;
    int ACTION_BEHAVIOUR_EXTENDED = 2;
    int ACTION_BEHAVIOUR_OTHER = 3;
    /**
     * Lists all three behaviours in order, so a new behaviour must be added both here and to the
     * IntDef.
     */
    int[] ACTION_BEHAVIOURS = {ACTION_BEHAVIOUR_QUICK, ACTION_BEHAVIOUR_EXTENDED, ACTION_BEHAVIOUR_OTHER};

    boolean hasTimelineDateTimeReference();
    IHRDateTime getTimelineDateTimeReference();

    /**
     * @see ITimelineItem#disableContextActions()
     */
    boolean hasDisabledContextActions();

    void disableContextActions();
    /**
     * A content comparison that takes another timeline item and is separate from equals.
     */
    boolean isSameContent(ITimelineItem obj);

}
