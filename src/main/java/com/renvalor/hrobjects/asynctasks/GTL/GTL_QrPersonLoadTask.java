/*
 * Parses QR contents in the background and resolves them to a person as of a reference date, then
 * reports the person or the errors through Callback. Resolving runs only after parsing produced a
 * result with no errors. loadedPersonInfo is left null whenever either step fails.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.HRQrPersonParser;
import com.renvalor.hrobjects.HRQrPersonResolver;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

/**
 * <p>
 * Loads a person by QR code</p>
 */
public class GTL_QrPersonLoadTask extends HRAsyncTask<Void, errorInfo> {

    public interface Callback {
        void onGTLQrPersonLoadSuccess(IHRPersonInfo person);
        void onGTLQrPersonLoadError(errorInfo errors);
    }

    private final String qrContents;
    private final IHRDateTime referenceDateTime;

    private Callback callback;
    private IHRPersonInfo loadedPersonInfo;

    public GTL_QrPersonLoadTask(String qrContents, IHRDateTime referenceDateTime) {
        this.qrContents = qrContents;
        this.referenceDateTime = referenceDateTime;
        loadedPersonInfo = null;
    }

    /**
     * <p>Sets the callback for this Task</p>
     * @param callback The callback to set
     * @return this
     */
    public GTL_QrPersonLoadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected errorInfo doInBackground(Void... params) {
        errorInfo errors = new errorInfo();

        final HRQrPersonParser.Response parseResponse = HRQrPersonParser.parse(qrContents, errors);
        if (parseResponse != null && errors.isAllOk()) {
            final HRQrPersonResolver.Response resolverResponse = HRQrPersonResolver.resolveQrPerson(parseResponse,
                    referenceDateTime.getDate(), errors);
            if (resolverResponse != null && errors.isAllOk()) {
                loadedPersonInfo = resolverResponse.getPersonInfo();
            } else {
                loadedPersonInfo = null;
            }
        } else {
            loadedPersonInfo = null;
        }

        return errors;
    }

    @Override
    protected void onPostExecute(errorInfo errors) {
        super.onPostExecute(errors);
        if (callback != null) {
            // Success depends on the absence of errors, not on a loaded person. A parse or resolve
            // that returns null without recording an error therefore reaches
            // onGTLQrPersonLoadSuccess with null.
            if (!errors.hasErrors()) {
                callback.onGTLQrPersonLoadSuccess(loadedPersonInfo);
            } else {
                callback.onGTLQrPersonLoadError(errors);
            }
        }
    }
}
