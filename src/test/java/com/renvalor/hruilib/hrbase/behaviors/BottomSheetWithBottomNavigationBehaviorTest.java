/*
 * Robolectric tests of two CoordinatorLayout behaviors that take a bottom bar into account. One
 * checks the automatic peek height of BottomSheetWithBottomNavigationBehavior against that of a
 * plain BottomSheetBehavior. The other checks that
 * ScrollingViewLockableHeaderWithBottomNavigationBehavior does not shrink short wrap-content
 * content placed between a header and a bottom navigation bar. Each case builds its own activity
 * and view tree in code, then idles the main looper so that layout has run before anything is
 * measured.
 */
package com.renvalor.hruilib.hrbase.behaviors;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ActionMenuView;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetWithBottomNavigationBehaviorTest
{
    /**
     * A full-height sheet inflated with no peek height set (so automatic), in a screen of its own, over a
     * bottom bar of the given height when it is not 0; returns the sheet once laid out.
     */
    private static View collapsedSheet(boolean withBottomNavigation, int barHeight)
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both behaviors get an empty attribute set, so neither has a peek height and both compute
        // it automatically.
        BottomSheetBehavior<View> behavior = withBottomNavigation
                ? new BottomSheetWithBottomNavigationBehavior<>(activity, Robolectric.buildAttributeSet().build())
                : new BottomSheetBehavior<>(activity, Robolectric.buildAttributeSet().build());
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        sheetParams.setBehavior(behavior);
        View sheet = new FrameLayout(activity);
        parent.addView(sheet, sheetParams);
        // A bar height of 0 leaves the bar out, which gives the plain reference case. Otherwise an
        // ActionMenuView is pinned to the bottom as the bar.
        if (barHeight > 0)
        {
            CoordinatorLayout.LayoutParams barParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, barHeight);
            barParams.gravity = Gravity.BOTTOM;
            parent.addView(new ActionMenuView(activity), barParams);
        }
        activity.setContentView(parent);
        // Idling the main looper runs layout, so the sheet's top position is final when it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /** Over a bottom bar the collapsed sheet shows the same automatic peek part as a plain sheet, plus the bar. */
    @Test
    public void automaticPeekHeightKeepsTheSheetPartAboveTheBar()
    {
        View plain = collapsedSheet(false, 0);
        // The part of the plain collapsed sheet that shows is the parent's height minus the
        // sheet's top.
        int ownPeek = ((View) plain.getParent()).getHeight() - plain.getTop();

        View sheet = collapsedSheet(true, 56);

        // The peek height with the bar is exactly the plain peek plus the bar's 56.
        assertEquals(ownPeek + 56, BottomSheetBehavior.from(sheet).getPeekHeight());
    }

    /** Under a header and over a bottom navigation bar, a short wrap-content content keeps its own height. */
    @Test
    public void shortContentOverTheBottomNavigationIsNotCut()
    {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The Material theme is set before setup because the Material views added below need a
        // Material theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        Activity activity = controller.setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        parent.addView(new AppBarLayout(activity), new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, 50));
        CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        contentParams.setBehavior(new ScrollingViewLockableHeaderWithBottomNavigationBehavior());
        FrameLayout content = new FrameLayout(activity);
        // The only child is 100 high, so the wrap-content container should measure 100 as well.
        content.addView(new View(activity), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100));
        parent.addView(content, contentParams);
        CoordinatorLayout.LayoutParams barParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, 56);
        barParams.gravity = Gravity.BOTTOM;
        parent.addView(new BottomNavigationView(activity), barParams);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        // measured again once the bar has its height
        content.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        // The 50-high header and the 56-high bar do not cut the content below its own 100.
        assertEquals(100, content.getHeight());
    }
}
