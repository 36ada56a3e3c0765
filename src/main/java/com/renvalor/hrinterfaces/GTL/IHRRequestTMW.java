/*
 * Read-only view of a request: its number, target entity by type, value and description, status,
 * source, queue flag, company, reference month and date range. Notes are the only property with a
 * setter.
 */
package com.renvalor.hrinterfaces.GTL;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequest;

/**
 * Request for TMW
 */
public interface IHRRequestTMW {

    int getReqNumber();
    @NonNull IHREntity.EntityType getEntityTypeId();
    @NonNull String getEntityValue();
    String getEntityDescription();
    @NonNull IHRRequest.RequestStatus getStatus();
    @NonNull IHRRequest.RequestSource getReqSource();
    boolean isEnqueued();
    @NonNull String getCompanyId();

    IHRYearMonth getRefMoth();
    IHRDateRange getRange();
    IHRDate getStartDate();
    IHRDate getEndDate();

    String getNotes();
    void setNotes(String notes);

    /**
     * Takes an errorInfo alongside the lookup and is marked nullable, so callers must handle a
     * null result.
     */
    @Nullable
    IHRRequestTMW getRequestByEntityAndPeriod (errorInfo error);

    boolean getAllowModify();
    boolean existWorkedModifiedRows();
}
