/*
 * Shows a bitmap full screen in a GPU image view, lets the user restyle it from a horizontal strip
 * of thumbnails, and returns the saved result to a caller. Two bottom buttons swap the strip
 * between filter thumbnails and effect thumbnails and set isFilterMode. The strip's single click
 * handler reads that flag at tap time to decide whether a position selects a FilterHelper filter
 * or one of the local effects: a LUT task, brightness, saturation or tint. Each effect is computed
 * from the bitmap field, not from what is on screen, so effects replace one another rather than
 * stacking. The done button saves the rendered frame, reads it back through MediaStore and passes
 * it to listener before closing, so listener must be set before done is tapped.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.StickerAdapter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.InstaFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.FilterHelper;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.LutEffect;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.OnBitmapConvertedListener;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.RecyclerItemClickListener;

/**
 * Must be built with the bitmap constructor; the no-argument one leaves bitmap null, and
 * onCreateView then closes the dialog at once.
 */
public class ImageEffectFragment  extends DialogFragment {

    RecyclerView imageRecycler;
    GPUImageView mImageView;
    /**
     * Source image, never reassigned after construction; every effect and every mode switch starts
     * again from it.
     */
    Bitmap bitmap;
    /**
     * Replaced with a new adapter on each mode switch rather than updated in place.
     */
    StickerAdapter stickerAdapter;
    public OnBitmapConvertedListener listener = null;
    /**
     * Starts true to match the filter thumbnails that onCreateView loads first.
     */
    boolean isFilterMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives a full-screen theme with no title bar; onStart then stretches the window to match
        // its parent in both directions.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, so the window is
        // touched only when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Tapping position p asks FilterHelper for filter p, so the order here decides which filter
     * each thumbnail applies.
     */
    Integer[] filterThumbs = {
            com.draronor.bikiniphotosuit.vq1.R.drawable.sca1,com.draronor.bikiniphotosuit.vq1.R.drawable.sca2,com.draronor.bikiniphotosuit.vq1.R.drawable.sca3,com.draronor.bikiniphotosuit.vq1.R.drawable.sca4,
            com.draronor.bikiniphotosuit.vq1.R.drawable.sca5,com.draronor.bikiniphotosuit.vq1.R.drawable.sca6,com.draronor.bikiniphotosuit.vq1.R.drawable.sca7,com.draronor.bikiniphotosuit.vq1.R.drawable.sca8,
            com.draronor.bikiniphotosuit.vq1.R.drawable.sca9,com.draronor.bikiniphotosuit.vq1.R.drawable.sca10,com.draronor.bikiniphotosuit.vq1.R.drawable.sca11,com.draronor.bikiniphotosuit.vq1.R.drawable.sca12,
            com.draronor.bikiniphotosuit.vq1.R.drawable.sca13,com.draronor.bikiniphotosuit.vq1.R.drawable.sca14,com.draronor.bikiniphotosuit.vq1.R.drawable.sca15
    };

    /**
     * Eight entries map to the effect branches: positions 0 to 4 run the LUT task, 5 brightness, 6
     * saturation and 7 tint. The last drawable appears twice.
     */
    Integer[] effectThumbs = {
            com.draronor.bikiniphotosuit.vq1.R.drawable.scb1, com.draronor.bikiniphotosuit.vq1.R.drawable.scb2, com.draronor.bikiniphotosuit.vq1.R.drawable.scb3
            , com.draronor.bikiniphotosuit.vq1.R.drawable.scb4, com.draronor.bikiniphotosuit.vq1.R.drawable.scb5, com.draronor.bikiniphotosuit.vq1.R.drawable.scb6
            , com.draronor.bikiniphotosuit.vq1.R.drawable.scb7, com.draronor.bikiniphotosuit.vq1.R.drawable.scb7
    };


    /**
     * Needed when the system recreates the fragment; bitmap stays null in that case.
     */
    public ImageEffectFragment(){}
    /**
     * Lint flags non-default fragment constructors because the system cannot call them on
     * recreation; the bitmap passed here is lost then, which the null check in onCreateView
     * covers.
     */
    @SuppressLint("ValidFragment")
    public ImageEffectFragment(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.draronor.bikiniphotosuit.vq1.R.layout.image_filter,container,false);
        // Recreated by the system (rotation, process restore) the fragment has lost the picture
        // and the listener it was handed, so it closes.
        if (bitmap == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return view;
        }

        mImageView = view.findViewById(com.draronor.bikiniphotosuit.vq1.R.id.gpuImage);
        // Filter thumbnails are shown first, matching the initial isFilterMode of true.
        stickerAdapter = new StickerAdapter(filterThumbs,getActivity(),true);

        mImageView.setImage(bitmap);

        // Filter 0 is the default look when the dialog opens, the same one both mode buttons
        // reapply.
        InstaFilter filter = FilterHelper.getFilter(getActivity(), 0);

        if (filter != null)
            mImageView.setFilter(filter);
        // The view is sized to the bitmap's pixel dimensions.
        mImageView.getLayoutParams().height = bitmap.getHeight();
        mImageView.getLayoutParams().width = bitmap.getWidth();

