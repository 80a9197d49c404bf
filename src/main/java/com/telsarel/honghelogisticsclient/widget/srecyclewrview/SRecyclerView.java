/*
 * Stacks a SwipeRefreshLayout holding a RecyclerView above a footer TextView, and turns pulls and
 * scrolls into calls on the OnRecyclerStatusChangeListener. Three flags carry the paging state
 * between the refresh listener, the scroll listener and the caller. The caller must answer each
 * onRefresh or onLoadMore with notifyDataSetChanged or setNotData; these clear the spinner and the
 * loading flag. notifyDataInsert only forwards to the adapter and changes no state.
 */
package com.telsarel.honghelogisticsclient.widget.srecyclewrview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list with pull to refresh and, when load-more is on, a next page asked for once the user
 * scrolls to its end; the footer says "loading" meanwhile and "no more data" after setNotData.
 */
public class SRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final TextView footer;
    private final LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private OnRecyclerStatusChangeListener listener;
    /**
     * loadmore turns paging on. loadingMore blocks a second onLoadMore until the page arrives.
     * noMore blocks paging after setNotData, until a pull or a first-page notifyDataSetChanged
     * clears it.
     */
    private boolean loadmore;
    private boolean loadingMore;
    private boolean noMore;

    public SRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the refresh area all the height the footer leaves, so the
        // footer stays below the list instead of scrolling with it.
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dp(8), 0, dp(8));
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts the list over: paging is allowed again and the footer hides before
                // the listener hears startRefresh and then onRefresh.
                noMore = false;
                loadingMore = false;
                footer.setVisibility(GONE);
                if (listener != null) {
                    listener.startRefresh();
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Asks for more only on a downward scroll when the last visible row is the
                // adapter's last. For example, with 8 items a last visible position of 7 triggers
                // the request, while 6 does not.
                if (dy > 0 && loadmore && !loadingMore && !noMore && listener != null && adapter != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // The flag is set before the callback, so further onScrolled events from the
                    // same fling do not ask again; the footer text says loading.
                    loadingMore = true;
                    showFooter("正在加载...");
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * For example, dp(8) at a density of 2.0 gives 16 pixels; the cast drops any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void showFooter(String text) {
        footer.setText(text);
        footer.setVisibility(VISIBLE);
    }

    public void setLoadmore(boolean loadmore) {
        this.loadmore = loadmore;
    }

    public void setOnRecyclerChangeListener(OnRecyclerStatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Space in dp between rows.
     */
    public void setItemDecoration(final int space) {
        // Each call adds another decoration, and RecyclerView sums their offsets, so repeated
        // calls widen the gap. Only the bottom offset is set, so the last row gets the gap too.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dp(space);
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * New data has come: a first page starts the list over (more may be loaded again), a next page
     * ends the loading.
     */
    public void notifyDataSetChanged() {
        // loadingMore tells the two cases apart. False means a first page or refresh, which clears
        // noMore; true means a next page, which leaves noMore as it was. The footer then hides
        // unless noMore is set, and refreshComplete is reported in both cases.
        if (!loadingMore) {
            noMore = false;
        }
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        if (!noMore) {
            footer.setVisibility(GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.refreshComplete();
        }
    }

    public void notifyDataInsert(int positionStart, int itemCount) {
        if (adapter != null) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * There is no more to load: the footer says so until the list starts over.
     */
    public void setNotData() {
        // Because it also clears loadingMore and the spinner, setNotData ends a pending refresh or
        // page request as well; the footer text says there is no more data.
        noMore = true;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        showFooter("没有更多数据了");
    }
}
