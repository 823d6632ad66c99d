/*
 * A text view that shows a running count of whole seconds and separately records the wall-clock
 * time between start and stop. start() resets the inner controller's counter and schedules a
 * java.util.Timer that posts the counter to a Handler once per second. The Handler formats count *
 * 1000 ms through TimeUtil into the text. stop() cancels the timer and stamps the stop time.
 * getTimeLong is the difference of two System.currentTimeMillis readings, not the displayed count.
 */
package com.norbeno.frameworklib.widget.text.time;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.TimeUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTextView extends AppCompatTextView {


    private long startTime = 0;
    private long stopTime = 0;


    public TimerTextView(Context context) {
        this(context, null);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public class TimerController {
        private TimerTask timerTask = null;
        private Timer timer = null;
        private int count = 0;
        /**
         * The no-argument Handler binds to the looper of the thread that builds this controller,
         * usually the UI thread, so showTime and setText run there instead of on the Timer thread.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                showTime(msg.what);
            }
        };

        public void start() {
            // While a task exists this is a no-op, so repeated calls never stack timers; restart()
            // on a running timer only zeroes the counter and the same timer keeps ticking.
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The first tick fires at once with 0, then 1, 2, ... every 1000 ms; the
                        // increment happens on the Timer thread.
                        handler.sendEmptyMessage(count++);
                    }
                };
                timer = new Timer();
                timer.schedule(timerTask, 0, 1000);
            }
        }

        public void restart() {
            count = 0;
            start();
        }

        public void stop() {
            if (timer != null) {
                timer.cancel();
                timerTask.cancel();
                timerTask = null;
                timer = null;
            }
        }


    }

    private void showTime(int count) {
        // For example, a count of 65 is passed as 65000 ms.
        setText(TimeUtil.formatDuration(count * 1000));
    }


    private TimerController timer = new TimerController();


    public void start() {
        timer.restart();
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        timer.stop();
        stopTime = System.currentTimeMillis();
    }


    //获取记录时长 单位毫秒
    public long getTimeLong() {
        // Either stamp is still 0 if start or stop has not been called.
        return stopTime - startTime;
    }
}
