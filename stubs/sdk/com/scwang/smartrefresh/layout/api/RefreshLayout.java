// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface: what the listeners get back to
// end the refresh or load-more state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh state and hides the header. */
    RefreshLayout finishRefresh();

    /** Ends the load-more state and hides the footer. */
    RefreshLayout finishLoadmore();
}
