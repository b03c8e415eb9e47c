// Stand-in for the TwinklingRefreshLayout library's TwinklingRefreshLayout: pull to refresh and load more around one list, without header or footer views.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A layout around one list. Pulling down while the list is at its top, or up while it is at its
 * end, moves the list by half the distance; releasing after at least 60dp calls onRefresh or
 * onLoadMore, and that kind of pull is ignored until finishRefreshing or finishLoadmore. With
 * auto load more on, reaching the end of the list also calls onLoadMore.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private boolean autoLoadMore = false;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float threshold;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
        // Called when a view in the window scrolls, the list included; registered once, it joins
        // the window's observer when the layout is attached.
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (autoLoadMore && !loading && !getChildAt(0).canScrollVertically(1)) {
                    loading = true;
                    listener.onLoadMore(TwinklingRefreshLayout.this);
                }
            }
        });
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - downY);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so that the moves reach here when the list does not take the touch.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(dy);
                if (dragging) {
                    getChildAt(0).setTranslationY(clamp(dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    getChildAt(0).setTranslationY(0);
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(clamp(dy)) >= threshold) {
                        release();
                    }
                }
                break;
        }
        return true;
    }

    /** Starts a drag when the pull passes the touch slop in a direction the list cannot scroll. */
    private void startDragIfPulled(float dy) {
        if (dragging) {
            return;
        }
        View child = getChildAt(0);
        if (dy > touchSlop && !refreshing && !child.canScrollVertically(-1)) {
            dragging = true;
            pullingDown = true;
        } else if (dy < -touchSlop && !loading && !child.canScrollVertically(1)) {
            dragging = true;
            pullingDown = false;
        }
    }

    /** Keeps the distance on the side the drag started on. */
    private float clamp(float dy) {
        return pullingDown ? Math.max(dy, 0) : Math.min(dy, 0);
    }

    private void release() {
        if (pullingDown) {
            refreshing = true;
            listener.onRefresh(this);
        } else {
            loading = true;
            listener.onLoadMore(this);
        }
    }
}
