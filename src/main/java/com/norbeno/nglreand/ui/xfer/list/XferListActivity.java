/*
 * Screen listing the levels of one game in a four-column grid, with a progress shortcut to the
 * next level after the last one passed. Items come from the presenter at setup and again on every
 * resume, and the adapter reports taps back here. Passed and next-playable levels open directly.
 * Later levels need a login and, when PayState.childPaid is set, a stored success level above the
 * tapped position; otherwise a pay dialog appears. A matching pay-success event stores 999 as that
 * level.
 */
package com.norbeno.nglreand.ui.xfer.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.BaseActivity;
import app.event.EventMessage;
import app.util.ToastUtil;
import app.storage.prefs.PrefsStore;
import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.pay.dialog.LoginPromptDialog;
import app.pay.dialog.PayDialog;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.xfer.list.model.XferListPresenter;
import com.norbeno.nglreand.ui.xfer.list.model.XferListView;
import com.norbeno.nglreand.ui.xfer.play.XferActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class XferListActivity extends BaseActivity<XferListPresenter> implements XferListAdapter.OnItemClickListener, XferListView, View.OnClickListener {
    /**
     * Assigned by XferListActivity_ViewBinding; it must be bound before initViews, which writes
     * the progress number into it.
     */
    TextView mTvProgress;
    private XferListAdapter adapter;
    private int currentLevel = 0;

    /**
     * Reads the stored success level, which is 0 when nothing was saved; saveSuccessLevel writes
     * the same key.
     */
    public static int getSuccessLevel() {
        return PrefsStore.getInt2("kye_success_level", 0);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xfer_list;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new XferListAdapter(this);
        adapter.setOnItemClickListener(this);
        List<XferListItemInfo> list = presenter.loadItems();
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);

        // Example: with five items of which the first three are passed, the progress is 3, the
        // text shows 3, and tapping it opens item 3. Once all five are passed, 5 is not below 5,
        // so the shortcut is hidden.
        currentLevel = adapter.getProgressLevel();
        if (currentLevel >= adapter.getItemCount()) {
            findViewById(R.id.lay_progress_content).setVisibility(View.GONE);
        } else {
            mTvProgress.setText(String.valueOf(currentLevel));
            findViewById(R.id.lay_progress_content).setOnClickListener(this);
        }

    }

    private void refreshProgress() {
        List<XferListItemInfo> list = presenter.loadItems();
        adapter.setItems(list);
        // setItems does not notify the adapter, so this full refresh is what redraws the grid.
        adapter.notifyDataSetChanged();
        currentLevel = adapter.getProgressLevel();
        if (currentLevel >= adapter.getItemCount()) {
            findViewById(R.id.lay_progress_content).setVisibility(View.GONE);
        } else {
            mTvProgress.setText(String.valueOf(currentLevel));
        }

    }

    @Override
    public XferListPresenter installPresenter() {
        return new XferListPresenter(this);
    }

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, XferListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLevelClick(int level) {

        if (!UserManager.getInstance().isLogin()) {
            LoginPromptDialog.showIn(getSupportFragmentManager());
            return;
        }

        // The level here is the grid position from the adapter tag, and true means open it. With
        // childPaid false it is always true. With childPaid true, the default stored 0 opens
        // nothing, while the 999 saved after purchase opens every position below 999.
        boolean pay = PayState.childPaid ? (level < getSuccessLevel()) : true;

        if (pay) {
            XferActivity.start(this, level);
        } else {
            PayDialog.showPayDialog(getSupportFragmentManager(), LevelType.XFER_HOME.getCode(), LevelType.XFER_HOME.getLabel(), LevelType.XFER_HOME.getPrice(), 0,
                    "开通VIP无限畅玩层叠消融",
                    "提前所有关卡畅快玩",
                    "立即开通");
        }

    }

    @Override
    public void onInfoClick(XferListItemInfo info) {
        // Info taps pass the item's own level number, not its position, and skip a null item such
        // as an out-of-range progress index.
        if (info != null)
            XferActivity.start(this, info.getLevel());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.lay_progress_content) {
            onInfoClick(adapter.getItemInfo(currentLevel));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(EventMessage event) {
        if (event != null) {
            switch (event.getCode()) {
                case 102:
                    Object data = event.getData();
                    // Only code 102 carrying the XFER_HOME code as an Integer counts; other events
                    // are ignored.
                    if (data instanceof Integer && ((Integer) data).intValue() == LevelType.XFER_HOME.getCode()) {
                        saveSuccessLevel(999);
                        ToastUtil.show("恭喜您，已提前开启所有关卡");
                    }
                    break;
            }
        }
    }

    public static void saveSuccessLevel(int level) {
        PrefsStore.putInt2("kye_success_level", level);
    }
}
