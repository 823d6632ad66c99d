/*
 * Stone colours, with NULL marking an empty cell.
 */
package com.norbeno.nglreand.ui.gobang.types;

public enum Player {
    BLACK, WHITE, NULL;

    /**
     * NULL has no opposite and gives Java null.
     */
    public Player opposite() {
        if(this == NULL) {
            return null;
        } else	return this == BLACK?WHITE:BLACK;
    }
}
