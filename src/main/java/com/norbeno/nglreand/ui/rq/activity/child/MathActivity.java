/*
 * Runs a counting quiz in which two grids of identical pictures stand for the two operands and the
 * player picks the result from three numbered options. start() puts the level, range and operation
 * into statics and into the intent, and initView() reads them back, builds both grids, resumes
 * from saved progress and calls nextQuestion(0). nextQuestion() refills the grids and runs a scale
 * animation over their items; the answer options appear only when it ends, through
 * setupAnswerOptions(). A correct tap is counted and saved, and the next question follows 1.5 s
 * later, while the animating flag blocks taps and skips meanwhile.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import app.util.NumberUtil;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.config.pay.PayState;
import app.ui.adapter.CatAdapter;
import app.audio.SoundPaths;
import app.audio.SoundPlayer;
import app.audio.ViewAnimations;
import app.pay.dialog.PayDialog;
import app.mine.presenter.FruitPresenter;
import app.mine.presenter.FruitView;

import com.norbeno.frameworklib.widget.SpaceItemDecoration;
import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.rq.activity.child.operation.Operation;
import com.norbeno.nglreand.ui.rq.activity.child.operation.TapCounter;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import java.util.Random;

/**
 * 数学练习界面
 */
public class MathActivity extends BaseActivity<FruitPresenter> implements FruitView {

    /**
     * Tick shown after a correct answer; nextQuestion sets its alpha to 0 and onClicks fades it
     * back in.
     */
    View mViewRightIcon;

    ImageView mBgRoom;
    NormalHeadView mNormalHeadView;
    RecyclerView mRecyclerView1;
    RecyclerView mRecyclerView2;

    TextView mTvAnswer1;
    TextView mTvAnswer2;
    TextView mTvAnswer3;
    TextView mTvMathType;
    TextView mTvMathEqual;
    TextView mTvAnswer;

    private GridLayoutManager leftLayoutManager;
    private GridLayoutManager rightLayoutManager;
    private CatAdapter leftAdapter;
    private CatAdapter rightAdapter;
    /**
     * Question number shown in the header. initView sets it from stored progress, and it is passed
     * to the saved record and to the pay dialog.
     */
    private int currentIndex = 1;
    /**
     * True while the grid animation runs and through the 1.5 s wait after a correct answer;
     * onClicks and the header skip do nothing while it is set.
     */
    private boolean animating = false;
    /**
     * These statics are shared by every instance and filled by start() or by initView from the
     * intent; finish() sets mathType back to null.
     */
    private static Operation mathType;
    private static int range;
    private static int levelId;
    private static String levelTag;
    /**
     * Static, so skips are counted across every screen of this class in the process; once the
     * count reaches 3, the skip tap only shows a toast.
     */
    private static int skipCount = 0;
    private SoundPlayer soundPlayer = new SoundPlayer();
    /**
     * Makes the first question show the operator image instead of the picture chosen for
     * currentIndex.
     */
    private boolean firstLoad = true;

    /** 计次键: levelId + mathType 名称 */
    private String buildRecordKey() {
        // The key is the level ID followed by the enum constant name, for example 5 and ADD give
        // "5ADD"; a null mathType gives just "5".
        return levelId + (mathType != null ? mathType.name() : "");
    }

    /**
     * Recomputes the answer from what the two adapters now hold, then places it first, second or
     * third among three consecutive numbers. For answer 7, style 2 gives 5,6,7, style 1 gives
     * 6,7,8 and style 0 gives 7,8,9. Any answer below 2 takes the style 0 layout, so 1 gives 1,2,3
     * and no option goes below the answer. At the end it shows the operator and equals sign that
     * nextQuestion hid.
     */
    private void setupAnswerOptions() {
        int answer = presenter.calculateOperands(mathType, leftAdapter, rightAdapter);
        Random random = new Random();
        int style = random.nextInt(3);
        if (style != 0 && answer >= 2) {
            if (style != 1) {
                mTvAnswer1.setText(String.valueOf(answer - 2));
                mTvAnswer2.setText(String.valueOf(answer - 1));
                mTvAnswer3.setText(String.valueOf(answer));
            } else {
                mTvAnswer1.setText(String.valueOf(answer - 1));
                mTvAnswer2.setText(String.valueOf(answer));
                mTvAnswer3.setText(String.valueOf(answer + 1));
            }
        } else {
            mTvAnswer1.setText(String.valueOf(answer));
            mTvAnswer2.setText(String.valueOf(answer + 1));
            mTvAnswer3.setText(String.valueOf(answer + 2));
        }
        mTvMathType.setAlpha(1.0f);
        mTvMathEqual.setAlpha(1.0f);
    }

