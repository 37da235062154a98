/*
 * Robolectric tests for the Blend Photo editor (OverlayActivity). Each test writes a fresh picture
 * in setUp, then reaches the editor through EditorsTest.openEditor. The open helper then waits
 * until the shared sticker list in InitialCropActivity is filled, because the sticker test indexes
 * into it directly. The tests click the editor's tabs, lists, dialogs and pickers and check panel
 * visibility, highlight colours, alpha and paint values, sticker counts and the saved file. The
 * helpers stickers and colour read internal state by reflection and from the background drawable,
 * so the tests can check what a click changed.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Blend Photo editor. */
@RunWith(RobolectricTestRunner.class)
public class BlendPhotoTest {
    /**
     * Picture that every test opens: 400 by 300 pixels of one colour, written again before each
     * test.
     */
    private File photo;

    /**
     * Runs before each test: starts the app host, calls HomeTest.offline, then writes beach.jpg so
     * that the picker lists it when open runs.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.start(true);
        HomeTest.offline();
        photo = AppHost.picture("beach.jpg", 400, 300, Color.rgb(20, 200, 120));
    }

    /**
     * Opens the editor through the Blend button and waits until the shared sticker list holds 392
     * entries; the sticker test relies on that count, where index 391 is the last sticker. The
     * assertTrue fails the test if the wait gives up first.
     */
    static OverlayActivity open(File photo) {
        OverlayActivity overlay = (OverlayActivity) EditorsTest.openEditor(R.id.btnBlend1, photo);
        assertTrue(AppHost.idleUntil(() -> InitialCropActivity.stickerArrayList.size() == 392));
        return overlay;
    }

    /**
     * Reflection returns Object, so the private "stickers" list of the sticker view needs the
     * unchecked cast; the list's size is how the tests count added stickers.
     */
    @SuppressWarnings("unchecked")
    static List<Sticker> stickers(OverlayActivity overlay) throws Exception {
        return (List<Sticker>) EditorsTest.field(overlay.findViewById(R.id.sticker_view), "stickers");
    }

