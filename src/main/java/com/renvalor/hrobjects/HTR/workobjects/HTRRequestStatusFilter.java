/*
 * Supplies the request status chip filter, limited to seven statuses.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRReqStatusFilter;

import java.util.ArrayList;
import java.util.List;

public class HTRRequestStatusFilter extends HRReqStatusFilter {

  /**
   * The order here is the chip order; statuses left out get no chip.
   */
  private static final IHRRequest.RequestStatus[] ALLOWED_REQUEST_STATUS = {
          IHRRequest.RequestStatus.LocalDraft,
          IHRRequest.RequestStatus.ServerDraft,
          IHRRequest.RequestStatus.Pending,
          IHRRequest.RequestStatus.Approved,
          IHRRequest.RequestStatus.Rejected,
          IHRRequest.RequestStatus.Canceled,
          IHRRequest.RequestStatus.ServerLocked,
  };

  public HTRRequestStatusFilter(Context context) {
    super(context);
  }

  @Override
  protected List<IChipFilterItemProvider.ChipFilterItem> getAllItems(Context context) {
    List<IChipFilterItemProvider.ChipFilterItem> chips = new ArrayList<>();
    // Each chip carries the status app code as its value and a label localized through the given
    // context.
    for(IHRRequest.RequestStatus state : ALLOWED_REQUEST_STATUS)
      chips.add( new IChipFilterItemProvider.ChipFilterItem(state.getAppCode(), state.toString(context)));
    return chips;
  }

}
