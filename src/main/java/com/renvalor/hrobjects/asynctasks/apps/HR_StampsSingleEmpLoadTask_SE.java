/*
 * Collects one employee's stamps within a date range, across every stamp type the task was built
 * with, and returns them as the result of listStamps.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRStampData;

import java.util.ArrayList;
import java.util.List;

public class HR_StampsSingleEmpLoadTask_SE extends HR_StampsLoadTask_SE {
    protected final IHREmpIdent empIdent;
    protected final IHRDateRange dateRange;

    public HR_StampsSingleEmpLoadTask_SE(HRModuleConfigStamps config, List<IHRStamp.StampType> types, IHREmpIdent ident, IHRDateRange dates) {
        super( config, types );
        this.empIdent = ident;
        this.dateRange = dates;
    }

    @Override
    protected List<? extends IHRStamp> listStamps(errorInfo err) {
        List<IHRStamp> result = new ArrayList<>();
        // Runs one query per type and appends the results in the order of types, so an empty types
        // list returns an empty list. The same err goes to each query, and the loop carries on
        // whatever it records.
        for( IHRStamp.StampType type : types ) {
            result.addAll( HRStampData.listStampsSingleByEmployee(config, type, empIdent, dateRange, err) );
        }
        return result;
    }
}
