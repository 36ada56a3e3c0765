/*
 * Extends the bottom sheet behavior so its peek height grows by the height of the bottom views it
 * sits above: a BottomNavigationView, a bottom-gravity ActionMenuView and a view driven by
 * BottomOfflineBarBehavior. On the first layout it records the base peek height and the sheet's
 * padding. Later, whenever a matching dependency changes or is removed, it adds up the first view
 * of each kind among the coordinator's dependencies. It then sets the peek height and minimum
 * height to the base plus that sum, restores the saved padding and requests a new layout. The
 * offline bar counts only while it is shown, through getRelevantDependentHeight.
 */
package com.renvalor.hruilib.hrbase.behaviors;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ActionMenuView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.views.BottomOfflineBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Comportamento di interazione tra una {@link BottomSheetBehavior} e una {@link BottomNavigationView}.
 * Per poter funzionare correttamente è necessario che sia applicato a entrambe una
 * {@link CoordinatorLayout.LayoutParams} come parametri di layout della {@link View} della {@link BottomSheetBehavior}.
 */
public class BottomSheetWithBottomNavigationBehavior<T extends View>
        extends BottomSheetBehavior<T> {
    /**
     * Peek height without any bottom views added; -1 means it has not been captured yet, so it is
     * taken once on the first layout and never recomputed.
     */
    private int originalPeekHeight = -1;
    /**
     * Padding from the first layout, put back each time the peek height is recomputed.
     */
    private Rect originalPadding;

    @SuppressWarnings("unused")
    public BottomSheetWithBottomNavigationBehavior() {
    }

    @SuppressWarnings("unused")
    public BottomSheetWithBottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructor that takes attributes turns off the shape animations; the
        // no-argument constructor keeps them.
        disableShapeAnimations();
    }

    @Override
    public boolean onLayoutChild(
            @NonNull CoordinatorLayout parent, @NonNull T child, int layoutDirection) {

        // Example for an automatic peek height: a parent 1080 wide and 1920 high gives 1920 -
        // 1080*9/16 = 1920 - 607 = 1313, raised to at least the minimum dimension and then capped
        // at the child's measured height.
        if (originalPeekHeight < 0) {
            // An automatic peek height is taken as the sheet computes it for this parent.
            originalPeekHeight = getPeekHeight() != PEEK_HEIGHT_AUTO ? getPeekHeight()
                    : Math.min(Math.max(parent.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min),
                    parent.getHeight() - parent.getWidth() * 9 / 16), child.getMeasuredHeight());
        }
        if (originalPadding == null) {
            originalPadding = new Rect(child.getPaddingStart(),
                    child.getPaddingTop(),
                    child.getPaddingEnd(),
                    child.getPaddingBottom());
        }
        // Every layout resets the minimum height to the base peek height; the dependency callbacks
        // raise it again to the base plus the bottom views.
        child.setMinimumHeight(originalPeekHeight);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * True when the dependency is any of the three bottom kinds; the decision depends on the
     * dependency alone.
     */
    private boolean isDependency(@NonNull View child, @NonNull View dependency) {
        return isBottomNavigationViewDependency(dependency)
                || isBottomActionMenuDependency(dependency)
                || isBottomOfflineBarDependency(dependency);
    }

    private boolean isBottomNavigationViewDependency(@NonNull View dependency) {
        return dependency instanceof BottomNavigationView;
    }

    /**
     * Only an ActionMenuView whose coordinator gravity includes BOTTOM counts; for example,
     * BOTTOM|END passes but TOP does not.
     */
    private static boolean isBottomActionMenuDependency(@NonNull View dependency) {
        return dependency instanceof ActionMenuView &&
                dependency.getLayoutParams() instanceof CoordinatorLayout.LayoutParams &&
                (((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
    }

    /**
     * Matched by behavior rather than view class, unlike getBottomOfflineBarBehavior, which also
     * requires the view to be a BottomOfflineBar.
     */
    private boolean isBottomOfflineBarDependency(@NonNull View dependency) {
        return dependency.getLayoutParams() instanceof CoordinatorLayout.LayoutParams &&
                ((CoordinatorLayout.LayoutParams)dependency.getLayoutParams()).getBehavior() instanceof BottomOfflineBarBehavior;
    }
    
    private void applyBottomMarginIncrementedPeekHeight(
            @NonNull CoordinatorLayout parent,
            @NonNull T child, @NonNull View dependency) {
        int totalDependenciesHeight = 0;

        View dep;
        // Copied so the removal below leaves the list returned by the parent unchanged.
        List<View> dependencies = new ArrayList<>(parent.getDependencies(child));
        // The passed view is dropped when it no longer belongs to this coordinator.
        if (dependency.getParent() != parent) {
            dependencies.remove(dependency);
        }

        // Only the first view of each kind is counted; a second navigation view adds nothing.
        dep = findFirstBottomNavigationViewDependency(dependencies);
        if (dep != null) {
            totalDependenciesHeight += dep.getHeight();
        }
        dep = findFirstBottomActionMenuViewDependency(dependencies);
        if(dep != null) {
            totalDependenciesHeight += dep.getHeight();
        }
        // Null when no offline bar is found or when the bar is not a BottomOfflineBar with that
        // behavior; in either case it adds nothing.
        BottomOfflineBarBehavior totalChildrenDependenciesBehavior = getBottomOfflineBarBehavior(findFirstBottomOfflineBarDependency(dependencies));
        if(totalChildrenDependenciesBehavior != null) {
            totalDependenciesHeight += totalChildrenDependenciesBehavior.getRelevantDependentHeight();
        }
        // Example: a base of 300, a navigation view of 168 and a shown offline bar of 96 give 564;
        // with the bar hidden, the result is 468.
        int newHeight = originalPeekHeight + totalDependenciesHeight;

        // Imposta l'altezza minima della View.
        child.setMinimumHeight(newHeight);
        // Ripristina il padding originale della View.
        child.setPadding(
                originalPadding.left,
                originalPadding.top,
                originalPadding.right,
                originalPadding.bottom);
        // Imposta la peek height del BottomSheetBehavior
        setPeekHeight(newHeight, true);
    }

    /**
     * Returns null for a null view because every instanceof check fails.
     */
    private BottomOfflineBarBehavior getBottomOfflineBarBehavior(@Nullable View dep) {
        return (dep instanceof BottomOfflineBar &&
                dep.getLayoutParams() instanceof CoordinatorLayout.LayoutParams &&
                ((CoordinatorLayout.LayoutParams) dep.getLayoutParams()).getBehavior() instanceof BottomOfflineBarBehavior)
                ?
                (BottomOfflineBarBehavior) ((CoordinatorLayout.LayoutParams) dep.getLayoutParams()).getBehavior()
                : null;
    }

    /**
     * Adds the three bottom kinds to the views the sheet behavior already depends on.
     */
    @Override
    public boolean layoutDependsOn(
            @NonNull CoordinatorLayout parent, @NonNull T child, @NonNull View dependency) {

        // Ritorna true se uno dei possibili comportamenti specificati resituisce true
        return super.layoutDependsOn(parent, child, dependency) || isDependency(child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(
            @NonNull CoordinatorLayout parent, @NonNull T child, @NonNull View dependency) {
        // Ritorna true se uno dei possibili comportamenti specificati
        // resituisce true e applica l'effettivo behavior
        boolean changed = super.onDependentViewChanged(parent, child, dependency);
        // The peek height is recomputed only when the base behavior reported no change, and this
        // method then reports a change itself.
        if (!changed && isDependency(child, dependency)) {
            applyBottomMarginIncrementedPeekHeight(parent, child, dependency);
            // A new layout is requested so the raised minimum height and peek height are applied.
            child.requestLayout();
            return true;
        }
        return changed;
    }

    @Override
    public void onDependentViewRemoved(
            @NonNull CoordinatorLayout parent, @NonNull T child, @NonNull View dependency) {
        // Chiama il comportamento effettivo per il BottomSheetBehavior
        super.onDependentViewRemoved(parent, child, dependency);
        if (isDependency(child, dependency)) {
            // The removed view is left out of the dependencies, so its height drops out of
            // the sum.
            applyBottomMarginIncrementedPeekHeight(parent, child, dependency);
            child.requestLayout();
        }
    }

    /**
     * Scans in dependency order and returns the first match, or null for an empty list or when
     * nothing matches; the next two searches work the same way.
     */
    private View findFirstBottomNavigationViewDependency(@NonNull final List<View> dependencies) {
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);
            if (isBottomNavigationViewDependency(view)) {
                return view;
            }
        }
        return null;
    }

    private View findFirstBottomActionMenuViewDependency(@NonNull final List<View> dependencies) {
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);
            if (isBottomActionMenuDependency(view)) {
                return view;
            }
        }
        return null;
    }

    private View findFirstBottomOfflineBarDependency(@NonNull final List<View> dependencies) {
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);
            if (isBottomOfflineBarDependency(view)) {
                return view;
            }
        }
        return null;
    }
}
