package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampItem;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

/**
 * This class represents an item about a missing stamp.
 *
 * There can be different items for a same missing stamp request.
 */
public class HRWMissingStampItem implements IHRWMissingStampItem {

    HRWMissingStampMgr owner;

    IHRSpecializedTime time;
    IHRStamp.Direction direction;
    boolean is_pre_not;
    boolean is_post_not;

    public HRWMissingStampItem(HRWMissingStampMgr owner) {
        this.owner = owner;
        // A new item starts empty, with zero time and no direction, so is_empty is true until data
        // is set.
        init(HRSpecializedTime.zero(), IHRStamp.Direction.Unspecified);
    }

    public void init(IHRSpecializedTime time, IHRStamp.Direction direction) {
        // The time is cloned so that clearing its flags does not change the caller's object.
        this.time = time.clone();
        this.direction = direction;

        // The pre-not and post-not flags are read from the given time before they are cleared on
        // the clone.
        this.is_pre_not = time.isPreNot();
        this.is_post_not = time.isPostNot();

        // the time is cloned, so we can change its characteristics
        this.time.setPreNot(false);
        this.time.setPostNot(false);
    }

    /**
     * Returns if this missing stamp info data can be changed or not.
     *
     * @return true if it can be changed, false otherwise.
     */
    @Override
    public boolean canChange() {
        // Whether an item can change depends on the request helper two levels up, not on the item.
        return this.owner.owner.canChange();
    }

    /**
     * Returns if this missing stamp info can be deleted.
     *
     * @return true if it can be deleted, false otherwise.
     */
    @Override
    public boolean canDeleteThis() { return owner.canDeleteItem(this); }

    /**
     * Returns if this requester item has its own caption.
     *
     * Items have a caption only when the owner reports multiple items.
     *
     * @return true if this item has a caption, false otherwise.
     */
    @Override
    public boolean hasCaption() {
        return owner.getItems().size() > 1;
    }

    /**
     * Returns the caption of this item.
     *
     * @param context   The app context used to reach the resources.
     * @return          The caption of this item.
     */
    @Override
    public String getCaption(Context context) {
        // The caption number is the 1-based position in the owner's list; for example, the second
        // item shows 2.
        return context.getString(R.string.missing_stamp_item_caption, owner.items.indexOf(this)+1);
    }

    /**
     * Returns if it is possible to have a pre-not preference or not.
     *
     * If this hasPreNot returns true, the client app is recommended to show a button, to let the requester switch from pre-not to non-pre-not.
     *
     * @return true if an item can have pre-not preference, false otherwise.
     */
    @Override
    public boolean hasPreNot() { return owner.owner.work_request.hasPreNot(); }

    /**
     * Returns if it is possible to have a post-not preference or not.
     *
     * If this hasPostNot returns true, the client app is recommended to show a button, to let the requester switch from post-not to non-post-not.
     *
     * @return true if an item can have post-not preference, false otherwise.
     */
    @Override
    public boolean hasPostNot() { return owner.owner.work_request.hasPostNot(); }

    /**
     * Returns the time of this missing stamp item.
     * The returned time hasn't pre-not or post-not characteristics.
     *
     * @return The time of this item.
     */
    @Override
    public IHRSpecializedTime getTime() {
        return time;
    }

    /**
     * Sets the time of this missing stamp item.
     * The time must hasn't pre-not or post-not characteristics.
     *
     * @param time The time to be set.
     */
    @Override
    public void setTime(IHRSpecializedTime time) {
        // The time is stored as given, with no clone and no clearing of its flags, unlike init.
        this.time = time;
    }

    /**
     * Returns if this item has an explicit direction or not.
     *
     * If this method returns true, the client app can check getDirection() method result. The programmer can be sure that it is either Enter or Exit.
     *
     * @return true if this item has an explicit direction, false otherwise.
     */
    @Override
    public boolean hasDirection() { return direction == IHRStamp.Direction.Enter || direction == IHRStamp.Direction.Exit; }

    /**
     * Returns the direction of the missing stamp.
     * If this item doesn't hasDirection, this method returns Unspecified.
     *
     * @return The direction of this item.
     */
    @Override
    public IHRStamp.Direction getDirection() { return direction; }

    /**
     * Sets the direction of this missing stamp item.
     *
     * @param direction The direction of this item.
     */
    @Override
    public void setDirection(IHRStamp.Direction direction) {
        this.direction = direction;
    }

    /**
     * Returns if the time of this item has a pre-not preference.
     *
     * @return true if the time of this item has a pre-not preference, false otheriwise.
     */
    @Override
    public boolean getIsPreNot() { return is_pre_not; }

    /**
     * Sets if the time of this missing stamp item has a pre-not preference or not.
     *
     * @param is_pre_not The preference that has to be set.
     */
    @Override
    public void setIsPreNot(boolean is_pre_not) {
        this.is_pre_not = is_pre_not;
    }

    /**
     * Returns if the time of this item has a post-not preference.
     *
     * @return true if the time of this item has a post-not preference, false otheriwise.
     */
    @Override
    public boolean getIsPostNot() { return is_post_not; }

    /**
     * Sets if the time of this missing stamp item has a post-not preference or not.
     *
     * @param is_post_not The preference that has to be set.
     */
    @Override
    public void setIsPostNot(boolean is_post_not) {
        this.is_post_not = is_post_not;
    }

    /**
     * Returs true if this missing stamp item is empty, so it hasn't enough data to be considered as real.
     *
     * @return true if this element is empty, false otherwise.
     */
    @Override
    public boolean is_empty() { return time.equals(HRSpecializedTime.zero()) && direction == IHRStamp.Direction.Unspecified && !is_pre_not && !is_post_not; }

    /**
     * Validates the data of this missing stamp item.
     *
     * @param error_info    The info to fill with the found errors.
     * @return              true if this item is valid, false otherwise.
     */
    @Override
    public boolean validate(errorInfo error_info) {
        boolean res = true;

        // Empty items always pass; only filled items must have a direction.
        if (!is_empty()) {
            if (direction == IHRStamp.Direction.Unspecified) {
                errorItem error = new errorItem();
                error.setTag(1);
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId(R.string.missing_stamp_direction_not_specified_error);

                error_info.addError(error);
                res = false;
            }
        }

        return res;
    }

    /**
     * Returns the datetime of this missing stamp item.
     *
     * @return The datetime of this missing stamp item. If the item has pre-not or post-not fields, they must be considered.
     */
    @Override
    public IHRDateTime getDateTime() {
        // The pre-not and post-not flags are put back on a clone, so the stored time stays without
        // them.
        IHRSpecializedTime NEW_TIME = time.clone();
        NEW_TIME.setPreNot(is_pre_not);
        NEW_TIME.setPostNot(is_post_not);
        return NEW_TIME.getDateTime(owner.owner.getDate());
    }
}