    /**
     * Throws ClassCastException unless the background is a plain ColorDrawable; the tests use it
     * to compare a tab button's highlight colour.
     */
    static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * The opened editor must show the picked bitmap at its full 400-pixel width, start on the
     * Overlay panel with the Filter panel gone, and mark the Overlay button with the hover colour
     * and the Filter button with the footer colour.
     */
    @Test
    public void blendOpensOnThePickedPictureWithTheOverlayTab() {
        OverlayActivity overlay = open(photo);
        ImageView image = overlay.findViewById(R.id.imageView);
        assertEquals(400, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.rel_overlay).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.rel_filter).getVisibility());
        assertEquals(overlay.getColor(R.color.Button_Hover_Color), colour(overlay.findViewById(R.id.btnOverlay)));
        assertEquals(overlay.getColor(R.color.Footer_Color), colour(overlay.findViewById(R.id.btnFilter)));
    }

    /**
     * The Filter tab lists 12 frames, and tapping one loads its picture into framelayimg and
     * outlines its cell. The Overlay tab then loads a tapped overlay into imageViewOverlay, whose
     * alpha follows the opacity bar one to one on a 0 to 255 scale.
     */
    @Test
    public void framesAndOverlaysLayTheTappedPictureOverThePhoto() {
        OverlayActivity overlay = open(photo);
        overlay.findViewById(R.id.btnFilter).performClick();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.rel_filter).getVisibility());
        RecyclerView frames = overlay.findViewById(R.id.recyclerView_filter);
        assertEquals(12, frames.getAdapter().getItemCount());
        ImageView frameView = overlay.findViewById(R.id.framelayimg);
        // Waits for the list to lay out child views, because getChildAt returns null before
        // layout; the result is not asserted, so a timeout surfaces as a failure on the next line.
        AppHost.idleUntil(() -> frames.getChildCount() > 0);
        frames.getChildAt(1).findViewById(R.id.imageView).performClick();
        assertTrue(AppHost.idleUntil(() -> frameView.getDrawable() != null));
        // Lets the adapter rebind after the tap, so the border is read once the highlight has been
        // applied.
        AppHost.settle();
        // The first argument is only the assertion message; the check is that the tapped cell's
        // border was created from stroke_visible.
        assertEquals("highlighted", shadowOf(frames.getChildAt(1).findViewById(R.id.border).getBackground()).getCreatedFromResId(), R.drawable.stroke_visible);

        overlay.findViewById(R.id.btnOverlay).performClick();
        RecyclerView overlays = overlay.findViewById(R.id.recyclerView_overlay);
        ImageView overlayView = overlay.findViewById(R.id.imageViewOverlay);
        AppHost.idleUntil(() -> overlays.getChildCount() > 0);
        overlays.getChildAt(2).findViewById(R.id.imageView).performClick();
        assertTrue(AppHost.idleUntil(() -> overlayView.getDrawable() != null));
        SeekBar opacity = overlay.findViewById(R.id.photoseekbar);
        assertEquals(255, opacity.getMax());
        // With a maximum of 255, progress 40 is expected to reach the image as alpha 40 with no
        // rescaling.
        opacity.setProgress(40);
        assertEquals(40, overlayView.getImageAlpha());
    }

    /**
     * Opening stickers hides mainLayout and shows a ten-page pager. A tap toggles a sticker's
     * selection, so taps on items 0, 3 and 3 leave a count of 1. Confirming adds the selected
     * stickers and resets the count, while back or the cross close the panel without adding.
     */
    @Test
    public void stickerPickerSelectsCountsAddsAndCloses() throws Exception {
        OverlayActivity overlay = open(photo);
        overlay.findViewById(R.id.btnSticker).performClick();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.stickerFullLayout).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.mainLayout).getVisibility());
        ViewPager pager = overlay.findViewById(R.id.viewpager);
        assertEquals(10, pager.getAdapter().getCount());
        AppHost.settle();
        RecyclerView firstPage = (RecyclerView) pager.getChildAt(0);
        assertEquals(40, firstPage.getAdapter().getItemCount());
        TextView count = overlay.findViewById(R.id.stickerCount);
        firstPage.getChildAt(0).findViewById(R.id.imageView).performClick();
        firstPage.getChildAt(3).findViewById(R.id.imageView).performClick();
        assertEquals("2", count.getText().toString());
        firstPage.getChildAt(3).findViewById(R.id.imageView).performClick();
        assertEquals("1", count.getText().toString());
        // The jump is not smooth, and ViewPager only keeps nearby pages as children, so the loop
        // below finds the last page by its 32 items rather than by child index.
        pager.setCurrentItem(9, false);
        AppHost.settle();
        RecyclerView lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            if (page.getAdapter().getItemCount() == 32) {
                lastPage = page;
            }
        }
        assertNotNull("the last page holds s360 to s391", lastPage);
        // Measures and lays out the last page by hand at 480 by 2000, so that all 32 items get
        // views and child 31 exists before it is tapped.
        lastPage.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lastPage.layout(0, 0, 480, 2000);
        lastPage.getChildAt(31).findViewById(R.id.imageView).performClick();
        // Child 31 of the last page is global index 391, the last of the 392 stickers. The count
        // becomes 2: item 0 of the first page plus this one.
        assertTrue(InitialCropActivity.stickerArrayList.get(391).isSelected());
        assertEquals("2", count.getText().toString());

        // The check button adds exactly the two selected stickers, closes the panel and sets the
        // count back to 0.
        overlay.findViewById(R.id.stickerCheck).performClick();
        assertEquals(2, stickers(overlay).size());
        assertEquals(View.GONE, overlay.findViewById(R.id.stickerFullLayout).getVisibility());
        assertEquals("0", count.getText().toString());

        // The panel is reopened twice, closed once by back and once by the cross; neither path
        // adds stickers, so the count stays at 2.
        overlay.findViewById(R.id.btnSticker).performClick();
        overlay.onBackPressed();
        assertEquals(View.GONE, overlay.findViewById(R.id.stickerFullLayout).getVisibility());
        overlay.findViewById(R.id.btnSticker).performClick();
        overlay.findViewById(R.id.stickerCross).performClick();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.mainLayout).getVisibility());
        assertEquals(2, stickers(overlay).size());
    }

    /** Opens the text dialog of fontAdd or fontEdit and returns it with its input. */
    static AlertDialog textDialog(OverlayActivity overlay, int tool) {
        // Settling lets the dialog show before getLatestDialog reads it. If the tool opens no
        // AlertDialog, the cast fails or an older dialog is returned.
        overlay.findViewById(tool).performClick();
        AppHost.settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void textIsAddedWithinItsLengthRangeEditedAndStyled() throws Exception {
        OverlayActivity overlay = open(photo);
        overlay.findViewById(R.id.btnText).performClick();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.rel_text).getVisibility());

        overlay.findViewById(R.id.fontEdit).performClick();
        AppHost.settle();
        // The snackbar text view is looked up by the Material library's own id, because the
        // snackbar is added to the activity's view tree.
        TextView snackbar = overlay.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("no text sticker yet", overlay.getString(R.string.alert), snackbar.getText().toString());

        AlertDialog add = textDialog(overlay, R.id.fontAdd);
        EditText input = EditorsTest.findEditText(add.getWindow().getDecorView());
        assertFalse(add.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        input.setText("H");
        assertFalse(add.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        // new char[101] holds 101 NUL characters; replace turns them into a 101-character string
        // of x.
        input.setText(new String(new char[101]).replace('\0', 'x'));
        assertFalse(add.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        input.setText("Hello");
        assertTrue(add.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        add.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertFalse(add.isShowing());
        TextSticker text = (TextSticker) stickers(overlay).get(0);
        assertEquals("Hello", text.getText());
        int narrow = text.getWidth();

        // The edit dialog must open prefilled with the current text; "Hello there" is longer than
        // "Hello", so the sticker's width must grow.
        AlertDialog edit = textDialog(overlay, R.id.fontEdit);
        EditText editInput = EditorsTest.findEditText(edit.getWindow().getDecorView());
        assertEquals("Hello", editInput.getText().toString());
        editInput.setText("Hello there");
        edit.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("Hello there", text.getText());
        assertTrue(text.getWidth() > narrow);

        overlay.findViewById(R.id.fontColor).performClick();
        LineColorPicker picker = overlay.findViewById(R.id.picker1);
        assertTrue(AppHost.idleUntil(() -> picker.getWidth() > 0));
        // The first picker holds 37 swatches (see pickerColourListsFollowTheFirstCommitRule), so x
        // = width × 0.5 / 37 hits the middle of swatch 0, which is expected to be red.
        AppHost.touch(picker, picker.getWidth() * 0.5f / 37, picker.getHeight() / 2f);
        android.graphics.Paint paint = (android.graphics.Paint) EditorsTest.field(text, "paint");
        assertEquals(Color.RED, paint.getColor());
        // width × 12.5 / 37 is the middle of swatch 12, which is expected to be the HSV colour at
        // hue 120 with full saturation and value.
        AppHost.touch(picker, picker.getWidth() * 12.5f / 37, picker.getHeight() / 2f);
        assertEquals(Color.HSVToColor(new float[]{120, 1, 1}), paint.getColor());
        overlay.findViewById(R.id.text_color_view_back).performClick();

        overlay.findViewById(R.id.fontType).performClick();
        RecyclerView fonts = overlay.findViewById(R.id.font_list);
        // The font list shows one row for each name that FontProvider returns for these resources.
        assertEquals(new FontProvider(overlay.getResources()).getFontNames().size(), fonts.getAdapter().getItemCount());
        AppHost.idleUntil(() -> fonts.getChildCount() > 0);
        fonts.getChildAt(1).findViewById(R.id.textView).performClick();
        // The paint's typeface must become the same Typeface object that the tapped row displays.
        assertEquals(((TextView) fonts.getChildAt(1).findViewById(R.id.textView)).getTypeface(), paint.getTypeface());
        overlay.findViewById(R.id.text_font_view_back).performClick();

        overlay.findViewById(R.id.fontShadow).performClick();
        LineColorPicker shadow = overlay.findViewById(R.id.picker3);
        assertTrue(AppHost.idleUntil(() -> shadow.getWidth() > 0));
        // x = 1 touches the leftmost swatch of the shadow picker; a radius bar at 9 then gives a
        // shadow radius of 9 in that swatch's colour.
        AppHost.touch(shadow, 1, shadow.getHeight() / 2f);
        ((SeekBar) overlay.findViewById(R.id.radiusSeekbar)).setProgress(9);
        assertEquals(9, paint.getShadowLayerRadius(), 0.01);
        assertEquals(Color.HSVToColor(new float[]{0, 0.25f, 1}), paint.getShadowLayerColor());
    }

    @Test
    public void pickerColourListsFollowTheFirstCommitRule() throws Exception {
        OverlayActivity overlay = open(photo);
        int[] first = (int[]) EditorsTest.field(overlay.findViewById(R.id.picker1), "colors");
        int[] second = (int[]) EditorsTest.field(overlay.findViewById(R.id.picker2), "colors");
        assertEquals(37, first.length);
        assertEquals(111, second.length);
        assertEquals(Color.HSVToColor(new float[]{10, 0.75f, 1}), second[5]);
    }

    @Test
    public void saveWritesTheBlendPhotoAlbumAndBackAsksFirst() {
        OverlayActivity overlay = open(photo);
        overlay.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertFalse(overlay.isFinishing());

        // Checks the storage permission step before the real click below performs the save.
        AppHost.saveAsksForStorageFirst(overlay, R.id.btndone);
        overlay.findViewById(R.id.btndone).performClick();
        Intent result = shadowOf(overlay).getNextStartedActivity();
        File saved = new File(result.getStringExtra("imgFilePath"));
        assertTrue(saved.exists());
        assertEquals("Bikini Photo Suit_Photo Text_Blend Photo", saved.getParentFile().getName());
        assertTrue(overlay.isFinishing());
    }
}
