/*
 * Measures a scrolling view under an app bar so it also leaves room at the bottom for a bottom
 * sheet, a BottomNavigationView or a bottom-gravity ActionMenuView. The parent class measures
 * first. If it did measure, the bottom height comes from the first of these that qualifies, in
 * that order, and the view is measured again with that height counted as used. layoutDependsOn
 * also lists offline bars, so the coordinator lays them out before this view, though their height
 * is not read here.
 */
package com.renvalor.hruilib.hrbase.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ActionMenuView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

/**
 * Comportamento di interazione tra una {@link View} e una {@link LockableAppBarLayout}.
 * Per poter funzionare correttamente è necessario che sia applicato alla {@link View} una
 * {@link CoordinatorLayout.LayoutParams} come parametri di layout.
 */
public class ScrollingViewLockableHeaderWithBottomNavigationBehavior extends ScrollingViewLockableHeaderBehaviour {
    public ScrollingViewLockableHeaderWithBottomNavigationBehavior() {
    }

    public ScrollingViewLockableHeaderWithBottomNavigationBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // When the parent class declines and returns false, the coordinator's default measurement
        // stands and nothing here changes it.
        boolean measured = super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        if (measured) {
            // Each search returns the first match in dependency order, or null.
            final View bottomSheetView = findFirstBottomSheetDependency(parent.getDependencies(child));
            final BottomSheetBehavior bottomSheetBehavior = getBottomSheetBehavior(bottomSheetView);
            final BottomNavigationView bottomNavigationView = findFirstBottomNavigationDependency(parent.getDependencies(child));
            final ActionMenuView bottomActionMenuView = findFirstBottomActionsMenuDependency(parent.getDependencies(child));
            int bottomHeight;

            // A bottom sheet takes priority only when it has a behavior, is not GONE and has been
            // laid out with a positive height; its peek height, not its full height, becomes the
            // bottom height.
            if (bottomSheetView != null &&
                    bottomSheetBehavior != null &&
                    bottomSheetView.getVisibility() != View.GONE &&
                    bottomSheetView.getHeight() > 0) {
                bottomHeight = bottomSheetBehavior.getPeekHeight();
            } else if (bottomNavigationView != null &&
                    bottomNavigationView.getHeight() > 0){
                // The navigation height plus the gap below it inside its parent; for example, a
                // height of 168 with 24 px between its bottom and the parent's padded bottom gives
                // 192.
                bottomHeight = bottomNavigationView.getHeight() + calculateBottomDistanceFromParentBottom(bottomNavigationView);
            } else if (bottomActionMenuView != null &&
                    bottomActionMenuView.getHeight() > 0) {
                bottomHeight = bottomActionMenuView.getHeight() + calculateBottomDistanceFromParentBottom(bottomActionMenuView);
            } else {
                // With no qualifying bottom view, or none laid out yet, the first measurement is
                // the final one.
                bottomHeight = 0;
            }

            if (bottomHeight > 0) {
                // The child is measured a second time from the same available height, with the
                // bottom height taken as used. Example: 1789 minus 220 gives 1569.
                super.onMeasureChild(
                        parent,
                        child,
                        parentWidthMeasureSpec,
                        widthUsed,
                        parentHeightMeasureSpec,
                        heightUsed + bottomHeight);
            }
        }
        // Returns the result of the first measurement; the second measurement's return value is
        // not used.
        return measured;
    }

    /**
     * Parent height minus its bottom padding minus the view's bottom edge: a parent of 1920 with
     * padding 0 and a view bottom of 1896 gives 24; the result is 0 when the parent is not a View.
     */
    private static int calculateBottomDistanceFromParentBottom(View view) {
        return view.getParent() instanceof View ? ((View) view.getParent()).getHeight() - ((View) view.getParent()).getPaddingBottom() - view.getBottom() : 0;
    }

    /**
     * Adds four bottom kinds to the app bar dependency from the parent class, so the coordinator
     * lays those views out before this one.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Ritorna true se uno dei possibili comportamenti specificati resituisce true
        return super.layoutDependsOn(parent, child, dependency) ||
                isBottomNavigationDependency(dependency) ||
                isBottomActionMenuDependency(dependency) ||
                isBottomSheetDependency(dependency) ||
                isBottomOfflineBarDependency(dependency);
    }

    private static boolean isBottomNavigationDependency(@NonNull View dependency) {
        return dependency instanceof BottomNavigationView;
    }

    private static boolean isBottomActionMenuDependency(@NonNull View dependency) {
        return dependency instanceof ActionMenuView &&
                dependency.getLayoutParams() instanceof CoordinatorLayout.LayoutParams &&
                (((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
    }

    /**
     * Matched by behavior type, so any view with a BottomSheetBehavior counts, including one using
     * BottomSheetWithBottomNavigationBehavior.
     */
    private static boolean isBottomSheetDependency(@NonNull View dependency) {
        return dependency.getLayoutParams() instanceof CoordinatorLayout.LayoutParams &&
                ((CoordinatorLayout.LayoutParams)dependency.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior;
    }

    private static boolean isBottomOfflineBarDependency(@NonNull View dependency) {
        return dependency.getLayoutParams() instanceof CoordinatorLayout.LayoutParams &&
                ((CoordinatorLayout.LayoutParams)dependency.getLayoutParams()).getBehavior() instanceof BottomOfflineBarBehavior;
    }

    /**
     * Returns the first view in dependency order whose behavior is a BottomSheetBehavior, or null.
     */
    private View findFirstBottomSheetDependency(@NonNull final List<View> dependencies) {
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);
            if (isBottomSheetDependency(view)) {
                return view;
            }
        }
        return null;
    }

    private BottomNavigationView findFirstBottomNavigationDependency(@NonNull final List<View> dependencies) {
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);
            if (isBottomNavigationDependency(view)) {
                return (BottomNavigationView) view;
            }
        }
        return null;
    }

    private ActionMenuView findFirstBottomActionsMenuDependency(@NonNull final List<View> dependencies) {
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);
            if (isBottomActionMenuDependency(view)) {
                return (ActionMenuView) view;
            }
        }
        return null;
    }

    /**
     * The view passed in comes from findFirstBottomSheetDependency, whose match already guarantees
     * a BottomSheetBehavior behind the cast.
     */
    private BottomSheetBehavior getBottomSheetBehavior(@Nullable View dep) {
        return dep != null
                ?
                (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) dep.getLayoutParams()).getBehavior()
                : null;
    }
}