        // Done button: render, save, read back and hand the result to listener.
        ImageView imageView =view.findViewById(com.draronor.bikiniphotosuit.vq1.R.id.doneFilter);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queues a redraw with the current image and filter before the frame is captured.
                mImageView.requestRender();
                // GPUImageView saves the rendered frame under the given folder and file names and
                // calls back with its content Uri. The bitmap given to listener is decoded from
                // that stored image, not taken from memory.
                mImageView.saveToPictures("text", "collage",
                        new GPUImageView.OnPictureSavedListener() {
                            @Override
                            public void onPictureSaved(Uri uri) {
                                try {
                                    listener.resultBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri));
                                    // dismissAllowingStateLoss() comes first so the dialog still
                                    // closes if state has already been saved; dismiss() then does
                                    // nothing.
                                    dismissAllowingStateLoss();
                                    dismiss();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

        // Back closes without calling listener, so the caller receives nothing.
        ImageView back = view.findViewById(com.draronor.bikiniphotosuit.vq1.R.id.backFilterEffect);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
            }
        });
        // showRecycler assigns imageRecycler, which the mode-button handlers set up in
        // showBottomEffect use when tapped.
        showRecycler(view);
        showBottomEffect(view);
        return view;
    }


    /**
     * Attaches one touch listener for the life of the view. Both modes share it, because it reads
     * isFilterMode on each tap while the buttons swap the adapter underneath.
     */
    void  showRecycler(View view){
        imageRecycler = view.findViewById(com.draronor.bikiniphotosuit.vq1.R.id.my_recycler_filter);
        imageRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setAdapter(stickerAdapter);

        imageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A LUT task still running for an earlier tap must not overwrite this choice.
                if (lutEffect != null) {
                    lutEffect.cancel(true);
                }

                // isFilterMode picks the meaning of position. When true it indexes the filters from
                // FilterHelper; when false it indexes the fixed effect list below, which
                // buttonTool and buttonEffect switch between.
                if (isFilterMode) {
                    // Any exception from FilterHelper or the view is swallowed, and the tap then
                    // changes nothing.
                    try {
                        InstaFilter filter = FilterHelper.getFilter(getActivity(), position);
                        if (filter != null) {
                            mImageView.setFilter(filter);
                            mImageView.requestRender();
                        }
                    } catch (Exception e) {
                    }
                }else {
                    // The view first shows the plain bitmap until the LUT result arrives. The
                    // position is passed to LutEffect as its index, and the listener attached
                    // after execute receives the converted bitmap.
                    if (position <= 4){
                        mImageView.setImage(bitmap);
                        lutEffect = new LutEffect(getActivity(),bitmap,position);
                        lutEffect.execute();
                        lutEffect.listener = new OnBitmapConvertedListener() {
                            @Override
                            public void resultBitmap(Bitmap bitmap) {
                                mImageView.setImage(bitmap);
                                mImageView.requestRender();
                            }
                        };
                    }else if ( position == 5) {
                        // Adds 35 to each colour channel, clamped to 255. For example, (100, 200,
                        // 240) becomes (135, 235, 255).
                        mImageView.setImage(doBrightness(bitmap,35));
                        mImageView.requestRender();
                    } else if (position ==  6) {
                        // With ColorMatrix saturation, 1 leaves colours unchanged and 0 gives
                        // grey; 2.0 doubles the colour distance from grey.
                        mImageView.setImage(updateSat(bitmap,2.0f));
                        mImageView.requestRender();
                    } else if (position ==  7) {
                            // Rotates hues by 50 degrees; see tintImage for a traced pixel.
                            mImageView.setImage(tintImage(bitmap,50));
                            mImageView.requestRender();
                    }
                }
            }
        }));

    }

    /**
     * Each mode button rebuilds the adapter, scrolls back to the start, sets the mode flag, shows
     * its own indicator button and restores the plain bitmap with filter 0, so nothing chosen in
     * the other mode remains on screen.
     */
    @SuppressLint("WrongConstant")
    void showBottomEffect(View view){

        RelativeLayout buttonEffect = view.findViewById(com.draronor.bikiniphotosuit.vq1.R.id.buttonArtistic);
        RelativeLayout buttonTool = view.findViewById(com.draronor.bikiniphotosuit.vq1.R.id.buttonStylish);

        final Button imgStylish= view.findViewById(com.draronor.bikiniphotosuit.vq1.R.id.imageBottomStylish);
        final Button imgArtist = view.findViewById(com.draronor.bikiniphotosuit.vq1.R.id.imageBottomArtist);

        imgArtist.setVisibility(View.GONE);  imgStylish.setVisibility(View.VISIBLE);
        buttonTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerAdapter = new StickerAdapter(filterThumbs,getActivity(),true);
                imageRecycler.setAdapter(stickerAdapter);
                imageRecycler.scrollToPosition(0);

                // Filter 0 is applied regardless of which filter was tapped last.
                InstaFilter filter = FilterHelper.getFilter(getActivity(), 0);
                isFilterMode = true;
                imgArtist.setVisibility(View.GONE);  imgStylish.setVisibility(View.VISIBLE);
                mImageView.requestRender();
                mImageView.setImage(bitmap);    mImageView.setFilter(filter);
                mImageView.requestRender();
            }
        });

        buttonEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In effect mode filter 0 stays set on the view, so effect results are displayed
                // through it.
                stickerAdapter = new StickerAdapter(effectThumbs,getActivity(),true);
                imageRecycler.setAdapter(stickerAdapter);
                imageRecycler.scrollToPosition(0);

                InstaFilter filter = FilterHelper.getFilter(getActivity(), 0);
                isFilterMode = false;
                mImageView.requestRender();
                imgArtist.setVisibility(View.VISIBLE);   imgStylish.setVisibility(View.GONE);
                mImageView.setImage(bitmap);
                mImageView.setFilter(filter);
                mImageView.requestRender();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must take focus to receive key events. Only ACTION_UP is handled, so one back
        // press closes the dialog once, and returning true consumes it.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ImageEffectFragment.this.dismiss();
                    ImageEffectFragment.this.dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });
    }


   /**
    * Walks column by column with getPixel and setPixel, keeping alpha and the source config. A
    * negative value darkens; each channel is clamped to 0..255. With value 35, (250, 10, 0)
    * becomes (255, 45, 35).
    */
   public Bitmap doBrightness(Bitmap src, int value) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());

        int A, R, G, B;
        int pixel;

        for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
                pixel = src.getPixel(x, y);
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);
                R += value;
                if(R > 255) { R = 255; }
                else if(R < 0) { R = 0; }

                G += value;
                if(G > 255) { G = 255; }
                else if(G < 0) { G = 0; }

                B += value;
                if(B > 255) { B = 255; }
                else if(B < 0) { B = 0; }

                bmOut.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }
        return bmOut;
    }

    /**
     * Draws the source through a saturation colour matrix onto a new canvas. The output is always
     * ARGB_8888, whatever the source config.
     */
    private Bitmap updateSat(Bitmap bm, float saturation) {
        Bitmap bmOut = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOut);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(bm, 0, 0, paint);
        return bmOut;
    }



    /**
     * Rotates hue about the grey axis in integer maths. Each pixel is split into luma and colour
     * differences, the red and blue differences are rotated, and green is rebuilt from them. Alpha
     * is dropped.
     */
    public static Bitmap tintImage(Bitmap bitmap, int degrees){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // sine and cosine of the angle, scaled by 256
        double angle = degrees * 3.14159 / 180.0;
        // For 50 degrees, s = 196 and c = 164.
        int s = (int) (Math.sin(angle) * 256.0);
        int c = (int) (Math.cos(angle) * 256.0);

        int r,g,b,y,rY,gY,bY,rYRotated,gYRotated,bYRotated;

        for (int i = 0 ; i < height ; i ++)
        {
            for (int j = 0 ; j < width ; j ++)
            {
                int index = i * width + j;
                r = (pixels[index] >> 16) & 0xff;
                g = (pixels[index] >> 8) & 0xff;
                b = pixels[index] & 0xff;
                // split into luma and color differences
                rY = (70 * r - 59 * g - 11 * b) / 100;
                gY = (-30 * r + 41 * g - 11 * b) / 100;
                bY = (-30 * r - 59 * g + 89 * b) / 100;
                // Luma weights are 30, 59 and 11 per hundred. A grey pixel such as (100, 100, 100)
                // gives zero differences, so greys come through unchanged at any angle.
                y = (30 * r + 59 * g + 11 * b) / 100;
                // rotate the color differences by the angle
                rYRotated = (s * bY + c * rY) / 256;
                bYRotated = (c * bY - s * rY) / 256;
                // The three differences weighted by luma sum to zero, so green follows from red
                // and blue: -0.51 and -0.19 are 30/59 and 11/59.
                gYRotated = (-51 * rYRotated - 19 * bYRotated) / 100;

                // Traced for pure red at 50 degrees: y = 76, rotated red = 55, green = 6 and blue
                // = -184, giving (131, 82, 0) after clamping.
                r = y + rYRotated;
                g = y + gYRotated;
                b = y + bYRotated;

                if (r < 0)
                    r = 0;
                else if (r > 255)
                    r = 255;
                if (g < 0)
                    g = 0;
                else if (g > 255)
                    g = 255;
                if (b < 0)
                    b = 0;
                else if (b > 255)
                    b = 255;
                // store the pixel value as fully opaque
                pixels[index] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        // The result keeps the source bitmap's config.
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * The last started LUT task, kept so the next tap can cancel it; null until the first LUT
     * effect.
     */
    LutEffect lutEffect;

    /**
     * Runs when the dialog window closes, and repeats the same pair of dismiss calls that the
     * back-key handler makes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismiss();
        dismissAllowingStateLoss();
    }
}
