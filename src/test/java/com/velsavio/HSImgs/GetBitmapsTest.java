/*
 * Robolectric tests that write blank JPEGs into a temporary folder and hand the path to GetBitmaps
 * or DecodeJpg, then check the decoded sizes. The GetBitmaps tests poll its completion state, and
 * their timeout makes a stalled decode fail instead of hanging.
 */
package com.velsavio.HSImgs;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetBitmapsTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Writes count solid w-by-h JPEGs named 001.jpg, 002.jpg and so on, and returns the folder
     * path.
     */
    String folder(int count, int w, int h) throws Exception {
        for (int i = 1; i <= count; i++) {
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(dir.getRoot(), String.format("%03d.jpg", i)));
        }
        return dir.getRoot().getPath();
    }

    @Test(timeout = 20000)
    public void getAllPicsDecodesEverySlotSampled() throws Exception {
        Bitmap[] bmps = new Bitmap[5];
        GetBitmaps gb = new GetBitmaps(bmps, 5, 2, folder(5, 40, 20), new Point(10, 5));
        gb.getAllPics();
        while (!gb.isDecodeComplete()) Thread.sleep(10);
        assertEquals(5, gb.getCurrentDecodedFileNumber());
        for (Bitmap b : bmps) {
            // A 40x20 source with target 10x5 samples by 4 in DecodeJpg, giving exactly 10x5.
            assertEquals("10x5", b.getWidth() + "x" + b.getHeight());
        }
    }

    @Test(timeout = 20000)
    public void getPartialPicsDecodesOnlyTheRange() throws Exception {
        Bitmap[] bmps = new Bitmap[4];
        GetBitmaps gb = new GetBitmaps(bmps, 4, 1, folder(4, 40, 20), new Point(10, 5));
        gb.getPartialPics(2, 4);
        while (!gb.isDecodeComplete() && gb.getCurrentDecodedFileNumber() < 2) Thread.sleep(10);
        assertFalse(gb.isDecodeComplete());
        assertEquals(2, gb.getCurrentDecodedFileNumber());
        assertTrue(bmps[0] == null && bmps[1] != null && bmps[2] != null && bmps[3] == null);
    }

    @Test
    public void pictureNotLargerOnBothSidesKeepsItsSize() throws Exception {
        Bitmap b = DecodeJpg.getInstance().decodeSampledBitmapFromFile(
                folder(1, 40, 8) + "/001.jpg", 10, 10);
        // The height of 8 is already below 10 at half size, so inSampleSize stays 1 and the full
        // size is kept.
        assertEquals("40x8", b.getWidth() + "x" + b.getHeight());
    }
}
