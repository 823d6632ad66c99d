/*
 * Draws and runs a 15×15 gobang board. Touches become cell points, and placeChess records each
 * move in a per-colour list and mirrors it into AiBoard. Every redraw checks both lists with
 * FiveInRowChecker; when a five is found the game ends, the listener hears the winner, and a
 * Handler chain blinks the winning stones. Touch input is gated by flags the host sets through
 * setIsStart, setAiTurn and setHasNetWork, and in AI mode each human move is reported through
 * onPlayerMoved. Stones sit on grid intersections, so cell (x, y) is centred at pixel
 * ((x+0.5)·boxSize, (y+0.5)·boxSize).
 */
package com.norbeno.nglreand.ui.gobang.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.gobang.ai.AiBoard;

import app.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ChessBoardView extends View {

    /**
     * 棋盘的宽带 正方形
     */
    private int width;

    /**
     * 棋盘的高度
     */
    private int height;

    /**
     * 笔刷
     */
    private Paint paint = new Paint();
    /**
    * 每个格子实际大小
     *
     * */
    private float boxSize;

    /**
     * Stone bitmaps are this fraction of a cell wide. The drawing code offsets each stone by (1 -
     * scale)/2 of a cell, here 0.125, to centre it.
     */
    private float scale = 0.75f;

    /**
     * Board cells 0..14 in move order. The last element is that colour's latest move, which undo
     * removes and the marker highlights. The win check and saved state both use these lists.
     */
    private ArrayList<Point> whiteChess = new ArrayList<>();
    private ArrayList<Point> blackChess = new ArrayList<>();

    /**
     * True means white moves next, so white plays first after reset. placeChess and undo each flip
     * it once per stone.
     */
    private boolean whiteTurn = true;
    private Bitmap whiteBitmap;
    private Bitmap blackBitmap;
    private Bitmap markerBitmap;

    private boolean aiMode = true;

    private ChessBoardListener listener;
    private boolean gameOver;

    /**
     * Current blink step of the winning line. Even steps hide the winning stones and odd steps
     * show them.
     */
    private int flashStep = 0;
    /**
     * Number of blink steps. With 4, steps 0..3 run 500ms apart, and the last, odd step leaves the
     * stones visible.
     */
    public static int flashCount = 4;

    /**
     * These three flags are set only by the host and read only by onTouchEvent, which uses them to
     * refuse touches.
     */
    private boolean aiTurn = false;
    private boolean gameStart = false;
    private boolean hasNetWork = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 carries the step index. Each step redraws and schedules the next step 500ms
            // later until flashCount is reached. The chain stops early if the win line is empty,
            // for example after reset clears it.
            int what = msg.arg1;
            if (what < flashCount) {
                if (FiveInRowChecker.winLine.size() > 0) {
                    flashStep = what;
                    invalidate();
                    int newWhat = ++what;
                    Message newMsg = Message.obtain();
                    newMsg.arg1 = newWhat;
                    handler.sendMessageDelayed(newMsg, 500);
                }
            }
        }
    };


    public ChessBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    /**
     * Truncates a pixel position to a cell index; with boxSize 40, x=95 gives column 2. An index
     * of 15 or more, from a touch at the far edge, is rejected as off-board.
     */
    private Point toBoardPoint(int clickX,int clickY){
        int x = (int) (clickX / boxSize); //得出实际点击的是哪一格
        if(x>=15){
            return null;
        }
        int y = (int) (clickY / boxSize);
        if(y>=15){
            return null;
        }
        return new Point(x,y);
    }

    private void drawGrid(Canvas canvas){
        // Lines run through cell centres from 0.5 to 14.5 cells, so the 15 lines in each direction
        // cross exactly where stones are drawn.
        float lineSpacing = boxSize;                    // 棋盘间隙
        float startX = lineSpacing / 2;                    //起始的坐标
        float endX = (14+0.5f) * lineSpacing;           //终点的画线地方

        //绘制线
        for (int i = 0; i < 15; i++) {
            float startY = (i+0.5f)* lineSpacing;
            canvas.drawLine(startX, startY, endX, startY, paint);   // 横线
        }
        for (int i = 0; i < 15; i++) {
            float x = (i+0.5f)* lineSpacing;
            // The vertical lines reuse the horizontal start and end as their y range, which works
            // because the board is square.
            canvas.drawLine(x, startX, x, endX, paint);   // 竖线
        }
    }

    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // AT_MOST, such as wrap_content, has no case here, so it keeps defaultSize.
        switch (specMode) {
            // 未指定尺寸，这里返回填充内容的尺寸
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultSize, specSize);
                break;
            // 指定了确切的尺寸
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }


    private void drawChess(Canvas canvas){
        List<Point> winLine = FiveInRowChecker.winLine;

        //绘制白子
        for (Point model:whiteChess){
            // With boxSize 40, cell 3 gives 3.125 × 40 = 125px. The 30px bitmap then centres at
            // 140 = 3.5 × 40, on the grid line.
            float x = (model.x+(1.0f-scale)/2)* boxSize;           //画布中每个子的位置
            float y = (model.y+(1.0f-scale)/2)* boxSize;
            // Once the game is over, win-line stones are drawn only on odd flash steps, which
            // makes them blink. All other stones are drawn unconditionally.
            if (!gameOver || !winLine.contains(model) || flashStep % 2 != 0) {
                canvas.drawBitmap(whiteBitmap, x, y, null);
            }
        }

        //绘制黑子
        for (Point model:blackChess){
            float x = (model.x+(1.0f-scale)/2)* boxSize;           //画布中每个子的位置
            float y = (model.y+(1.0f-scale)/2)* boxSize;
            if (!gameOver || !winLine.contains(model) || flashStep % 2 != 0) {
                canvas.drawBitmap(blackBitmap, x, y, null);
            }
        }
        if(!gameOver) {
            // !whiteTurn is the colour that just moved, because placeChess flips the turn after
            // the move. The marker therefore covers the most recent stone, and it is hidden once
            // the game ends.
            float[] lastChessPosition = getLastChessPosition(!whiteTurn);
            if (null != lastChessPosition) {
                canvas.drawBitmap(markerBitmap, lastChessPosition[0], lastChessPosition[1], null);
            }
        }
    }

    /**
     * Runs at the end of every onDraw, so a winning move is detected on the redraw that placeChess
     * requests. White is checked first; only if white has not won does the black check run and
     * fill FiveInRowChecker.winLine. The gameOver guard stops the win from being reported twice.
     */
    private void checkWinner() {
        if (!gameOver) {
            FiveInRowChecker fiveInRowChecker = new FiveInRowChecker();
            boolean whiteWin = fiveInRowChecker.checkWin(whiteChess);
            if (whiteWin || fiveInRowChecker.checkWin(blackChess)) { // 游戏结束
                gameOver = true;
                if (null != listener) {
                    listener.onGameWon(whiteWin);
                }
                Message msg = Message.obtain();
                msg.arg1 = 0;
                // Starts the blink chain at step 0 after 500ms, and the handler carries it on from
                // there.
                handler.sendMessageDelayed(msg, 500);
            }
        }
    }

    private void initResources(){
        paint.setColor(0xaa000000);
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动
        paint.setStyle(Paint.Style.STROKE);
        // Decoded at full size here; onSizeChanged replaces them with copies scaled to the cell
        // size.
        whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_stone_w);
        blackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_stone_b);
        markerBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.ic_stone_green);
    }

    //获取棋子的Bitmap
    public Bitmap getChessBitmap(boolean whiteTurn) {
        return whiteTurn ? whiteBitmap : blackBitmap;
    }

    public boolean isAiMode() {
        return aiMode;
    }

    public float[] getChessCenter(Point lastChess) {
        float[] chessCenterPosition = null;
        if (lastChess != null) {
            chessCenterPosition = new float[2];
            // Adds half the piece width to the top-left offset, giving (x + 0.5) × boxSize. A null
            // point yields null.
            chessCenterPosition[0] = (lastChess.x + (1.0f - scale) / 2) * boxSize + (boxSize * scale / 2);
            chessCenterPosition[1] = (lastChess.y + (1.0f - scale) / 2) * boxSize  + (boxSize * scale / 2);
        }
        return chessCenterPosition;
    }

    /**
     * Appends the point to the colour whose turn it is without checking bounds or occupancy.
     * onTouchEvent makes those checks for touches, so any other caller must make them too. AiBoard
     * receives false for white and true for black.
     */
    public void placeChess(Point lastChess) {
        if (gameOver) {
            return;
        }
        if (whiteTurn) {
            whiteChess.add(lastChess);
            AiBoard.placeStone(lastChess, false);
        } else {
            blackChess.add(lastChess);
            AiBoard.placeStone(lastChess, true);
        }
        if (null != listener) {
            // The listener gets the colour of the side to move next (true after black moved),
            // because whiteTurn is flipped only afterwards.
            listener.onChessPlaced(!whiteTurn, lastChess);
        }
        // invalidate only schedules a redraw, so the turn flip below has happened by the time
        // onDraw checks for a winner and places the marker.
        invalidate();
        whiteTurn = !whiteTurn;
    }

    public boolean isGameStart() {
        return gameStart;
    }

    // 获取指定颜色最后一个棋子的位置
    public float[] getLastChessPosition(boolean isWhite) {
        float[] position = null;
        Point lastChess = null;
        if (isWhite) {
            if (whiteChess.size() > 0) {
                lastChess = whiteChess.get(whiteChess.size() - 1);
            }
        } else {
            if (blackChess.size() > 0) {
                lastChess = blackChess.get(blackChess.size() - 1);
            }
        }
        if (lastChess != null) {
            position = new float[2];
            position[0] = (lastChess.x + (1.0f - scale) / 2) * boxSize;
            position[1] = (lastChess.y + (1.0f - scale) / 2) * boxSize;
        }
        return position;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    /**
     * Takes back one stone from the side that moved last (black when white is next), clears that
     * cell in AiBoard and gives that side the turn again. If that side has no stones, it returns
     * false and changes nothing. gameOver and winLine are left as they are.
     */
    public boolean undo() {
        if (whiteTurn) {
            if (blackChess.size() > 0) {
                Point lastBlack = blackChess.get(blackChess.size() - 1);
                AiBoard.clearCell(lastBlack);
                blackChess.remove(blackChess.size() - 1);
            } else {
                return false;
            }
        } else {
            if (whiteChess.size() > 0) {
                Point lastWhite = whiteChess.get(whiteChess.size() - 1);
                AiBoard.clearCell(lastWhite);
                whiteChess.remove(whiteChess.size() - 1);
            } else {
                return false;
            }
        }
        whiteTurn = !whiteTurn;
        invalidate();
        return true;
    }

    /**
     * Also clears the shared win line, which stops any running blink chain. AiBoard is not touched
     * here.
     */
    public void reset() {
        whiteTurn = true;
        // 清除布局上的白子
        whiteChess.clear();
        // 清除布局上的黑子
        blackChess.clear();
        gameOver = false;
        FiveInRowChecker.winLine.clear();
        invalidate();
    }

    public float getBoxWidth() {
        return boxSize;
    }

    public boolean getNextIsWhite() {
        return whiteTurn;
    }

    public void setListener(ChessBoardListener listener) {
        this.listener = listener;
    }

    public void setAiMode(boolean aiMode) {
        this.aiMode = aiMode;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawChess(canvas);
        checkWinner();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultSize = 200;

        // If a spec is unspecified, the size is at least 200px. The smaller side then sets both
        // dimensions, so exact specs of 1080×1500 become 1080×1080.
        int measuredWidth = measureSize(defaultSize, widthMeasureSpec);
        int measuredHeight = measureSize(defaultSize, heightMeasureSpec);

        // 保持View为正方形

        if (measuredWidth < measuredHeight) {
            setMeasuredDimension(measuredWidth, measuredWidth);
        } else {
            setMeasuredDimension(measuredHeight, measuredHeight);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Accepts only the Bundle built by onSaveInstanceState. The stone lists are replaced by
        // the restored ones, but winLine and AiBoard are not rebuilt from them.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            gameOver = bundle.getBoolean("instance_game_over");
            whiteTurn = bundle.getBoolean("instance_white_turn", true);
            whiteChess = bundle.getParcelableArrayList("instance_white_array");
            blackChess = bundle.getParcelableArrayList("instance_black_array");
            Parcelable parcelable = bundle.getParcelable("instance");
            super.onRestoreInstanceState(parcelable);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under "instance" so that onRestoreInstanceState can hand
        // it back.
        bundle.putParcelable("instance", super.onSaveInstanceState());
        bundle.putBoolean("instance_game_over", gameOver);
        bundle.putBoolean("instance_white_turn", whiteTurn);
        bundle.putParcelableArrayList("instance_black_array", blackChess);
        bundle.putParcelableArrayList("instance_white_array", whiteChess);
        return bundle;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        //单个格子的大小
        float boxWidth= width*1.0f/15;
        float boxHeight= height*1.0f/15;
        // Takes the smaller of width/15 and height/15 so all 15 cells fit. For example, 600×600
        // gives 40px cells and 30px stones at scale 0.75.
        boxSize =  boxWidth > boxHeight ? boxHeight : boxWidth;
        int pieceWidth = (int) (boxSize * scale);


        // Rescales the current bitmaps; after the first size change, these are already scaled
        // copies.
        whiteBitmap = Bitmap.createScaledBitmap(whiteBitmap, pieceWidth, pieceWidth, false);
        blackBitmap = Bitmap.createScaledBitmap(blackBitmap, pieceWidth, pieceWidth, false);
        markerBitmap = Bitmap.createScaledBitmap(markerBitmap, pieceWidth, pieceWidth, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false stops the rest of this gesture from reaching the view. onTouchWhenOver
        // fires for each event that does arrive.
        if (gameOver) {
            if (null != listener) {
                listener.onTouchWhenOver();
            }
            return false;
        }
        // Only ACTION_UP places a stone, and only when ClickUtils.isFastClick reports false. Other
        // actions fall through to return true, which keeps the gesture coming so the UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && !ClickUtils.isFastClick()) {
            if (!gameStart) {
                return false;
            }
            // In AI mode the move is refused when there is no network or while the AI is to
            // move.
            if (aiMode && !hasNetWork) {
                // In AI mode a listener must be set, because onNoNetwork and onPlayerMoved are
                // called without a null check.
                listener.onNoNetwork();
                return false;
            }
            if (aiMode && aiTurn) {
                return false;
            }
            Point point = toBoardPoint((int) event.getX(), (int) (event.getY()));
            if (point == null) {
                return false;//点击在棋盘外
            }
            // Point equality compares coordinates, so this rejects any occupied cell.
            if (whiteChess.contains(point) || blackChess.contains(point)) {
                return false;//已经有子
            }
            placeChess(point);
            // Sent after placeChess, so the host sees the player's stone already recorded and the
            // turn already flipped.
            if (aiMode) {
                listener.onPlayerMoved();
            }
        }
        return true;
    }

    public void setHasNetWork(boolean hasNetWork) {
        this.hasNetWork = hasNetWork;
    }

    public void setAiTurn(boolean aiTurn) {
        this.aiTurn = aiTurn;
    }

    public void setIsStart(boolean isStart) {
        this.gameStart = isStart;
    }

    public void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }
}
