/*
 * Draws a 400 by 200 bitmap whose left half is red and right half blue, then scales it to 100 by
 * 100. It reads pixels back to check which part of the source lands where. Native graphics mode
 * makes drawing and getPixel work on real pixel data.
 */
package co.prinezo.feelapp.utilities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The profile picture's scaling: the centred square of the image fills the size asked for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, application = Application.class)
public class MyFunctionUtilsTest {

    @Test
    public void theCentredSquareFillsTheAskedSize() {
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wide);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 200, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 400, 200, paint);

        // The centred 200 by 200 square spans source columns 100 to 300 and is scaled by half. So
        // result column 20 comes from source column 140 in the red half, and column 80 from column
        // 260 in the blue half.
        Bitmap scaled = MyFunctionUtils.scaledBitmap(wide, 100, 100);
        assertEquals(100, scaled.getWidth());
        assertEquals(Color.RED, scaled.getPixel(20, 50));
        assertEquals(Color.BLUE, scaled.getPixel(80, 50));
    }
}
