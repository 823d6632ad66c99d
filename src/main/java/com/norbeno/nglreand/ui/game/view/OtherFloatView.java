/*
 * A floating banner that shows a congratulation line for a random nickname and avatar, plus a
 * randomly built progress message. bindViews wires the clicks and fills the content once during
 * construction, and refreshView can be called again to draw a new combination. Tapping the close
 * control hides the banner; tapping anywhere else on it shows the full title and message as a long
 * toast.
 */
package com.norbeno.nglreand.ui.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ToastUtil;
import app.util.random.NicknameGenerator;
import app.util.random.RandomUtil;
import app.config.pay.PayState;

import com.norbeno.frameworklib.utils.glide.GlideImages;
import com.norbeno.nglreand.R;

/**
 * description : 其他玩家游戏进度提醒
 */

public class OtherFloatView extends BaseLayoutView implements View.OnClickListener {

    /**
     * Assigned in bindViews while the base constructor runs, so these fields carry no initializers
     * that would overwrite them.
     */
    private TextView infoView;
    private TextView titleView;
    private ImageView iconView;

    public OtherFloatView(Context context) {
        super(context);
    }

    public OtherFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_other_float;
    }

    @Override
    protected void bindViews() {
        iconView = (ImageView) findViewById(R.id.main_iv_other);
        titleView = (TextView) findViewById(R.id.main_tv_other);
        infoView = (TextView) findViewById(R.id.main_tv_other_info);
        findViewById(R.id.main_tv_other_close).setOnClickListener(this);
        setOnClickListener(this);
        refreshView();
    }

    /**
     * Picks one of several templates by a random index and fills its number from RandomUtil;
     * indices 4 to 8 share the daily-progress text built from PayState.maxFreeCount, and any other
     * index falls to the fixed VIP text.
     */
    private String buildMessage() {
        String message;
        int index = RandomUtil.nextInt(8);
        switch (index) {
            case 0:
                message = String.format("通过了层叠消融第%d关", RandomUtil.nextInt(31));
                break;
            case 1:
                message = String.format("通过了推箱子第%d关", RandomUtil.nextInt(17));
                break;
            case 2:
                message = String.format("解锁了层叠消融第%d关", RandomUtil.nextInt(31));
                break;
            case 3:
                message = String.format("在五子棋联网对战中获得%d连胜", RandomUtil.nextInt(9));
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                message = String.format("完成今日每日学习进度%d题", PayState.maxFreeCount);
                break;
            default:
                message = String.format("开通无限玩3-8岁所有关卡VIP");
                break;
        }
        return message;
    }

    public void refreshView() {
        String msg = buildMessage();
        if (msg == null) {
            return;
        }
        if (getContext() == null) return;

        if (iconView != null) {
            String randomAvatarUrl = NicknameGenerator.randomAvatarUrl();
            GlideImages.loadImageWithPlaceholder(iconView, randomAvatarUrl, R.drawable.ic_logo_circle);
        }

        String nickname = NicknameGenerator.randomNickname();
        if (titleView != null && nickname != null) {
            titleView.setText("恭喜" + nickname + ": ");
        }

        if (infoView != null) {
            infoView.setText(msg);
        }
    }

    /**
     * Reads back the displayed title and message and shows them joined in a long toast.
     */
    private void copyText() {
        if (titleView == null || infoView == null)
            return;
        String title = titleView.getText().toString();
        String msg = infoView.getText().toString();
        if (title != null && msg != null) {
            ToastUtil.showLong(title + msg);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The root view also uses this listener, so every click that is not on the close control
        // lands in copyText.
        if (id != R.id.main_tv_other_close) {
            copyText();
        } else {
            setVisibility(View.GONE);
        }
    }
}
