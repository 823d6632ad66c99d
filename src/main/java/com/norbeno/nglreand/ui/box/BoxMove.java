/*
 * Records one step for BoxBoard.undo: from is where the player stood and boxTo is where the player
 * stepped. boxFrom and playerTo are set only when a box was pushed, holding the box's old and new
 * cells.
 */
package com.norbeno.nglreand.ui.box;

public class BoxMove {

    public Position from;
    public Position boxTo;
    /**
     * Stays null for plain steps; undo needs both of these non-null before it moves a box back.
     */
    public Position boxFrom;
    public Position playerTo;

    public Position getPlayerTo() {
        return playerTo;
    }

    public void setPlayerTo(Position playerTo) {
        this.playerTo = playerTo;
    }

    public Position getBoxFrom() {
        return boxFrom;
    }

    public void setBoxFrom(Position boxFrom) {
        this.boxFrom = boxFrom;
    }

    public Position getBoxTo() {
        return boxTo;
    }

    public void setBoxTo(Position boxTo) {
        this.boxTo = boxTo;
    }

    public Position getFrom() {
        return from;
    }

    public void setFrom(Position from) {
        this.from = from;
    }


}
