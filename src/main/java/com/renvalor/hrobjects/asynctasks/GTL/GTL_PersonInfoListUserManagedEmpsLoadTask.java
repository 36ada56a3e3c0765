/*
 * Builds the person list from the employees the given user manages on one day, replacing the base
 * loader's query result. Instances come only from newInstanceWithParams, which sets the user and
 * the active date.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrobjects.GTL.HRUserManagedEmployeesGTL;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.asynctasks.apps.HR_PersonInfoListLoadTask;

public class GTL_PersonInfoListUserManagedEmpsLoadTask extends HR_PersonInfoListLoadTask {

    private IHRUser user;
    private IHRDate activeDate;

    private GTL_PersonInfoListUserManagedEmpsLoadTask(HRModuleConfigStamps config) {
        super(config);
    }


    public static GTL_PersonInfoListUserManagedEmpsLoadTask newInstanceWithParams(HRModuleConfigStamps config, IHRUser user, IHRDate activeDate) {

        GTL_PersonInfoListUserManagedEmpsLoadTask result = new GTL_PersonInfoListUserManagedEmpsLoadTask(config);
        result.user = user;
        result.activeDate = activeDate;
        return result;
    }

    @Override
    protected void populatePersonInfoList(DbIteratorContainer qhr, errorInfo errors) {
        // The qhr query is not read; activeDate becomes a one-day range, so only employees managed
        // on that day are returned.
        notSortedPersonInfoList = HRUserManagedEmployeesGTL.getManagedPersonsInfoGTL(user.getUserId(), activeDate.toOneDayRange(), errors);
    }
}
