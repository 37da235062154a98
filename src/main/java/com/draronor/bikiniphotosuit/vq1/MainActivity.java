/*
 * Launches the app by hosting the home screen fragment in homeContainer. It forwards permission
 * results and Back presses to that fragment.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.HomeFragmentClass;

/**
 * The launcher: hosts the home screen and hands it permission results and Back.
 */
public class MainActivity extends AppCompatActivity {
    private HomeFragmentClass homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation, the framework fragment manager already holds the home fragment, so
        // it is reused instead of being added a second time.
        homeFragment = (HomeFragmentClass) getFragmentManager().findFragmentById(R.id.homeContainer);
        if (homeFragment == null) {
            homeFragment = new HomeFragmentClass();
            getFragmentManager().beginTransaction().replace(R.id.homeContainer, homeFragment).commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded explicitly so that the home fragment receives the permission results too.
        homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does only what the home fragment does with it.
        homeFragment.onBackPressed();
    }
}
