/*
 * Plays each learning game from its real start method and checks what a right or wrong answer
 * does. Games.start replays the intent that a host activity's start call produced. Games.idle
 * advances the paused main looper through the games' timed intros and animations. The helper
 * option picks an answer view by parsing its number. Results are read from the stored pass
 * records, the header's round counter and toasts. Some state lives in static fields and survives
 * between tests, so @Before clears it.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import static com.norbeno.nglreand.ui.rq.activity.child.Games.idle;
import static com.norbeno.nglreand.ui.rq.activity.child.Games.records;
import static com.norbeno.nglreand.ui.rq.activity.child.Games.round;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.child.operation.Operation;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.Consumer;

/** Each game from its start: a right answer is recorded and the next item comes, a wrong one not. */
@RunWith(RobolectricTestRunner.class)
public class LearningGamesTest {

    @Before
    public void reset() {
        Games.reset();
        for (Class<?> game : new Class<?>[]{AppleCountActivity.class, CatCountActivity.class, MathActivity.class, MathBigActivity.class}) {
            // skipCount is static in each game class, so it is zeroed to give every test the full
            // allowance that threeSkipsAndNoMore counts down.
            ReflectionHelpers.setStaticField(game, "skipCount", 0);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The one of these views whose number is (or is not) the answer. */
    private static View option(Activity activity, int answer, boolean right, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            TextView number = view instanceof TextView ? (TextView) view : (TextView) ((ViewGroup) view).getChildAt(0);
            if ((Integer.parseInt(number.getText().toString()) == answer) == right) return view;
        }
        throw new AssertionError("no such option");
    }

    private static void assertRecorded(String game, int age, int level) {
        // Treats the first record returned as the latest; with no records, get(0) throws.
        GamePassLevelInfo latest = records().get(0);
        assertEquals(game, latest.getGame());
        assertEquals(age, latest.getAge());
        assertEquals(level, latest.getLevel());
    }

    @Test
    public void numberStudyRecordsEachNumberShown() {
        NumStudyActivity activity = Games.start(NumStudyActivity.class, NumStudyActivity::start);
        idle(600);
        assertEquals("1", text(activity, R.id.tv_num_copy));
        activity.findViewById(R.id.iv_cat_right).performClick();
        idle(2100);
        assertEquals("2", text(activity, R.id.tv_num_copy));
        assertEquals("2像鸭子水上漂", text(activity, R.id.tv_num_like_what));
        activity.findViewById(R.id.iv_cat_left).performClick();
        idle(2100);
        activity.findViewById(R.id.iv_cat_left).performClick();
        idle(2100);
        assertEquals("10", text(activity, R.id.tv_num_copy));
        assertEquals(4, records().size());
        assertRecorded("认识数字", 4, 10);
    }

    /**
     * Counts the apple views tagged 1 to 10 that are currently visible, which is the number the
     * right basket must show.
     */
    private static int apples(Activity activity) {
        int count = 0;
        for (int i = 1; i <= 10; i++) {
            if (activity.findViewById(R.id.lay_apple_root).findViewWithTag("iv_apple_" + i).getVisibility() == View.VISIBLE) count++;
        }
        return count;
    }

    private static final int[] BASKETS = {R.id.iv_apple_basket_one, R.id.iv_apple_basket_two, R.id.iv_apple_basket_three};

    @Test
    public void applesGoToTheRightBasketOnly() {
        AppleCountActivity activity = Games.start(AppleCountActivity.class, AppleCountActivity::start);
        idle(7000);
        int apples = apples(activity);
        option(activity, apples, false, BASKETS).performClick();
        idle(1000);
        assertTrue(records().isEmpty());
        option(activity, apples, true, BASKETS).performClick();
        // The wait is one second per apple plus the 7 s intro of the next round; for 6 apples it
        // is 13,000 ms.
        idle(apples * 1000 + 7000);
        assertRecorded("数水果", 4, 1);
        assertEquals("( 2/1000 ) ", round(activity));
    }

    @Test
    public void aSkipWaitsWhileTheApplesFly() {
        AppleCountActivity activity = Games.start(AppleCountActivity.class, AppleCountActivity::start);
        idle(7000);
        int apples = apples(activity);
        option(activity, apples, true, BASKETS).performClick();
        activity.findViewById(R.id.lay_title_right).performClick();
        // A skip tapped while the apples fly is ignored, so the counter stays at 1. The right
        // answer alone then moves it to 2.
        assertEquals("( 1/1000 ) ", round(activity));
        idle(apples * 1000 + 7000);
        assertEquals("( 2/1000 ) ", round(activity));
    }

    @Test
    public void threeSkipsAndNoMore() {
        AppleCountActivity activity = Games.start(AppleCountActivity.class, AppleCountActivity::start);
        View skip = activity.findViewById(R.id.lay_title_right);
        // Skips move the round from 1 to 2, 3 and 4. The fourth skip is refused with a toast and
        // leaves round 4, and no skip records anything.
        for (int i = 2; i <= 4; i++) {
            idle(7000);
            skip.performClick();
            assertEquals("( " + i + "/1000 ) ", round(activity));
        }
        idle(7000);
        skip.performClick();
        assertEquals("( 4/1000 ) ", round(activity));
        assertEquals("跳过次数已用完", ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());
    }

    private static final int[] CAT_ANSWERS = {R.id.view_count_answer_1, R.id.view_count_answer_2, R.id.view_count_answer_3};

    /**
     * Each round waits out the 2 s intro, counts the cats as the list's item count, answers wrong
     * and then right, and waits 300 ms per cat plus 100 ms; 7 cats means 2,200 ms.
     */
    private static CatCountActivity countCats(int rightAnswers) {
        CatCountActivity activity = Games.start(CatCountActivity.class, host -> CatCountActivity.start(host, 5, 10));
        for (int i = 0; i < rightAnswers; i++) {
            idle(2000);
            int cats = ((RecyclerView) activity.findViewById(R.id.recycler_view_cat_count)).getAdapter().getItemCount();
            option(activity, cats, false, CAT_ANSWERS).performClick();
            idle(100);
            option(activity, cats, true, CAT_ANSWERS).performClick();
            idle(cats * 300 + 100);
        }
        return activity;
    }

    @Test
    public void catsCountedRightAreRecordedAndTheLevelResumesAfterARestart() {
        CatCountActivity activity = countCats(2);
        assertEquals(2, records().size());
        assertRecorded("数一数", 5, 2);
        assertEquals("( 3/1000 ) ", round(activity));
        activity.finish();
        // Zero answers on a new screen still show round 3, so the reached level comes back from
        // storage rather than from the finished instance.
        activity = countCats(0);
        assertEquals("( 3/1000 ) ", round(activity));
        activity.finish();
    }

    private static final int[] ANSWERS = {R.id.tv_answer_1, R.id.tv_answer_2, R.id.tv_answer_3};

    /**
     * For addition the answer is the item count of the first picture row plus that of the second.
     */
    private static int pictureSum(MathActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view_1)).getAdapter().getItemCount()
                + ((RecyclerView) activity.findViewById(R.id.recycler_view_2)).getAdapter().getItemCount();
    }

    @Test
    public void aRightPictureSumIsRecordedAndTheNextComes() {
        MathActivity activity = Games.start(MathActivity.class, host -> MathActivity.start(host, 5, 10, Operation.ADD));
        idle(2000);
        int sum = pictureSum(activity);
        option(activity, sum, false, ANSWERS).performClick();
        idle(100);
        assertTrue(records().isEmpty());
        option(activity, sum, true, ANSWERS).performClick();
        // The sum and its record appear as soon as the right answer is tapped; only the next round
        // waits the 1600 ms.
        assertEquals(String.valueOf(sum), text(activity, R.id.tv_math_equal_num));
        assertRecorded("加法", 5, 1);
        idle(1600);
        assertEquals("( 2/1000 ) ", round(activity));
    }

    @Test
    public void tapsAndSkipsWaitForTheNextPictureSum() {
        MathActivity activity = Games.start(MathActivity.class, host -> MathActivity.start(host, 5, 10, Operation.ADD));
        idle(2000);
        View right = option(activity, pictureSum(activity), true, ANSWERS);
        // The second tap and the skip arrive inside the 1600 ms before the next sum, so exactly
        // one record and one round step result.
        right.performClick();
        right.performClick();
        activity.findViewById(R.id.lay_title_right).performClick();
        idle(1600);
        assertEquals(1, records().size());
        assertEquals("( 2/1000 ) ", round(activity));
    }

    /** Opens the screen from its intent with the statics empty, as after the process was killed. */
    private static <T extends Activity> T restored(Class<T> screen, Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // These fields are cleared after the start call and before the screen is built, so the
        // screen can take its operation and range only from the intent.
        ReflectionHelpers.setStaticField(screen, "mathType", null);
        ReflectionHelpers.setStaticField(screen, "levelTag", null);
        ReflectionHelpers.setStaticField(screen, "levelId", 0);
        ReflectionHelpers.setStaticField(screen, "range", 0);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aSumScreenRestoredAfterTheProcessDiedKeepsItsOperation() {
        MathBigActivity big = restored(MathBigActivity.class, host -> MathBigActivity.start(host, 7, 50, Operation.RIDE));
        idle(2000);
        assertEquals("乘法学习", text(big, R.id.tv_title));
        // The question reads as "a x b", so the token at index 1 is the operator.
        assertEquals("x", text(big, R.id.tv_math_question).split(" ")[1]);
        MathActivity pictures = restored(MathActivity.class, host -> MathActivity.start(host, 5, 10, Operation.REDUCE));
        assertEquals("减法学习", text(pictures, R.id.tv_title));
        assertEquals("-", text(pictures, R.id.tv_math_type));
    }

    /** Shut while the taps are few; open, with nothing recorded, once they are frequent. */
    @Test
    public void thePayWallOpensOnlyWhenItsRuleHolds() {
        MathActivity activity = Games.start(MathActivity.class, host -> MathActivity.start(host, 5, 10, Operation.ADD));
        PayWall.rule("5ADD", 2);
        idle(2000);
        option(activity, pictureSum(activity), true, ANSWERS).performClick();
        assertFalse(PayWall.shown(activity));
        // The count is 11 after the first right answer and still 11 after the second. The answer
        // that opens the wall therefore adds no record, and the round stays at 2.
        assertEquals(11, records().size());
        idle(3600);
        option(activity, pictureSum(activity), true, ANSWERS).performClick();
        assertTrue(PayWall.shown(activity));
        assertEquals(11, records().size());
        assertEquals("( 2/1000 ) ", round(activity));
    }

    @Test
    public void aRightWrittenSumIsRecordedAndTheNextComes() {
        MathBigActivity activity = Games.start(MathBigActivity.class, host -> MathBigActivity.start(host, 7, 50, Operation.RIDE));
        idle(2000);
        String[] question = text(activity, R.id.tv_math_question).split(" ");
        assertEquals("x", question[1]);
        // The product is computed from the question's two operands; "6 x 8" gives 48.
        int product = Integer.parseInt(question[0]) * Integer.parseInt(question[2]);
        option(activity, product, false, ANSWERS).performClick();
        idle(100);
        assertTrue(records().isEmpty());
        option(activity, product, true, ANSWERS).performClick();
        assertEquals(String.valueOf(product), text(activity, R.id.tv_math_question_end));
        assertRecorded("乘法", 7, 1);
        // 3600 ms is the wait before a written sum's next round; the picture sums above use 1600
        // ms.
        idle(3600);
        assertEquals("( 2/1000 ) ", round(activity));
    }
}
