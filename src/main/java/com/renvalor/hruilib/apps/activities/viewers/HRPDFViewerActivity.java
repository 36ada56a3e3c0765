/*
 * PDF viewer activity; the base viewer does all launch, custom action and result handling around a
 * PDF viewer fragment.
 */
package com.renvalor.hruilib.apps.activities.viewers;

import com.renvalor.hruilib.apps.fragments.viewers.HRAbsIntentFileViewer;
import com.renvalor.hruilib.apps.fragments.viewers.HRPDFViewerFragment;

public class HRPDFViewerActivity extends HRAbsViewerActivity {
    @Override
    protected HRAbsIntentFileViewer createFragment() {
        return new HRPDFViewerFragment();
    }
}
