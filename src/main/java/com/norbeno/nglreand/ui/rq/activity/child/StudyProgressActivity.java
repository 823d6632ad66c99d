/*
 * Shows today's learning progress and a pageable list of pass records. afterInit loads today's
 * records into the adapter and writes a progress line against PayState.maxFreeCount with the
 * numbers coloured. When fewer than 20 records come back, it calls onRefresh to fetch the first
 * page of 20. Pull-to-refresh reloads that first page, and load-more uses the adapter's item count
 * as the offset. afterInit relies on the adapter and views created in initView.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.util.TimeUtil;
import app.config.pay.PayState;
import app.ui.adapter.StudyProgressAdapter;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * A refresh and load-more listener. In this class, onRefresh reloads the first page and onLoadMore
 * adds the next page.
 */
public class StudyProgressActivity  extends BaseActivity implements OnRefreshLoadMoreListener {

    private StudyProgressAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView progressText;

    @Override
    public void onRefresh(RefreshLayout layout) {
        List<GamePassLevelInfo> gamePassLevelInfoList = DatabaseManager.getInstance().queryPassInfos(0, 20);
        adapter.setItems(gamePassLevelInfoList);

        // Ends the refresh indicator; afterInit also calls this method directly when no refresh is
        // in progress.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Skips the rows the adapter already holds and loads the next page of 20.
        int loadedCount = adapter.getItemCount();
        List<GamePassLevelInfo> gamePassLevelInfoList = DatabaseManager.getInstance().queryPassInfos(loadedCount, 20);
        adapter.addItems(gamePassLevelInfoList);
        // Ends the load-more indicator even when the page comes back empty.
        refreshLayout.finishLoadMore();

    }

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StudyProgressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_progress;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudyProgressAdapter();
        recyclerView.setAdapter(adapter);
        progressText = findViewById(R.id.tv_progress);
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    protected void afterInit() {
        // Uses the same TimeUtil.formatDate call that NumStudyActivity uses when saving, so the
        // query matches records completed today.
        String dateString = TimeUtil.formatDate(System.currentTimeMillis());
        List<GamePassLevelInfo> gamePassLevelInfoList = DatabaseManager.getInstance().queryByCompleteTime(dateString);
        adapter.addItems(gamePassLevelInfoList);
        // A null result counts as zero.
        int count = gamePassLevelInfoList == null ? 0 : gamePassLevelInfoList.size();
        int totalCount = PayState.maxFreeCount;

        SpannableString spannableString;

        // Reaching the limit also takes this branch; for 12 of 10 the coloured span is "12/10",
        // the text after "度" up to "，".
        if(count >= totalCount) {
            String tip = String.format("今日学习进度%d/%d，恭喜您已经完成每日学习任务", count, totalCount);
            spannableString = new SpannableString(tip);
            int idx = tip.indexOf("度");
            int recordIdx = tip.indexOf("，");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#03a9f4")), idx + 1, recordIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // For 3 of 10 the tip reads "今日学习进度3/10，当前剩余7题需要完成", and both "3/10" and "7" are
            // coloured, each span starting after its marker character and ending before the next
            // one.
            String tip = String.format("今日学习进度%d/%d，当前剩余%d题需要完成", count, totalCount, totalCount - count);
            spannableString = new SpannableString(tip);
            int idx = tip.indexOf("度");
            int recordIdx = tip.indexOf("，");
            int idx2 = tip.indexOf("余");
            int recordIdx2 = tip.indexOf("需要");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#03a9f4")), idx + 1, recordIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#03a9f4")), idx2 + 1, recordIdx2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        progressText.setText(spannableString);
        // 今日记录不足一页时加载完整列表
        if (count < 20) {
            onRefresh(refreshLayout);
        }
    }
}
