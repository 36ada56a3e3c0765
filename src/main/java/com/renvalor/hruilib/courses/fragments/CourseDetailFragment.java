/*
 * Toolbar fragment that gives its HRToolbarFragment base a resource id of -2 and a null title and
 * subtitle, and adds nothing else.
 */
package com.renvalor.hruilib.courses.fragments;

import com.renvalor.hruilib.hrbase.fragments.HRToolbarFragment;

public class CourseDetailFragment extends HRToolbarFragment {
    @Override
    protected int getToolbarResourceId() {
        return -2;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected String getToolbarSubtitle() {
        return null;
    }
}
