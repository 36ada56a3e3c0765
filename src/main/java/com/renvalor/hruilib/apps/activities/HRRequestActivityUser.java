/*
 * Request screen in user (non-approver) mode that reports each send result as a toast and then
 * updates its fragments.
 */
package com.renvalor.hruilib.apps.activities;

import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hruilib.R;

public abstract class HRRequestActivityUser extends HRRequestActivityOLD {
    @Override
    protected boolean isApprover() {
        return false;
    }

    @Override
    public void onRequestSendSuccess(errorInfo pError) {
        // A result with no errors shows the sent confirmation, otherwise the error's own message;
        // the fragments are updated in both cases.
        if (pError.isAllOk()) {
            Toast.makeText(this, R.string.requests_have_been_sent, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, pError.toString(this), Toast.LENGTH_LONG).show();
        }

        updateFragments();
    }
}
