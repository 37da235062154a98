/*
 * Fills a grid with square thumbnails, one per drawable id in mThumbIds. Each cell is a newly
 * built ImageView of 150 by 150 pixels with 8 pixels of padding, into which Glide loads the
 * drawable.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class IconAdapter  extends BaseAdapter {
    private Context mContext;
    public Integer[] mThumbIds = {};

    public IconAdapter(Context c,  Integer[] ThumbIds) {
        mContext = c;
        mThumbIds=ThumbIds;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
          // convertView is ignored, so each call builds a fresh ImageView.
          ImageView imageView = new ImageView(mContext);
            imageView.setPadding(8,8,8,8);
            
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));
        // If the load throws, the exception is dropped and the cell stays blank.
        try {
            Glide.with(mContext).
                    load(mThumbIds[position]).
                    override(200,200)
                    .into(imageView);
        } catch (Exception e) {
        }

        return imageView;
    }
}
