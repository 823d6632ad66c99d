package com.norbeno.nglreand.ui.gobang.view;

/**
 * 对局棋盘标记
 * BoardMarker
 */
public interface BoardMarker {
}
