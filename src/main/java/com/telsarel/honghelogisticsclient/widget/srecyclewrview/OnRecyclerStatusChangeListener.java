/*
 * Declares callbacks for starting, finishing and requesting a refresh, and for loading more.
 */
package com.telsarel.honghelogisticsclient.widget.srecyclewrview;

public interface OnRecyclerStatusChangeListener {

    void startRefresh();

    void refreshComplete();

    void onRefresh();

    void onLoadMore();
}
