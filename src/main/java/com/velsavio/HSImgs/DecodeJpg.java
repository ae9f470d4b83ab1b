/*
 * Decodes a JPEG file scaled down toward a requested size, through one shared instance. A first
 * decodeFile pass reads only the image bounds, which pick a power-of-two inSampleSize for the
 * second, full decode.
 */
package com.velsavio.HSImgs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** 按目标宽高采样解码jpg的单例
 */

public class DecodeJpg {
    private static final DecodeJpg instance = new DecodeJpg();

    public static DecodeJpg getInstance(){
        return instance;
    }

    public Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        // 取使两边仍不小于目标尺寸的最大2的幂
        int inSampleSize = 1;
        // For example, 40x20 toward 10x5: factors 2 and 4 pass, but 8 fails because 40/8=5<10. The
        // sample of 4 gives 10x5.
        while (options.outWidth/(inSampleSize*2) >= reqWidth
                && options.outHeight/(inSampleSize*2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path,options);
    }
}
