/*
 * Builds one page of the sticker picker: a 5-column grid of the stickers that fall on this page,
 * by the page's position. A tap toggles a sticker's selection, adjusts
 * InitialCropActivity.stickerValue by one, passes the new count to OverlayActivity.localActivity
 * when it is set, and redraws that cell's border.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

/**
 * One page of the sticker picker: the stickers of that page in a grid. A tap selects or deselects
 * one and keeps InitialCropActivity.stickerValue and the editor's count in step.
 */
public class Fragment_Sticker extends Fragment {
    /** Stickers on each page; the last page holds the rest. */
    public static final int PER_PAGE = 40;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pages cover consecutive slices of the shared list: page 2 starts at sticker 80.
        final int first = FragmentPagerItem.getPosition(getArguments()) * PER_PAGE;
        // The count is clamped to 0..40: with 95 stickers, page 2 holds 15 and page 3 holds none.
        final int count = Math.max(0, Math.min(PER_PAGE, InitialCropActivity.stickerArrayList.size() - first));
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 5));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_background, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                final StickerData sticker = InitialCropActivity.stickerArrayList.get(first + position);
                RelativeLayout border = holder.itemView.findViewById(R.id.border);
                ImageView imageView = holder.itemView.findViewById(R.id.imageView);
                border.setBackgroundResource(sticker.isSelected() ? R.drawable.stroke_visible : R.drawable.stroke_invisible);
                // The drawable is looked up by the sticker's name at bind time.
                imageView.setImageResource(getResources().getIdentifier(sticker.getName(), "drawable", requireContext().getPackageName()));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sticker.setSelected(!sticker.isSelected());
                        // The counter moves with each toggle, so it stays equal to the number of
                        // selected stickers only if every selection change goes through here.
                        InitialCropActivity.stickerValue += sticker.isSelected() ? 1 : -1;
                        if (OverlayActivity.localActivity != null) {
                            OverlayActivity.localActivity.stickerCounting(String.valueOf(InitialCropActivity.stickerValue));
                        }
                        // The adapter position is read at click time, so the redraw hits the cell
                        // where it is now.
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        return grid;
    }
}
