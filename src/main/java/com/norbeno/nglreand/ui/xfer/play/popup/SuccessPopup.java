/*
 * Full-screen result popup shown after a level is cleared. The owner creates it, sets a listener
 * and then calls show, setAllComplete and setTimes. Tapping the again or next button forwards to
 * the listener and then closes the popup.
 */
package com.norbeno.nglreand.ui.xfer.play.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.PopupHelper;

import com.norbeno.nglreand.R;

public class SuccessPopup extends PopupWindow implements View.OnClickListener {

    private TextView timeText;
    private TextView leastTimeText;
    private TextView completeText;
    private View nextButton;

    private PopupListener listener;

    /**
     * Callbacks for the two buttons; onClick dismisses the popup after calling either one.
     */
    public interface PopupListener {
        void onNext();
        void onAgain();
    }

    public SuccessPopup(Activity context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_xfer_pop_success, null);

        PopupHelper.setFullScreen(this, true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is not focusable but is outside-touchable, with the dimmed drawable below as
        // its background.
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x99000000);
        this.setBackgroundDrawable(dw);

        this.setContentView(contentView);

        initViews(contentView);
    }

    private void initViews(View contentView) {
        contentView.findViewById(R.id.iv_pop_again).setOnClickListener(this);
        nextButton = contentView.findViewById(R.id.iv_pop_next);
        nextButton.setOnClickListener(this);

        timeText = contentView.findViewById(R.id.tv_pop_time);
        leastTimeText = contentView.findViewById(R.id.tv_pop_time_least);
        completeText = contentView.findViewById(R.id.tv_all_complete);
    }

    public void show(View refView){
        // Placed at the bottom centre with no offset; refView only supplies the window to attach
        // to.
        this.showAtLocation(refView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    public void setTimes(String time, String leastTime) {
        // An empty or null time is passed through unchanged, which clears the label. Otherwise a
        // time t is shown as "用时 t".
        timeText.setText(TextUtils.isEmpty(time)? time : "用时 " + time);
        leastTimeText.setText(leastTime);
    }

    /**
     * Shows either the completion text or the next button, never both.
     */
    public void setAllComplete(boolean isAllComplete) {

        if (isAllComplete) {
            completeText.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            completeText.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Without a listener, clicks do nothing and the popup stays open.
        if (listener == null)
            return;

        switch (v.getId()) {
            case R.id.iv_pop_again:
                listener.onAgain();
                break;

            case R.id.iv_pop_next:
                listener.onNext();
                break;

            default:
                // Clicks on any other id return before dismiss is reached.
                return;
        }

        this.dismiss();
    }
}
