// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter: the pull-to-refresh and load-more callbacks.
package com.lcodecore.tkrefreshlayout;

/**
 * Told when a TwinklingRefreshLayout is pulled to refresh or to load more; both do nothing unless
 * overridden.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
