/*
 * Base activity that makes the window fullscreen on creation and applies the same pair of
 * transition animations at each lifecycle step from start to destroy.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.draronor.bikiniphotosuit.vq1.R;

public class BaseActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so every subclass that calls super gets a fullscreen window
        // without setting it itself.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // overridePendingTransition takes the enter animation first and then the exit one, so
        // activityexit animates the incoming screen and activitystart the outgoing one.
        overridePendingTransition(R.anim.activityexit, R.anim.activitystart);

    }


    @Override
    protected void onStart() {
        super.onStart();

        overridePendingTransition( R.anim.activityexit,R.anim.activitystart);
    }
    @Override
    protected void onRestart() {
        super.onRestart();

        overridePendingTransition( R.anim.activityexit,R.anim.activitystart);
    }
    @Override
    protected void onStop() {
        super.onStop();

        overridePendingTransition( R.anim.activityexit,R.anim.activitystart);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition( R.anim.activityexit,R.anim.activitystart);
    }


}
