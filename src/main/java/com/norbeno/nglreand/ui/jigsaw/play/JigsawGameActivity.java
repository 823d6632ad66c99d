/*
 * Plays a 3x3 sliding puzzle on one zodiac picture. loadLevel cuts the picture into nine pieces
 * and fills nine cells of the game layout in order, holding back the ninth piece so that its cell
 * is the gap. The start button scrambles the grid with random slides, and touching a cell beside
 * the gap animates its piece into the gap through a shared floating view. Every slide, whether the
 * player's or random, pushes the gap's child index onto moveHistory, which the undo label replays
 * backwards. When the grid is solved, the withheld piece fills the last gap; buttons, the menu and
 * returned results switch pictures.
 */
package com.norbeno.nglreand.ui.jigsaw.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.contract.ContractPresenter;
import app.contract.ContractView;
import app.event.EventMessage;
import app.image.ordering.ImageSplitter;
import app.image.ordering.PrioritizedBitmap;
import app.pay.dialog.PayDialog;
import app.util.ClickUtils;
import app.util.ToastUtil;
import app.zodiac.ZodiacAnimal;
import app.zodiac.ZodiacSizes;

import com.norbeno.frameworklib.utils.glide.GlideImages;
import com.norbeno.frameworklib.widget.popup.PopupMenu;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.jigsaw.home.JiHomeActivity;
import com.norbeno.nglreand.ui.jigsaw.home.JigsawItems;
import com.norbeno.nglreand.ui.jigsaw.set.JiSetActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JigsawGameActivity extends BaseActivity<ContractPresenter> implements ContractView, View.OnClickListener, View.OnTouchListener, PopupMenu.OnMenuClickListener {
    private JigsawLayout gameLayout;
    private ZodiacSizes zodiacSizes;
    private String gameName;
    /**
     * Created on the first slide and added after the nine cells; it is visible only while a slide
     * runs, and that visibility is the lock that blocks a second slide, an undo, or a stale
     * animation end.
     */
    private JiImageView floatingPiece;
    /**
     * The ninth piece (slot 8), kept out of the grid until the grid is solved.
     */
    private PrioritizedBitmap lastPiece;
    private View startView;
    private ImageView resultImageView;
    private ImageView bgImageView;
    private PopupMenu menuPopup;
    private ZodiacAnimal currentItem;
    private boolean pendingStart = false;
    private TextView netTipsView;
    /**
     * Child index of the gap before each slide, i.e. the cell that then received a piece; the
     * newest entry is last.
     */
    private ArrayList<Integer> moveHistory = new ArrayList<>();
    /**
     * Position of the current picture from ZodiacAnimal.findPosition; used as the level for
     * payment checks and the unlock toast.
     */
    private int levelIndex = 0;

    public static void start(Activity activity, String name) {
        Intent i = new Intent();
        i.setClass(activity, JigsawGameActivity.class);
        i.putExtra("key_name", name);
        activity.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ji_game;
    }

    @Override
    protected void initView() {
        bindViews();

        // bindViews must come first because it reads gameName from the intent, and zodiacSizes
        // must exist before loadLevel lays out the cells.
        zodiacSizes = new ZodiacSizes(getResources());
        // Offset 0 resolves the label to its own picture, or to the first picture when no label
        // matches.
        ZodiacAnimal item = JigsawItems.findNeighbor(0, gameName);
        loadLevel(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(EventMessage msg) {
        // Only events with code 102 count; the label is then refreshed from PayDialog.isPaid for
        // the current level.
        if (msg == null || msg.getCode() != 102) {
            return;
        }

        updateUnlockText();
        ToastUtil.show(String.format("恭喜您，已开启第%d关回退功能", levelIndex));
    }

    private void updateUnlockText() {
        boolean paid = PayDialog.isPaid(LevelType.JIGAME.getCode(), levelIndex);
        netTipsView.setText(paid ? "已开启回退功能" : "未开启回退功能");
    }

    private void bindViews() {
        bgImageView = findViewById(R.id.iv_bg_img);
        gameLayout = findViewById(R.id.game_view);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_front).setOnClickListener(this);
        findViewById(R.id.iv_after).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        startView = findViewById(R.id.iv_start);
        startView.setOnClickListener(this);
        gameName = PuzzleUtils.getStringExtra(getIntent(), "key_name");
        ((TextView) findViewById(R.id.tv_name)).setText(gameName);
        resultImageView = findViewById(R.id.iv_result);

        netTipsView = findViewById(R.id.tv_net_tips);
        netTipsView.setOnClickListener(this);

        // When PayState.childPaid is false, the undo label and the previous, next and menu buttons
        // are hidden.
        if (!PayState.childPaid) {
            netTipsView.setVisibility(View.GONE);
            findViewById(R.id.iv_front).setVisibility(View.GONE);
            findViewById(R.id.iv_after).setVisibility(View.GONE);
            findViewById(R.id.iv_more).setVisibility(View.GONE);
        }
    }

    private void undoLastMove() {
        // No undo while a slide is animating, since that slide's pieces and entry are still in
        // flux.
        if (floatingPiece != null && floatingPiece.getVisibility() == View.VISIBLE) {
            return;
        }

        int pos = moveHistory.size();
        if (pos <= 0) return;

        // The newest entry is the cell that last received a piece, and sliding it back into the
        // current gap reverses that move. Example: with the gap at 5, the player taps 4 and
        // history becomes [5]; undo then slides cell 5 back into 4.
        int target = moveHistory.get(pos - 1);
        if (target >= gameLayout.getChildCount()) return;

        View child = gameLayout.getChildAt(target);
        if (child instanceof JiImageView) {
            JiImageView itemView = (JiImageView) child;
            animateMove(itemView, 150);
            // A slide that could not run added no entry, so nothing is dropped.
            if (moveHistory.size() == pos) return;

            // animateMove pushed its own entry synchronously, so both that entry and the undone
            // one are removed, which leaves [] in the example above.
            pos = moveHistory.size();
            if (pos > 0) {
                moveHistory.remove(pos - 1);
            }
            if (pos > 1) {
                moveHistory.remove(pos - 2);
            }
        }
    }

    private void showMenu(View anchor) {
        // Built on first use and kept; onItemSelected handles its taps.
        if (menuPopup == null) {
            menuPopup = new PopupMenu(this, this);
            menuPopup.setItemTexts("难度设置", null);
        }

        menuPopup.show(anchor);
    }

    private void loadLevel(ZodiacAnimal item) {
        if (item == null) return;

        // 清空回退缓存
        moveHistory.clear();

        // Hiding a floating piece that is mid-flight voids that slide: its end listener sees it
        // hidden and leaves the new grid alone.
        if (floatingPiece != null && floatingPiece.getVisibility() == View.VISIBLE) {
            floatingPiece.setVisibility(View.GONE);
        }

        // The blurred background is reloaded only when the picture changes, and the next and
        // previous pictures are run through blurResource as well.
        if (currentItem == null || currentItem.getImageRes() != item.getImageRes()) {
            GlideImages.loadBlurredImage(
                    this,
                    bgImageView,
                    item.getImageRes(),
                    0x60FFFFFF);
            ZodiacAnimal next = JigsawItems.findNeighbor(1, item.getLabel());
            GlideImages.blurResource(this, next.getImageRes(), 0x60FFFFFF);
            ZodiacAnimal pre = JigsawItems.findNeighbor(-1, item.getLabel());
            GlideImages.blurResource(this, pre.getImageRes(), 0x60FFFFFF);
        }
        currentItem = item;
        levelIndex = ZodiacAnimal.findPosition(item);

        PuzzleUtils.showWithAnimation(resultImageView, false);

        gameName = item.getLabel();
        setStartVisible(true);
        shuffleAnimation(300);

        // Cells are getLargeSize wide and getMediumSize tall; lineWidth of left and top padding
        // leaves grid lines between them.
        int itemWidth = zodiacSizes.getLargeSize();
        int itemHeight = zodiacSizes.getMediumSize();
        int lineWidth = zodiacSizes.getLineWidth();

        int childCount = gameLayout.getChildCount();

        List<PrioritizedBitmap> splitBitmaps = ImageSplitter.split(this,
                item.getImageRes(), 3, 3);

        for (int i = 0; i < 9; i++) {
            JiImageView itemView;
            // The first load creates the nine cells; later loads reuse them as the first nine
            // children, because the floating piece is only ever added after them.
            if (childCount >= 9) {
                itemView = (JiImageView) gameLayout.getChildAt(i);
            } else {
                itemView = new JiImageView(this);
                // Cell i sits at column i % 3 and row i / 3; for i = 5 that is column 2, row 1, so
                // left is 2 * itemWidth and top is itemHeight.
                int col = i % 3;
                itemView.setLeft(col * itemWidth);
                itemView.setRight(col * itemWidth + itemWidth);

                int row = i / 3;
                itemView.setTop(row * itemHeight);
                itemView.setBottom(row * itemHeight + itemHeight);

                // The tag is the cell's fixed slot, which PuzzleUtils.parseTag reads back for
                // adjacency checks and the scramble.
                itemView.setTag(i);
                itemView.setPadding(lineWidth, lineWidth, 0, 0);
                itemView.setOnTouchListener(this);
                gameLayout.addView(itemView);
            }

            // Each piece's priority becomes its home slot, so cell i starts with piece i; cell 8
            // is left empty and its piece goes into lastPiece.
            splitBitmaps.get(i).setPriority(i);
            PrioritizedBitmap bitmap = splitBitmaps.get(i);
            if (i >= 8) {
                lastPiece = bitmap;
                bitmap = null;
            }
            itemView.setViewBitmap(bitmap);
        }

        updateUnlockText();
    }

    private void animateMove(final JiImageView from, int duration) {
        // A piece can move only into the gap, and only from a cell that PuzzleUtils.isAdjacent
        // accepts for the two slots.
        final JiImageView target = PuzzleUtils.findEmptyPiece(gameLayout);
        if (target == null) return;
        int fromIndex = PuzzleUtils.parseTag(from);
        int index = PuzzleUtils.parseTag(target);
        if (!PuzzleUtils.isAdjacent(fromIndex, index)) return;
        if (floatingPiece == null) {
            floatingPiece = new JiImageView(this);
            floatingPiece.setPadding(zodiacSizes.getLineWidth(), zodiacSizes.getLineWidth(), 0, 0);
            gameLayout.addView(floatingPiece);
        } else {
            // A visible floating piece means a slide is still running, so only one slide runs at a
            // time.
            if (floatingPiece.getVisibility() == View.VISIBLE) {
                return;
            }
        }

        // 添加回退缓存
        int pos = gameLayout.indexOfChild(target);
        // Recorded before the animation, so callers can tell at once whether the slide started.
        moveHistory.add(pos);

        // The floating piece takes over the source cell's bounds and piece, and the source cell is
        // emptied at once, so the piece appears to leave its cell.
        floatingPiece.setLeft(from.getLeft());
        floatingPiece.setTop(from.getTop());
        floatingPiece.setRight(from.getRight());
        floatingPiece.setBottom(from.getBottom());

        floatingPiece.setVisibility(View.VISIBLE);
        floatingPiece.setViewBitmap(from.getImagePiece());
        from.setViewBitmap(null);

        floatingPiece.clearAnimation();

        // Translation runs from 0 to the target offset, which also drops any translation left from
        // the previous slide. Example: moving from slot 4 to slot 5 gives X from 0 to itemWidth
        // and Y from 0 to 0.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(floatingPiece, "translationX", 0, target.getLeft() - from.getLeft());
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(floatingPiece, "translationY", 0, target.getTop() - from.getTop());

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(duration);
        animSet.play(oa1).with(oa2);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A level change hid the float meanwhile; its grid no longer holds this slide.
                if (floatingPiece.getVisibility() != View.VISIBLE) return;
                // The piece lands in the target cell only here, so both cells are empty during the
                // animation.
                target.setViewBitmap(floatingPiece.getImagePiece());
                floatingPiece.setVisibility(View.GONE);

                if (PuzzleUtils.isSolved(gameLayout)) {
                    // On a solve, the cell just vacated is the only gap and receives the withheld
                    // ninth piece; the result image and the start button then come back.
                    from.setViewBitmap(lastPiece);
                    PuzzleUtils.showWithAnimation(resultImageView, true);
                    setStartVisible(true);
                }
            }
        });
        animSet.start();
    }

    private void setStartVisible(boolean visible) {
        if (visible) {
            startView.setVisibility(View.VISIBLE);
            PuzzleUtils.playPulse(startView, 3500, 1000);
        } else {
            startView.setVisibility(View.INVISIBLE);
            startView.clearAnimation();
        }
    }

    private void loadAdjacentLevel(int direction) {
        ZodiacAnimal item = JigsawItems.findNeighbor(direction, gameName);
        if (item != null) {
            loadLevel(item);
        }
    }

    private void shuffleAnimation(int animDuration) {
        Random random = new Random();
        int childCount = gameLayout.getChildCount();
        int itemWidth = zodiacSizes.getLargeSize();
        int itemHeight = zodiacSizes.getMediumSize();
        for (int i = 0; i < childCount; i++) {
            View itemView = gameLayout.getChildAt(i);

            // Every child, the floating piece included, jumps to a random offset below twice a
            // cell's size and slides back to 0; nextInt needs both sizes to be above zero.
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(itemView, "translationX", random.nextInt(itemWidth * 2), 0);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(itemView, "translationY", random.nextInt(itemHeight * 2), 0);

            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(animDuration);
            animSet.play(oa1).with(oa2);
            animSet.start();
        }
    }

    private void randomMoves(int moves) {
        View emptyView = PuzzleUtils.findEmptyPiece(gameLayout);
        // After a solve the grid is full, so cell 8 is emptied again; its piece is still held in
        // lastPiece.
        if (emptyView == null) {
            emptyView = gameLayout.getChildAt(8);
            if (emptyView instanceof JiImageView) {
                JiImageView imgView = (JiImageView) emptyView;
                imgView.setViewBitmap(null);
            }
        }
        setStartVisible(false);
        shuffleAnimation(300);
        PuzzleUtils.showWithAnimation(resultImageView, false);

        // 99 is no legal step, so the first move can never count as a reversal.
        int lastMove = 99;
        int target;

        Random random = new Random();
        int childCount = gameLayout.getChildCount();
        List<Integer> moveTargets = new ArrayList<>();

        for (int i = 0; i < moves; i++) {
            JiImageView emptyPiece = PuzzleUtils.findEmptyPiece(gameLayout);
            int emptyIndex = PuzzleUtils.parseTag(emptyPiece);

            // 找到可拼图移动。
            moveTargets.clear();
            // Legal steps for the gap are -1 unless it is in the left column, +1 unless in the
            // right column, +3 unless in the bottom row, and -3 unless in the top row. Gap 4
            // allows all four steps; gap 0 allows only +1 and +3.
            if (emptyIndex % 3 != 0) {
                target = -1;
                moveTargets.add(target);
            }
            if (emptyIndex % 3 != 2) {
                target = 1;
                moveTargets.add(target);
            }
            if (emptyIndex / 3 != 2) {
                target = 3;
                moveTargets.add(target);
            }
            if (emptyIndex / 3 != 0) {
                target = -3;
                moveTargets.add(target);
            }
            // A drawn step that reverses the previous one is skipped but still uses up the
            // iteration, so fewer than moves slides may happen.
            target = moveTargets.get(random.nextInt(moveTargets.size()));

            // 不能向相反方向移动。
            if (target == -lastMove) continue;

            // 找到要移动至空位的拼图图片。
            target = emptyIndex + target;
            // Bounds, adjacency and cell type are checked on the resulting index before anything
            // changes.
            if (target < 0 || target >= childCount) continue;
            if (!PuzzleUtils.isAdjacent(target, emptyIndex)) continue;

            View targetView = gameLayout.getChildAt(target);
            if (!(targetView instanceof JiImageView)) continue;

            // 将拼图设置的空位中，原来的位置变空。
            moveHistory.add(emptyIndex);
            JiImageView targetPiece = (JiImageView) targetView;
            emptyPiece.setViewBitmap(targetPiece.getImagePiece());
            targetPiece.setViewBitmap(null);

            // This is the step just taken. For example, +3 when the piece from cell 7 filled gap
            // 4, which bans -3 on the next move.
            lastMove = target - emptyIndex;
        }
    }

    @Override
    public void onItemSelected(int position) {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        // Position 0 opens the settings screen; position 1 opens the picture list for a result
        // under request code 101.
        if (position == 0) {
            JiSetActivity.launch(this);
        } else if (position == 1) {
            JiHomeActivity.startForResult(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        if (requestCode == 100) {
            // Code 100 rebuilds the current picture's level; 101 loads the picture whose label
            // came back as "name".
            loadAdjacentLevel(0);
        } else if (requestCode == 101) {
            ZodiacAnimal item = JigsawItems.findNeighbor(0, data.getStringExtra("name"));
            loadLevel(item);
        }
    }

    @Override
    public void onClick(View v) {
        playClickSound();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_front:
                loadAdjacentLevel(-1);
                break;
            case R.id.iv_after:
                loadAdjacentLevel(1);
                break;
            case R.id.iv_start:
                randomMoves(JiSetActivity.getShuffleCount());
                break;
            case R.id.iv_more:
                showMenu(v);
                break;
            case R.id.tv_net_tips:
                boolean has = PayDialog.isPaid(LevelType.JIGAME.getCode(), levelIndex);
                // Undo is free when PayState.childPaid is false; otherwise it needs
                // PayDialog.isPaid for this level, and without that the pay dialog is offered.
                if (!PayState.childPaid) has = true;

                if (has) {
                    undoLastMove();
                } else {
                    PayDialog.showPayDialog(getSupportFragmentManager(), LevelType.JIGAME, levelIndex, "立即开启本关回退功能", "直至退出app前都有效");
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (pendingStart) {
            pendingStart = false;
            shuffleAnimation(500);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Slides start only on ACTION_DOWN, and fast repeat touches are ignored; returning true
        // consumes the gesture for cells.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !ClickUtils.isFastClick()) {
            if (v instanceof JiImageView) {
                playClickSound();
                JiImageView imageView = (JiImageView) v;
                animateMove(imageView, 300);
                return true;
            }
        }
        return false;
    }

    @Override
    public ContractPresenter installPresenter() {
        return new ContractPresenter(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
