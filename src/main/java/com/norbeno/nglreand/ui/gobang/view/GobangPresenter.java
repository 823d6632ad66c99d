/*
 * Turns requests for a computer move into view calls that place a stone, holding each move back so
 * that it seems to take time.
 */
package com.norbeno.nglreand.ui.gobang.view;

import android.graphics.Point;

import app.base.BasePresenter;
import com.norbeno.nglreand.ui.gobang.ai.AiBoard;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

public class GobangPresenter extends BasePresenter<GobangView> implements BoardMarker {

    public GobangPresenter(GobangView view) {super(view);}

    private long startTime = 0;
    private Random random = new Random();
    /**
     * AiBoard.findBestMove runs on the computation scheduler and its result arrives on the main
     * thread. The result is dropped if the view has detached.
     */
    public void requestAiMove() {
        startTime = System.currentTimeMillis();
        Observable.create((ObservableOnSubscribe<Point>) emitter -> {
            Point bestMove = AiBoard.findBestMove();
            emitter.onNext(bestMove);
            emitter.onComplete();
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Point>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Point move) {
                        if(!isViewAttached()) return;
                        int delay = (int) (System.currentTimeMillis() - startTime);
                        // A search under 2600 ms is followed by a random extra wait below the time
                        // remaining. For example, a 600 ms search waits nextInt(2000) ms, which is
                        // 0 to 1999.
                        if( delay < 2600) {
                            delay = random.nextInt(2600 - delay);
                            getView().placeStoneAfter(move, delay);
                        } else {
                            getView().placeStone(move);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Uses one offset for both axes, so the point lies on a diagonal through (7,7) with both
     * coordinates from 3 to 11. For example, index 2, r 0 and r2 1 give (9, 5).
     */
    public void requestRandomMove() {
        long startTime = System.currentTimeMillis();
        Random random = new Random();
        int index = random.nextInt(5);
        int r = random.nextInt(2);
        int r2 = random.nextInt(2);
        int x = 0;
        int y = 0;
        if(r < 1) {
            x = index + 7;
        } else {
            x = 7 - index;
        }
        if(r2 < 1) {
            y = index + 7;
        } else {
            y = 7 - index;
        }
        // Little time passes between startTime and this line, so the wait is close to 2000 ms.
        int delay = (int) (System.currentTimeMillis() - startTime);
        if(delay < 2000) {
            getView().placeStoneAfter(new Point(x, y), 2000 - delay);
        } else {
            getView().placeStone(new Point(x, y));
        }
    }

    /**
     * Returns true when nextInt(2) gives 0.
     */
    public boolean coinFlip() {
        return new Random().nextInt(2) % 2 == 0;
    }

}
