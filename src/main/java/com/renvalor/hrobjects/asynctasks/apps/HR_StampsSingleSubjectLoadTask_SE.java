/*
 * Collects one subject's stamps within a date range, across every stamp type the task was built
 * with, and returns them as the result of listStamps.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRStampData;

import java.util.ArrayList;
import java.util.List;

public class HR_StampsSingleSubjectLoadTask_SE extends HR_StampsLoadTask_SE {
    protected final IHRSbjIdent sbjIdent;
    protected final IHRDateRange dateRange;

    public HR_StampsSingleSubjectLoadTask_SE(HRModuleConfigStamps config, List<IHRStamp.StampType> types, IHRSbjIdent ident, IHRDateRange dates) {
        super( config, types );
        this.sbjIdent = ident;
        this.dateRange = dates;
    }

    @Override
    protected List<? extends IHRStamp> listStamps(errorInfo err) {
        List<IHRStamp> result = new ArrayList<>();
        // Runs one query per type and appends the results in the order of types, so an empty types
        // list returns an empty list. The same err goes to each query, and the loop carries on
        // whatever it records.
        for( IHRStamp.StampType type : types ) {
            result.addAll( HRStampData.listStampsSingleBySubject(config, type, sbjIdent, dateRange, err) );
        }
        return result;
    }
}
