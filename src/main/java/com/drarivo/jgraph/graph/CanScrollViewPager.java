/*
 * ViewPager whose swiping can be switched off with setNoScroll and which yields drags to a
 * JcoolGraph child. canScroll reports that child as scrollable, so the pager lets it handle the
 * gesture instead of changing pages.
 */
package com.drarivo.jgraph.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CanScrollViewPager extends ViewPager {
    private boolean mNoScroll = false;

    public void setNoScroll(boolean noScroll) {
        this.mNoScroll = noScroll;
    }

    public CanScrollViewPager(Context context) {
        super(context);
    }

    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // A JcoolGraph child keeps the touch and scrolls itself instead of the pager.
    @Override
    public boolean canScroll(View views, boolean b, int i, int x, int y) {
        if (views != this && views instanceof JcoolGraph) {
            // Stops this pager and its ancestors from intercepting the rest of the current
            // gesture.
            requestDisallowInterceptTouchEvent(true);
            return true;
        }

        return super.canScroll(views, b, i, x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action value is discarded; dispatch proceeds as in ViewPager.
        ev.getAction();

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every event to the children, so swipes never change pages.
        if (mNoScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining the event here stops the pager from dragging itself even when no child
        // consumed it.
        if (mNoScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

}
