package com.renvalor.hruilib.hrbase.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.renvalor.hruilib.hrbase.views.LockableAppBarLayout;

import java.util.List;

/**
 * Comportamento di interazione tra una {@link View} e una {@link LockableAppBarLayout}.
 * Per poter funzionare correttamente è necessario che sia applicato alla {@link View} una
 * {@link CoordinatorLayout.LayoutParams} come parametri di layout.
 */
public class ScrollingViewLockableHeaderBehaviour extends AppBarLayout.ScrollingViewBehavior {

    public ScrollingViewLockableHeaderBehaviour() {
    }

    public ScrollingViewLockableHeaderBehaviour(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        AppBarLayout firstAppBarLayoutDependency = findFirstAppBarDependency(parent.getDependencies(child));
        // A custom measure is done only when the first AppBarLayout dependency is a
        // LockableAppBarLayout, uses LockableAppBarLayoutBehavior, refuses nested scroll, and is
        // expanded. In every other case the stock measure runs.
        boolean appBarLayoutUnscrollable = firstAppBarLayoutDependency != null &&
                firstAppBarLayoutDependency.getLayoutParams() instanceof CoordinatorLayout.LayoutParams &&
                firstAppBarLayoutDependency instanceof LockableAppBarLayout &&
                ((CoordinatorLayout.LayoutParams) firstAppBarLayoutDependency.getLayoutParams()).getBehavior() instanceof LockableAppBarLayoutBehavior &&
                !((LockableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) firstAppBarLayoutDependency.getLayoutParams()).getBehavior()).getAcceptsNestedScroll()
                && ((LockableAppBarLayout) firstAppBarLayoutDependency).isAppBarExpanded();
        if (!appBarLayoutUnscrollable) {
            return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }

        int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT &&
                childLpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Fixed heights return false, so CoordinatorLayout measures the child itself.
            return false;
        }

        // Start from the available parent height
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (availableHeight > 0) {
            // A header that fits system windows draws under the insets, so the insets are added
            // back. Example: 1800 plus 63 top plus 126 bottom gives 1989.
            if (ViewCompat.getFitsSystemWindows(firstAppBarLayoutDependency)) {
                final WindowInsetsCompat insets = parent.getLastWindowInsets();
                if (insets != null) {
                    availableHeight += insets.getSystemWindowInsetTop()
                            + insets.getSystemWindowInsetBottom();
                }
            }
        } else {
            // If we don't have the current parent height, let's just use the parent height
            availableHeight = parent.getHeight();
        }

        int height = availableHeight;

        // Because the locked header does not scroll, the child is sized to sit below it. Example:
        // 1989 minus a 200 header gives 1789.
        if (shouldHeaderOverlapScrollingChild()) {
            // If the header overlaps, we translate the child up by the header height

            child.setTranslationY(-firstAppBarLayoutDependency.getMeasuredHeight());
        } else {
            // Else, we need to reduce our height so that we match_parent exclusive of any
            // overlaid children

            height -= firstAppBarLayoutDependency.getMeasuredHeight();
        }

        int heightSpec;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(
                    height, View.MeasureSpec.EXACTLY);
        } else {
            // an AT_MOST spec but with our available height
            heightSpec = View.MeasureSpec.makeMeasureSpec(
                    height, View.MeasureSpec.AT_MOST);
        }

        parent.onMeasureChild(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                heightSpec, heightUsed);
        // True tells CoordinatorLayout that the child has already been measured.
        return true;
    }

    private AppBarLayout findFirstAppBarDependency(@NonNull final List<View> dependencies) {
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
