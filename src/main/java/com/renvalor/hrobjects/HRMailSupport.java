/*
 * Builds an email intent for support. The recipient comes from preferences, the subject from a
 * string resource, and the body from buildInfos, which is given a fresh errorInfo that is never
 * checked afterwards. Any exception is logged and null is returned, so callers must handle a null
 * intent.
 */
package com.renvalor.hrobjects;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.net.MailMessage;
import com.renvalor.hrobjects.app.HRPrefsContext;

public class HRMailSupport {

    public static Intent prepareSupportEmailIntent(Context actualActivityContext) {

        Intent intent = null;

        try {

            MailMessage msg = new MailMessage();
            msg.addTo(HRPrefsContext.get().getSupportEMailAddress(actualActivityContext));
            msg.setSubject(actualActivityContext.getString(R.string.support_email_subject));
            msg.setBody(HRPrefsContext.get().buildInfos(actualActivityContext, new errorInfo()));

            intent = msg.createIntent();

        } catch (Exception e) {
            Logger.Log(e);
            e.printStackTrace();
        }

        return intent;
    }
}
