// Stand-in for SmartRefreshLayout's listener.OnRefreshLoadMoreListener: told when the list is
// pulled down and when it is scrolled to its last item.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
