/*
 * Checks that ImageSplitter cuts the ab drawable into a 3×3 grid of PrioritizedBitmap pieces,
 * ordered row by row. Each piece must be a third of the source's width and height. Its centre
 * pixel must match the centre of the same cell in the whole picture, and all nine centre colours
 * must differ.
 */
package app.image.ordering;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norbeno.nglreand.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ImageSplitterTest {

    @Test
    public void cutsThePictureRowByRowIntoPiecesThatDiffer() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap whole = BitmapFactory.decodeResource(context.getResources(), R.drawable.ab);
        // Integer division sets the expected piece size, so a 301-pixel-wide source expects
        // 100-pixel pieces.
        int width = whole.getWidth() / 3;
        int height = whole.getHeight() / 3;

        List<PrioritizedBitmap> pieces = ImageSplitter.split(context, R.drawable.ab, 3, 3);

        assertEquals(9, pieces.size());
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 9; i++) {
            Bitmap piece = pieces.get(i).getBitmap();
            assertEquals(width, piece.getWidth());
            assertEquals(height, piece.getHeight());
            int colour = piece.getPixel(width / 2, height / 2);
            // Piece i lies in column i % 3 and row i / 3. For i = 5 that is column 2 and row 1, so
            // its centre is at x = 2*width + width/2 and y = height + height/2.
            assertEquals(whole.getPixel(i % 3 * width + width / 2, i / 3 * height + height / 2), colour);
            colours.add(colour);
        }
        // Nine distinct colours show that no two pieces come from the same cell.
        assertEquals(9, colours.size());
    }
}
