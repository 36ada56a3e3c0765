/*
 * Looks up a learner's subject identity by email on the server, for FindLearnerTask to load as a
 * CourseLearner.
 */
package com.renvalor.hrobjects.asynctasks.courses;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.ws.HRhdLearner;

public class FindLearnerByMailTask extends FindLearnerTask<String> {

    @Override
    protected boolean doOnlineOperations(errorInfo info, String... mails) {
        if (ConnectivityManager.get().isServerAvailable()) {
            String email = mails[0];
            // Only the first address is read. A blank or whitespace-only address skips the lookup,
            // so the result is not found with no error added. When the lookup does run, the
            // untrimmed address is what gets sent.
            if( ! StringUtilities.isEmpty(email.trim()) )
                sbjIdent = new HRhdLearner().doGetLearnerByMail(email, ignoreCache, info);
        } else
            info.add( IErrorInfo.Type.Error,
                    new errorItem().setNativeErrorMessageId(R.string.server_not_available));

        return true;
    }
}
