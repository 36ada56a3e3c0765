/*
 * Builds the person list from the stamps a user has in a date range, instead of from the query the
 * base loader passes in. Every person who appears on at least one matching stamp is collected
 * once. The private constructor means instances come only from newInstanceWithParams, which sets
 * the user, the range and an optional stamp type filter.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.asynctasks.apps.HR_PersonInfoListLoadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GTL_PersonInfoListMultiLoadTask extends HR_PersonInfoListLoadTask {

    private IHRUser user;
    private IHRDateRange dates;
    private IHRStamp.StampType onlyWithThisKindOfStampType;

    private GTL_PersonInfoListMultiLoadTask(HRModuleConfigStamps config) {
        super(config);
    }

    public static GTL_PersonInfoListMultiLoadTask newInstanceWithParams(HRModuleConfigStamps config,
                                                               IHRUser user, IHRDateRange dates,
                                                               IHRStamp.StampType onlyWithThisKindOfStampType) {
        GTL_PersonInfoListMultiLoadTask result = new GTL_PersonInfoListMultiLoadTask(config);
        result.user = user;
        result.dates = dates;
        result.onlyWithThisKindOfStampType = onlyWithThisKindOfStampType;
        return result;
    }

    @Override
    protected void populatePersonInfoList(DbIteratorContainer qhr, errorInfo errors) {

        // A person who appears on several stamps is kept once, as decided by the person objects'
        // own equality.
        Set<IHRPersonInfo> personInfoSet = new HashSet<>();

        List<IHRStamp.StampType> stampTypeList;

        // A null filter means both Production and Attendance stamps count; otherwise only the
        // given type does, for example Attendance alone.
        if (onlyWithThisKindOfStampType == null) {
            stampTypeList = Arrays.asList(IHRStamp.StampType.Production, IHRStamp.StampType.Attendance);
        } else {
            stampTypeList = Collections.singletonList(onlyWithThisKindOfStampType);
        }

        List<HRStampData> stampDataList = HRStampData.listStampsMulti(config, stampTypeList, user.getUserId(), dates, errors);

        for(HRStampData stampData : stampDataList) {
            personInfoSet.add(stampData.getPersonInfo());
        }

        // HashSet order is unspecified, so the resulting list carries no ordering.
        notSortedPersonInfoList = new ArrayList<>(personInfoSet);
    }
}
