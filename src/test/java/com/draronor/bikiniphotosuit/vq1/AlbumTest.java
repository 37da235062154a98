/*
 * Robolectric tests of the My Creation album screen opened from the home screen. setUp seeds two
 * pictures in the Photo Text album folder and one in Cascade, each with its own modification time,
 * and registers them with the media provider. Helpers open the screen through the home button's
 * real intent, wait for a tab's list to load and lay it out at 480 by 2000 pixels so item views
 * exist. The tests cover listing order and fields, reloads, the viewer, the item menu and the
 * empty panel.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draronor.bikiniphotosuit.vq1.Creation.FileUtil;
import com.draronor.bikiniphotosuit.vq1.Creation.FinalImageSaveActivityNew;
import com.draronor.bikiniphotosuit.vq1.Creation.FragmentViewAlbum;
import com.draronor.bikiniphotosuit.vq1.Creation.ViewAlbumActivity;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.HomeFragmentClass;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.ImageSelectionActivityNew;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.DateFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Creation. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        // Must come first: it creates AppHost.media, which saved() scans into, and grants storage
        // so the albums can be read.
        AppHost.start(true);
        HomeTest.offline();
        // Photo Text gets two files, with newer given the later time; Cascade gets one; the other
        // two albums stay empty.
        older = saved("Photo Text", "20260101_101010.jpg", 1_700_000_000_000L);
        newer = saved("Photo Text", "20260202_202020.jpg", 1_800_000_000_000L);
        saved("Cascade", "20260303_030303.jpg", 1_750_000_000_000L);
    }

    /** A picture in an album folder as an editor saves it, scanned into the media provider. */
    static File saved(String album, String name, long time) throws Exception {
        // The folder name is the fixed prefix plus the album title, matching the tab the picture
        // should appear under.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bikini Photo Suit_Photo Text_" + album);
        dir.mkdirs();
        // picture() writes and scans the file at the Pictures root; the rename moves it into the
        // album and must succeed.
        File file = AppHost.picture(name, 60, 40, Color.MAGENTA);
        File inAlbum = new File(dir, name);
        assertTrue(file.renameTo(inAlbum));
        // The time is set after the move so it sticks to the final file, then that path is
        // scanned.
        inAlbum.setLastModified(time);
        AppHost.media.scan(inAlbum);
        return inAlbum;
    }

    static ViewAlbumActivity myCreation() {
        // Going through the home button uses the intent MainActivity actually starts, extras
        // included.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.buttonMyCreation).performClick();
        return Robolectric.buildActivity(ViewAlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static View album(FragmentActivity albums, int tab) {
        // The tab index is used directly as the index into the fragment manager's list, so
        // fragments must be added in tab order.
        List<Fragment> fragments = albums.getSupportFragmentManager().getFragments();
        View view = fragments.get(tab).getView();
        // Loading is asynchronous, so wait until either the empty panel shows or the list has an
        // adapter.
        AppHost.idleUntil(() -> view.findViewById(R.id.relNoImage).getVisibility() == View.VISIBLE
                || ((RecyclerView) view.findViewById(R.id.image_recyclerview)).getAdapter() != null);
        RecyclerView list = view.findViewById(R.id.image_recyclerview);
        // A fixed measure and layout makes the RecyclerView bind its children, so getChildAt
        // returns item views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return view;
    }

    static RecyclerView list(View album) {
        return album.findViewById(R.id.image_recyclerview);
    }

    /**
     * Titles drop the .jpg, dates use the default DateFormat of the modification time, and sizes
     * come from FileUtil.formatSize of the file length.
     */
    @Test
    public void myCreationShowsFourAlbumsEachListingItsFolderNewestFirst() {
        ViewAlbumActivity albums = myCreation();
        assertEquals("Albums", ((Toolbar) albums.findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabs = albums.findViewById(R.id.tab_modules);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Blend Photo", tabs.getTabAt(3).getText().toString());

        View photoText = album(albums, 0);
        RecyclerView items = list(photoText);
        // Photo Text holds two pictures, and the one modified at 1_800_000_000_000 is listed
        // first.
        assertEquals(2, items.getAdapter().getItemCount());
        View first = items.getChildAt(0);
        assertEquals("20260202_202020", ((TextView) first.findViewById(R.id.list_item_image_title)).getText().toString());
        assertEquals(DateFormat.getDateInstance().format(1_800_000_000_000L), ((TextView) first.findViewById(R.id.list_item_image_date)).getText().toString());
        assertEquals(FileUtil.formatSize((int) newer.length()), ((TextView) first.findViewById(R.id.list_item_image_size)).getText().toString());
        assertEquals("20260101_101010", ((TextView) items.getChildAt(1).findViewById(R.id.list_item_image_title)).getText().toString());

        // Tab 2 is Cascade with its single picture; tabs 1 and 3 have nothing in their folders and
        // show the empty panel.
        assertEquals(1, list(album(albums, 2)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, album(albums, 1).findViewById(R.id.relNoImage).getVisibility());
        assertEquals(View.VISIBLE, album(albums, 3).findViewById(R.id.relNoImage).getVisibility());
    }

    /**
     * A restart reloads the album; background work is captured instead of run so the list can be
     * checked before the result is delivered.
     */
    @Test
    public void aReloadSwapsTheShownListOnlyOnceItIsComplete() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.buttonMyCreation).performClick();
        org.robolectric.android.controller.ActivityController<ViewAlbumActivity> controller =
                Robolectric.buildActivity(ViewAlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView items = list(album(controller.get(), 0));
        assertEquals(2, items.getAdapter().getItemCount());
        // A third Photo Text picture is added after the first load, so a reload should show 3.
        saved("Photo Text", "20260404_040404.jpg", 1_900_000_000_000L);
        java.util.List<Runnable> background = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(background::add);
        controller.pause().stop().restart().start().resume();
        // Running the captured work does the loading, but AsyncTask delivers onPostExecute on the
        // main looper, which has not run yet.
        for (Runnable work : background) {
            work.run();
        }
        // So the shown adapter still reports the old 2 items.
        assertEquals(2, items.getAdapter().getItemCount());
        // album() idles the main looper, which delivers the reload and swaps in the list of 3.
        assertEquals(3, list(album(controller.get(), 0)).getAdapter().getItemCount());
    }

    @Test
    public void sizeTextIsKilobytesUnderOneMegabyte() {
        // 500 * 1024 = 512000 bytes shows as 500.00 KB and 2 * 1024 * 1024 = 2097152 as 2.00 MB,
        // so units step by 1024.
        assertEquals("500.00 KB", FileUtil.formatSize(500 * 1024));
        assertEquals("2.00 MB", FileUtil.formatSize(2 * 1024 * 1024));
    }

    @Test
    public void aTappedPictureOpensTheViewerThatPagesAndDeletesUntilNoneIsLeft() {
        ViewAlbumActivity albums = myCreation();
        RecyclerView items = list(album(albums, 0));
        // Child 1 is the older picture; the viewer opens on that position with orientation extra
        // 1.
        items.getChildAt(1).findViewById(R.id.viewClick).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(albums).getNextStartedActivityForResult();
        assertEquals(FinalImageSaveActivityNew.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.intent.getIntExtra("orientation", 0));
        Activity viewer = Robolectric.buildActivity(FinalImageSaveActivityNew.class, opened.intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.finalPager);
        // The pager holds the album's 2 pictures and starts on the tapped index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        viewer.findViewById(R.id.finalShare).performClick();
        // Sharing goes through a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("20260101_101010.jpg"));

        // Deleting removes the current page's file and its page; with one left the viewer stays
        // open.
        viewer.findViewById(R.id.finalDelete).performClick();
        assertFalse(older.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(viewer.isFinishing());
        // Deleting the last picture finishes the viewer with result NO_IMAGE.
        viewer.findViewById(R.id.finalDelete).performClick();
        assertFalse(newer.exists());
        assertTrue(viewer.isFinishing());
        assertEquals(FinalImageSaveActivityNew.NO_IMAGE, shadowOf(viewer).getResultCode());

        // Feeding NO_IMAGE back to the album replaces the list with the empty panel.
        shadowOf(albums).receiveResult(opened.intent, FinalImageSaveActivityNew.NO_IMAGE, null);
        View photoText = albums.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, photoText.findViewById(R.id.relNoImage).getVisibility());
        assertEquals(View.GONE, list(photoText).getVisibility());
    }

    @Test
    public void itemMenuSharesAndAfterAConfirmDeletes() {
        ViewAlbumActivity albums = myCreation();
        View cascade = album(albums, 2);
        Toolbar menu = list(cascade).getChildAt(0).findViewById(R.id.list_item_video_toolbar);
        menu.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(albums).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a content URI from the app's FileProvider, not a file path.
        assertEquals("com.draronor.bikiniphotosuit.vq1.fileprovider", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        menu.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Delete first shows an AlertDialog titled with the delete_file string.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(albums.getString(R.string.delete_file), ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bikini Photo Suit_Photo Text_Cascade/20260303_030303.jpg");
        // Deletion and the reload finish asynchronously, so wait until the file is gone and the
        // empty panel shows.
        assertTrue(AppHost.idleUntil(() -> !picture.exists() && cascade.findViewById(R.id.relNoImage).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theEmptyPanelLeadsToThePickerOfThatAlbum() {
        ViewAlbumActivity albums = myCreation();
        View blend = album(albums, 3);
        blend.findViewById(R.id.relNoImage).performClick();
        Intent picker = shadowOf(albums).getNextStartedActivity();
        assertEquals(ImageSelectionActivityNew.class.getName(), picker.getComponent().getClassName());
        // AppHost.start reset this static to null, so Blend_Photo proves the click set it; the
        // album screen then finishes.
        assertEquals(HomeFragmentClass.FragmentType.Blend_Photo, HomeFragmentClass.fragmentType);
        assertTrue(albums.isFinishing());
    }
}
