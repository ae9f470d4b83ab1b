/*
 * Decodes numbered JPEG files such as 001.jpg, 002.jpg in a folder into the caller's Bitmap array
 * on background threads, using DecodeJpg with targetWH's x and y. getAllPics splits the whole
 * range across waysNumber threads, and getPartialPics decodes one range on one thread. Workers
 * store each bitmap and its loaded flag under this object's lock, which isDecodeComplete also
 * holds while counting. getCurrentDecodedFileNumber returns that count, so it is only fresh after
 * isDecodeComplete runs.
 */
package com.velsavio.HSImgs;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.File;
import java.util.Arrays;

/** 获取bitmaps的中间类，有多线程（获得全部图片）和单线程（获得指定范围图片）两个方法
 */

public class GetBitmaps {
    int currentDecodedFileNumber;
    int picsNumber;
    int waysNumber;
    String folderPath;
    Bitmap[] bmps;
    /**
     * Flag k becomes true once file k+1 is stored; nothing resets it.
     */
    boolean[] isLoaded;
    Point targetWH;

    public GetBitmaps(Bitmap[] bmps,
                      int picsNumber,
                      int waysNumber,
                      String folderPath,
                      Point targetWH) {
        this.picsNumber = picsNumber;
        this.waysNumber = waysNumber;
        this.folderPath = folderPath;
        this.targetWH = targetWH;
        this.bmps = bmps;
        isLoaded = new boolean[picsNumber];
        Arrays.fill(isLoaded,false);
    }

    public void getAllPics(){
        int picsPerWay = picsNumber/waysNumber;
        for (int i = 1; i <= waysNumber; i++) {
            // File numbers start at 1 and end is exclusive. With 10 pictures over 3 ways, picsPerWay is
            // 3, giving [1,4), [4,7), [7,11). waysNumber must not be zero.
            int start = (i-1)*picsPerWay +1;
            // 最后一路线程负责余下的所有图片
            int end = (i == waysNumber) ? picsNumber + 1 : start + picsPerWay;
            decodeSequencePics(start,end);
        }
    }

    /**
     * File numbers are 1-based with end exclusive, so end may be at most picsNumber + 1.
     */
    public void getPartialPics(int start, int end){
        decodeSequencePics(start,end);
    }

    void decodeSequencePics (final int start, final int end){
        new Thread(new Runnable() {
            String jpgPath;
            @Override
            public void run() {
                for (int i = start ; i < end; i++) {
                    jpgPath = folderPath +
                            File.separator+
                            String.format("%03d.jpg", i);
                    Bitmap bmp = DecodeJpg.getInstance()
                                .decodeSampledBitmapFromFile(jpgPath,targetWH.x,targetWH.y);
                    synchronized (GetBitmaps.this) { bmps[i-1] = bmp; isLoaded[i-1]=true; }
                }
            }

        }).start();
    }

    public synchronized boolean isDecodeComplete(){
        boolean isComplete = true;
        // Reset so each call recounts from scratch.
        currentDecodedFileNumber = 0;
        for (int i = 0; i < isLoaded.length; i++) {
            if (!isLoaded[i]) {
                isComplete = false;
            }else {
                currentDecodedFileNumber += 1;
            }
        }
        return isComplete;
    }

    public int getCurrentDecodedFileNumber(){
        return currentDecodedFileNumber;
    }
}
