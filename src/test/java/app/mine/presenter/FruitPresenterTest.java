/*
 * Exercises FruitPresenter's arithmetic without a view. calculateInts applies an Operation to two
 * numbers, and calculateOperands applies it to the item counts of two CatAdapters.
 * generateOperands draws random operand pairs that must suit each operation for a given upper
 * bound.
 */
package app.mine.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.adapter.CatAdapter;

import com.norbeno.nglreand.ui.rq.activity.child.operation.Operation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FruitPresenterTest {

    /**
     * The presenter is built with a null view, so only its calculation methods are exercised here.
     */
    private final FruitPresenter presenter = new FruitPresenter(null);

    @Test
    public void theWrittenSumsAreWorkedOut() {
        // ADD, REDUCE, RIDE and EXCEPT are checked against 3+4=7, 9−4=5, 3×4=12 and 12÷4=3.
        assertEquals(7, presenter.calculateInts(Operation.ADD, 3, 4));
        assertEquals(5, presenter.calculateInts(Operation.REDUCE, 9, 4));
        assertEquals(12, presenter.calculateInts(Operation.RIDE, 3, 4));
        assertEquals(3, presenter.calculateInts(Operation.EXCEPT, 12, 4));
    }

    @Test
    public void thePictureSumsCountThePictures() {
        CatAdapter left = new CatAdapter(true);
        CatAdapter right = new CatAdapter(true);
        // The left adapter gets 7 items and the right gets 3, so ADD must yield 10 and REDUCE must
        // yield 4.
        left.fillDefaultItems(7);
        right.fillDefaultItems(3);
        assertEquals(10, presenter.calculateOperands(Operation.ADD, left, right));
        assertEquals(4, presenter.calculateOperands(Operation.REDUCE, left, right));
    }

    /** Differences never go below zero, quotients come out whole, small ranges hold no zero. */
    @Test
    public void theOperandsSuitTheSum() {
        // Each seed is the upper bound for 200 draws, and the second argument cycles through 1..30
        // via i % 30 + 1.
        for (int seed : new int[]{10, 20, 50, 100}) {
            for (int i = 0; i < 200; i++) {
                int[] sub = presenter.generateOperands(Operation.REDUCE, seed, i % 30 + 1);
                assertTrue(sub[0] >= sub[1]);
                int[] div = presenter.generateOperands(Operation.EXCEPT, seed, i % 30 + 1);
                assertTrue(div[1] > 0 && div[0] % div[1] == 0);
                int[] add = presenter.generateOperands(Operation.ADD, seed, i % 30 + 1);
                assertTrue(add[0] <= seed && add[1] <= seed);
                // Only for bounds of 20 or less must the ADD operands and the REDUCE subtrahend be
                // positive; the check is skipped for larger bounds.
                if (seed <= 20) assertTrue(add[0] > 0 && add[1] > 0 && sub[1] > 0);
            }
        }
    }
}