    /** 付费拦截：满足条件时弹出付费窗口 */
    private boolean showPayIfNeeded() {
        // All four checks must pass: PayState.childPaid is set, isChildPaid() is false, today's
        // database count has reached batchSize, and TapCounter calls this level's key frequent. A
        // true return tells onClicks to drop the tap.
        if (PayState.childPaid && !PayState.isChildPaid()
                && DatabaseManager.getInstance().countToday() >= PayState.batchSize
                && TapCounter.isFrequent(buildRecordKey())) {
            PayDialog.showPayDialog(getSupportFragmentManager(), Operation.toMathOp(mathType), currentIndex,
                    getString(R.string.str_child_pay_title),
                    String.format(getString(R.string.str_child_pay_describe), PayState.batchSize));
            return true;
        }
        return false;
    }

    /** 存入本地历史记录 */
    private void saveRecord() {
        // Saves the currentIndex of the question just answered. initView later resumes from
        // queryLevel with the same levelId and levelTag.
        GamePassLevelInfo info = new GamePassLevelInfo(levelTag, levelId,
                TimeUtil.formatDate(System.currentTimeMillis()), true, currentIndex);
        DatabaseManager.getInstance().insert(info);
    }

    /**
     * 启动本界面
     *
     * @param activity  发起启动的Activity
     * @param levelId   关卡ID，用于记录进度
     * @param range     数字范围
     * @param mathType  运算类型
     */
    public static void start(Activity activity, int levelId, int range, Operation mathType) {
        // These statics must be set before startActivity, because initView reads them. The intent
        // carries them too, for a screen restored after the process was killed.
        MathActivity.mathType = mathType;
        MathActivity.levelId = levelId;
        MathActivity.range = range;
        // 保存关卡ID映射名，供进度查询用
        levelTag = Operation.toMathOp(mathType).getLabel();
        Intent intent = new Intent(activity, MathActivity.class);
        intent.putExtra("key_level_id", levelId).putExtra("key_range", range).putExtra("key_math_type", mathType);
        activity.startActivity(intent);
    }

