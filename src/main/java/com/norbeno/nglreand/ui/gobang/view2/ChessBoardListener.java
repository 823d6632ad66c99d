package com.norbeno.nglreand.ui.gobang.view2;

import android.graphics.Point;

/**
 * Board callbacks; onChessPlaced's flag is true when white is to move next, i.e. black moved.
 */
public interface ChessBoardListener {
    void onChessPlaced(boolean whiteNext, Point point);
    void onPlayerMoved();
    void onTouchWhenOver();
    void onGameWon(boolean isWhiteWinner);
    void onNoNetwork();
}
