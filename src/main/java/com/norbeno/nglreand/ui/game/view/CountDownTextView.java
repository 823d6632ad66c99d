/*
 * A TextView that counts down from 02:00 to 00:00 in mm:ss, one step per second, with RxJava
 * interval ticks moved to the main thread before the text changes. startCountDown begins the
 * count, and reset stops it, clears the counter and shows 00:00. Once the count ends, the listener
 * set with setFinishListener gets its key back.
 */
package com.norbeno.nglreand.ui.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountDownTextView extends TextView {
    private Disposable timer;

    private OnCountdownFinishListener listener;
    private int callbackValue;
    private StringBuilder timeBuilder = new StringBuilder();
    private int elapsedSeconds = 0;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats seconds as zero-padded minutes and seconds into the reused builder; for example, 125
     * gives 2 minutes and 5 seconds, so "02:05".
     */
    private void updateTimeText(int seconds) {
        timeBuilder.delete(0, timeBuilder.length());

        int minutes = seconds / 60;
        if (minutes < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(minutes + ":");

        long second = seconds % 60;
        if (second < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(second);

        setText(timeBuilder);
    }

    public void reset() {
        cancelTimer();
        elapsedSeconds = 0;
        setText("00:00");
    }

    public void setFinishListener(int key, OnCountdownFinishListener listener) {
        this.listener = listener;
        this.callbackValue = key;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    public void startCountDown() {
        // Disposing any running timer keeps only one subscription ticking; elapsedSeconds is not
        // cleared here, so call reset first to start again from 02:00.
        if (timer != null) cancelTimer();

        // 每秒一次，共计 120 秒
        timer = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
            // The first tick comes at once and shows the full 02:00; the tick at 120 s shows 00:00.
            int remain = 120 - elapsedSeconds;
            updateTimeText(remain);
            elapsedSeconds++;
            // After the 00:00 tick, elapsedSeconds becomes 121, so the timer stops and the
            // listener fires on that same tick.
            if (elapsedSeconds > 120) {
                cancelTimer();
                if (listener != null)
                    listener.onFinish(callbackValue);
            }

        });

    }

    public interface OnCountdownFinishListener {
        void onFinish(int key);
    }
}
