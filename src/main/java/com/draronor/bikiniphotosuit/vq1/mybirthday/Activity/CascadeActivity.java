/*
 * Builds a photo-editing screen that stacks the user's picture on five blurred copies of itself,
 * each smaller than the last, for a cascade look. The user can also add stickers, fancy-text
 * images, a text collage, an effect, a masked overlay frame and a background color before saving.
 * onCreate loads the picture from Helper.path, scales and blurs it, sizes the layers and wires
 * every toolbar, list and seek bar. Frame taps, blur changes and newly picked pictures share
 * blurBitmap, framePos and checkFrameClick, and each restarts AsyncMaskImage, which blends the
 * frame with a picture off the main thread. Saving renders stickerView to a file, runs an ad step
 * in saveclick, then opens the result screen and closes this one.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.draronor.bikiniphotosuit.vq1.Creation.MyMediaScannerConnectionClient;
import com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdBasic;
import com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdGradient;
import com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdRoundRect;
import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.receiver.ConnectivityChangeReceiver;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import com.draronor.bikiniphotosuit.vq1.Creation.FileUtil;
import com.draronor.bikiniphotosuit.vq1.Creation.FinalImageSaveActivityNew;
import com.draronor.bikiniphotosuit.vq1.Creation.ImageUtils;
import com.draronor.bikiniphotosuit.vq1.Creation.PermissionUtils;
import com.draronor.bikiniphotosuit.vq1.R;
import com.draronor.bikiniphotosuit.vq1.StickerView;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.BackColorAdapter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.BottomRecycler;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.IconAdapter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.StickerAdapter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.StickerTextRecycler;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Fragment.CreateImageTextFragment;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Fragment.ImageEffectFragment;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Stickeview.StickerViewEmoji;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.Helper;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.MultiTouchListener;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.OnBitmapConvertedListener;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.RecyclerItemClickListener;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.StickerImage;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.TextCheckChar;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * All editing state lives in instance fields that the anonymous listeners built in onCreate share.
 * What a listener does therefore depends on what other listeners have written before it runs.
 */
public class CascadeActivity extends AppCompatActivity implements MyMediaScannerConnectionClient.MediaScannerConnectionMaker {

    /**
     * The scaled picture as loaded in onCreate. The effect dialog always starts from it, even
     * after a new photo is picked, because changeBackgroundImage replaces only bitmap.
     */
    Bitmap mainBitmap;
    // image background resolution
    int bWidth, bHeight;
    //main image view
    ImageView imageView;
    //global Bitmap
    Bitmap bitmap, blurBitmap;

    /**
     * Set true by the Text Collage tool before the gallery opens, so changeBackgroundImage turns
     * the picked photo into a text sticker instead of replacing the main picture. Once set, it
     * stays true for the life of this screen.
     */
    boolean galleryVal = false;

    /**
     * Adapters for the bottom toolbar, background colors, overlay frames, sticker categories and
     * the sticker grid; each is built in onCreate and the sticker grid adapter is swapped per
     * category.
     */
    BottomRecycler adapter;
    BackColorAdapter colorAdapter;
    StickerAdapter stickerAdapter;
    StickerTextRecycler stickerTextRecycler;
    IconAdapter iconAdapter;
    /**
     * Last trimmed text entered in the fancy-text dialog.
     */
    String name;


    /**
     * Colors from R.array.color. A tap on the color list indexes this array by position, so the
     * list and the array must stay in the same order.
     */
    int[] color;
    /**
     * When true, the blur seek bar blurs the overlay drawable at backImagePosition instead of the
     * picture. It starts false and changeBackgroundImage sets it to false again.
     */
    boolean valBack;
    /**
     * The sticker in edit mode. setCurrentEdit and onEdit switch it so that only one sticker is in
     * edit mode at a time. It stays null until the first sticker is added.
     */
    public StickerViewEmoji mCurrentView;
    /**
     * Stickers in the order they were added. onDeleteClick removes entries and onTop moves one to
     * the end. Reordering this list does not change the child order in stickerRelativeLayout.
     */
    public ArrayList<View> mViews;
    // main Layout
    RelativeLayout mainLayout, showBackColorRecycler, showBlurSeekBaar,
            showStickerRecycler, relativeImageView, relativeCascade, imageLayout, stickerRelativeLayout;
    /**
     * imageRecycler lists the overlay frames; stickerRecycler lists the sticker categories.
     */
    RecyclerView imageRecycler, stickerRecycler;
    /**
     * Cleared before and after the gallery opens for Text Collage; no other method in this class
     * reads it.
     */
    ArrayList<Bitmap> bitmapArray = new ArrayList<>();
    LinearLayout relSnackBar;
    /**
     * Shows the masked frame from AsyncMaskImage, scaled to bWidth by bHeight, the same size as
     * the sharp picture on top of the stack.
     */
    private ImageView displayFrame;
    private GridView gridView;
    /**
     * Pixel width of one sticker-grid column, computed in InitializeGridLayout.
     */
    private int columnWidth;

    /**
     * Overlay frame drawables. A position in the frame list indexes this array directly, as do
     * framePos and backImagePosition.
     */
    public Integer[] backImage = {};
    /**
     * Index of the last chosen frame. Blur changes and new pictures reuse it to rebuild the masked
     * frame.
     */
    int framePos;

    /**
     * Index into backImage that the blur seek bar uses when valBack is true. No method here
     * assigns it, so it keeps its default of 0.
     */
    int backImagePosition;
    /**
     * The latest mask task. Each new request cancels it first. A cancelled AsyncTask does not run
     * onPostExecute, so an older result cannot replace a newer frame.
     */
    AsyncMaskImage asyncMaskImage;
    /**
     * Blur radius from the seek bar, starting at 25 to match the first blur. The release handler
     * clamps it to 25, the largest radius ScriptIntrinsicBlur accepts.
     */
    int blurprogress = 25;
    /**
     * Becomes true on the first frame tap. From then on, blur changes and new pictures also
     * rebuild the masked frame.
     */
    boolean checkFrameClick = false;

