/*
 * Runs the same quiz flow as MathActivity, but shows each question as typed text such as "7 + 3 =
 * ? " instead of picture grids. nextQuestion() stores the question string and correctAnswer
 * together, then reveals the string one character at a time and shows the options when it ends. A
 * correct tap is counted and saved, then the result and tick fade in over 1.5 s, and the end of
 * that fade starts the next question. The answering flag blocks taps and skips through both
 * animations.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util.NumberUtil;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.config.pay.PayState;
import app.audio.SoundPaths;
import app.audio.SoundPlayer;
import app.pay.dialog.PayDialog;
import app.mine.presenter.FruitPresenter;
import app.mine.presenter.FruitView;

import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.rq.activity.child.operation.Operation;
import com.norbeno.nglreand.ui.rq.activity.child.operation.TapCounter;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import java.util.Random;

/**
 * 数学练习界面（算式形式）
 */
public class MathBigActivity extends BaseActivity<FruitPresenter> implements FruitView {

    View mViewRightIcon;

    NormalHeadView mNormalHeadView;

    TextView mTvQuestion;
    TextView mTvQuestionEnd;
    TextView mTvAnswer1;
    TextView mTvAnswer2;
    TextView mTvAnswer3;

    private int currentIndex = 1;
    /**
     * True from nextQuestion until typing ends, and from a correct tap until the fade ends.
     */
    private boolean answering = false;
    private String currentQuestion = null;
    /**
     * Set in nextQuestion with currentQuestion; onClicks compares against this stored value.
     */
    private int correctAnswer = 0;
    private static Operation mathType;
    private static int range;
    private static int levelId;
    private static String levelTag;
    private static int skipCount = 0;
    private SoundPlayer soundPlayer = new SoundPlayer();

    /** 计次键: levelId + mathType 名称 */
    private String buildRecordKey() {
        return levelId + (mathType != null ? mathType.name() : "");
    }

    /**
     * Uses the same option layouts as MathActivity: answer 7 gives 5,6,7, 6,7,8 or 7,8,9, and
     * answers below 2 always start at the answer.
     */
    private void setupAnswerOptions() {
        int answer = correctAnswer;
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
    }

    /** 付费拦截：满足条件时弹出付费窗口 */
    private boolean showPayIfNeeded() {
        // Uses the same four-part pay check as MathActivity; true drops the tap.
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
        // Runs before the fade ends, so the record holds the index of the question just answered.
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
        MathBigActivity.mathType = mathType;
        MathBigActivity.levelId = levelId;
        MathBigActivity.range = range;
        // 保存关卡ID映射名，供进度查询用
        levelTag = Operation.toMathOp(mathType).getLabel();
        Intent intent = new Intent(activity, MathBigActivity.class);
        // The intent carries them too, for a screen restored after the process was killed.
        intent.putExtra("key_level_id", levelId).putExtra("key_range", range).putExtra("key_math_type", mathType);
        activity.startActivity(intent);
    }

    private void nextQuestion(int step) {
        // 更新计次头部
        currentIndex += step;
        mNormalHeadView.setRightTitle(String.format("( %d/%d ) ", currentIndex, 1000));

        // 生成两个运算数
        int[] operands = presenter.generateOperands(mathType, range, currentIndex);
        int num1 = operands[0];
        int num2 = operands[1];
        // 7 + 3 = ? "
        currentQuestion = num1 + " " + Operation.getSymbol(mathType)
                + " " + num2 + " = ? ";
        // The answer is worked out from the integers directly, since there are no grids to count.
        correctAnswer = presenter.calculateInts(mathType, num1, num2);

        answering = true;
        // 空白，等动画结束后再显示
        mTvAnswer1.setText("");
        mTvAnswer2.setText("");
        mTvAnswer3.setText("");

        mTvQuestion.setText("");
        mTvQuestionEnd.setText("");


        // 运行动画
        int maxNum = currentQuestion.length();
        // The animation takes 100 ms per character: "7 + 3 = ? " has 10 characters and runs for
        // 1000 ms. The listener shows substring(0, index) only for index 1..9, so the text reaches
        // "7 + 3 = ?" and the trailing space is never added.
        ValueAnimator animator = ValueAnimator.ofInt(0, maxNum);
        animator.setDuration(maxNum * 100);

        animator.addUpdateListener(animation -> {
            int index = (int) animation.getAnimatedValue();
            if (index > 0 && index < currentQuestion.length()) {
                mTvQuestion.setText(currentQuestion.substring(0, index));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 动画结束，关闭
                answering = false;
                // The options appear only after the whole question is shown.
                setupAnswerOptions();
            }
        });
        animator.start();
    }

    @Override
    public void finish() {
        super.finish();
        mathType = null;
    }

    /**
     * 答案点击处理
     * @param view 被点击的答案选项
     */
    public void onClicks(View view) {
        if (answering) return;
        // 付费拦截
        if (showPayIfNeeded()) return;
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

        // The selected value is compared with the stored value; the option texts come from it too.
        if (selectedAnswer == correctAnswer) {
            // 答对：统计+1次（只在答对时计）
            answering = true;
            TapCounter.increment(buildRecordKey());
            app.util.SoundPlayer.getInstance().playClick();
            // 播放音效
            soundPlayer.play(this, SoundPaths.getRightSoundPath());

            // 显示答案
            String text = mTvQuestion.getText().toString();
            // Splitting at "=" turns "7 + 3 = ?" into "7 + 3 = ", and the answer goes in the
            // separate end view so it can fade on its own.
            String[] split = text.split("=");
            mTvQuestion.setText(split[0] + "= ");
            mTvQuestionEnd.setText(String.valueOf(correctAnswer));

            // Fades the result and tick in over 1.5 s. On end, the tick is hidden again and,
            // unless the screen is closing, input reopens and the next question starts; the end
            // text is cleared there.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(1500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                float progress = (float) animation.getAnimatedValue();
                mTvQuestionEnd.setAlpha(progress);
                mViewRightIcon.setAlpha(progress);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mViewRightIcon.setAlpha(0f);
                    if (!isFinishing()) {
                        answering = false;
                        nextQuestion(1);
                    }
                }
            });
            valueAnimator.start();
            // 记录保存
            saveRecord();
        }else {
            app.util.SoundPlayer.getInstance().playClick();
            soundPlayer.play(this, SoundPaths.getWrongSoundPath());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_math_big;
    }

    @Override
    protected void initView() {
        // Values in the intent override the statics. As in MathActivity, progress resumes at the
        // stored level plus 1.
        if (getIntent().hasExtra("key_math_type")) {
            mathType = (Operation) getIntent().getSerializableExtra("key_math_type");
            levelId = getIntent().getIntExtra("key_level_id", 0);
            range = getIntent().getIntExtra("key_range", 0);
            levelTag = Operation.toMathOp(mathType).getLabel();
        }
        // mathType comes from start() or its intent. This screen has no ADD fallback like
        // MathActivity.
        mNormalHeadView.setTitle(Operation.getTitle(mathType));
        mNormalHeadView.getRightTitleView().setOnClickListener(v -> {
            if (!answering) {
                // Shares the static limit of 3 skips described for MathActivity, but counted
                // separately for this class.
                if (skipCount < 3) {
                    skipCount++;
                    nextQuestion(1);
                } else {
                    ToastUtil.show(getString(R.string.str_skip_count));
                }
            }
        });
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
