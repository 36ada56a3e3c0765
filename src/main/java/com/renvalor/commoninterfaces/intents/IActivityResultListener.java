/*
 * Receives a request code, a result code and the result Intent.
 */
package com.renvalor.commoninterfaces.intents;

import android.content.Intent;

public interface IActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
