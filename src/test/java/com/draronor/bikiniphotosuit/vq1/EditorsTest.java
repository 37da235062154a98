/*
 * Robolectric tests for the picture picker, the Photo Text and Fancy Text editors and the result
 * screen, plus helpers the other editor tests reuse. openEditor walks from MainActivity through
 * ImageSelectionActivityNew to the editor class named in the picker's intent, and bottomTool taps
 * a tool in the editor's BottomRecycler list. pick answers a pending gallery request with a
 * result, and field reads private state by reflection. findEditText searches dialogs for their
 * input. The tests check saving, albums and media scanning, cursor closing, gallery and background
 * tools, text collage, stickers, fancy glyph text and sharing.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.bikiniphotosuit.vq1.Creation.FinalImageSaveActivityNew;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.FancyTextActivity;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.HomeFragmentClass;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.ImageSelectionActivityNew;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.PhotoTextActivity;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Stickeview.StickerViewEmoji;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picture picker, Photo Text, Fancy Text and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    /**
     * Picture found by the picker in each test: 400 by 300 in the colour (30, 140, 200), whose
     * green 140 the save test checks.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppHost.start(true);
        HomeTest.offline();
        photo = AppHost.picture("beach.jpg", 400, 300, Color.rgb(30, 140, 200));
    }

    /** From the home screen through the picker to the editor of the button. */
    static Activity openEditor(int button, File picture) {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(button).performClick();
        Intent pickerIntent = shadowOf(home).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImageSelectionActivityNew.class, pickerIntent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.imageGrid);
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            AppHost.tapItem(grid, i);
            if (picture.getAbsolutePath().equals(Helper.path)) {
                position = i;
                break;
            }
            // Drops the intent started by a non-matching tap, so that after the loop the next
            // started activity belongs to the matching picture.
            shadowOf(picker).getNextStartedActivity();
        }
        assertTrue("picture listed", position >= 0);
        Intent editorIntent = shadowOf(picker).getNextStartedActivity();
        try {
            // The intent names the class as a string; a name that does not load becomes an
            // AssertionError so the test fails instead of throwing a checked exception.
            return Robolectric.buildActivity(Class.forName(editorIntent.getComponent().getClassName()).asSubclass(Activity.class), editorIntent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the given position in the editor's BottomRecycler list. The tests use 0 for gallery, 1
     * for background, 2 for text, 3 for blur, 4 for stickers and 5 for rotate in Photo Text;
     * Cascade uses 0 for shape and 5 for effect.
     */
    static void bottomTool(Activity editor, int position) {
        AppHost.tapItem(AppHost.list(editor.getWindow().getDecorView(), com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.BottomRecycler.class), position);
    }

    @Test
    public void pickerListsTheDevicePicturesAndOpensTheEditorOfTheFeature() throws Exception {
        AppHost.picture("not-a-picture.txt", 10, 10, Color.RED);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.buttonCollageText).performClick();
        Activity picker = Robolectric.buildActivity(ImageSelectionActivityNew.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = picker.findViewById(R.id.imageGrid);
        assertEquals(1, grid.getAdapter().getItemCount());
        AppHost.tapItem(grid, 0);
        assertEquals(photo.getAbsolutePath(), Helper.path);
        assertEquals(PhotoTextActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        HomeFragmentClass.fragmentType = HomeFragmentClass.FragmentType.Blend_Photo;
        AppHost.tapItem(grid, 0);
        Intent blend = shadowOf(picker).getNextStartedActivity();
        assertEquals(OverlayActivity.class.getName(), blend.getComponent().getClassName());
        assertEquals("1", blend.getStringExtra(Const.gotoActivity));
        assertEquals(photo.getAbsolutePath(), blend.getStringExtra(Const.imgSharePath));
    }

    @Test
    public void photoTextSavesTheWholePictureIntoItsAlbumAndShowsIt() throws Exception {
        Activity editor = openEditor(R.id.buttonCollageText, photo);
        ImageView imageView = editor.findViewById(R.id.imageViewPhotoText);
        Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        assertEquals(4 * shown.getHeight() / 3, shown.getWidth(), 2);

        AppHost.saveAsksForStorageFirst(editor, R.id.imageSaveBase);
        editor.findViewById(R.id.imageSaveBase).performClick();
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalImageSaveActivityNew.class.getName(), result.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        File saved = new File(result.getStringExtra("imgFilePath"));
        assertTrue(saved.exists());
        assertEquals("Bikini Photo Suit_Photo Text_Photo Text", saved.getParentFile().getName());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile().getParentFile());
        View stickerView = editor.findViewById(R.id.sticker_view);
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(stickerView.getWidth(), jpeg.getWidth());
        assertEquals(stickerView.getHeight(), jpeg.getHeight());
        int centre = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        // JPEG is lossy, so the photo's green of 140 is compared with a tolerance of 8.
        assertEquals(140, Color.green(centre), 8);
        // Scanning may finish later, so the test waits until exactly one MediaStore row has this
        // file's path.
        assertTrue("media-scanned", AppHost.idleUntil(() -> rows(editor, saved) == 1));
    }

    @Test
    public void whenThePicturesFolderCannotBeMadeTheSaveGoesToTheAppFiles() throws Exception {
        Activity editor = openEditor(R.id.buttonCollageText, photo);
        // A dangling link where the album folder would be: mkdirs fails, even for root.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bikini Photo Suit_Photo Text_Photo Text");
        // The link points into itself at a missing target, so the folder path exists as a link and
        // cannot be created as a directory.
        java.nio.file.Files.createSymbolicLink(album.toPath(), new File(album, "gone").toPath());
        editor.findViewById(R.id.imageSaveBase).performClick();
        File saved = new File(shadowOf(editor).getNextStartedActivity().getStringExtra("imgFilePath"));
        assertTrue(saved.exists());
        assertEquals(new File(editor.getFilesDir(), "Bikini Photo Suit_Photo Text_Photo Text"), saved.getParentFile());
    }

    /** The media stand-in, keeping each cursor it hands out. */
    public static class CursorKeepingMedia extends stand.MediaProviderStand {
        /**
         * Every cursor returned by query, in call order, so the test can check afterwards that
         * each one was closed.
         */
        final java.util.List<Cursor> cursors = new java.util.ArrayList<>();

        @Override
        public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void theDevicePictureQueriesCloseTheirCursorsMountedOrNot() {
        CursorKeepingMedia media = Robolectric.setupContentProvider(CursorKeepingMedia.class, "media");
        media.scan(photo);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals(1, new com.draronor.bikiniphotosuit.vq1.mybirthday.util.UtilsClass(app).getFilePaths().size());
        ((com.draronor.bikiniphotosuit.vq1.Creation.AppController) app).getFolderList();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(1, new com.draronor.bikiniphotosuit.vq1.mybirthday.util.UtilsClass(app).getFilePaths().size());
        assertEquals(3, media.cursors.size());
        for (Cursor cursor : media.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    static int rows(Activity activity, File file) {
        // Counts MediaStore image rows whose DATA column equals the file's absolute path;
        // try-with-resources closes the cursor.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Bitmap shown in imageViewPhotoText; throws ClassCastException if the drawable is not a
     * BitmapDrawable.
     */
    static Bitmap shown(Activity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imageViewPhotoText)).getDrawable()).getBitmap();
    }

    static Object field(Object target, String name) throws Exception {
        // getDeclaredField only looks at the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Answers the editor's gallery pick (request 6) with a MediaStore row, or cancels it with null. */
    static void pick(Activity editor, android.net.Uri picked) {
        // Takes the latest activity started for a result and checks that it is a gallery pick
        // before answering it.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // Null means the user cancelled: RESULT_CANCELED with no data; otherwise RESULT_OK with
        // the picked row as the intent's data.
        shadowOf(editor).receiveResult(request, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked == null ? null : new Intent().setData(picked));
        // Runs the main-looper work that the result posts, so the toast or new picture is in place
        // on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryReplacesThePhotoAndSaysWhenNothingOrAMissingFileWasPicked() throws Exception {
        Activity editor = openEditor(R.id.buttonCollageText, photo);
        bottomTool(editor, 0);
        pick(editor, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());

        File gone = AppHost.picture("gone.jpg", 50, 50, Color.BLACK);
        android.net.Uri goneUri = AppHost.media.scan(gone);
        gone.delete();
        bottomTool(editor, 0);
        pick(editor, goneUri);
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());

        File tall = AppHost.picture("tall.jpg", 200, 400, Color.YELLOW);
        bottomTool(editor, 0);
        pick(editor, AppHost.media.scan(tall));
        assertEquals(tall.getAbsolutePath(), Helper.path);
        assertEquals(2 * shown(editor).getWidth(), shown(editor).getHeight(), 2);
    }

    @Test
    public void backgroundShowsPicturesAndColourSwatchesAndBlurAndRotationWork() throws Exception {
        Activity editor = openEditor(R.id.buttonCollageText, photo);
        bottomTool(editor, 1);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.relativeShowBackgroundRecycler).getVisibility());
        AppHost.tapItem(AppHost.list(editor.getWindow().getDecorView(), com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.StickerAdapter.class), 2);
        Bitmap background = BitmapFactory.decodeResource(editor.getResources(), R.drawable.big_bg3);
        assertEquals(background.getPixel(32, 32), shown(editor).getPixel(32, 32));
        AppHost.tapItem(AppHost.list(editor.getWindow().getDecorView(), com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.BackColorAdapter.class), 2);
        RelativeLayout mainLayout = editor.findViewById(R.id.relativeTopSizeBase);
        assertEquals(editor.getResources().getIntArray(R.array.color)[2], ((ColorDrawable) mainLayout.getBackground()).getColor());

        bottomTool(editor, 3);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.relativeShowBlurSeekRecycler).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.relativeShowBackgroundRecycler).getVisibility());

        Activity rotating = openEditor(R.id.buttonCollageText, photo);
        Bitmap before = shown(rotating);
        bottomTool(rotating, 5);
        assertEquals(before.getWidth(), shown(rotating).getHeight());
        assertEquals(before.getHeight(), shown(rotating).getWidth());
    }

    @Test
    public void aColourSwatchColoursThePictureThatBothTextEditorsSave() throws Exception {
        // Swatch 5 of the color array, read once from the application's resources.
        int swatch = org.robolectric.RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.color)[5];
        // Both the Photo Text and Fancy Text editors must save a JPEG whose centre has the swatch
        // colour, within 8 per channel for JPEG loss.
        for (int button : new int[]{R.id.buttonCollageText, R.id.buttonFancyText}) {
            Activity editor = openEditor(button, photo);
            bottomTool(editor, 1);
            AppHost.tapItem(AppHost.list(editor.getWindow().getDecorView(), com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.BackColorAdapter.class), 5);
            AppHost.saveAsksForStorageFirst(editor, R.id.imageSaveBase);
            editor.findViewById(R.id.imageSaveBase).performClick();
            Bitmap jpeg = BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("imgFilePath"));
            int centre = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
            assertEquals(Color.red(swatch), Color.red(centre), 8);
            assertEquals(Color.green(swatch), Color.green(centre), 8);
            assertEquals(Color.blue(swatch), Color.blue(centre), 8);
        }
    }

    @Test
    public void textCollageCutsThePickedPictureIntoTheLettersOfTheText() throws Exception {
        Activity editor = openEditor(R.id.buttonCollageText, photo);
        File red = AppHost.picture("red.jpg", 100, 100, Color.RED);
        bottomTool(editor, 2);
        pick(editor, AppHost.media.scan(red));
        android.app.DialogFragment fragment = (android.app.DialogFragment) editor.getFragmentManager().findFragmentByTag("square");
        View dialog = fragment.getView();
        ((EditText) dialog.findViewById(R.id.textCollageInput)).setText("1 2");
        dialog.findViewById(R.id.textCollageDone).performClick();
        assertEquals("Please enter a text", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.textCollageInput)).setText("H i!");
        dialog.findViewById(R.id.textCollageDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout place = editor.findViewById(R.id.stickerPlace);
        assertEquals(1, place.getChildCount());
        Bitmap collage = (Bitmap) field(place.getChildAt(0), "bitmap");
        Bitmap h = BitmapFactory.decodeResource(editor.getResources(), R.drawable.h_pink);
        Bitmap i = BitmapFactory.decodeResource(editor.getResources(), R.drawable.i_pink);
        assertEquals(h.getWidth() + i.getWidth(), collage.getWidth());
        int middle = collage.getPixel(h.getWidth() / 2, collage.getHeight() / 2);
        assertEquals(255, Color.red(middle), 10);
        assertEquals(0, Color.blue(middle), 10);
    }

    @Test
    public void stickersAreAddedMovedAndDeletedOneInEditAtATime() throws Exception {
        PhotoTextActivity editor = (PhotoTextActivity) openEditor(R.id.buttonCollageText, photo);
        bottomTool(editor, 4);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.relativeImgRecyclerSticker).getVisibility());
        AppHost.tapItem(AppHost.list(editor.getWindow().getDecorView(), com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.StickerTextRecycler.class), 1);
        GridView grid = editor.findViewById(R.id.gridViewGallary);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        RelativeLayout place = editor.findViewById(R.id.stickerPlace);
        assertEquals(2, place.getChildCount());
        StickerViewEmoji first = (StickerViewEmoji) place.getChildAt(0);
        StickerViewEmoji second = (StickerViewEmoji) place.getChildAt(1);
        assertEquals(second, editor.mCurrentView);
        assertEquals(false, field(first, "inEdit"));
        assertEquals(true, field(second, "inEdit"));

        AppHost.idleUntil(() -> second.getWidth() > 0);
        android.graphics.Matrix matrix = (android.graphics.Matrix) field(second, "matrix");
        float[] values = new float[9];
        matrix.getValues(values);
        Bitmap bitmap = (Bitmap) field(second, "bitmap");
        // The matrix entries 2 and 5 are the translation and 0 and 4 the scale, so this is the
        // centre of the scaled bitmap on screen.
        float x = values[2] + values[0] * bitmap.getWidth() / 2;
        float y = values[5] + values[4] * bitmap.getHeight() / 2;
        long now = android.os.SystemClock.uptimeMillis();
        second.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        second.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, x + 40, y + 30, 0));
        second.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, x + 40, y + 30, 0));
        float[] moved = new float[9];
        matrix.getValues(moved);
        assertEquals(values[2] + 40, moved[2], 0.5);
        assertEquals(values[5] + 30, moved[5], 0.5);

        // Touches the point where the bitmap's origin now lies; the test expects this to delete
        // the sticker.
        AppHost.touch(second, moved[2], moved[5]);
        assertEquals(1, place.getChildCount());
        assertEquals(first, place.getChildAt(0));
    }

    @Test
    public void backAsksBeforeLeavingTheEditor() {
        Activity editor = openEditor(R.id.buttonCollageText, photo);
        editor.findViewById(R.id.imageBackBase).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!editor.isFinishing());
        editor.findViewById(R.id.imageBackBase).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void fancyTextTurnsTheTextIntoGlyphsOfTheChosenStyle() throws Exception {
        Activity editor = openEditor(R.id.buttonFancyText, photo);
        assertEquals(FancyTextActivity.class, editor.getClass());
        bottomTool(editor, 2);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.showFancyTextRelative).getVisibility());
        RelativeLayout place = editor.findViewById(R.id.stickerPlace);
        int glyph = BitmapFactory.decodeResource(editor.getResources(), R.drawable.set3a).getWidth();
        int lead = BitmapFactory.decodeResource(editor.getResources(), R.drawable.ic_rename).getWidth();

        editor.findViewById(R.id.imageFancyButton3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("abcdefghijklmn");
        assertEquals(10, input.getText().length());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap tenLetters = (Bitmap) field(place.getChildAt(0), "bitmap");
        assertEquals(lead + 10 * glyph, tenLetters.getWidth());
        Bitmap c = BitmapFactory.decodeResource(editor.getResources(), R.drawable.set3c);
        // Offset lead + 2 × glyph + 16 lands 16 pixels into the third glyph, the letter c; the
        // pixel is compared with (16, 16) of set3c.
        assertEquals(c.getPixel(16, 16), tenLetters.getPixel(lead + 2 * glyph + 16, 16));

        editor.findViewById(R.id.imageFancyButton1).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("   ");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap fallback = (Bitmap) field(place.getChildAt(1), "bitmap");
        assertEquals(lead + 2 * glyph, fallback.getWidth());
        Bitmap b = BitmapFactory.decodeResource(editor.getResources(), R.drawable.set1b);
        assertEquals(b.getPixel(16, 16), fallback.getPixel(lead + glyph + 16, 16));
    }

    static EditText findEditText(View view) {
        // Depth-first search in child order; returns the first EditText found, or null when the
        // tree holds none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void resultScreenShowsAndSharesTheSavedPictureAndBearsANullPath() {
        Intent fromEditor = new Intent().putExtra("imgFilePath", photo.getAbsolutePath()).putExtra("orientation", 0).putExtra("shareColor", R.color.Header_Color);
        Activity result = Robolectric.buildActivity(FinalImageSaveActivityNew.class, fromEditor).setup().get();
        ImageView image = result.findViewById(R.id.finalImage);
        assertEquals(400, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        result.findViewById(R.id.finalShare).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        android.net.Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.draronor.bikiniphotosuit.vq1.fileprovider", uri.getAuthority());

        Intent noSave = new Intent().putExtra("orientation", 0).putExtra("shareColor", R.color.Header_Color);
        Activity empty = Robolectric.buildActivity(FinalImageSaveActivityNew.class, noSave).setup().get();
        assertEquals(null, ((ImageView) empty.findViewById(R.id.finalImage)).getDrawable());
        empty.findViewById(R.id.finalShare).performClick();
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
    }
}
