package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampMgr;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class groups all items of an HRWorkRequest of MISSING_STAMP Behaviour.
 */
public class HRWMissingStampMgr implements IHRWMissingStampMgr {

    HRWRequestHelperMissingStampMulti owner;
    List<IHRWMissingStampItem> items;

    /**
     * Constructs a HRWMissingStampMgr.
     *
     * @param owner     The missing stamp request helper which groups this mgr.
     */
    public HRWMissingStampMgr(HRWRequestHelperMissingStampMulti owner) {
        this.owner = owner;
        items = new ArrayList<>();
    }

    /**
     * Returns all items of this mgr.
     *
     * @return  All items of this mgr.
     */
    @Override
    public List<? extends IHRWMissingStampItem> getItems() { return items; }

    /**
     * Returns if a new item can be added or not.
     *
     * @return  true if a new item can be added, false otherwise.
     */
    @Override
    public boolean canAddItem() { return owner.canChange() && items.size() < getMaxItemsCount(); }

    /**
     * Adds the new item.
     *
     * @return  The added item.
     */
    @Override
    public IHRWMissingStampItem doAddItem() {
        HRWMissingStampItem item = new HRWMissingStampItem(this);
        // Items are added without checking canAddItem; callers must check it first.
        items.add(item);

        return item;
    }

    /**
     * Returns if an item can be deleted or not.
     *
     * @return  true if an item can be deleted, false otherwise.
     */
    @Override
    public boolean canDeleteItem(IHRWMissingStampItem item) {
        // At least one item must always remain.
        return owner.canChange() && items.size() > 1 && items.contains(item);
    }

    /**
     * Deletes the given item.
     *
     * @return  true if the item was removed, false otherwise.
     */
    @Override
    public boolean doDeleteItem(IHRWMissingStampItem item) {
        // Removal does not check canDeleteItem.
        return items.remove(item);
    }

    /**
     * Returns the max number of items available in a request.
     *
     * @return The max number of items allowed.
     */
    public int getMaxItemsCount() { return Math.max(owner.work_request.reason.getMissingstampHasDistinctAdditionalData() ? 0 : owner.work_request.reason.getMissingstampMaxRequests(), 1); }

    /**
     * Returns the init number of items available in a request.
     *
     * @return The initial number of items.
     */
    public int getInitItemsCount() { return Math.max(Math.min(owner.work_request.reason.getMissingstampHasDistinctAdditionalData()? 0 : owner.work_request.reason.getMissingstampDefRequestsCount(), getMaxItemsCount()), 1); }

    /**
     * Initializes this mgr. This methods must be called to fill the with the number of items defined in the reason.
     *
     * @param error_info    The info to fill with eventual errors.
     */
    public void init(errorInfo error_info) {
        // Calling init twice adds the items again, on top of those already there.
        for (int i = 0; i < getInitItemsCount(); i++)
            doAddItem();
    }

    /**
     * Validates the data of all items in this mgr.
     *
     * For this kind of request, other than check single items,
     * it has also to be checked that there are at least 1 valid item, and all items must be different.
     *
     * @param error_info    The info to fill with the found errors.
     * @return              true if all items are valid, false otherwise.
     */
    @Override
    public boolean validate(errorInfo error_info) {
        boolean res = true;
        boolean all_empty = true;

        for (IHRWMissingStampItem item : this.items) {
            if (!item.is_empty())   all_empty = false;
            if (!item.validate(error_info)) res = false;
        }

        // The all-empty error is added only when every item passed its own check.
        if (res && all_empty) {
            errorItem error = new errorItem();
            error.setTag(4);
            error.setErrorType(IErrorItem.errorType.Validation);
            error.setNativeErrorMessageId(R.string.missing_stamp_validation_error_empty);

            error_info.addError(error);
            res = false;
        }

        if (res) {
            Set<IHRDateTime> set_1 = new HashSet<>();

            boolean duplicated = false;
            boolean zero_time = false;
            for (IHRWMissingStampItem item : this.items) {
                if (!item.is_empty()) {
                    // A zero time on a filled item gives a warning only, and does not make
                    // validation fail.
                    if (item.getTime().isZero()) zero_time = true;

                    for (IHRDateTime dt: set_1)
                        if (dt.equals(item.getDateTime())) { duplicated = true; break; }

                    // The scan stops at the first duplicate date-time, so later items are not
                    // checked for zero time.
                    if (duplicated) break;
                    else            set_1.add(item.getDateTime());
                }
            }

            if (duplicated) {
                errorItem error = new errorItem();
                error.setTag(3);
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId(R.string.missing_stamp_validation_error_duplicated);

                error_info.addError(error);
                res = false;
            }

            if (zero_time) {
                errorItem error = new errorItem();
                error.setTag(2);
                error.setErrorType(IErrorItem.errorType.Validation);
                error.setNativeErrorMessageId(R.string.missing_stamp_validation_error_zero_times_found);

                error_info.addWarning(error);
            }
        }

        return res;
    }
}
