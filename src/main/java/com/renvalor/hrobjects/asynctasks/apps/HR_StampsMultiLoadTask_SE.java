package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRStampData;

import java.util.List;

/**
 * Gestisce il caricamento di una lista di timbrature corrispondente ad uno o piu' tipi, riferite
 * a un utente specifico, in un range di date
 */
public class HR_StampsMultiLoadTask_SE extends HR_StampsLoadTask_SE {

    /**
     * Together with types and dateRange, this selects which stamps listStamps returns.
     */
    protected final int userId;
    protected final IHRDateRange dateRange;

    public HR_StampsMultiLoadTask_SE(HRModuleConfigStamps config,
                                     List<IHRStamp.StampType> types,
                                     int userId,
                                     IHRDateRange dateRange) {
        super(config, types);
        this.userId = userId;
        this.dateRange = dateRange;
    }

    @Override
    protected List<? extends IHRStamp> listStamps(errorInfo altErrorInfo) {
        // Stamps are loaded for all the given types, for this user, within the date range.
        return HRStampData.listStampsMulti(
                config,
                types,
                userId,
                dateRange,
                altErrorInfo);
    }
}
