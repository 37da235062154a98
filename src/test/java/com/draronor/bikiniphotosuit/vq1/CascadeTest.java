/*
 * Robolectric tests for the Cascade editor and its effect dialog. The cascade test checks five
 * layers behind the photo, each smaller by a step that mainNumber and mainNumberH compute, plus a
 * slider that shows the first progress + 1 layers. Other tests drive the photo with hand-built
 * multi-touch events and use slide to move seek bars by a real touch at the computed thumb
 * position. Further tests cover the shape frame, text and stickers, the GPU filter fragment tagged
 * "square" with its pixel effects, FilterHelper's filter table and saving to the Cascade album.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.CascadeActivity;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.StickerAdapter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Fragment.ImageEffectFragment;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFInkwellFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.InstaFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.FilterHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cascade editor and its effects. */
@RunWith(RobolectricTestRunner.class)
public class CascadeTest {
    /**
     * Picture opened by each test, written afresh in setUp at 400 by 300 in the colour (200, 100,
     * 50), which the frame test multiplies against.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppHost.start(true);
        HomeTest.offline();
        photo = AppHost.picture("beach.jpg", 400, 300, Color.rgb(200, 100, 50));
    }

    /**
     * Goes through the home screen and the picker via EditorsTest.openEditor and casts the result
     * to CascadeActivity.
     */
    static CascadeActivity open(File photo) {
        return (CascadeActivity) EditorsTest.openEditor(R.id.buttonCascade, photo);
    }

