/*
 * Grid cell that shows one puzzle piece stretched to fit. It keeps the piece it shows so the game
 * can move it between cells and read its home slot from the piece's priority.
 */
package com.norbeno.nglreand.ui.jigsaw.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.image.ordering.PrioritizedBitmap;

public class JiImageView extends ImageView {
    private PrioritizedBitmap imagePiece;

    public JiImageView(Context context) {
        this(context, null);
    }

    public JiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public PrioritizedBitmap getImagePiece() {
        return imagePiece;
    }

    public int getIndex() {
        // Returns -1 for an empty cell, otherwise the piece's priority, which loadLevel sets to
        // its slot from 0 to 8.
        return imagePiece != null ? imagePiece.getPriority() : -1;
    }

    public void setViewBitmap(PrioritizedBitmap piece) {
        imagePiece = piece;
        Bitmap bitmap = piece == null ? null : piece.getBitmap();
        setImageBitmap(bitmap);
    }
}
