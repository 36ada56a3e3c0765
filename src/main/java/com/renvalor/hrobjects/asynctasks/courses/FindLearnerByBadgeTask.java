/*
 * Looks up a learner's subject identity by badge on the server and leaves turning it into a
 * CourseLearner to FindLearnerTask.
 */
package com.renvalor.hrobjects.asynctasks.courses;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.ws.HRhdLearner;

public class FindLearnerByBadgeTask extends FindLearnerTask<IBadge> {


    @Override
    protected boolean doOnlineOperations(errorInfo info, IBadge... badges) {
        if (ConnectivityManager.get().isServerAvailable()) {
            // Only the first badge is used. A null badge skips the lookup and leaves sbjIdent
            // unset, so the base class reports not found with no error added here.
            IBadge badge = badges[0];
            if( badge != null )
                sbjIdent =  new HRhdLearner().doGetLearnerByBadge(badge, ignoreCache, info);
        } else
            info.add( IErrorInfo.Type.Error,
                    new errorItem().setNativeErrorMessageId(R.string.server_not_available));

        return true;
    }
}
