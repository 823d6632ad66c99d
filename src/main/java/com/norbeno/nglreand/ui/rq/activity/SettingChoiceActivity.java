/*
 * Base screen for a single-choice setting. initView finds the title and three item views, wires
 * their clicks, and lets the subclass fill the texts through setItemTexts. It then marks the
 * default index as selected. Clicking an item saves its index as an int under getPrefKey and sets
 * RESULT_OK with an empty Intent before the screen finishes.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.storage.prefs.PrefsStore;

import com.norbeno.nglreand.R;

/**
 * 单选设置页：一个标题和至多三个选项，点选后保存选中的序号并返回
 */
public abstract class SettingChoiceActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private TextView titleView;
    private TextView[] itemViews;

    /**
     * Preference key the chosen index is saved under as an int.
     */
    protected abstract String getPrefKey();

    /**
     * Fills the title and the items through setItemTexts.
     */
    protected abstract void setupContent();

    /**
     * Index shown as chosen when the screen opens.
     */
    protected abstract int getDefaultIndex();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_choice;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_setting_title);
        // Always three item slots; texts beyond them cannot be shown.
        itemViews = new TextView[]{
                (TextView) findViewById(R.id.tv_setting_item0),
                (TextView) findViewById(R.id.tv_setting_item1),
                (TextView) findViewById(R.id.tv_setting_item2)};
        for (TextView itemView : itemViews) {
            itemView.setOnClickListener(this);
        }
        // Runs after itemViews exists, because setItemTexts writes into it.
        setupContent();
        int index = getDefaultIndex();
        // An index outside 0 to 2 leaves no item marked.
        if (index >= 0 && index < itemViews.length) {
            itemViews[index].setSelected(true);
        }
    }

    @Override
    public BasePresenter installPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * A null item is hidden.
     */
    protected void setItemTexts(String title, String item0, String item1, String item2) {
        titleView.setText(title);
        String[] texts = {item0, item1, item2};
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setText(texts[i]);
            // Example: setItemTexts(t, "A", "B", null) shows two items and removes the third from
            // the layout.
            itemViews[i].setVisibility(texts[i] == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click finishes the screen, but only a click on one of the three items saves and sets
        // a result.
        for (int i = 0; i < itemViews.length; i++) {
            if (v == itemViews[i]) {
                PrefsStore.putInt2(getPrefKey(), i);
                // 调用方只处理带数据的返回
                setResult(RESULT_OK, new Intent());
            }
        }
        finish();
    }
}
