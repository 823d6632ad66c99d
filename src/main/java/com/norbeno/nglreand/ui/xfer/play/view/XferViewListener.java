/*
 * Callbacks from XferView: grid sized, puzzle solved, piece released on level zero.
 */
package com.norbeno.nglreand.ui.xfer.play.view;

public interface XferViewListener {
    void onInit();
    void onComplete();
    void onRelease();
}
