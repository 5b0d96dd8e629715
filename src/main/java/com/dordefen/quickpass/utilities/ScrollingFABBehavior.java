/*
 * Moves a floating action button in step with an AppBarLayout inside a CoordinatorLayout.
 * layoutDependsOn adds the app bar as a dependency, so the coordinator calls
 * onDependentViewChanged whenever the bar moves. The button is then shifted by its own height plus
 * bottom margin, scaled by the bar's y position relative to the toolbar height.
 */
package com.dordefen.quickpass.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollingFABBehavior extends FloatingActionButton.Behavior {
    private int toolbarHeight;

    public ScrollingFABBehavior(Context context, AttributeSet attrs) {
        super();
        this.toolbarHeight = Utils.getToolbarHeight(context);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child,
                                   View dependency) {
        return super.layoutDependsOn(parent, child, dependency) || (dependency
                instanceof AppBarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child,
                                          View dependency) {
        boolean returnValue = super.onDependentViewChanged(parent, child, dependency);
        if (dependency instanceof AppBarLayout) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child
                    .getLayoutParams();
            int fabBottomMargin = lp.bottomMargin;
            int distanceToScroll = child.getHeight() + fabBottomMargin;
            // Example: the bar at y = -28 with toolbarHeight 56 gives ratio -0.5. A 56 px button
            // with a 16 px margin gives distance 72, so the button moves 36 px down.
            float ratio = dependency.getY() / toolbarHeight;
            child.setTranslationY(-distanceToScroll * ratio);
        }
        return returnValue;
    }
}
