// Stand-in for SmartRefreshLayout 1.0.x's RefreshFooter: a view shown below the content while
// loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view the layout shows while loading more. */
    View getView();
}
