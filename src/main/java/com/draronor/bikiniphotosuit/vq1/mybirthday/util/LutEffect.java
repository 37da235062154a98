/*
 * Applies a colour lookup cube to one bitmap on a background thread with RenderScript and hands
 * the result to a listener. The constructor stores the source bitmap and cube choice and creates
 * the RenderScript context. doInBackground advances the choice, builds either an identity cube or
 * one read from a LUT strip drawable, and runs ScriptIntrinsic3DLUT from the input allocation to
 * the output allocation. It then destroys every RenderScript object, including the context, so an
 * instance can process only once. Bitmaps passed to execute are ignored, and listener must be set
 * before execute because onPostExecute calls it unchecked.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.Type;

import com.draronor.bikiniphotosuit.vq1.R;

public class LutEffect extends AsyncTask<Bitmap, String, Bitmap> {

    public OnBitmapConvertedListener listener = null;

    public LutEffect(Activity act, Bitmap src, int setLut) {
        mFilter = setLut;
        activity = act;
        mBitmap = src;
        mRs = RenderScript.create(act);
    }

    /**
     * The public modifier applies to mFilter only; the fields after it are package-private.
     */
    public

    int mFilter = 0;
    RenderScript mRs;
    Allocation mAllocIn;
    Allocation mAllocOut;
    Allocation mAllocCube;
    ScriptIntrinsic3DLUT mScriptlut;
    Bitmap mOutputBitmap;
    Activity activity;
    /**
     * Cube drawables in selection order; mFilter 1 picks the first, so this order decides which
     * setLut value gives which look.
     */
    int[]     mLut3D = {R.drawable.lut_vintage,
            R.drawable.lut_bleach,
            R.drawable.lut_bw_contrast,
            R.drawable.lut_instant,
            R.drawable.lut_washout_color
    };
    Bitmap mLutBitmap;
    Bitmap mBitmap;
    @Override
    @SuppressLint("NewApi")
    protected Bitmap doInBackground(Bitmap... params) {

        // Shifts the choice by one within 0 to 5: setLut 0 gives 1 and the first cube, setLut 4
        // gives 5 and the last cube, and setLut 5 gives 0 and the identity cube.
        mFilter = (mFilter + 1) % (mLut3D.length + 1);

        if (mScriptlut == null) {
            mScriptlut = ScriptIntrinsic3DLUT.create(mRs, Element.U8_4(mRs));
        }

        // With no source bitmap, the frame1 drawable is processed instead.
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame1);
        }
        // The output copies the source's size and config so the output allocation has the same
        // shape as the input for forEach.
        mOutputBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
        mAllocIn = Allocation.createFromBitmap(mRs, mBitmap);
        mAllocOut = Allocation.createFromBitmap(mRs, mOutputBitmap);

        int[] lut;
        int dimR = 16;
        int dimG = 16;
        int dimB = 16;

        if (mFilter != 0) {
            mLutBitmap = BitmapFactory.decodeResource(activity.getResources(), mLut3D[mFilter - 1]);

            int w = mLutBitmap.getWidth();
            int h = mLutBitmap.getHeight();

            // the cube edge is the number of square slices in the LUT strip
            dimR = w / h;
            dimG = dimR;
            dimB = dimR;

            // Both arrays hold w*h ints; the loops fill dim*dim*dim of them, which equals w*h when
            // the strip is dim pixels tall.
            int[] pixels = new int[w * h];
            lut = new int[w * h];
            mLutBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            int idx = 0;
            // Fills the cube with r fastest, then g, then b, reading the pixel at row g and column
            // r*h+b; for a 256x16 strip, r=2, g=3, b=5 reads row 3, column 37.
            for (int b = 0; b < dimB; b++) {
                for (int g = 0; g < dimG; g++) {
                    for (int r = 0; r < dimR; r++) {
                        int baseIn = r * h;
                        int baseOut = g * w;
                        lut[idx] = pixels[baseIn + baseOut + b];
                        idx++;
                    }
                }
            }

        } else {

            // identity cube, packed as 0x00BBGGRR
            lut = new int[dimR * dimG * dimB];

            int index = 0;
            for (int b = 0; b < dimB; b++) {
                for (int g = 0; g < dimG; g++) {
                    for (int r = 0; r < dimR; r++) {
                        // Levels run 0 to 255: with dim 16 the top level is 15*255/15.
                        lut[index++] = (g * 255 / (dimG - 1)) << 8
                                | (r * 255 / (dimR - 1))
                                | (b * 255 / (dimB - 1)) << 16;
                    }
                }
            }

        }

        // Cube axes X, Y and Z are red, green and blue, matching the r-fastest order in which lut
        // was filled; copyFromUnchecked copies the packed ints into the four-byte cells.
        Type.Builder tb = new Type.Builder(mRs, Element.U8_4(mRs));
        tb.setX(dimR).setY(dimG).setZ(dimB);
        mAllocCube = Allocation.createTyped(mRs, tb.create());
        mAllocCube.copyFromUnchecked(lut);

        mScriptlut.setLUT(mAllocCube);
        mScriptlut.forEach(mAllocIn, mAllocOut);
        mAllocOut.copyTo(mOutputBitmap);
        mAllocIn.destroy();
        mAllocOut.destroy();
        mAllocCube.destroy();
        mScriptlut.destroy();
        mRs.destroy();

        return  mOutputBitmap;

    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
       // Runs on the main thread; a listener left null throws NullPointerException here.
       listener.resultBitmap(bitmap);
    }
}
