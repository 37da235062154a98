package com.draronor.bikiniphotosuit.vq1;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.ApiClient;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.model.VersionData;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.HomeFragmentClass;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import stand.MediaProviderStand;
import stand.PromoServerStand;

import static org.robolectric.Shadows.shadowOf;

/** Joins the host stand-ins to a run: media provider, promo server, GL ES 2, permissions, fresh statics. */
public final class AppHost {
    public static final File PROMO_DIR;
    private static final PromoServerStand PROMO;

    static {
        try {
            // One temporary directory serves the whole run; start() empties it for each test.
            PROMO_DIR = Files.createTempDirectory("promo").toFile();
            PROMO = new PromoServerStand(PROMO_DIR);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // This is set once in the static block, so every test's requests reach PromoServerStand.
        System.setProperty(ApiClient.BASE_URL_SETTING, PROMO.baseUrl());
    }

    public static MediaProviderStand media;

    private AppHost() {
    }

    /** Call first in every test's @Before. */
    public static void start(boolean grantStorage) {
        // Clears data files left by the previous test but keeps the directory itself.
        for (File f : PROMO_DIR.listFiles()) {
            f.delete();
        }
        // These statics survive between tests in one JVM, so each is reset to its starting value.
        UpdateUtils.homeAdsData = null;
        UpdateUtils.fullAdData = null;
        AdsConfig.isUpdateAvailable = false;
        AdsConfig.versioncode = 0;
        AdsConfig.saveAdCount = 0;
        AdsConfig.fullAdCount = 1;
        AdsConfig.fullAdDataIndex = 0;
        VersionData.isShownUpdateDialog = false;
        HomeFragmentClass.fragmentType = null;
        // As on a device, the public Pictures folder lies inside external storage (FileProvider's external-path).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Each test has its own storage folders; FileProvider keeps the roots it saw first.
        try {
            // sCache is a private static field, so reflection is the only way to reach it; a
            // renamed field fails setup here.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Replaced on every start; picture() and saved() scan through this field, so start() must
        // run before them.
        media = Robolectric.setupContentProvider(MediaProviderStand.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 is GL ES 2.0 in the major-in-high-16-bits form.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Passing false lets a test check how screens behave before storage is granted.
        if (grantStorage) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /** Writes a promo-server data file for this app's package. */
    public static void promo(String suffix, String body) throws IOException {
        // The file name is the package name followed by the suffix.
        Files.write(new File(PROMO_DIR, "com.draronor.bikiniphotosuit.vq1" + suffix).toPath(), body.getBytes("UTF-8"));
    }

    /** A JPEG of one colour under the device's Pictures folder, registered with the media provider. */
    public static File picture(String name, int width, int height, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        media.scan(file);
        return file;
    }

    /** Runs the main looper until condition holds or about five seconds of waiting pass. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) {
        // The sleeps give real background threads time to finish between looper idles.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs work posted during the last round before the check.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The RecyclerView under root whose adapter is of this class (the app's adapters rename their lists). */
    public static androidx.recyclerview.widget.RecyclerView list(View root, Class<?> adapterClass) {
        // The search is breadth-first, so the match nearest the root wins.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof androidx.recyclerview.widget.RecyclerView && adapterClass.isInstance(((androidx.recyclerview.widget.RecyclerView) view).getAdapter())) {
                return (androidx.recyclerview.widget.RecyclerView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no list of " + adapterClass.getSimpleName());
    }

    /** A finger tap (down, up) at the centre of a RecyclerView's item. */
    public static void tapItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        // After scrolling the list needs a layout pass, otherwise findViewByPosition can return
        // null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View item = list.getLayoutManager().findViewByPosition(position);
        touch(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    /** Save tapped before storage is granted only asks for it: nothing opens, the editor stays. Then grants it. */
    public static void saveAsksForStorageFirst(android.app.Activity editor, int saveButton) {
        shadowOf(editor.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(saveButton).performClick();
        // Every activity started must be a permission request; the loop drains them all.
        for (android.content.Intent started; (started = shadowOf(editor).getNextStartedActivity()) != null; ) {
            org.junit.Assert.assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
        org.junit.Assert.assertFalse(editor.isFinishing());
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A finger tap (down, up) at (x, y) of a view. */
    public static void touch(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up are 50 ms apart, far below a long press, with no meta keys.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Idling runs click handlers that the view posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and short background work (dialogs, layout, image loads) run for a moment. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        // The condition only checks the clock, so this runs the looper for about 300 ms.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Draws a view into a bitmap as the screen shows it. */
    public static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}