    /**
     * A step of 0 shows the current index again, as on first load, and a step of 1 moves on. For
     * example, index 12 shows "( 12/1000 ) " in the header.
     */
    private void nextQuestion(int step) {
        // 更新计次头部
        currentIndex += step;
        mNormalHeadView.setRightTitle(String.format("( %d/%d ) ", currentIndex, 1000));

        // 替换新图片（首次使用运算类型图）
        int newImageRes = presenter.getFruitImage(currentIndex);
        if (firstLoad) {
            newImageRes = presenter.getOperatorImage(mathType);
            firstLoad = false;
        }
        // Both grids use the same picture, and scaling is switched on only for the length of the
        // animation below.
        leftAdapter.setAllImageRes(newImageRes);
        rightAdapter.setAllImageRes(newImageRes);

        // 打开缩放开关
        leftAdapter.setScaleEnabled(true);
        rightAdapter.setScaleEnabled(true);

        // 生成两个运算数并填充列表
        int[] operands = presenter.generateOperands(mathType, range, currentIndex);
        // The presenter derives both operands from the operation, the range and the question
        // index, and each grid is filled from its own operand.
        int num1 = operands[0];
        leftAdapter.fillDefaultItems(num1);
        int num2 = operands[1];
        rightAdapter.fillDefaultItems(num2);

        // The flag is set before the options are blanked, so taps on the empty options are ignored
        // until the animation's end listener fills them.
        animating = true;
        mTvAnswer.setText("");
        // 空白，等缩放结束后再显示
        mTvAnswer1.setText("");
        mTvAnswer2.setText("");
        mTvAnswer3.setText("");

        // 重置隐藏
        mTvMathType.setAlpha(0f);
        mTvMathEqual.setAlpha(0f);
        // 右侧icon
        mViewRightIcon.setAlpha(0f);


        // 运行缩放动画
        int maxNum = (num1 > num2) ? num1 : num2;
        // The animation steps over positions 0 to the larger operand, at 150 ms per step. Operands
        // 3 and 5 run over positions 0..5 in 750 ms. Each update scales the item at that position
        // in each grid from the adapter's scaleFactor to 1.1, and a grid with no view at that
        // position is skipped.
        ValueAnimator animator = ValueAnimator.ofInt(0, maxNum);
        animator.setDuration(maxNum * 150);

        animator.addUpdateListener(animation -> {
            int index = (int) animation.getAnimatedValue();
            View child1 = leftLayoutManager.findViewByPosition(index);
            if (child1 != null) {
                float startScale = leftAdapter.scaleFactor;
                float endScale = 1.1f;
                presenter.playScaleAnimation(child1, startScale, endScale, 0);
            }
            View child2 = rightLayoutManager.findViewByPosition(index);
            if (child2 != null) {
                float startScale = rightAdapter.scaleFactor;
                float endScale = 1.1f;
                presenter.playScaleAnimation(child2, startScale, endScale, 0);
            }
        });
        // On end, input is accepted again, scaling is turned off and setupAnswerOptions fills the
        // options from the freshly filled adapters.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 动画结束，关闭
                animating = false;
                leftAdapter.setScaleEnabled(false);
                rightAdapter.setScaleEnabled(false);
                setupAnswerOptions();
            }
        });
        animator.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the static leaves mathType null unless the next start() or the intent sets it
        // again; initView then falls back to ADD.
        mathType = null;
    }

    /**
     * 答案点击处理
     * @param view 被点击的答案选项
     */
    public void onClicks(View view) {
        if (animating) return;
        // 付费拦截
        if (showPayIfNeeded()) return;
        // Ids other than the three answers keep this default of 1.
        int selectedAnswer = 1;

        switch (view.getId()) {
            case R.id.tv_answer_1:
                selectedAnswer = NumberUtil.parseInt(mTvAnswer1.getText());
                break;
            case R.id.tv_answer_2:
                selectedAnswer = NumberUtil.parseInt(mTvAnswer2.getText());
                break;
            case R.id.tv_answer_3:
                selectedAnswer = NumberUtil.parseInt(mTvAnswer3.getText());
                break;
            default:
        }

        // The answer is recomputed from the adapters each time rather than stored, so it matches
        // what setupAnswerOptions showed.
        int correctAnswer = presenter.calculateOperands(mathType, leftAdapter, rightAdapter);
        if (selectedAnswer == correctAnswer) {
            // 答对：统计+1次（只在答对时计）
            TapCounter.increment(buildRecordKey());
            // The click sound plays on both branches; the result sound differs below.
            app.util.SoundPlayer.getInstance().playClick();
            // 显示结果
            mTvAnswer.setText(String.valueOf(correctAnswer));
            ViewAnimations.fadeInNoDelay(mTvAnswer, 800, null);
            ViewAnimations.fadeInNoDelay(mViewRightIcon, 800, null);
            // Taps and skips wait until the next question is built.
            animating = true;

            // 播放音效
            soundPlayer.play(this, SoundPaths.getRightSoundPath());
            // The 1.5 s delay lets the result and tick fade in before the next question. The
            // isFinishing check stops a question being built after the screen closes. saveRecord
            // below runs at once, before currentIndex moves on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        nextQuestion(1);
                    }
                }
            }, 1500);
            // 记录保存
            saveRecord();
        }else {
            app.util.SoundPlayer.getInstance().playClick();
            soundPlayer.play(this, SoundPaths.getWrongSoundPath());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_math;
    }

    /**
     * Values in the intent take precedence over the statics. Progress resumes one past the stored
     * level, so a stored value of 9 starts at question 10, and nextQuestion(0) shows it without
     * stepping.
     */
    @Override
    protected void initView() {
        if (getIntent().hasExtra("key_math_type")) {
            mathType = (Operation) getIntent().getSerializableExtra("key_math_type");
            levelId = getIntent().getIntExtra("key_level_id", 0);
            range = getIntent().getIntExtra("key_range", 0);
            levelTag = Operation.toMathOp(mathType).getLabel();
        }
        // This fallback keeps the symbol, title and operand calls below from receiving null.
        if (mathType == null) mathType = Operation.ADD;
        mTvMathType.setText(Operation.getSymbol(mathType));

        mNormalHeadView.setTitle(Operation.getTitle(mathType));
        mNormalHeadView.getRightTitleView().setOnClickListener(v -> {
            if (!animating) {
                if (skipCount < 3) {
                    skipCount++;
                    nextQuestion(1);
                } else {
                    ToastUtil.show(getString(R.string.str_skip_count));
                }
            }
        });
        // RecyclerView
        int itemSpacing = ScreenUtil.dp2px(14);
        // Grids use 5 columns, or 7 when range exceeds 10. Both grids share the spacing and column
        // count, so the same positions line up in the scale animation.
        int column = 5;
        if (range > 10) column = 7;
        mRecyclerView1.addItemDecoration(new SpaceItemDecoration(itemSpacing, 0, column));
        leftLayoutManager = new GridLayoutManager(this, column);
        mRecyclerView1.setLayoutManager(leftLayoutManager);
        leftAdapter = new CatAdapter(true);
        mRecyclerView1.setAdapter(leftAdapter);

        mRecyclerView2.addItemDecoration(new SpaceItemDecoration(itemSpacing, 0, column));
        rightLayoutManager = new GridLayoutManager(this, column);
        mRecyclerView2.setLayoutManager(rightLayoutManager);
        rightAdapter = new CatAdapter(true);
        mRecyclerView2.setAdapter(rightAdapter);

        // 从已通关记录恢复：当前关卡通关后从 currentIndex+1 开始
        currentIndex = DatabaseManager.getInstance().queryLevel(levelId, levelTag) + 1;
        // 首次启动加载第一题
        nextQuestion(0);
    }

    @Override
    public FruitPresenter installPresenter() {
        return new FruitPresenter(this);
    }

}
