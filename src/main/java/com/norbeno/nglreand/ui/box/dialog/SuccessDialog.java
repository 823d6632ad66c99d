/*
 * A full-window popup shown after a level is cleared, with the clear time, the best stored time
 * for that level and a ranking line derived from the time. show builds the popup, sets the
 * listener, fills the text and displays it. updateScores also writes to PrefsStore under
 * "box_time_" plus the level key, so each call may change the stored best. Both buttons forward to
 * DialogActionListener and then dismiss.
 */
package com.norbeno.nglreand.ui.box.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.storage.prefs.PrefsStore;
import app.util.PopupHelper;

import com.norbeno.nglreand.R;

public class SuccessDialog extends PopupWindow implements View.OnClickListener {
    private TextView currentScoreText;
    private TextView historyMaxText;

    public static void show(Activity activity, View view, int time, int key, DialogActionListener listener) {
        SuccessDialog dialog = new SuccessDialog(activity);
        dialog.setActionListener(listener);
        dialog.updateScores(time, key);
        PopupHelper.setFullScreen(dialog, true);
        dialog.showAt(view);
    }

    public SuccessDialog(Activity activity) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_box_success, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x99000000));

        setContentView(view);

        bindViews(view);
    }

    /**
     * Splits milliseconds into whole seconds and a remainder, so 12345 gives "12''345'''".
     * Anything under one second drops the seconds part, so 500 gives "500''".
     */
    public static String formatTime(int timeMillis) {
        int seconds = timeMillis / 1000;
        int millis = timeMillis % 1000;
        return seconds <= 0 ? millis + "''" : seconds + "''" + millis + "'''";
    }

    /**
     * Each text view is filled only if bindViews found it.
     */
    public void updateScores(int time, int key) {
        if (null != currentScoreText) {
            String text = formatTime(time);
            currentScoreText.setText(text);
        }
        if (null != historyMaxText) {
            // Uses the current time as the default when nothing is stored, so the first run shows
            // itself as the best and is stored. Later the stored value is only replaced by a time
            // that is not longer.
            int historyTime = PrefsStore.getInt2("box_time_" + key, time);
            historyMaxText.setText("历史最少用时：" + formatTime(historyTime));
            if (time <= historyTime) {
                PrefsStore.putInt2("box_time_" + key, time);
            }
        }
        // Uses ten-second bands, each ten points lower than the last and dropping one point per
        // extra second, so the bands join up. 5000 ms gives 95 and 15000 gives 85. 10000 falls in
        // the second band at exactly 90.
        if (rankText != null) {
            float rankPercent;
            if (time < 10_000) {
                rankPercent = 90f + (10_000 - time) / 1_000f;
            } else if (time < 20_000) {
                rankPercent = 80f + (20_000 - time) / 1_000f;
            } else if (time < 30_000) {
                rankPercent = 70f + (30_000 - time) / 1_000f;
            } else if (time < 40_000) {
                rankPercent = 60f + (40_000 - time) / 1_000f;
            } else {
                // From 40 s upward this gives 30 at 40 s and 20 at 50 s, and keeps falling.
                rankPercent = 20f + (50_000 - time) / 1_000f;
            }

            // A time of 0 gives exactly 100, which this check keeps.
            if (rankPercent < 0) {
                rankPercent = 1f;
            } else if (rankPercent > 100f) {
                rankPercent = 99.99f;
            }
            // The float uses Java's default formatting, so 95 shows as "95.0".
            rankText.setText("超越了" + rankPercent + "%的小伙伴");
        }
    }

    /**
     * The popup is pinned at the bottom centre of the anchor's window, and the match-parent size
     * set in the constructor makes it fill that window.
     */
    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private TextView rankText;

    private void bindViews(View contentView) {
        contentView.findViewById(R.id.tv_play_next).setOnClickListener(this);
        contentView.findViewById(R.id.tv_play_again).setOnClickListener(this);
        rankText = contentView.findViewById(R.id.tv_score_rank);
        currentScoreText = contentView.findViewById(R.id.tv_score_current);
        historyMaxText = contentView.findViewById(R.id.tv_history_max_score);
    }

    @Override
    public void onClick(View v)
    {
        // With no listener set, clicks do nothing and the popup stays. A click on any other view
        // returns before dismiss.
        if (actionListener != null)
        {
            int id = v.getId();
            if (id == R.id.tv_play_next)
            {
                actionListener.onPlayNext();
            }
            else if (id == R.id.tv_play_again)
            {
                actionListener.onPlayAgain();
            }
            else
            {
                return;
            }

            dismiss();
        }
    }

    public interface DialogActionListener
    {
        public void onPlayNext();
        public void onPlayAgain();
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private DialogActionListener actionListener;
}
