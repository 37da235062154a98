/*
 * Resolves the package's launch intent, builds and sets up the activity it names under
 * Robolectric, checks the captions of five home-screen buttons, then writes a PNG of that
 * activity's window to target/home.png.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The start: the launcher of the manifest opens the home screen. Also the README's start command (target/home.png). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppHost.start(true);
    }

    @Test
    public void launcherOpensHomeScreenWithFeatureButtons() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The activity under test comes from the manifest's launch intent, so the test follows
        // whichever class the manifest marks as the launcher.
        Intent launch = pm.getLaunchIntentForPackage("com.draronor.bikiniphotosuit.vq1");
        assertNotNull(launch);
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible, so findViewById
        // below sees the inflated layout.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        AppHost.settle();
        assertEquals("Photo Text", ((Button) home.findViewById(R.id.buttonCollageText)).getText().toString());
        assertEquals("Fancy Text", ((Button) home.findViewById(R.id.buttonFancyText)).getText().toString());
        assertEquals("Cascade", ((Button) home.findViewById(R.id.buttonCascade)).getText().toString());
        assertEquals("Blend Photo", ((Button) home.findViewById(R.id.btnBlend1)).getText().toString());
        assertEquals("My Creation", ((Button) home.findViewById(R.id.buttonMyCreation)).getText().toString());
        Bitmap screen = AppHost.draw(home.getWindow().getDecorView());
        // The path is relative to the working directory, and FileOutputStream throws if no target
        // folder exists there.
        try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
