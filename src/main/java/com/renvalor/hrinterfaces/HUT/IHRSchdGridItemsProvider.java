/*
 * Supplies the schedule grid items for one employee over a date range, as a list.
 */
package com.renvalor.hrinterfaces.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.IHREmpIdent;

import java.util.List;

public interface IHRSchdGridItemsProvider
{
    List<IHRSchdGridItem> getSchdGridItemsByEmployeeRange( IHREmpIdent empIdent, IHRDateRange dateRange );
}
