package app.image.ordering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a picture into equal pieces.
 */
public class ImageSplitter {

    /**
     * Returns rows * cols pieces row by row, left to right; each piece's priority is its index.
     * Pixels left over when the size does not divide evenly are dropped at the right and bottom.
     */
    public static List<PrioritizedBitmap> split(Context context, int drawableRes, int rows, int cols) {
        // decodeResource may scale to the screen density, so piece sizes follow the decoded
        // bitmap, not the file.
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        // Integer division: a 100 px wide image in 3 columns gives 33 px pieces and drops the last
        // column. rows or cols of 0 throws ArithmeticException.
        int pieceWidth = source.getWidth() / cols;
        int pieceHeight = source.getHeight() / rows;
        List<PrioritizedBitmap> pieces = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                PrioritizedBitmap piece = new PrioritizedBitmap();
                piece.setPriority(row * cols + col);
                piece.setBitmap(Bitmap.createBitmap(source, col * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
                pieces.add(piece);
            }
        }
        return pieces;
    }
}
