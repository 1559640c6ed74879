/* Stand-in for SmartRefreshLayout 1.0.x's OnRefreshLoadmoreListener, written from this app's calls. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
