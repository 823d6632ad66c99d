/*
 * Runs the paged bill list. A SmartRefreshLayout drives loading: a pull-to-refresh asks the
 * presenter for page 1, and load-more works out the next page from the number of items already
 * shown. Results come back through showBills, which clears the adapter on a refresh, appends the
 * items and turns load-more on or off. Failures come back through showBillError. finishRefresh
 * switches an empty view between a login prompt and an empty-bill message whenever the adapter
 * holds no items.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.ToastUtil;
import app.ui.adapter.BillAdapter;
import app.mine.presenter.BillPresenter;
import app.mine.presenter.BillView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MineBillInfo;
import com.norbeno.nglreand.ui.game.view.EmptyLoginView;
import com.norbeno.frameworklib.user.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MineBillActivity extends BaseActivity<BillPresenter> implements OnRefreshLoadMoreListener, BillView {
    private SmartRefreshLayout refreshLayout;
    private EmptyLoginView emptyView;
    private BillAdapter billAdapter;
    /**
     * Starts true so the first result is treated as a refresh. onLoadMore sets it false so results
     * are appended; onRefresh sets it true so they replace the list.
     */
    private boolean isRefreshing = true;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MineBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_bill;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new BillAdapter();
        recyclerView.setAdapter(billAdapter);
        emptyView = findViewById(R.id.view_empty);
    }

    @Override
    public BillPresenter installPresenter() {
        return new BillPresenter(this);
    }

    @Override
    protected void afterInit() {
        initRefreshLayout(refreshLayout);
    }

    @Override
    public void showBills(List<MineBillInfo> bills) {
        // Both indicators are stopped because the same callback answers either kind of request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A page shorter than the page size, or a null result, marks that there is no more data,
        // so load more stops; a full page, as after a refresh, turns it on again.
        refreshLayout.setEnableLoadMore(bills != null && bills.size() >= presenter.getPageSize());
        if (bills != null) {
            // 刷新
            if (isRefreshing) {
                // A refresh replaces the list instead of appending page 1 to the old items.
                billAdapter.clearBills();
            }
            billAdapter.addBills(bills);
            billAdapter.notifyDataSetChanged();
        }
        // Runs even for a null result, so the empty view still reflects the current item count.
        finishRefresh();
    }

    @Override
    public void showBillError(int code, String msg) {
        // An error stops the indicators and shows the message, leaving the list and load-more
        // state unchanged.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.show(msg);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        // The next page follows from the item count. With a page size of 10 and 20 items, it is 20
        // / 10 + 1 = 3. A partial page disables load-more in showBills, so the rounding down is
        // not reached by that path.
        int page = billAdapter.getItemCount() / presenter.getPageSize() + 1;
        presenter.loadBills(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        // 从第一页开始
        presenter.loadBills(1);
    }

    @Override
    public void finishRefresh() {
        // An empty list shows the login prompt to guests and the empty-bill message to logged-in
        // users; any items hide the view.
        if (billAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (!UserManager.getInstance().isLogin()) {
                emptyView.showLoginEmpty();
            } else {
                emptyView.showBillEmpty();
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
