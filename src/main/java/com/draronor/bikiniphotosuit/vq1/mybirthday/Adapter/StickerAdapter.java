/*
 * Shows sticker thumbnails from drawable ids in a RecyclerView, using R.layout.frame_layout for
 * each cell. Glide loads each thumbnail at 100 by 100. The cell at selected_position gets a
 * light-blue image background on a black layout, and the other cells get a primary-colour layout
 * with no image background. A tap on a cell's img view stores its position and rebinds the
 * previous and new cells, which moves the highlight.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draronor.bikiniphotosuit.vq1.R;

/**
 * Sticker picker. fitXY switches the thumbnails to FIT_XY scaling.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    Activity activity;
    public Integer[] mThumbIds = {};
    /**
     * 500 means no cell is highlighted until the first tap, provided there are at most 500
     * stickers.
     */
    int selected_position = 500;
    boolean fitXY;

    public StickerAdapter(Integer[] thumbIds, Activity activity, boolean fitXY) {
        this.mThumbIds = thumbIds;
        this.activity = activity;
        this.fitXY = fitXY;
    }

    public int getItemCount() {
        return this.mThumbIds.length;
    }

    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // When fitXY is false, no scale type is set here, so the layout's own scale type applies.
        if (this.fitXY) {
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        Glide.with(this.activity).load(this.mThumbIds[position]).override(100, 100).into(viewHolder.imageView);


        // Both branches set both backgrounds, so a recycled holder never keeps a stale highlight.
        if (selected_position == position) {

            viewHolder.img.setBackgroundResource(R.color.md_light_blue_200);
            viewHolder.layout.setBackgroundResource(R.color.black);
        } else {
            viewHolder.layout.setBackgroundResource(R.color.colorPrimary);
            viewHolder.img.setBackgroundResource(0);

        }
        viewHolder.img.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The previous cell is rebound first so it loses the highlight, then the new
                // position is stored and rebound to gain it.
                notifyItemChanged(selected_position);
                selected_position = position;
                notifyItemChanged(selected_position);
            }
        });
    }

    @Override                                                                //on create view holder
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // viewType is the position, so the RecyclerView's id is set to the position of the cell
        // being created.
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return viewHolder;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not reused across positions.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView imageView;
         RelativeLayout layout;


        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.imageView1);
            imageView = view.findViewById(R.id.img);
            layout=view.findViewById(R.id.relative);
        }
    }
}
