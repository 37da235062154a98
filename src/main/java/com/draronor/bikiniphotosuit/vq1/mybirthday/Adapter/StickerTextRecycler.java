/*
 * Lists sticker categories, showing the string from data as the label and the drawable at the same
 * index of the fixed sticker array as the icon. Rows come from R.layout.sticker_adapter, and each
 * position has its own view type. A click listener that moves selected_position and rebinds the
 * old and new rows is attached only during the bind of a row whose position already equals
 * selected_position.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.bikiniphotosuit.vq1.R;

import java.util.ArrayList;

public class StickerTextRecycler extends RecyclerView.Adapter<StickerTextRecycler.ViewHolder> {
    ArrayList<String> data;
    Context context;
    /**
     * Five fixed drawables indexed by position, so data may hold at most five entries. For
     * example, a sixth entry at position 5 makes binding throw ArrayIndexOutOfBoundsException.
     */
    public Integer[] sticker = {R.drawable.food_sticker11, R.drawable.love_sticker21, R.drawable.text_sticker19, R.drawable.smiley_sticker2, R.drawable.animal_sticker19};
    /**
     * With 500 as the starting value and at most five rows, no row matches this value.
     */
    int selected_position = 500;

    public StickerTextRecycler(ArrayList<String> data, Context activity) {
        this.data = data;
        this.context = activity;
    }

    public int getItemCount() {
        return this.data.size();
    }

    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.text.setText(this.data.get(position).toString());
        viewHolder.imageView.setImageResource(this.sticker[position]);
        // When the positions differ, no listener is set in this bind, so any listener the holder
        // already carries from an earlier bind is kept.
        if (selected_position == position) {
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The old row is rebound, then the field moves, then the new row is rebound.
                    notifyItemChanged(selected_position);
                    selected_position = position;
                    notifyItemChanged(selected_position);
                }
            });
        }
    }

    @Override                                                                //on create view holder
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Because viewType is the position, the parent's id becomes the row's position.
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
        // One view type per position keeps each holder bound to its own row.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView text;
        ImageView imageView;


        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.textCrop);
            imageView = view.findViewById(R.id.imageBottom);
            layout = view.findViewById(R.id.lay);


        }
    }
}
