/*
 * Shows one swatch per int in the rainbow array, painting each int as the background colour of a
 * TextView. A tap stores that row's position in selected_position and asks RecyclerView to rebind
 * both the old and the new position. The bind step does not read selected_position, so selection
 * changes only which rows are rebound.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.bikiniphotosuit.vq1.R;

public class BackColorAdapter extends RecyclerView.Adapter<BackColorAdapter.ViewHolder> {
    Context context;

    int[] rainbow;
    /**
     * Starts at 500, so no row counts as selected until the first tap unless the array holds more
     * than 500 colours.
     */
    int selected_position = 500;

    public BackColorAdapter(Context activity, int[] rainbow) {
        this.context = activity;
        this.rainbow = rainbow;
    }

    public int getItemCount() {
        return this.rainbow.length;
    }

    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.img.setBackgroundColor(this.rainbow[position]);
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The old position is rebound before the field moves, and the new one after. The
                // listener captures the bind-time position, so tapping row 3 after row 7 rebinds 7
                // and then 3.
                notifyItemChanged(selected_position);
                selected_position = position;
                notifyItemChanged(selected_position);

            }
        });
    }

    @Override                                                                //on create view holder
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.back_color_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // viewType equals the item's position, so the parent RecyclerView's id becomes the
        // position of the holder just created.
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
        // Each position is its own view type, so a holder is reused only for the position it was
        // created for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView img;


        //constructor
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imageView1);
            layout = itemView.findViewById(R.id.relative);

        }
    }
}
