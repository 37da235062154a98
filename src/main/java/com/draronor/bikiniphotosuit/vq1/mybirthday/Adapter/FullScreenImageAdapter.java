/*
 * Pages through the image paths in a ViewPager, one full-screen page per path. instantiateItem
 * inflates the page layout, loads the path with Glide at a 500 by 500 override size, adds the page
 * to the container, and returns the root view as the page key. isViewFromObject and destroyItem
 * use that same root view, so the layout's root has to be a RelativeLayout for their casts to
 * work.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.draronor.bikiniphotosuit.vq1.R;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {
    private Activity _activity;
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;
    /**
     * Reassigned by every instantiateItem, so it holds the most recently created page, which may
     * not be the visible one.
     */
    public ImageView imgDisplay;

    public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
        this._activity = activity;
        this._imagePaths = imagePaths;
    }

    public int getCount() {
        return this._imagePaths.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // The key object is the root view returned by instantiateItem, so identity comparison
        // decides the match.
        return view == ((RelativeLayout) object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        this.inflater = (LayoutInflater) this._activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = this.inflater.inflate(R.layout.layout_fullscreen_image, container, false);
        imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        // override asks Glide for a 500 by 500 decode instead of the full-size file.
        Glide.with(_activity).load(_imagePaths.get(position)).override(500,500).into(imgDisplay);

        ((ViewPager) container).addView(viewLayout);
        // The inflated root is both the page view and its key, which is what isViewFromObject
        // relies on.
        return viewLayout;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