    /**
     * Icons for the bottom toolbar, in the same order as the labels passed with them.
     */
    public Integer[] bottomImage = {};

    /**
     * Style index 0 to 4, set by the five fancy buttons before the dialog opens. checkString
     * passes it to TextCheckChar for every character.
     */
    private int fancyTextPos = 0;
    /**
     * Category chosen in the sticker category list. The grid click handler uses it to pick the
     * array that the tapped index belongs to. Its default 0 matches the food adapter set first on
     * the grid.
     */
    int stickerPos;
    /**
     * The five cascade layers. Each shows blurBitmap, centered, and is one step smaller than the
     * layer before it.
     */
    ImageView[] image = new ImageView[5];
    StickerView stickerView;
    /**
     * Layer count from the cascade seek bar, applied only when the thumb is released.
     */
    int caspos;

    /**
     * Static reference to the current screen, used for the save toast; cleared when it is destroyed.
     */
    public static CascadeActivity localActivity;
    /**
     * Holds the sticker drawable arrays per category that the grid adapters and the grid click
     * handler read.
     */
    StickerImage stickerImage;

    /**
     * Keeps saveImage from running twice. It is set when a render starts and reset when the render
     * returns null or when the save callback throws.
     */
    private boolean isSaving;
    /**
     * Only onCreate assigns it, and it sets it to true, so the save button goes on to the
     * permission request.
     */
    private boolean isImageChoose;
    /**
     * Absolute path of the saved file, passed to the result screen; null until saveImage has
     * written a file.
     */
    private String imgFilePath;
    RelativeLayout showFancyTextRelative;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cascade_fragment);

        isImageChoose = true;
        imgFilePath = null;
        isSaving = false;
        // Published for startSaveImage's toast and cleared in onDestroy.
        localActivity = this;

        stickerImage = new StickerImage();
        mViews = new ArrayList<>();

        // Labels and icons must keep the order of the toolbar switch cases: 0 shape, 1 text
        // collage, 2 fancy text, 3 blur, 4 sticker, 5 effect.
        ArrayList<String> bottom = new ArrayList<>();
        ArrayList<String> stickerText = new ArrayList<>();

        bottom.add("Change Shape");
        bottom.add("Text Collage");
        bottom.add("Fancy Text");
        bottom.add("Adjust Blur");
        bottom.add("Sticker");
        bottom.add("Effect");

        // Category order matches the stickerPos branches: 0 food, 1 love, 2 text, 3 smile, and the
        // fifth label maps to animalSticker.
        stickerText.add("Food");
        stickerText.add("Love");
        stickerText.add("Text");
        stickerText.add("Smile");
        stickerText.add("Fun");

        bottomImage = new Integer[]{
                R.drawable.changeshape,
                R.drawable.textcollage,
                R.drawable.fancytext,
                R.drawable.adjustblur,
                R.drawable.sticker,
                R.drawable.imageeffect
        };
        // set adapters
        adapter = new BottomRecycler(bottomImage, bottom, this);
        stickerTextRecycler = new StickerTextRecycler(stickerText, this);

        // The color array is read once here; the adapter and the click handler both use this same
        // array.
        color = this.getResources().getIntArray(R.array.color);
        colorAdapter = new BackColorAdapter(this, color);

        backImage = new Integer[]{
                R.drawable.overlay_frame1,
                R.drawable.overlay_frame2,
                R.drawable.overlay_frame3,
                R.drawable.overlay_frame4,
                R.drawable.overlay_frame5,
                R.drawable.overlay_frame6,
                R.drawable.overlay_frame7,
                R.drawable.overlay_frame8,
                R.drawable.overlay_frame9,
                R.drawable.overlay_frame10,
                R.drawable.overlay_frame11,
                R.drawable.overlay_frame12,
                R.drawable.overlay_frame13,
                R.drawable.overlay_frame14,
                R.drawable.overlay_frame15,
                R.drawable.overlay_frame16,
                R.drawable.overlay_frame17,
                R.drawable.overlay_frame18,
                R.drawable.overlay_frame19,
                R.drawable.overlay_frame20,
                R.drawable.overlay_frame21,
                R.drawable.overlay_frame22,
                R.drawable.overlay_frame23,
                R.drawable.overlay_frame24,
                R.drawable.overlay_frame25,
                R.drawable.overlay_frame26,
                R.drawable.overlay_frame27,
                R.drawable.overlay_frame28,
                R.drawable.overlay_frame29,
                R.drawable.overlay_frame30
        };
        // The frame list reuses StickerAdapter over backImage, so a tapped position is a direct
        // index into backImage.
        stickerAdapter = new StickerAdapter(backImage, this,false);

        // Starting grid adapter for the food category, replaced later in onCreate and on each
        // category tap.
        iconAdapter = new IconAdapter(this, stickerImage.foodSticker);

        relSnackBar = findViewById(R.id.relSnackBar);
        imageLayout = findViewById(R.id.imageLayoutSize);
        displayFrame = findViewById(R.id.imageViewDFrameFrame   );

        stickerRelativeLayout = findViewById(R.id.stickerPlace);
        mainLayout = findViewById(R.id.relativeTopSizeBase);
        relativeImageView = findViewById(R.id.relativeImageView);
        relativeCascade = findViewById(R.id.relativeTopCas);
        imageView = findViewById(R.id.imageViewPhotoText);
        // Gives the main picture the touch handling from MultiTouchListener.
        imageView.setOnTouchListener(new MultiTouchListener());

        // Loads the photo chosen before this screen opened, already rotated upright by getBitmap
        // from its EXIF orientation tag.
        Bitmap bitmap = getBitmap(Helper.path);

        // Photos under 720 px on either side are first stretched to 720 by 720, which drops their
        // aspect ratio, then fitted to the screen. Larger photos are fitted directly. On a 1080 by
        // 1920 screen, a 600 by 900 photo becomes 720 by 720, then 1080 by 1080.
        if (bitmap.getHeight() < 720 || bitmap.getWidth() < 720) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 720, 720, true);
            this.bitmap = resize(bitmap);
        } else {
            bitmap = resize(bitmap);
            this.bitmap = bitmap;
        }

        mainBitmap = this.bitmap;
        // The layers start at the seek bar's default radius of 25.
        blurBitmap = blur(mainBitmap, 25);

        // Sizes the outer container to the picture's aspect ratio. For a 1080 by 1440 picture on a
        // 1080 by 1920 screen with a 168 px action bar, the height would be 1440, above the cap of
        // 1920 - 504 = 1416, so the result is 1062 by 1416.
        Point widthHeight = getWidthHeight(this, this.bitmap.getWidth(), this.bitmap.getHeight());
        mainLayout.getLayoutParams().width = widthHeight.x;
        mainLayout.getLayoutParams().height = widthHeight.y;

        imageView.setImageBitmap(this.bitmap);

        // Per-layer shrink steps. For 1080 by 1440 these are (1080 - 640) / 4 = 110 px and (1440 -
        // 820) / 4 = 155 px.
        int number = mainNumber(4, this.bitmap);
        int h = mainNumberH(4, this.bitmap);

        // These begin at full picture size and shrink inside the loop, so after it they hold the
        // innermost size.
        bWidth = this.bitmap.getWidth();
        bHeight = this.bitmap.getHeight();

        // Each layer takes the current size, then the size shrinks. With the steps above, the
        // layers are 1080x1440, 970x1285, 860x1130, 750x975 and 640x820. Later children draw on
        // top, so the smallest layer is in front.
        for (int i = 0; i < 5; i++) {
            image[i] = new ImageView(this);
            image[i].setId(i);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bWidth, bHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            image[i].setLayoutParams(params);
            image[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            image[i].setImageBitmap(blurBitmap);
            relativeCascade.addView(image[i]);

            bHeight = bHeight - h;
            bWidth = bWidth - number;
        }
        // After the loop, bWidth and bHeight are a sixth, smaller size (530 by 665 in the
        // example). The sharp picture, its container and the frame overlay all take it so they
        // line up. imageLayout is 60 px smaller on each axis.
        imageView.getLayoutParams().height = bHeight;
        imageView.getLayoutParams().width = bWidth;

        relativeImageView.getLayoutParams().height = bHeight;
        relativeImageView.getLayoutParams().width = bWidth;

        displayFrame.getLayoutParams().height = bHeight;
        displayFrame.getLayoutParams().width = bWidth;

        imageLayout.getLayoutParams().width = bWidth - 60;
        imageLayout.getLayoutParams().height = bHeight - 60;


        stickerView = findViewById(R.id.sticker_view);
        // The sticker view gets a white background and stays unlocked for editing until the save
        // button locks it.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        //Save
        findViewById(R.id.imageSaveBase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends sticker editing and locks the sticker view before saveImage renders it, so
                // the render is taken in that state.
                if (mCurrentView != null)
                    mCurrentView.setInEdit(false);

                stickerView.setLocked(true);

                if (isImageChoose) {
                    // saveImage runs only once storage permission is granted, and saveclick (the
                    // ad, the result screen, finish) after it. If it throws, the flag is reset so
                    // the user can try saving again.
                    PermissionUtils.requestExternalStoragePermission(CascadeActivity.this, relSnackBar, getString(R.string.permission_read_external_storage_rationale), () -> {
                        try {
                            saveImage(false, false);
                            saveclick();
                        } catch (Exception e) {
                            isSaving = false;
                            Toast.makeText(getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Shown only when isImageChoose is false.
                    Toast.makeText(getApplicationContext(), "Pl's Select Image .", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Tapping the main picture ends editing of the current sticker.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });

        //All Recycler
        //Back
        findViewById(R.id.imageBackBase).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Asks for confirmation before leaving. The dialog can't be dismissed by tapping
                // outside, so one of the two buttons must be pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(CascadeActivity.this);
                builder.setMessage("You have unsaved changes, do you want to exit and return to the previous screen?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
        // Bottom Icon Recycler
        RecyclerView recyclerViewBottom = findViewById(R.id.my_recycler_Bottom);
        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewBottom.setHasFixedSize(true);
        recyclerViewBottom.setAdapter(adapter);

        // The panels this listener uses are looked up further down in onCreate. That works because
        // the listener only runs on a tap, after onCreate has finished.
        recyclerViewBottom.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    //Change Shape
                    case 0:
                        showStickerRecycler.setVisibility(View.GONE);
                        showBlurSeekBaar.setVisibility(View.GONE);
                        showFancyTextRelative.setVisibility(View.GONE);
                        // Each tool hides the other panels first, then toggles its own, so no more
                        // than one panel is open at a time.
                        if (showBackColorRecycler.getVisibility() == View.VISIBLE) {
                            showBackColorRecycler.setVisibility(View.GONE);
                        } else {
                            showBackColorRecycler.setVisibility(View.VISIBLE);
                        }
                        break;
                    //Text Collage
                    case 1:
                        showStickerRecycler.setVisibility(View.GONE);
                        showFancyTextRelative.setVisibility(View.GONE);
                        // Marks the next picked image for the text-collage path, then opens the
                        // gallery, or asks for storage permission first.
                        galleryVal = true;

                        bitmapArray.clear();
                        galleryRecycler();

                        showBlurSeekBaar.setVisibility(View.GONE);
                        showBackColorRecycler.setVisibility(View.GONE);
                        bitmapArray.clear();
                        break;
                    //Fancy TExt
                    case 2:
                        showStickerRecycler.setVisibility(View.GONE);
                        showBlurSeekBaar.setVisibility(View.GONE);
                        showBackColorRecycler.setVisibility(View.GONE);
                        if (showFancyTextRelative.getVisibility() == View.VISIBLE) {
                            showFancyTextRelative.setVisibility(View.GONE);
                        } else {
                            showFancyTextRelative.setVisibility(View.VISIBLE);
                        }
                        break;
                    //Blur
                    case 3:
                        showStickerRecycler.setVisibility(View.GONE);
                        showFancyTextRelative.setVisibility(View.GONE);
                        if (showBlurSeekBaar.getVisibility() == View.VISIBLE) {
                            showBlurSeekBaar.setVisibility(View.GONE);
                        } else {
                            showBlurSeekBaar.setVisibility(View.VISIBLE);
                        }
                        showBackColorRecycler.setVisibility(View.GONE);
                        break;
                    // Sticker
                    case 4:
                        if (showStickerRecycler.getVisibility() == View.VISIBLE) {
                            showStickerRecycler.setVisibility(View.GONE);
                        } else {
                            showStickerRecycler.setVisibility(View.VISIBLE);
                        }
                        showBlurSeekBaar.setVisibility(View.GONE);
                        showBackColorRecycler.setVisibility(View.GONE);
                        showFancyTextRelative.setVisibility(View.GONE);

                        break;
                    //Effect
                    case 5:
                        showStickerRecycler.setVisibility(View.GONE);
                        showBlurSeekBaar.setVisibility(View.GONE);
                        showBackColorRecycler.setVisibility(View.GONE);
                        showFancyTextRelative.setVisibility(View.GONE);
                        // The effect dialog starts from mainBitmap, and its result only replaces
                        // what imageView shows. bitmap, blurBitmap and the cascade layers keep the
                        // unprocessed picture.
                        ImageEffectFragment imageEffectFragment = new ImageEffectFragment(mainBitmap);
                        imageEffectFragment.listener = new OnBitmapConvertedListener() {
                            @Override
                            public void resultBitmap(Bitmap bitmap) {
                                imageView.setImageBitmap(bitmap);
                            }
                        };
                        // Shown through the platform fragment manager.
                        imageEffectFragment.show(getFragmentManager(), "square");
                        break;
                }
            }
        }));

        //Background Color Recycler
        showBackColorRecycler = findViewById(R.id.relativeShowBackgroundRecycler);
        RecyclerView recyclerViewColor = findViewById(R.id.my_recycler_color_back);
        recyclerViewColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewColor.setHasFixedSize(true);
        recyclerViewColor.setAdapter(colorAdapter);

        //Background Image Recycler
        imageRecycler = findViewById(R.id.my_recycler_image_back);
        imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setAdapter(stickerAdapter);
        imageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                framePos = i;
                checkFrameClick = true;
                try {
                    if (asyncMaskImage != null)
                        asyncMaskImage.cancel(true);
                    // Decodes the tapped frame and blends it with the current blurBitmap in the
                    // background. A failure to decode or start the task is swallowed, and the
                    // previous frame stays on screen.
                    Bitmap backGround = BitmapFactory.decodeResource(getResources(), backImage[i]);
                    Bitmap mainImage = blurBitmap;
                    asyncMaskImage = new AsyncMaskImage(backGround, mainImage);
                    asyncMaskImage.execute();
                } catch (Exception ignored) {
                }
            }
        }));

        recyclerViewColor.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Colors the area behind the sharp picture; the cascade layers are not changed.
                relativeImageView.setBackgroundColor(color[i]);
            }
        }));

        //Blur SeekBar
        showBlurSeekBaar = findViewById(R.id.relativeShowBlurSeekRecycler);
        SeekBar blur = findViewById(R.id.seekbarBlur);
        SeekBar seekCasade = findViewById(R.id.seekbarCascade);
        // Starts at 4, matching the five layers shown after onCreate.
        seekCasade.setProgress(4);
        seekCasade.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                caspos = progress;
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Release applies the count: 1 shows layers 0 and 1, 2 shows 0 to 2, 3 shows 0 to
                // 3, 4 shows all five, and any other value shows only layer 0. INVISIBLE keeps
                // each hidden layer's space in the layout.
                if (caspos == 1) {
                    image[4].setVisibility(View.INVISIBLE);
                    image[3].setVisibility(View.INVISIBLE);
                    image[2].setVisibility(View.INVISIBLE);
                    image[1].setVisibility(View.VISIBLE);
                    image[0].setVisibility(View.VISIBLE);
                } else if (caspos == 2) {
                    image[4].setVisibility(View.INVISIBLE);
                    image[3].setVisibility(View.INVISIBLE);
                    image[2].setVisibility(View.VISIBLE);
                    image[1].setVisibility(View.VISIBLE);
                    image[0].setVisibility(View.VISIBLE);
                } else if (caspos == 3) {
                    image[4].setVisibility(View.INVISIBLE);
                    image[3].setVisibility(View.VISIBLE);
                    image[2].setVisibility(View.VISIBLE);
                    image[1].setVisibility(View.VISIBLE);
                    image[0].setVisibility(View.VISIBLE);
                } else if (caspos == 4) {
                    image[4].setVisibility(View.VISIBLE);
                    image[3].setVisibility(View.VISIBLE);
                    image[2].setVisibility(View.VISIBLE);
                    image[1].setVisibility(View.VISIBLE);
                    image[0].setVisibility(View.VISIBLE);
                } else {
                    image[4].setVisibility(View.INVISIBLE);
                    image[3].setVisibility(View.INVISIBLE);
                    image[2].setVisibility(View.INVISIBLE);
                    image[1].setVisibility(View.INVISIBLE);
                    image[0].setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });

        // Starts at 25, the same radius used for the first blur in onCreate.
        blur.setProgress(25);
        blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurprogress = progress;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The source is the current picture, or the overlay drawable at backImagePosition
                // when valBack is set.
                Bitmap b = CascadeActivity.this.bitmap;

                if (valBack) {
                    int drawableResourceId = backImage[backImagePosition];
                    b = BitmapFactory.decodeResource(getResources(), drawableResourceId);
                }
                if (b == null) {
                    return;
                }
                // A radius of 2 or less shows the unblurred source on every layer and stores it as
                // blurBitmap, so later frame taps blend the sharp picture.
                if (blurprogress <= 2) {
                    Log.d("Sunny", "Blur in blurBitmap!=null ");
                    blurBitmap = b;
                    for (ImageView value : image) value.setImageBitmap(b);
                    if (checkFrameClick) {
                        Log.d("Sunny", "Blur in checkFrameClick ");
                        try {
                            if (asyncMaskImage != null)
                                asyncMaskImage.cancel(true);
                            Bitmap backGround = BitmapFactory.decodeResource(getResources(), backImage[framePos]);
                            asyncMaskImage = new AsyncMaskImage(backGround, b);
                            asyncMaskImage.execute();
                        } catch (Exception ignored) {
                        }

                    }
                } else {
                    // The clamp keeps the radius within ScriptIntrinsicBlur's upper limit of 25
                    // and also writes it back for changeBackgroundImage.
                    if (blurprogress > 25) {
                        blurprogress = 25;
                    }

                    Log.d("Sunny", "Blur 25 ");
                    Bitmap blur = blur(b, blurprogress);
                    blurBitmap = blur;
                    for (ImageView value : image)
                        value.setImageBitmap(blur);

                    // Once a frame has been chosen, it is rebuilt from the newly blurred picture
                    // so the overlay matches the layers.
                    if (checkFrameClick) {

                        try {
                            if (asyncMaskImage != null)
                                asyncMaskImage.cancel(true);
                            Bitmap backGround = BitmapFactory.decodeResource(getResources(), backImage[framePos]);
                            asyncMaskImage = new AsyncMaskImage(backGround, blur);
                            asyncMaskImage.execute();

                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });

        gridView = findViewById(R.id.gridViewGallary);

        // Sets up the four-column sticker grid before any adapter is attached.
        InitializeGridLayout();

        //________________Snippet and Stickers_______________
        showStickerRecycler = findViewById(R.id.relativeImgRecyclerSticker);
        stickerRecycler = findViewById(R.id.my_recycler_stickerText);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setAdapter(stickerTextRecycler);

        stickerRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                stickerPos = i;
                // Each category swaps the grid's adapter. Positions other than 0 to 4 fall back to
                // food, while stickerPos still keeps that position.
                if (i == 0) iconAdapter = new IconAdapter(CascadeActivity.this, stickerImage.foodSticker);
                else if (i == 1)
                    iconAdapter = new IconAdapter(CascadeActivity.this, stickerImage.loveSticker);
                else if (i == 2)
                    iconAdapter = new IconAdapter(CascadeActivity.this, stickerImage.textSticker);
                else if (i == 3)
                    iconAdapter = new IconAdapter(CascadeActivity.this, stickerImage.smileSticker);
                else if (i == 4)
                    iconAdapter = new IconAdapter(CascadeActivity.this, stickerImage.animalSticker);
                else
                    iconAdapter = new IconAdapter(CascadeActivity.this, stickerImage.foodSticker);

                gridView.setAdapter(iconAdapter);
            }
        }));

        try {
            // The initial adapter is food, which agrees with stickerPos starting at 0.
            iconAdapter = new IconAdapter(this, stickerImage.foodSticker);
            gridView.setAdapter(iconAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Closes the sticker panel and adds the drawable at the tapped index from the
                    // category in stickerPos. Values outside 0 to 4 add nothing.
                    showStickerRecycler.setVisibility(View.GONE);
                    if (stickerPos == 0)
                        addStickerView(BitmapFactory.decodeResource(getResources(), stickerImage.foodSticker[i]));
                    else if (stickerPos == 1)
                        addStickerView(BitmapFactory.decodeResource(getResources(), stickerImage.loveSticker[i]));
                    else if (stickerPos == 2)
                        addStickerView(BitmapFactory.decodeResource(getResources(), stickerImage.textSticker[i]));
                    else if (stickerPos == 3)
                        addStickerView(BitmapFactory.decodeResource(getResources(), stickerImage.smileSticker[i]));
                    else if (stickerPos == 4)
                        addStickerView(BitmapFactory.decodeResource(getResources(), stickerImage.animalSticker[i]));
                }
            });
        } catch (Exception ignored) {
        }
        //________________Snippet End_______________

        showFancyTextRelative = findViewById(R.id.showFancyTextRelative);
        ImageView fancyButton1 = findViewById(R.id.imageFancyButton1);
        ImageView fancyButton2 = findViewById(R.id.imageFancyButton2);
        ImageView fancyButton3 = findViewById(R.id.imageFancyButton3);
        ImageView fancyButton4 = findViewById(R.id.imageFancyButton4);
        ImageView fancyButton5 = findViewById(R.id.imageFancyButton5);


        // Each button sets its style index before the dialog opens and passes itself so the dialog
        // can hide the keyboard from its window.
        fancyButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fancyTextPos = 0;
                showEditTextDialog(view);
            }
        });

        fancyButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fancyTextPos = 1;
                showEditTextDialog(view);
            }
        });
        fancyButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fancyTextPos = 2;
                showEditTextDialog(view);
            }
        });

        fancyButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fancyTextPos = 3;
                showEditTextDialog(view);
            }
        });

        fancyButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fancyTextPos = 4;
                showEditTextDialog(view);
            }
        });

    }

    /**
     * Runs after saveImage has written the file. Online, AdsConfig.saveAdCount picks one of three
     * ad types (0, 1, 2, then back to 0). Each branch that opens the result screen calls
     * startSaveImage and finish, either at once, from an ad callback, or from onActivityResult
     * with code 200. Offline, it skips ads and opens the result screen at once.
     */
    public void saveclick() {

        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.saveAdCount) {
                case 0:
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startSaveImage();
                            finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            startSaveImage();
                            finish();
                        }
                    });
                    break;
                case 1:
                    // fullAdCount values 1, 2 and 3 choose the three full-screen ad screens. At 3
                    // it is reset to 0, and the increment below makes it 1, so the next time the
                    // basic screen is shown.
                    if (UpdateUtils.fullAdData != null) {
                        if (AdsConfig.fullAdCount == 1) {
                            // Request code 200 sends the return from the ad screen to
                            // onActivityResult, which opens the result screen.
                            startActivityForResult(new Intent(this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                        } else if (AdsConfig.fullAdCount == 2) {
                            startActivityForResult(new Intent(this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                        } else if (AdsConfig.fullAdCount == 3) {
                            AdsConfig.fullAdCount = 0;
                            startActivityForResult(new Intent(this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                        }
                        AdsConfig.fullAdCount++;
                    } else {
                        startSaveImage();
                        finish();
                    }
                    break;
                case 2:
                    // The third ad type. Both the hidden and the not-displayed callbacks go on to
                    // the result screen, so a failed ad still completes the save flow.
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            startSaveImage();
                            finish();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                        }

                        @Override
                        public void adClicked(Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startSaveImage();
                            finish();
                        }
                    });
                    break;
                default:
                    startSaveImage();
                    finish();
            }
            // The rotation counter advances whatever branch ran, and wraps from 3 to 0.
            AdsConfig.saveAdCount++;
            if (AdsConfig.saveAdCount > 2) AdsConfig.saveAdCount = 0;
        } else {
            startSaveImage();
            finish();
        }

    }

    /**
     * Renders stickerView into a bitmap and writes it, uncropped, to a new output file. The result
     * of cropBitmapTransparency goes into ImageUtils.savedImage. If no file can be made, or a save
     * is running, it returns without a message and the caller still goes on to saveclick.
     */
    private void saveImage(boolean isShare, boolean isSetWallpaper) {
        File file = FileUtil.getOutputMediaFile(this);
        if (file == null || isSaving)
            return;
        isSaving = true;
        Bitmap bitmap = stickerView.createBitmap();
        if (bitmap != null) {
            ImageUtils.savedImage = ImageUtils.cropBitmapTransparency(bitmap);
            ImageUtils.savePhotoWithFlag(this, file, bitmap, isShare, isSetWallpaper);
            imgFilePath = file.getAbsolutePath();
        } else {
            Toast.makeText(this, getResources().getString(R.string.save_error), Toast.LENGTH_SHORT).show();
            isSaving = false;
        }

        // Deletes the bichooser folder on external storage whether or not the render succeeded.
        ImageUtils.deleteDirectory(new File(Environment.getExternalStorageDirectory().toString() + "/bichooser"));

    }

    private void startSaveImage() {
        // The toast is posted through runOnUiThread so it shows on the main thread whatever thread
        // the ad callback used. It goes through localActivity.
        runOnUiThread(() -> Toast.makeText(localActivity, getResources().getString(R.string.save_image), Toast.LENGTH_SHORT).show());
        // imgFilePath is null here if saveImage did not write a file.
        startActivity(new Intent(getApplicationContext(), FinalImageSaveActivityNew.class).putExtra("fromFrames", true).putExtra("imgFilePath", imgFilePath).putExtra("shareColor", R.color.Header_Color).putExtra("orientation", 0));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this screen, so a newer
        // instance's reference is left in place.
        if (localActivity == this) {
            localActivity = null;
        }
    }

    //Bitmap get from image path
    public Bitmap getBitmap(String path) {
        // Decodes the file as ARGB_8888, then rotates by the EXIF orientation tag: 6 turns 90, 3
        // turns 180 and 8 turns 270 degrees. Other values keep an identity matrix. If the EXIF
        // step fails, the unrotated bitmap is kept. If the file can't be opened, the method
        // returns null.
        Bitmap bitmap;
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream in = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();

            try {
                ExifInterface exif = new ExifInterface(path);
                int orient = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Log.d("EXIF", "Exif: " + orient);
                Matrix matrix = new Matrix();
                if (orient == 6) {
                    matrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + orient);
                } else if (orient == 3) {
                    matrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + orient);
                } else if (orient == 8) {
                    matrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + orient);
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            bitmap = null;
            e1.printStackTrace();
        }

        return bitmap;
    }

    //resize to fit Bitmap to accurate screen size
    public Bitmap resize(Bitmap bit) {

        // Fits the bitmap to the screen. Only a bitmap no wider than the screen but taller than it
        // is scaled to screen height. Every other case is scaled to screen width with its aspect
        // ratio kept, which can leave it taller than the screen. On 1080 by 1920, 800 by 2400
        // becomes 640 by 1920, and 2000 by 1000 becomes 1080 by 540.
        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        float bitWidth = bit.getWidth();
        float bitHeight = bit.getHeight();

        float screenWidth = metrics.widthPixels;
        float screenHeight = height;

        float bitRatio = bitWidth / bitHeight;
        float bitRatioHeight = bitHeight / bitWidth;

        if (bitWidth <= screenWidth && bitHeight > screenHeight) {
            bitWidth = screenHeight * bitRatio;
            bitHeight = screenHeight;
        } else {
            bitWidth = screenWidth;
            bitHeight = screenWidth * bitRatioHeight;
        }
        int resizeWidth = (int) bitWidth;
        int resizeHeight = (int) bitHeight;
        // Scales without filtering.
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(bit, resizeWidth, resizeHeight, false);
        return resizeBitmap;
    }

    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private final int RESULT_LOAD_IMG = 6;

    /**
     * Asks the system picker for an image from shared external storage; the result arrives in
     * onActivityResult.
     */
    public void openGallary() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMG);
    }

    /**
     * Request code for the storage permission, matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 3;

    @SuppressLint("WrongConstant")
    void galleryRecycler() {

        // Below Android 6.0, permissions are granted at install, so the gallery opens at once.
        // From 6.0 on, the runtime grant is checked first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Do Action and call openGallary()
            openGallary();
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Do Action and call openGallary()
                openGallary();

            } else {
                // Whether or not a rationale is due, the same request is made, and the answer
                // arrives in onRequestPermissionsResult.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                } else {

                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                }
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode != MY_PERMISSIONS_REQUEST_READ_STORAGE) {
            return;
        }
        // A grant opens the gallery. A denial, or an empty result from an interrupted request,
        // opens this app's settings page and shows a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            openGallary();

        } else {
            openPermission();
            Toast.makeText(this, "Permission is required for app", Toast.LENGTH_LONG).show();
        }
    }

    public void openPermission() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme URI points the settings screen at this app's own details page.
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles two request codes. The gallery pick resolves the content URI to a file path
        // through the DATA column. Code 200 is the return from a full-screen ad screen and opens
        // the result screen whatever the resultCode.
        switch (requestCode) {
            case RESULT_LOAD_IMG:
                Cursor cursor = null;
                try {
                    // Requires RESULT_OK and non-null data. Any exception during the lookup, such
                    // as a null cursor, leads to the "try again" toast, and the finally block
                    // closes the cursor.
                    if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        changeBackgroundImage(picturePath);
                    } else {
                        Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Please try again....", Toast.LENGTH_LONG).show();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;

            case 200:
                startSaveImage();
                finish();
                break;
        }
    }

    void changeBackgroundImage(String paths) {
        File imgFile = new File(paths);
        // One toast object serves both failure messages, with its text changed for the empty-file
        // case.
        Toast toast = Toast.makeText(this, "File not found", Toast.LENGTH_SHORT);
        if (!imgFile.exists()) {
            toast.show();
        } else {
            if (imgFile.length() == 0) {
                toast.setText("Image not available");
                toast.show();
            } else {
                if (galleryVal) {
                    // CreateImageTextFragment reads the path from Helper.textImagePath. The bitmap
                    // it returns is added as a new sticker.
                    Helper.textImagePath = null;
                    Helper.textImagePath = paths;
                    CreateImageTextFragment imageTextFragment = new CreateImageTextFragment();
                    imageTextFragment.listener = new OnBitmapConvertedListener() {
                        @Override
                        public void resultBitmap(Bitmap bitmap) {
                            addStickerView(bitmap);
                        }
                    };
                    imageTextFragment.show(getFragmentManager(), "square");
                } else {
                    // Replaces the main picture and Helper.path. Unlike onCreate, it does not
                    // stretch small photos to 720 px. The cascade layer sizes and bWidth/bHeight
                    // stay as onCreate computed them.
                    valBack = false;
                    Helper.path = null;
                    Helper.path = paths;
                    bitmap = getBitmap(paths);
                    bitmap = resize(bitmap);
                    Point widthHeight = getWidthHeight(this, this.bitmap.getWidth(), this.bitmap.getHeight());
                    mainLayout.getLayoutParams().width = widthHeight.x;
                    mainLayout.getLayoutParams().height = widthHeight.y;
                    // Clears the old drawable and any background color before showing the new
                    // picture.
                    imageView.setImageResource(0);
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                    imageView.setImageBitmap(bitmap);

                    // If a frame was chosen, it is rebuilt from the new sharp picture rather than
                    // from a blurred one.
                    if (checkFrameClick) {
                        try {
                            if (asyncMaskImage != null)
                                asyncMaskImage.cancel(true);
                            Bitmap backGround = BitmapFactory.decodeResource(getResources(), backImage[framePos]);
                            asyncMaskImage = new AsyncMaskImage(backGround, bitmap);
                            asyncMaskImage.execute();

                        } catch (Exception ignored) {
                        }
                    }

                    // The layers are blurred again at the current seek-bar radius so they show the
                    // new picture.
                    blurBitmap = blur(bitmap, blurprogress);
                    for (ImageView value : image)
                        value.setImageBitmap(blurBitmap);
                    mainLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    public DisplayMetrics getDisplayMatrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Fits the width to the screen width with the bitmap's aspect ratio, then caps the height at
     * the screen height minus three action-bar heights and narrows the width to match. If the
     * theme has no actionBarSize attribute, the result is (0, 0).
     */
    public Point getWidthHeight(Context context, float bitmapWidth, float bitmapHeight) {
        DisplayMetrics metrics = getDisplayMatrics(context);
        float height = 0, width = 0;
        TypedValue tv = new TypedValue();
        boolean actionBarHeight = getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        if (actionBarHeight) {
            int actionBarHeights = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            float bitRatio = bitmapWidth / bitmapHeight;
            height = ((float) metrics.widthPixels) / bitRatio;
            width = metrics.widthPixels;
            if (height > metrics.heightPixels - (actionBarHeights * 3.0f)) {
                height = metrics.heightPixels - (actionBarHeights * 3.0f);
                width = height * bitRatio;
            }
        }
        return new Point((int) width, (int) height);
    }

    @SuppressLint("NewApi")
    public Bitmap blur(Bitmap sentBitmap, float radius) {

        if (null == sentBitmap) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(sentBitmap);
        try {
            RenderScript rs = RenderScript.create(this);
            Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
            Allocation output = Allocation.createFromBitmap(rs, bitmap);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25.
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(bitmap);
            input.destroy();
            output.destroy();
            // Each RenderScript object is destroyed in turn after output is copied back into the
            // bitmap.
            script.destroy();
            rs.destroy();
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    /**
     * Wraps the bitmap in a StickerViewEmoji, wires its delete, edit and bring-to-front callbacks,
     * adds it to stickerRelativeLayout and mViews, and makes it the current sticker.
     */
    public void addStickerView(Bitmap bitmapView) {
        final StickerViewEmoji stickerViewEmoji = new StickerViewEmoji(this);
        stickerViewEmoji.setBitmap(bitmapView);
        stickerViewEmoji.setOperationListener(new StickerViewEmoji.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerViewEmoji);
                // Deleting removes the sticker from both the list and the layout.
                stickerRelativeLayout.removeView(stickerViewEmoji);
            }

            @Override
            public void onEdit(StickerViewEmoji stickerViewEmoji) {
                // mCurrentView is already set when this runs, because every added sticker becomes
                // current through setCurrentEdit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerViewEmoji;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerViewEmoji stickerViewEmoji) {
                // Moves the sticker to the end of mViews. With three stickers and position 0,
                // lastIndex is 2, removal leaves two entries, and add(2, child) appends it.
                int position = mViews.indexOf(stickerViewEmoji);
                if (position == mViews.size()) {
                    return;
                }
                try {
                    // target index is taken before the view is removed
                    int lastIndex = mViews.size() - 1;
                    View child = mViews.remove(position);
                    mViews.add(lastIndex, child);
                } catch (Exception ignored) {
                }

            }
        });
        // Each sticker view fills the whole sticker area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        stickerRelativeLayout.addView(stickerViewEmoji, layoutParams);
        mViews.add(stickerViewEmoji);
        setCurrentEdit(stickerViewEmoji);
        stickerRelativeLayout.invalidate();
        mCurrentView.invalidate();
    }

    /**
     * Takes edit mode away from the previous sticker first, so one sticker at a time is in edit
     * mode.
     */
    public void setCurrentEdit(StickerViewEmoji stickerViewEmoji) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerViewEmoji;
        stickerViewEmoji.setInEdit(true);
    }

    @SuppressLint("WrongConstant")
    private void InitializeGridLayout() {

        try {
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

            columnWidth = (int) ((getScreenWidth() - ((4 + 1) * padding)) / 4);

            gridView.setNumColumns(4);
            gridView.setColumnWidth(columnWidth);
            gridView.setStretchMode(GridView.NO_STRETCH);
            gridView.setPadding((int) padding, (int) padding, (int) padding,
                    (int) padding);
            gridView.setHorizontalSpacing((int) padding);
            gridView.setVerticalSpacing((int) padding);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns only the screen width in pixels. Its local columnWidth does not change the field of
     * the same name.
     */
    public int getScreenWidth() {
        int columnWidth;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        final Point point = new Point();
        try {
            // The catch handles platforms without Display.getSize, reading the older getWidth and
            // getHeight instead.
            display.getSize(point);
        } catch (java.lang.NoSuchMethodError ignore) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        columnWidth = point.x;
        return columnWidth;
    }

    /**
     * Asks for up to 10 characters and turns the trimmed text into a fancy-text sticker. Empty
     * input falls back to "ab". Both buttons hide the keyboard using the window of the button that
     * opened the dialog.
     */
    public void showEditTextDialog(final View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText edittext = new EditText(this);
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        alert.setMessage("Enter Your Text");
        alert.setTitle("Create Fancy Text");
        alert.setCancelable(false);
        alert.setView(edittext);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int which) {
                name = edittext.getText().toString().trim();
                if (name != null && !name.equalsIgnoreCase("")) {
                    addStickerView(checkString(name));
                } else {
                    addStickerView(checkString("ab"));
                }

                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        });

        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int which) {
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

        alert.show();
    }

    /**
     * Builds the text image left to right, starting with the ic_rename drawable. One piece per
     * character is appended, and whitespace adds blank_image. "a b" gives four pieces: the icon,
     * the a, the blank and the b, in the current fancyTextPos style.
     */
    private Bitmap checkString(String string) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rename);
        int start = 0;
        while (start < string.length()) {
            try {
                if (Character.isWhitespace(string.charAt(start))) {
                    icon = joinBitmapTwo(icon, BitmapFactory.decodeResource(getResources(), R.drawable.blank_image));
                } else
                    icon = joinBitmapTwo(icon, TextCheckChar.checkCharFancy(this, string.charAt(start), fancyTextPos));
                start++;
            } catch (Exception ignored) {
            }
        }
        return icon;
    }

    /**
     * Places bmp2 to the right of bmp1. The width is their sum and the height comes from bmp2
     * alone, so a taller bmp1 is cut at the bottom. 100x80 joined with 60x50 gives 160x50. Any
     * exception returns null.
     */
    public Bitmap joinBitmapTwo(Bitmap bmp1, Bitmap bmp2) {

        Bitmap bmOverlay = null;
        try {
            int width = bmp1.getWidth() + bmp2.getWidth();
            int height = bmp2.getHeight();
            bmOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(bmp1, 0, 0, null);
            canvas.drawBitmap(bmp2, bmp1.getWidth(), 0, null);
        } catch (Exception ignored) {
        }
        return bmOverlay;
    }

    /**
     * Runs maskImage on a background thread and shows the result in displayFrame. bWidth and
     * bHeight are read when the result is shown, not when the task starts.
     */
    public class AsyncMaskImage extends AsyncTask<Void, Void, Bitmap> {
        Bitmap bitmap1 = null;
        Bitmap frame;
        Bitmap backBitmap;

        public AsyncMaskImage(Bitmap frame, Bitmap backBitmap) {
            this.frame = frame;
            this.backBitmap = backBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears any earlier result before the background step runs.
            bitmap1 = null;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            bitmap1 = maskImage(frame, backBitmap);
            return bitmap1;
        }

        @Override
        protected void onPostExecute(Bitmap aVoid) {
            super.onPostExecute(aVoid);
            // The blended frame is scaled to the sharp picture's size so the two line up.
            displayFrame.setImageBitmap(Bitmap.createScaledBitmap(aVoid, bWidth, bHeight, true));
        }
    }

    /**
     * Scales picture b to the frame's size, draws the frame, then draws the picture over it with
     * MULTIPLY. MULTIPLY gives alpha Sa·Da and color Sc·Dc, so the result shows only where the
     * frame is opaque. White frame pixels pass the picture through, and darker ones darken it.
     */
    private Bitmap maskImage(Bitmap bitmap, Bitmap b) {
        Bitmap getIcon = Bitmap.createScaledBitmap(b, bitmap.getWidth(),
                bitmap.getHeight(), true);
        Bitmap _overlayBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas _canvas = new Canvas(_overlayBitmap);
        Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        _paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        _canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        _canvas.drawBitmap(getIcon, 0.0f, 0.0f, _paint);
        _paint.setXfermode(null);
        return _overlayBitmap;
    }

    /**
     * Shrink step per cascade layer for the width: (width - (width / 2 + 100)) / number, with
     * integer division. A 1080 px width with number 4 gives 110.
     */
    public int mainNumber(int number, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int n = number;
        int number1 = (width - (width / 2 + 100)) / n;
        return number1;
    }

    /**
     * The same step for the height: a 1440 px height with number 4 gives (1440 - 820) / 4 = 155.
     */
    public int mainNumberH(int number, Bitmap bitmap) {
        int height = bitmap.getHeight();
        int n = number;
        int number1 = (height - (height / 2 + 100)) / n;
        return number1;
    }


    /** The saved picture has been scanned into MediaStore; the result screen already shows it. */
    @Override
    public void onScanCompleted(boolean isShare, boolean isSetWallpaper) {
    }
}
