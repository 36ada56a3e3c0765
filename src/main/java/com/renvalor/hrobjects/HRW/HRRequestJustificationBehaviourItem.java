/*
 * Wraps an integer justification behaviour code as a list item whose title is a localized caption
 * chosen from that code. getItemViewTitle delegates to the static caption lookup, equality and
 * hashing depend only on the code, and the description, subtitle and filter target are always
 * empty.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.renvalor.hrinterfaces.HRW.IHRRequestJustificationBehaviourItem;
import com.renvalor.hrobjects.R;

import java.util.Objects;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HRRequestJustificationBehaviourItem implements IHRRequestJustificationBehaviourItem {
    //region Fields protected
    protected int behaviour;
    //endregion

    //region Costruttori
    public HRRequestJustificationBehaviourItem(int behaviour) {
        this.behaviour = behaviour;
    }
    //endregion

    //region Utilities
    public static String getJustificationBehaviourCaption(int behaviour, Context context) {
        // Several codes share one caption: 1 and 7, 4 and 8, 5 and 9, and 12 and 13. Codes outside
        // 0 to 13 return an empty string without touching the context, while known codes need a
        // non-null context to read resources.
        switch (behaviour) {
            case 0 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_UNSPECIFIED);
            case 1 :
            case 7 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_WHOLE_DAY);
            case 2 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_HALF_DAY_MORNING);
            case 3 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_HALF_DAY_AFTERNOON);
            case 4 :
            case 8 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_DAILY_INTERVAL);
            case 5 :
            case 9 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_RECURRING_INTERVAL);
            case 6 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_LONG_INTERVAL);
            case 10 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_QUANTITY);
            case 11 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_MISSINGSTAMP);
            case 12 :
            case 13 : return context.getResources().getString(R.string.request_justification_BEHAVIOUR_CHANGESHIFT);
            default: return "";
        }
    }

    public static Drawable getJustificationBehaviourIcon(int behaviour, Context context) {
        switch (behaviour) {
            case 0 : return null;
            case 1 : return null;
            case 2 : return null;
            case 3 : return null;
            case 4 : return null;
            case 5 : return null;
            case 6 : return null;
            default: return null;
        }
    }
    //endregion

    //region Implementazione di IHRRequestJustificationBehaviourItem
    @Override
    public int getJustificationBehaviour() {
        return behaviour;
    }

    @Override
    public String getItemViewTitle(Context context) {
        // The caption is resolved again on every call, so it follows the resources of whichever
        // context is passed in.
        return HRRequestJustificationBehaviourItem.getJustificationBehaviourCaption(behaviour, context);
    }
    //endregion

    //region Overrides
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means an instance of a subclass never equals a base instance, even
        // when the code is the same.
        if (o == null || getClass() != o.getClass()) return false;
        HRRequestJustificationBehaviourItem that = (HRRequestJustificationBehaviourItem) o;
        return behaviour == that.behaviour;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal items hash alike.
        return Objects.hash(behaviour);
    }

    @Override
    public String getFilterTarget() { return ""; }

    @Override
    public boolean hasItemViewDescription() { return false; }

    @Override
    public String getItemViewDescription(Context context) { return ""; }

    @Override
    public boolean hasItemViewSubtitle() { return false; }

    @Override
    public String getItemViewSubtitle(Context context) { return ""; }
    //endregion
}
