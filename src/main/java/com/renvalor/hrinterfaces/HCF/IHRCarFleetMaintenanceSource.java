/*
 * Declares the data that links a maintenance record to its source event: service, car and company
 * ids, service type, event date, row UUID and Origin.
 */
package com.renvalor.hrinterfaces.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;

public interface IHRCarFleetMaintenanceSource {
    String getServiceId();
    String getCarId();
    String getCompanyId();
    HRServiceTypeHCF getServiceType();
    IHRDate getEventDate();
    String getRowUuid();
    IHRCarsMaintenanceHistory.Origin getOrigin();
    void checkRowUUID();
    boolean hasService();
}
