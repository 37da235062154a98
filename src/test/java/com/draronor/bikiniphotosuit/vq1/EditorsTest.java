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

/** Picture picker, Photo Text, Fancy Text and the result screen (issue: picker and text editors). */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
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
            shadowOf(picker).getNextStartedActivity();
        }
        assertTrue("picture listed", position >= 0);
        Intent editorIntent = shadowOf(picker).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(editorIntent.getComponent().getClassName()).asSubclass(Activity.class), editorIntent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void bottomTool(Activity editor, int position) {
        AppHost.tapItem(editor.findViewById(R.id.my_recycler_Bottom), position);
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
        assertEquals(140, Color.green(centre), 8);
        assertTrue("media-scanned", AppHost.idleUntil(() -> rows(editor, saved) == 1));
    }

    static int rows(Activity activity, File file) {
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + " = ?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }
}
