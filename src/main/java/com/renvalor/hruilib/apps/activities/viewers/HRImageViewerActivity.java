/*
 * Image viewer activity; all launch, custom action and result handling comes from the base viewer,
 * which hosts an image fragment.
 */
package com.renvalor.hruilib.apps.activities.viewers;

import com.renvalor.hruilib.apps.fragments.viewers.HRAbsIntentFileViewer;
import com.renvalor.hruilib.apps.fragments.viewers.HRImageViewerFragment;

public class HRImageViewerActivity extends HRAbsViewerActivity {
    @Override
    protected HRAbsIntentFileViewer createFragment() {
        return new HRImageViewerFragment();
    }
}
