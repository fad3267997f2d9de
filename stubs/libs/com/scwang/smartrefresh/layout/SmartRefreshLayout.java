// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): the
// pull down is androidx SwipeRefreshLayout's; scrolling the child RecyclerView to its last item
// loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one RecyclerView, declared as its only child in the layout. Refresh is reported when a
 * pull is released far enough to start SwipeRefreshLayout's spinner. (SwipeRefreshLayout's own
 * listener waits for the end of the spinner's view animation, which ends only where the window is
 * drawn, so it is not used.) Load more fires once when the list cannot scroll further down, and
 * again only after finishLoadMore.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (!recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    // Where this layout tracked the pull itself.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        onPullEnd(wasRefreshing);
        return handled;
    }

    // Where the list took the touch and handed its overscroll on.
    @Override
    public void onStopNestedScroll(View target) {
        boolean wasRefreshing = isRefreshing();
        super.onStopNestedScroll(target);
        onPullEnd(wasRefreshing);
    }

    private void onPullEnd(boolean wasRefreshing) {
        if (!wasRefreshing && isRefreshing() && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (enableLoadMore && loadMoreListener != null && !loadingMore && !isRefreshing()) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    // Qualified: inside this class the simple name is SwipeRefreshLayout's own OnRefreshListener.
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishLoadMore(boolean success) {
        loadingMore = false;
    }
}
