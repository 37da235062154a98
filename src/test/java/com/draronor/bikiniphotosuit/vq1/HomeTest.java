/*
 * Robolectric tests that drive the home screen MainActivity and check its storage permission
 * request, share and rate links, feature buttons, banner slot, rotating promo button, apps hub,
 * exit dialog, update offer and the editor's full-screen ads. Most tests build the activity with
 * home() or homeWithPromo(), tap views, then read the started intents through next(). The promo
 * and full-ad data live in static fields of UpdateUtils and AdsConfig and in a saved home-ad file,
 * so tests wait on those fields and reset them where a later step needs a fresh load. Time-based
 * promo rotation is checked by advancing the main looper clock in four-second steps.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.bikiniphotosuit.vq1.Ads.activity.AppsHubActivity;
import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.FileUtil;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import com.draronor.bikiniphotosuit.vq1.Creation.ViewAlbumActivity;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.HomeFragmentClass;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.ImageSelectionActivityCascadeNew;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.ImageSelectionActivityFancyNew;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.ImageSelectionActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen, ads and promotion. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Promo fixture with two circle ads, Sun Cam at index 0 and Moon Art at index 1, which feed
     * the rotating promo button. Its single full ad, Star Frames, is what the hub, the exit pager
     * and the full-screen ads are expected to show.
     */
    static final String ADS = "{\"advDetailCircleAds\":["
            + "{\"appName\":\"Sun Cam\",\"appIcon\":\"sun.png\",\"appLink\":\"com.example.suncam\"},"
            + "{\"appName\":\"Moon Art\",\"appIcon\":\"moon.png\",\"appLink\":\"com.example.moonart\"}],"
            + "\"fullAdsSubList\":[{\"appName\":\"Star Frames\",\"appIcon\":\"star.png\",\"appDescription\":\"Frames\","
            + "\"appDownload\":\"1M\",\"appRating\":\"4.5\",\"appBanner\":\"star-banner.png\",\"appPackage\":\"com.example.starframes\"}]}";

    @Before
    public void setUp() {
        // Each test starts from AppHost.start(true); the saved-copy test calls it again before
        // building a second home.
        AppHost.start(true);
    }

    /**
     * Clearing the shadow's active network makes the app see no connection, and this holds for
     * every activity built later in the same test.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * setup() takes the activity through create, start and resume, so the permission request and
     * the first promo fetch have already run when this returns.
     */
    static Activity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts home with the promo server serving ADS and waits for the fetch to land. */
    static ActivityController<MainActivity> homeWithPromo() throws Exception {
        AppHost.promo(".json", ADS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppHost.idleUntil(() -> UpdateUtils.fullAdData != null && FileUtil.getHomeAdFile(controller.get()).exists()));
        return controller;
    }

    /**
     * The shadow pops the intent, so repeated calls return successive starts and null once none
     * are left; tests use that null to prove nothing else opened.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeAsksForStorageAndARefusalOpensTheAppSettings() {
        // Denying both storage permissions up front makes the home screen ask for them as it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = home();
        assertEquals(500, shadowOf(home).getLastRequestedPermission().requestCode);
        // The grant results are PERMISSION_GRANTED for read and PERMISSION_DENIED (-1) for write;
        // one refusal is enough to send the user to the app's details page in system settings.
        home.onRequestPermissionsResult(500, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, -1});
        Intent settings = next(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.draronor.bikiniphotosuit.vq1", settings.getDataString());
        // The queue is cleared so the next null check covers only the all-granted reply below.
        shadowOf(home).clearNextStartedActivities();
        home.onRequestPermissionsResult(500, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        assertNull(next(home));
    }

    @Test
    public void shareSendsTheStoreLinkAndRateUsOpensTheStorePage() {
        Activity home = home();
        home.findViewById(R.id.ic_share1).performClick();
        Intent share = next(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the suffix is checked, so any store URL prefix passes as long as it ends with this
        // package's id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.draronor.bikiniphotosuit.vq1"));
        home.findViewById(R.id.ic_rateus1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.draronor.bikiniphotosuit.vq1", next(home).getDataString());
    }

    @Test
    public void featureButtonsRunTheAdChainThenOpenTheirScreens() {
        Activity home = home();
        // The three arrays are parallel: index i pairs a button with the screen it must open and
        // the value the tap must leave in the static HomeFragmentClass.fragmentType.
        int[] buttons = {R.id.buttonCollageText, R.id.buttonFancyText, R.id.buttonCascade, R.id.btnBlend1, R.id.buttonMyCreation};
        Class<?>[] screens = {ImageSelectionActivityNew.class, ImageSelectionActivityFancyNew.class, ImageSelectionActivityCascadeNew.class,
                ImageSelectionActivity.class, ViewAlbumActivity.class};
        HomeFragmentClass.FragmentType[] types = {HomeFragmentClass.FragmentType.Photo_Text, HomeFragmentClass.FragmentType.Fancy_Text,
                HomeFragmentClass.FragmentType.Cascade, HomeFragmentClass.FragmentType.Blend_Photo, HomeFragmentClass.FragmentType.Blend_Photo};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent opened = next(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(types[i], HomeFragmentClass.fragmentType);
            // A second queued intent would mean one tap opened two screens.
            assertNull("one screen per tap", next(home));
        }
    }

    @Test
    public void offlineTheButtonsOpenAtOnceAndWithoutReadPermissionTheEditorsStayShut() {
        offline();
        Activity home = home();
        home.findViewById(R.id.buttonFancyText).performClick();
        assertEquals(ImageSelectionActivityFancyNew.class.getName(), next(home).getComponent().getClassName());
        // Offline, the banner container is hidden and the Fancy Text button opens its screen at
        // once.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());

        // With only read access revoked, the collage and blend buttons start nothing, while My
        // Creation still opens the album.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.buttonCollageText).performClick();
        home.findViewById(R.id.btnBlend1).performClick();
        assertNull(next(home));
        home.findViewById(R.id.buttonMyCreation).performClick();
        assertEquals(ViewAlbumActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void bannerFallsFromFacebookToAdMobToStartApp() {
        ViewGroup adView = home().findViewById(R.id.adView);
        // The banner container is expected to hold exactly two children, the StartApp banner first
        // and the AdMob view second, with no background drawable.
        assertEquals(2, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof com.startapp.android.publish.adsCommon.Banner);
        assertTrue(adView.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
        assertNull(adView.getBackground());
    }

    @Test
    public void promoDataIsFetchedSavedAndCycledAndATapOpensTheShownApp() throws Exception {
        ActivityController<MainActivity> controller = homeWithPromo();
        Activity home = controller.get();
        // The saved home-ad file must hold the fetched body byte for byte, because later starts
        // fall back to it.
        assertEquals(ADS, new String(Files.readAllBytes(FileUtil.getHomeAdFile(home).toPath()), StandardCharsets.UTF_8));
        TextView name = home.findViewById(R.id.promo_button_text);
        // The promo row stays invisible until the first rotation tick has run.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rl_ads).getVisibility());
        // Advancing four seconds is one tick, which moves the button from Sun Cam to Moon Art and
        // makes the row visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Moon Art", name.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_ads).getVisibility());
        home.findViewById(R.id.llPromo).performClick();
        // A tap opens the store page for the app shown now, Moon Art, built from its appLink.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.moonart", next(home).getDataString());
        // With two entries, the next tick wraps from index 1 back to Sun Cam.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Sun Cam", name.getText().toString());
    }

    @Test
    public void thePromoKeepsOneStepEveryFourSecondsAcrossPauseAndResume() throws Exception {
        AppHost.promo(".json", "{\"advDetailCircleAds\":[{\"appName\":\"Sun Cam\",\"appIcon\":\"sun.png\"},"
                + "{\"appName\":\"Moon Art\",\"appIcon\":\"moon.png\"},{\"appName\":\"Star Frames\",\"appIcon\":\"star.png\"}]}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppHost.idleUntil(() -> UpdateUtils.homeAdsData != null));
        TextView name = controller.get().findViewById(R.id.promo_button_text);
        // Each round pauses and resumes, then expects exactly one step per four seconds. A second
        // timer left running after resume would skip entries and break this order.
        for (int round = 0; round < 2; round++) {
            controller.pause().resume();
            for (String expected : new String[]{"Moon Art", "Star Frames", "Sun Cam"}) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
                assertEquals(expected, name.getText().toString());
            }
        }
    }

    @Test
    public void aRefreshWithFewerPromoAppsRestartsTheCycleSoTapsAndTicksStayInTheList() throws Exception {
        AppHost.promo(".json", "{\"advDetailCircleAds\":[{\"appName\":\"Sun Cam\",\"appLink\":\"com.example.suncam\"},"
                + "{\"appName\":\"Moon Art\"},{\"appName\":\"Star Frames\"}]}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppHost.idleUntil(() -> UpdateUtils.homeAdsData != null));
        TextView name = controller.get().findViewById(R.id.promo_button_text);
        // The start index is not pinned, so up to three ticks are run until Star Frames, index 2,
        // is on screen.
        for (int tick = 0; tick < 3 && !name.getText().toString().equals("Star Frames"); tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        assertEquals("Star Frames", name.getText().toString());

        // The server now serves a single app, so index 2 no longer exists in the new list.
        AppHost.promo(".json", "{\"advDetailCircleAds\":[{\"appName\":\"Sun Cam\",\"appLink\":\"com.example.suncam\"}]}");
        // The full stop and restart cycle is what makes the home screen fetch again; the next line
        // waits until the one-entry list has replaced the old one.
        controller.pause().stop().restart().start().resume();
        assertTrue(AppHost.idleUntil(() -> UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() == 1));
        // The tap must open Sun Cam, the only entry, rather than use the old index 2.
        controller.get().findViewById(R.id.llPromo).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.suncam", next(controller.get()).getDataString());
        // Clearing the text proves that the next tick writes the name again rather than leaving
        // stale text.
        name.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Sun Cam", name.getText().toString());
    }

    @Test
    public void offlineOrOnAFailedFetchTheSavedCopyIsUsed() throws Exception {
        // The saved copy is written before the offline start, so no fetch can replace it.
        Files.write(FileUtil.getHomeAdFile(RuntimeEnvironment.getApplication()).toPath(), ADS.getBytes(StandardCharsets.UTF_8));
        offline();
        home();
        // Both lists come from the file: two circle ads, and Star Frames as the first full ad.
        assertEquals(2, UpdateUtils.homeAdsData.getAdvDetailCircleAds().size());
        assertEquals("Star Frames", UpdateUtils.fullAdData.get(0).getAppName());

        // Nulling the statics makes the wait below observe a fresh load instead of leftover data.
        UpdateUtils.homeAdsData = null;
        UpdateUtils.fullAdData = null;
        AppHost.start(true);
        // An unparseable body counts as a failed fetch; the file written above still exists, so
        // Moon Art at index 1 must come from it.
        AppHost.promo(".json", "not json");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppHost.idleUntil(() -> UpdateUtils.homeAdsData != null));
        assertEquals("Moon Art", UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(1).getAppName());
    }

    @Test
    public void withoutCircleAdsThePromoViewsStayHidden() throws Exception {
        AppHost.promo(".json", "{\"advDetailCircleAds\":[]}");
        Activity home = home();
        assertTrue(AppHost.idleUntil(() -> UpdateUtils.homeAdsData != null));
        // Eight seconds is two ticks, enough time for the rotation to run if an empty list were
        // wrongly treated as content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, home.findViewById(R.id.promo_button_image).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rl_ads).getVisibility());
        // This body has no fullAdsSubList, so fullAdData stays null.
        assertNull(UpdateUtils.fullAdData);
    }

    @Test
    public void appsHubListsThePromotedAppsOrSaysWhyNot() throws Exception {
        Activity home = home();
        home.findViewById(R.id.hub1).performClick();
        // With no promo data loaded yet, the hub button only shows a toast and starts nothing.
        assertEquals("No Data Available !", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));

        home = homeWithPromo().get();
        home.findViewById(R.id.hub1).performClick();
        Intent hubIntent = next(home);
        assertEquals(AppsHubActivity.class.getName(), hubIntent.getComponent().getClassName());
        AppsHubActivity hub = Robolectric.buildActivity(AppsHubActivity.class, hubIntent).setup().get();
        RecyclerView list = hub.findViewById(R.id.appsList);
        // Measure and layout are called by hand so the list creates its rows before the test reads
        // a child.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Star Frames", ((TextView) row.findViewById(R.id.hubAppName)).getText().toString());
        row.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.starframes", next(hub).getDataString());
        AppHost.draw(list);
        // The adapter reads the shared fullAdData list, so clearing it and notifying must leave
        // the list with no child rows after the next layout.
        UpdateUtils.fullAdData.clear();
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        AppHost.draw(list);
        assertEquals(0, list.getChildCount());

        // Going offline afterwards makes the hub show the no-internet message instead of opening.
        offline();
        home.findViewById(R.id.hub1).performClick();
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToRateThenShowsTheSuggestedAppOrFinishes() throws Exception {
        Activity home = homeWithPromo().get();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With promo data loaded, the first back press shows the review section and hides the
        // suggested-app pager.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_pager).getVisibility());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        // A three-star rating starts nothing, while five stars opens this app's store page and
        // finishes home.
        assertNull(next(home));
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        assertEquals("https://play.google.com/store/apps/details?id=com.draronor.bikiniphotosuit.vq1", next(home).getDataString());
        assertTrue(home.isFinishing());

        // On the second home the review section is expected hidden and the pager is filled once
        // its adapter arrives, holding one page for the single full ad.
        Activity again = home();
        again.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, exit.findViewById(R.id.rlReviewApp).getVisibility());
        androidx.viewpager.widget.ViewPager pager = exit.findViewById(R.id.view_pager);
        assertTrue(AppHost.idleUntil(() -> pager.getAdapter() != null));
        assertEquals(1, pager.getAdapter().getCount());
        ((AlertDialog) exit).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Dismissal is processed on the main looper, so it is idled before checking that the
        // dialog closed and home stayed open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(again.isFinishing());

        // Offline, a back press finishes home directly without any dialog.
        offline();
        Activity offlineHome = home();
        offlineHome.onBackPressed();
        assertTrue(offlineHome.isFinishing());
    }

    @Test
    public void aNewerVersionOnThePromoServerIsOfferedOnce() throws Exception {
        AppHost.promo(".version", "{\"versionCode\": 7}");
        // onCreate is rerun so the application checks the version served under .version;
        // versionCode 7 is expected to be newer than the installed one.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(AppHost.idleUntil(() -> AdsConfig.isUpdateAvailable));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Version 7 Available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.draronor.bikiniphotosuit.vq1", next(controller.get()).getDataString());
        // After the offer is accepted, a pause and resume must not raise a new dialog; the latest
        // dialog is still the same object.
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void theSameOrAnOlderVersionIsNotOffered() throws Exception {
        AppHost.promo(".version", "{\"versionCode\": 1}");
        RuntimeEnvironment.getApplication().onCreate();
        // settle() gives the version check time to finish, so the false flag means version 1 was
        // rejected rather than still pending.
        AppHost.settle();
        assertFalse(AdsConfig.isUpdateAvailable);
    }

    @Test
    public void editorsSaveShowsTheThreeInHouseFullScreenAdsInTurn() throws Exception {
        java.io.File photo = AppHost.picture("beach.jpg", 300, 200, android.graphics.Color.GREEN);
        AppHost.promo(".json", ADS);
        Class<?>[] looks = {com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdBasic.class,
                com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdGradient.class,
                com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdRoundRect.class};
        for (Class<?> look : looks) {
            // saveAdCount is set to 1 before each save so every pass reaches a full-screen ad, and
            // each save is expected to raise it to 2.
            AdsConfig.saveAdCount = 1;
            Activity editor = EditorsTest.openEditor(R.id.buttonCollageText, photo);
            assertTrue(AppHost.idleUntil(() -> UpdateUtils.fullAdData != null));
            editor.findViewById(R.id.imageSaveBase).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult ad = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(look.getName(), ad.intent.getComponent().getClassName());
            // The ad opens for result with request code 200, and closing it returns result code
            // 200.
            assertEquals(200, ad.requestCode);
            Activity adScreen = Robolectric.buildActivity(look.asSubclass(Activity.class), ad.intent).setup().get();
            assertEquals("Star Frames", ((TextView) adScreen.findViewById(R.id.fullAdName)).getText().toString());
            adScreen.findViewById(R.id.fullAdClose).performClick();
            assertTrue(adScreen.isFinishing());
            assertEquals(200, shadowOf(adScreen).getResultCode());
            // Only after the editor receives that result does it go on to the final save screen.
            shadowOf(editor).receiveResult(ad.intent, 200, null);
            assertEquals(com.draronor.bikiniphotosuit.vq1.Creation.FinalImageSaveActivityNew.class.getName(),
                    shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            assertEquals(2, AdsConfig.saveAdCount);
        }
        // The three passes show the basic, gradient and round-rect looks in turn, and afterwards
        // the look counter is expected at 1.
        assertEquals(1, AdsConfig.fullAdCount);
    }
}
