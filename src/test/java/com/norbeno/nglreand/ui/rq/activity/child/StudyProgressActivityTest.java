/*
 * Checks what StudyProgressActivity shows for pass records put straight into the database. Each
 * test inserts records for an old day and for today, opens the screen, and reads the progress line
 * and the list's row count. It then loads more or refreshes and reads them again. Games.reset runs
 * before every test, ahead of any insert.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import static com.norbeno.nglreand.ui.rq.activity.child.Games.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TimeUtil;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyProgressActivityTest {

    @Before
    public void reset() {
        Games.reset();
    }

    /**
     * Inserts count passed records dated day, numbered 1 to count; all other fields are the same,
     * so only the day tells a test's two batches apart.
     */
    private static void records(String day, int count) {
        for (int i = 1; i <= count; i++) {
            DatabaseManager.getInstance().insert(new GamePassLevelInfo("加法", 5, day, true, i));
        }
    }

    private static StudyProgressActivity open() {
        StudyProgressActivity activity = Games.start(StudyProgressActivity.class, StudyProgressActivity::launch);
        // Gives the first page time to load before any assert reads it.
        idle(100);
        return activity;
    }

    private static int rows(StudyProgressActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static String progress(StudyProgressActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString();
    }

    private static void loadMore(StudyProgressActivity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Waits 3000, far longer than open's 100, before the count is read again after the
        // load-more.
        idle(3000);
    }

    @Test
    public void todaysTaskDoneListsTodaysRecordsThenLoadsMore() {
        records("2020-01-01", 5);
        records(TimeUtil.formatDate(System.currentTimeMillis()), 20);
        StudyProgressActivity activity = open();
        // Twenty records today reach the daily goal of 20, and the first page shows those 20 rows;
        // one load-more adds the 5 old ones for 25, so a page is expected to hold 20 rows.
        assertEquals("今日学习进度20/20，恭喜您已经完成每日学习任务", progress(activity));
        assertEquals(20, rows(activity));
        loadMore(activity);
        assertEquals(25, rows(activity));
    }

    @Test
    public void fewRecordsTodayShowWhatIsLeftAndTheFirstPage() {
        records("2020-01-01", 25);
        records(TimeUtil.formatDate(System.currentTimeMillis()), 3);
        StudyProgressActivity activity = open();
        // Three today leaves 20 minus 3, that is 17, to do; the 28 records still fill a first page
        // of 20, and one load-more brings in the other 8.
        assertEquals("今日学习进度3/20，当前剩余17题需要完成", progress(activity));
        assertEquals(20, rows(activity));
        loadMore(activity);
        assertEquals(28, rows(activity));
    }

    @Test
    public void eachDayShowsOnceAtItsFirstRowAlsoAfterARefresh() {
        records(TimeUtil.formatDate(System.currentTimeMillis()), 3);
        StudyProgressActivity activity = open();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh();
        idle(3000);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The day label shows on a day's first row and is hidden on its next row, also after the
        // refresh has loaded the list again.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_bill_time).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_bill_time).getVisibility());
    }
}
