/*
 * Runs a counting quiz. The adapter fills a five-column grid from a random answer between 1 and
 * maxCount, and three choice buttons offer consecutive numbers. Picking the one equal to answer
 * plays a success sound, records the result and sweeps a scale over the cats before the next
 * question. A busy flag, set while a question animates in or a correct answer is shown, makes
 * clicks, skips and the idle pulse timer do nothing. maxCount and age arrive as intent extras; age
 * selects the stored round count, saved results and pay-check key.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import app.util.NumberUtil;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.ui.adapter.CatAdapter;
import app.pay.dialog.PayDialog;
import app.audio.SoundPaths;
import app.audio.SoundPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.norbeno.frameworklib.widget.SpaceItemDecoration;
import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.rq.activity.child.operation.TapCounter;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class CatCountActivity extends BaseActivity {
  /**
   * Static and separate from the apple screen's counter; after three skips, each further skip tap
   * only shows a toast.
   */
  private static int skipCount = 0;
  NormalHeadView mNormalHeadView;
  RecyclerView mRecyclerView;

  TextView mTvAnswer1;
  TextView mTvAnswer2;
  TextView mTvAnswer3;
  View mViewAnswer1;
  View mViewAnswer2;
  View mViewAnswer3;

  /**
   * Upper bound for answers; must be at least 1 or random.nextInt(maxCount) throws.
   */
  private int maxCount = 10;

  /**
   * The current correct count; it starts at 0, which no roll can produce, so the first question
   * never rerolls.
   */
  private int answer;
  private CatAdapter adapter;

  private Disposable timer;
  private GridLayoutManager layoutManager;

  /**
   * initView overwrites this with the stored value plus one.
   */
  private int roundCount = 1;
  private SoundPlayer soundPlayer = new SoundPlayer();
  /**
   * True while a question animates in or a correct answer is being shown; clicks, skips and timer
   * pulses do nothing while set.
   */
  private boolean busy = false;
  private int age;

  private String getCountKey() {
    return age + "cat_count";
  }


  // Periodically pulses one or two random cats while idle
  private void startTimer() {
    // First pulse after 2 s, then every 3 s, on the main thread; disposed in finish() or
    // onDestroy().
    timer = Observable.interval(2L, 3L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          if (busy) return;
          int count = adapter.getItemCount();
          Random random = new Random();
          int randomPos = 0;
          if (count > 0) {
            randomPos = random.nextInt(count);
            // findViewByPosition returns null for cats not currently laid out, and those are
            // skipped.
            View child = layoutManager.findViewByPosition(randomPos);
            if (child != null) {
              scaleView(child, 1.2f, 0);
            }
          }
          // A second cat pulses only with more than two items and only if the second roll differs
          // from the first.
          if (count > 2) {
            int randomPos2 = random.nextInt(count);
            if (randomPos2 != randomPos) {
              View child2 = layoutManager.findViewByPosition(randomPos2);
              if (child2 != null) {
                // The delay is 500 ms below position 2, otherwise 1500 / position: position 3 gets
                // 500 ms, 5 gets 300 ms, 9 gets 166 ms.
                scaleView(child2, 1.2f, randomPos2 < 2 ? 500 : 1500 / randomPos2);
              }
            }
          }
        });
  }

  // Shows the pay dialog once the free limit is reached
  private boolean checkChildPay() {
    if (!PayState.childPaid) {
      return false;
    }
    if (!PayState.isChildPaid()) {
      if (DatabaseManager.getInstance().countToday() < PayState.batchSize) {
        return false;
      }
      if (TapCounter.isFrequent(getCountKey())) {
        PayDialog.showPayDialog(getSupportFragmentManager(), LevelType.CAT_COUNT,
            roundCount,
            getString(R.string.str_child_pay_title),
            String.format(getString(R.string.str_child_pay_describe), PayState.batchSize));
        return true;
      }
    }
    return false;
  }

  private void saveResult() {
    GamePassLevelInfo info = new GamePassLevelInfo(LevelType.CAT_COUNT.getLabel(), age, TimeUtil.formatDate(System.currentTimeMillis()), true, roundCount);
    DatabaseManager.getInstance().insert(info);
  }


  public static void start(Activity activity, int age, int maxCount) {
    Intent intent = new Intent(activity, CatCountActivity.class);
    intent.putExtra("key_max_count", maxCount);
    intent.putExtra("key_age", age);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cat_count;
  }

  /**
   * Scales both axes from 'from' to 'to' and back to 1 over 800 ms, after startDelay.
   */
  private void scaleView(View view, float from, float to, int startDelay) {
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to, 1f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to, 1f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(800);
    animatorSet.play(scaleX).with(scaleY);
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.setStartDelay(startDelay);
    animatorSet.start();
  }

  /**
   * Pulses from normal size: 1 to 'to' and back to 1.
   */
  private void scaleView(View view, float to, int startDelay) {
    scaleView(view, 1f, to, startDelay);
  }

  /**
   * Picks a new answer, refills the grid and choices, pulses the choice views and sweeps a scale
   * over the cats; busy stays set until the sweep ends. addCount is 0 for the first question and 1
   * afterwards.
   */
  private void nextQuestion(int addCount) {
    roundCount += addCount;
    busy = true;
    Random random = new Random();
    // Try a few times to avoid repeating the previous answer
    int answer = random.nextInt(maxCount) + 1;
    // After two rerolls a repeat is stepped by +1, and a result above maxCount is halved: with
    // maxCount 10 and a previous answer of 10, three rolls of 10 give 11, which halves to 5.
    if (answer == this.answer) {
      answer = random.nextInt(maxCount) + 1;
    }
    if (answer == this.answer) {
      answer = random.nextInt(maxCount) + 1;
    }
    if (answer == this.answer) {
      answer += 1;
    }
    if (answer > maxCount) {
      answer = answer / 2;
    }
    this.answer = answer;
    adapter.setScaleEnabled(true);
    // Scaling is enabled for the sweep below and switched off when it ends.
    adapter.fillItems(answer, roundCount < 5);

    mNormalHeadView.setRightTitle(String.format("( %d/%d ) ", roundCount, 1000));

    int position = random.nextInt(3);
    // An answer of 1 always goes first and an answer of 2 never goes third, so no choice shows 0.
    if (position == 0 || answer < 2) {
      mTvAnswer1.setText(String.valueOf(answer));
      mTvAnswer2.setText(String.valueOf(answer + 1));
      mTvAnswer3.setText(String.valueOf(answer + 2));
    } else if (position == 1 || answer < 3) {
      mTvAnswer1.setText(String.valueOf(answer - 1));
      mTvAnswer2.setText(String.valueOf(answer));
      mTvAnswer3.setText(String.valueOf(answer + 1));
    } else {
      mTvAnswer1.setText(String.valueOf(answer - 2));
      mTvAnswer2.setText(String.valueOf(answer - 1));
      mTvAnswer3.setText(String.valueOf(answer));
    }


    // The three choices pulse to 1.5 with 500 ms between them.
    scaleView(mViewAnswer1, 1.5f, 0);
    scaleView(mViewAnswer2, 1.5f, 500);
    scaleView(mViewAnswer3, 1.5f, 1000);


    busy = true;
    int count = adapter.getItemCount();

    // The value runs 0 to count over count × 150 ms, so 6 cats take 900 ms, and each cat is scaled
    // from the adapter's scaleFactor as the value reaches it; the final value count matches no
    // item, so findViewByPosition yields null and it is skipped.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, count);
    valueAnimator.setDuration(count * 150);
    valueAnimator.addUpdateListener(animation -> {
      int value = (int) animation.getAnimatedValue();
      View child = layoutManager.findViewByPosition(value);
      if (child != null) {
        scaleView(child, adapter.scaleFactor, 1.1f, 0);
      }
    });
    valueAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Only the end of this sweep clears busy after a new question.
        busy = false;
        adapter.setScaleEnabled(false);
      }
    });
    valueAnimator.start();
  }


  @Override
  protected void initView() {
    // Defaults of 10 and 5 apply when the extras are absent.
    maxCount = getIntent().getIntExtra("key_max_count", 10);
    age = getIntent().getIntExtra("key_age", 5);
    mNormalHeadView.getRightTitleView().setOnClickListener(view -> {
      if (busy) {
        return;
      }
      if (skipCount < 3) {
        skipCount++;
        nextQuestion(1);
      } else {
        ToastUtil.show(getString(R.string.str_skip_count));
      }
    });
    int spaceCount = 14;
    // Items are spaced by 14 dp converted to pixels.
    SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenUtil.dp2px(spaceCount), 0, 5);
    mRecyclerView.addItemDecoration(decoration);
    layoutManager = new GridLayoutManager(this, 5);
    mRecyclerView.setLayoutManager(layoutManager);
    adapter = new CatAdapter();
    mRecyclerView.setAdapter(adapter);
    // nextQuestion(0) adds nothing, so the first round shown is the stored value plus one.
    roundCount = DatabaseManager.getInstance().queryLevel(age, LevelType.CAT_COUNT.getLabel()) + 1;
    nextQuestion(0);
    // The timer reads adapter and layoutManager, both set above.
    startTimer();
    soundPlayer.play(this, "number/shuyishu_cat.mp3");
  }

  @Override
  public BasePresenter installPresenter() {
    return null;
  }

  /**
   * Disposing the timer here stops pulses once the screen is closing.
   */
  @Override
  public void finish() {
    super.finish();
    soundPlayer.stop();
    if (timer != null) {
      timer.dispose();
      timer = null;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Covers destruction that does not pass through finish(); disposing an already disposed
    // subscription has no further effect.
    if (timer != null) timer.dispose();
  }

  public void onClicks(View view) {
    // busy is checked before the pay check, so no pay dialog opens while animations run.
    if (busy) return;
    if (checkChildPay()) {
      return;
    }
    // Stays 1 if the clicked id matches none of the cases.
    int choiceNum = 1;
    switch (view.getId()) {
      case R.id.view_count_answer_1:
        choiceNum = NumberUtil.parseInt(mTvAnswer1.getText());
        break;
      case R.id.view_count_answer_2:
        choiceNum = NumberUtil.parseInt(mTvAnswer2.getText());
        break;
      case R.id.view_count_answer_3:
        choiceNum = NumberUtil.parseInt(mTvAnswer3.getText());
        break;
    }
    if (choiceNum == answer) {
      TapCounter.increment(getCountKey());
      app.util.SoundPlayer.getInstance().playSuccess();
      soundPlayer.play(this, SoundPaths.getRightSoundPath());
      busy = true;
      adapter.setShowNumber(true);
      int count = adapter.getItemCount();
      // The value runs 0 to count + 3 over count × 300 ms; values past the last item scale
      // nothing, so the sweep ends with a pause. With 4 cats, values 0 to 7 take 1200 ms and
      // values 4 to 7 only wait.
      ValueAnimator valueAnimator = ValueAnimator.ofInt(0, count + 3);
      valueAnimator.setDuration(count * 300);
      valueAnimator.addUpdateListener(animation -> {
        int value = (int) animation.getAnimatedValue();
        if (value >= 0 && value < adapter.getItemCount()) {
          adapter.scaleItem(value);
        }
      });
      valueAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          busy = false;
          adapter.setShowNumber(false);
          // nextQuestion sets busy again straight away, so input stays blocked through the next
          // question's animation.
          nextQuestion(1);
        }
      });
      valueAnimator.start();

      // Saved while the sweep runs, with roundCount still the round just answered, since
      // nextQuestion(1) increments it only when the sweep ends.
      saveResult();
    } else {
      app.util.SoundPlayer.getInstance().playClick();
      soundPlayer.play(this, SoundPaths.getWrongSoundPath());
    }
  }
}