    /**
     * Builds a touch event with one pointer for each point, where pointer ids 0, 1 and so on
     * follow the array order. All events of one gesture must pass the same down time. Pressure and
     * size are 1 and the remaining fields are zero.
     */
    static MotionEvent event(long down, int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void slide(SeekBar seekBar, int progress) {
        // The thumb position is the left padding plus the share of the inner track. For example,
        // padding 10 on each side, width 200 and max 4 put progress 2 at 10 + 180 × 2 / 4 = 100.
        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * progress / (float) seekBar.getMax();
        AppHost.touch(seekBar, x, seekBar.getHeight() / 2f);
        // Fails if the touch landed on another step, which would happen if the bar was not laid
        // out yet.
        assertEquals(progress, seekBar.getProgress());
    }

    @Test
    public void cascadeStacksFiveShrinkingBlurredLayersBehindThePhotoAndTheSliderShowsOneToFive() {
        CascadeActivity cascade = open(photo);
        ViewGroup layers = cascade.findViewById(R.id.relativeTopCas);
        assertEquals(5, layers.getChildCount());
        Bitmap sharp = ((BitmapDrawable) ((ImageView) cascade.findViewById(R.id.imageViewPhotoText)).getDrawable()).getBitmap();
        // mainNumber and mainNumberH are called with 4 and the shown bitmap; layer i is expected
        // to be the bitmap size minus i steps in each direction.
        int stepW = cascade.mainNumber(4, sharp);
        int stepH = cascade.mainNumberH(4, sharp);
        assertTrue(stepW > 0 && stepH > 0);
        for (int i = 0; i < 5; i++) {
            ViewGroup.LayoutParams params = layers.getChildAt(i).getLayoutParams();
            assertEquals(sharp.getWidth() - i * stepW, params.width);
            assertEquals(sharp.getHeight() - i * stepH, params.height);
        }
        assertEquals(sharp.getWidth() - 5 * stepW, cascade.findViewById(R.id.imageViewPhotoText).getLayoutParams().width);

        SeekBar slider = cascade.findViewById(R.id.seekbarCascade);
        int[][] visibleLayers = {{0}, {0, 1}, {0, 1, 2}, {0, 1, 2, 3}, {0, 1, 2, 3, 4}};
        // The order 1, 0, 2, 3, 4 checks hiding as well as showing. Row p of visibleLayers has p +
        // 1 entries, so only its length is used.
        for (int progress : new int[]{1, 0, 2, 3, 4}) {
            slide(slider, progress);
            for (int layer = 0; layer < 5; layer++) {
                boolean shown = layer < visibleLayers[progress].length;
                assertEquals("progress " + progress + " layer " + layer, shown ? View.VISIBLE : View.INVISIBLE, layers.getChildAt(layer).getVisibility());
            }
        }
    }

    @Test
    public void layerStepsFollowTheFirstCommitRule() {
        CascadeActivity cascade = open(photo);
        assertEquals(65, cascade.mainNumber(4, Bitmap.createBitmap(720, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(135, cascade.mainNumberH(4, Bitmap.createBitmap(10, 1280, Bitmap.Config.ARGB_8888)));
        assertEquals(-12, cascade.mainNumber(4, Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void thePhotoIsDraggedPinchedAndTurned() {
        CascadeActivity cascade = open(photo);
        View photoView = cascade.findViewById(R.id.imageViewPhotoText);
        long down = SystemClock.uptimeMillis();
        photoView.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, new float[]{50, 50}));
        photoView.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, new float[]{80, 70}));
        photoView.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, new float[]{80, 70}));
        assertEquals(30, photoView.getTranslationX(), 0.5);
        assertEquals(20, photoView.getTranslationY(), 0.5);

        photoView.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, new float[]{100, 100}));
        // The pointer index 1 is shifted into the action's index bits, so the event reports the
        // second finger going down rather than the first.
        photoView.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{100, 100}, new float[]{200, 100}));
        photoView.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, new float[]{100, 100}, new float[]{100, 300}));
        photoView.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{100, 100}, new float[]{100, 300}));
        photoView.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, new float[]{100, 100}));
        assertEquals(2, photoView.getScaleX(), 0.01);
        assertEquals(2, photoView.getScaleY(), 0.01);
        assertEquals(90, photoView.getRotation(), 0.5);
    }

    @Test
    public void changeShapeMultipliesTheBlurredPhotoIntoTheFrame() {
        CascadeActivity cascade = open(photo);
        EditorsTest.bottomTool(cascade, 0);
        assertEquals(View.VISIBLE, cascade.findViewById(R.id.relativeShowBackgroundRecycler).getVisibility());
        AppHost.tapItem(AppHost.list(cascade.getWindow().getDecorView(), StickerAdapter.class), 4);
        ImageView frame = cascade.findViewById(R.id.imageViewDFrameFrame);
        assertTrue(AppHost.idleUntil(() -> frame.getDrawable() != null));
        Bitmap masked = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        ImageView photoView = cascade.findViewById(R.id.imageViewPhotoText);
        assertEquals(photoView.getLayoutParams().width, masked.getWidth());
        assertEquals(photoView.getLayoutParams().height, masked.getHeight());
        int frameColour = BitmapFactory.decodeResource(cascade.getResources(), R.drawable.overlay_frame5).getPixel(32, 32);
        int centre = masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2);
        assertEquals(Color.red(frameColour) * 200 / 255, Color.red(centre), 10);
        assertEquals(Color.green(frameColour) * 100 / 255, Color.green(centre), 10);
        assertEquals(Color.blue(frameColour) * 50 / 255, Color.blue(centre), 10);
    }

    @Test
    public void fancyTextAndStickersWorkInCascadeToo() {
        CascadeActivity cascade = open(photo);
        EditorsTest.bottomTool(cascade, 2);
        assertEquals(View.VISIBLE, cascade.findViewById(R.id.showFancyTextRelative).getVisibility());
        cascade.findViewById(R.id.imageFancyButton2).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditorsTest.findEditText(dialog.getWindow().getDecorView()).setText("ok");
        dialog.getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        ViewGroup place = cascade.findViewById(R.id.stickerPlace);
        assertEquals(1, place.getChildCount());

        EditorsTest.bottomTool(cascade, 4);
        ((android.widget.GridView) cascade.findViewById(R.id.gridViewGallary)).performItemClick(null, 3, 3);
        assertEquals(2, place.getChildCount());
    }

    @Test
    public void effectOpensTheFiltersOnThePhotoAndItsEffectsComputeOnPixels() throws Exception {
        CascadeActivity cascade = open(photo);
        EditorsTest.bottomTool(cascade, 5);
        DialogFragment effect = (DialogFragment) cascade.getFragmentManager().findFragmentByTag("square");
        assertTrue(effect instanceof ImageEffectFragment);
        GPUImageView gpuImage = effect.getView().findViewById(R.id.gpuImage);
        assertNotNull(gpuImage.getFilter());
        assertTrue((effect.getDialog().getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, effect.getView().findViewById(R.id.imageBottomStylish).getVisibility());
        AppHost.tapItem(AppHost.list(effect.getView(), StickerAdapter.class), 8);
        // The selected filter must be an IFInkwellFilter, the class FilterHelper is expected to
        // return for that item.
        assertTrue(gpuImage.getFilter() instanceof IFInkwellFilter);

        effect.getView().findViewById(R.id.buttonArtistic).performClick();
        assertEquals(View.VISIBLE, effect.getView().findViewById(R.id.imageBottomArtist).getVisibility());
        assertEquals(View.GONE, effect.getView().findViewById(R.id.imageBottomStylish).getVisibility());

        ImageEffectFragment effects = (ImageEffectFragment) effect;
        Bitmap grey = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(100, 150, 240));
        int bright = effects.doBrightness(grey, 35).getPixel(1, 1);
        // Brightness adds 35 to each channel and caps at 255: (100, 150, 240) becomes (135, 185,
        // 275 → 255).
        assertEquals(Color.rgb(135, 185, 255), bright);
        int tinted = ImageEffectFragment.tintImage(grey, 0).getPixel(1, 1);
        // Tint 0 is compared as packed ARGB numbers within 0x030303 of the input, not per channel;
        // tint 50 must change the pixel.
        assertEquals(Color.rgb(100, 150, 240), tinted, 0x030303);
        assertTrue(ImageEffectFragment.tintImage(grey, 50).getPixel(1, 1) != tinted);

        effect.getView().findViewById(R.id.backFilterEffect).performClick();
        AppHost.settle();
        assertNull(cascade.getFragmentManager().findFragmentByTag("square"));

        // As the system recreates it, with no picture and no listener: it closes instead of failing.
        new ImageEffectFragment().show(cascade.getFragmentManager(), "restored");
        AppHost.settle();
        assertNull(cascade.getFragmentManager().findFragmentByTag("restored"));
    }

    @Test
    public void everyFilterOfTheHelperIsAShaderFilterAndTheRestAreEmpty() {
        CascadeActivity cascade = open(photo);
        java.util.Set<String> shaders = new java.util.HashSet<>();
        for (int pos = 0; pos < 15; pos++) {
            InstaFilter filter = FilterHelper.getFilter(cascade, pos);
            assertNotNull(filter);
            shaders.add(filter.getClass().getName());
        }
        assertEquals(15, shaders.size());
        assertNull(FilterHelper.getFilter(cascade, 15));
    }

    @Test
    public void saveWritesTheCascadeAlbum() {
        CascadeActivity cascade = open(photo);
        AppHost.saveAsksForStorageFirst(cascade, R.id.imageSaveBase);
        cascade.findViewById(R.id.imageSaveBase).performClick();
        File saved = new File(org.robolectric.Shadows.shadowOf(cascade).getNextStartedActivity().getStringExtra("imgFilePath"));
        assertTrue(saved.exists());
        assertEquals("Bikini Photo Suit_Photo Text_Cascade", saved.getParentFile().getName());
    }
}
