/*
 * Supplies helpers for the arithmetic game: random item pictures, a picture per operator, the
 * result of an operation, item-count sums across two adapters, a scale pop animation, and random
 * operand pairs sized by a difficulty seed. It holds no state, so each call stands alone apart
 * from its random draws and the animation it starts.
 */
package app.mine.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.base.BasePresenter;
import app.ui.adapter.CatAdapter;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.child.operation.Operation;

import java.util.Random;

public class FruitPresenter extends BasePresenter<FruitView> implements FruitContract {

    public FruitPresenter(FruitView view) {
        super(view);
    }

    /**
     * Index 1 or 2 pins a banana or an apple. Any other index draws 0 to 9, and both 5 and 9 give
     * c5, so c5 is twice as likely as each other picture.
     */
    public int getFruitImage(int imageIndex) {
        if (imageIndex == 1) return R.drawable.ic_math_bananer;
        if (imageIndex == 2) return R.drawable.ic_apple_3;
        Random random = new Random();
        int i = random.nextInt(10);
        if (i == 0) return R.drawable.ic_apple_3;
        if (i == 1) return R.drawable.ic_math_pear;
        if (i == 2) return R.drawable.ic_math_pineapple;
        if (i == 3) return R.drawable.ic_cat_grey;
        if (i == 4) return R.drawable.ic_cat_white2;
        if (i == 5) return R.drawable.c5;
        if (i == 6) return R.drawable.ic_math_bananer;
        if (i == 7) return R.drawable.c3;
        if (i == 8) return R.drawable.c4;
        return R.drawable.c5;
    }

    public int getOperatorImage(Operation operation) {
        if (operation == Operation.REDUCE) return R.drawable.ic_math_pineapple;
        return R.drawable.ic_math_bananer;
    }

    public int calculateInts(Operation operation, int operand1, int operand2) {
        if (operation == Operation.REDUCE) return operand1 - operand2;
        if (operation == Operation.RIDE) return operand1 * operand2;
        // Integer division. For EXCEPT, generateOperands puts the larger value first, and it is a
        // multiple of the smaller, so the pair divides evenly. A zero divisor throws
        // ArithmeticException.
        if (operation == Operation.EXCEPT) return operand1 / operand2;
        return operand1 + operand2;
    }

    /**
     * Uses item counts of the two adapters, so REDUCE subtracts counts and every other operation,
     * RIDE and EXCEPT included, adds them.
     */
    public int calculateOperands(Operation operation, CatAdapter operandAdapter1, CatAdapter operandAdapter2) {
        if (operation == Operation.REDUCE) return operandAdapter1.getItemCount() - operandAdapter2.getItemCount();
        return operandAdapter1.getItemCount() + operandAdapter2.getItemCount();
    }

    public void playScaleAnimation(View view, float startScale, float endScale, int startDelay) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale, 1);
        AnimatorSet entranceAnimationSet = new AnimatorSet();
        // On an AnimatorSet the 800 ms applies to each child, and both axes scale together after
        // startDelay ms, ending at size 1.
        entranceAnimationSet.setDuration(800);
        entranceAnimationSet.play(animatorX).with(animatorY);
        entranceAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        entranceAnimationSet.setStartDelay(startDelay);
        entranceAnimationSet.start();
    }

    public int[] generateOperands(Operation operation, int seed, int beginNum) {
        int bound = seed;
        // Above 40, beginNum grows by half the seed and caps the bound while still below the seed;
        // for example, seed 60 with beginNum 10 gives 40, so the bound is 40 rather than 60.
        if (seed > 40) {
            beginNum += seed / 2;
            if (beginNum < seed) bound = beginNum;
        }

        Random random = new Random();
        int operand1;
        int operand2;
        int[] operands = new int[2];
        // Halving keeps products and quotients small; nextInt throws if the bound ends up 0 or
        // less.
        if (operation == Operation.RIDE || operation == Operation.EXCEPT) bound = bound / 2;

        operand1 = random.nextInt(bound);
        operand2 = random.nextInt(bound);
        // 去掉太接近0的operand和相差太小的operand值
        if (operand1 < 3 || Math.abs(operand1 - operand2) < 3) operand1 = random.nextInt(bound);
        if (operand2 < 3 || Math.abs(operand1 - operand2) < 3) operand2 = random.nextInt(bound);

        // 去掉为0的operand值
        if (seed <= 20 || operation == Operation.EXCEPT) {
            if (operand1 == 0) operand1 = random.nextInt(bound) + 1;
            if (operand2 == 0) operand2 = random.nextInt(bound) + 1;
        }

        // Makes operand2 a multiple of operand1, so after the ordering below the larger value
        // divides evenly by the smaller; for example, 4 and 3 become 4 and 12, returned as 12 and
        // 4.
        if (operation == Operation.EXCEPT) operand2 *= operand1;
        if (operation == Operation.REDUCE || operation == Operation.EXCEPT) {
            // 让operand1一直都大于operand2
            if (operand1 > operand2) {
                operands[0] = operand1;
                operands[1] = operand2;
            } else {
                operands[0] = operand2;
                operands[1] = operand1;
            }
        } else {
            operands[0] = operand1;
            operands[1] = operand2;
        }
        return operands;
    }

}
