/*
 * Exposes an expense type's detection route key, nested in the protobuf expense type data, as a
 * selectable, filterable item.
 */
package com.renvalor.hrinterfaces.HTR;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public interface IHRExpenseTypeHTRDetection extends IIdentitySelectableItem, IFilterableItem {
    HrHtrData.HTRExpenseTypeData.DetectionRoute.Key getIdent();
}
