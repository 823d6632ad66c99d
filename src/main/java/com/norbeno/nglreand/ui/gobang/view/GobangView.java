/*
 * The view's part: place a stone now, or after a delay in milliseconds.
 */
package com.norbeno.nglreand.ui.gobang.view;

import app.base.IView;

public interface GobangView extends IView {
    void placeStone(android.graphics.Point point);
    void placeStoneAfter(android.graphics.Point point, int delay);
}
