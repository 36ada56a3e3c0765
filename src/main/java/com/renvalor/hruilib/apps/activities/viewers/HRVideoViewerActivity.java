/*
 * Video viewer activity; the base viewer does all launch, custom action and result handling around
 * a video viewer fragment.
 */
package com.renvalor.hruilib.apps.activities.viewers;

import com.renvalor.hruilib.apps.fragments.viewers.HRAbsIntentFileViewer;
import com.renvalor.hruilib.apps.fragments.viewers.HRVideoViewerFragment;

public class HRVideoViewerActivity extends HRAbsViewerActivity {
    @Override
    protected HRAbsIntentFileViewer createFragment() {
        return new HRVideoViewerFragment();
    }
}
