/*
 * Builds a bottom menu row for each string in data, showing that string as the label and the
 * drawable at the same index in bottomImage. One row at a time is highlighted. A tap on a row's
 * layout stores its position in selected_position and rebinds the previous and new rows, so the
 * highlight moves. Rows are laid out from R.layout.bottom_recycler, and each position gets its own
 * view type.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.bikiniphotosuit.vq1.R;

import java.util.ArrayList;

public class BottomRecycler extends RecyclerView.Adapter<BottomRecycler.ViewHolder> {
    ArrayList<String> data;
    Context context;
    /**
     * Indexed by the same position as data, so it needs at least data.size() entries or binding
     * throws ArrayIndexOutOfBoundsException.
     */
    public Integer[] bottomImage = {};
    /**
     * The initial 500 matches no row unless data has more than 500 entries, so nothing is
     * highlighted at first.
     */
    int selected_position = 500;

    public BottomRecycler(Integer[] bottomImage, ArrayList<String> data, Context activity) {
        this.data = data;
        this.context = activity;
        this.bottomImage = bottomImage;
    }

    public int getItemCount() {
        return this.data.size();
    }

    /**
     * The position is captured by the click listener below, so the listener is replaced on every
     * bind to keep it matching the row.
     */
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.text.setText(this.data.get(position).toString());
        viewHolder.imageView.setImageResource(bottomImage[position]);

        // The selected row gets the pressed colour and its icon is also used as the image
        // background, which the other rows clear. The text colour is set only in the else branch.
        if (selected_position == position) {
            viewHolder.layout.setBackgroundResource(R.color.pressed);
            viewHolder.imageView.setBackgroundResource(bottomImage[position]);
        } else {
            viewHolder.layout.setBackgroundResource(R.color.colorPrimary);
            viewHolder.imageView.setBackgroundResource(0);
            viewHolder.text.setTextColor(Color.WHITE);

        }

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rebinding the old position before the new one lets the old row drop its pressed
                // background and the new row take it. An initial old value of 500 just names a
                // position the list may not have.
                notifyItemChanged(selected_position);
                selected_position = position;
                notifyItemChanged(selected_position);
            }
        });


    }

    @Override                                                                //on create view holder
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_recycler, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Because viewType is the position, this sets the RecyclerView's id to the position of the
        // row being created.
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
        // Giving each position its own view type keeps holders from being shared between
        // positions.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView imageView;
        RelativeLayout layout;


        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.textCrop);
            imageView = view.findViewById(R.id.imageBottom);
            layout = view.findViewById(R.id.lay);


        }
    }
}
