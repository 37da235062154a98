/*
 * Lists picture file paths from UtilsClass in a three-column grid, loading each thumbnail with
 * Glide. A tap stores the path in the static Helper.path and starts the editor chosen by the
 * static HomeFragmentClass.fragmentType, so the home screen must set that type before this screen
 * opens. The subclasses for Cascade and Fancy Text share this behaviour unchanged.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draronor.bikiniphotosuit.vq1.Const;
import com.draronor.bikiniphotosuit.vq1.OverlayActivity;
import com.draronor.bikiniphotosuit.vq1.R;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.Helper;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.RecyclerItemClickListener;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.UtilsClass;

import java.util.ArrayList;

/**
 * The picture picker: the device's pictures in a grid; a tap opens the editor of the feature
 * picked on the home screen (HomeFragmentClass.fragmentType) with that picture.
 */
public class ImageSelectionActivityNew extends AppCompatActivity {
    /**
     * Read once in onCreate; the adapter and the click listener both index into it by grid
     * position.
     */
    private ArrayList<String> imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        imagePaths = new UtilsClass(this).getFilePaths();
        RecyclerView grid = findViewById(R.id.imageGrid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // Cells are squares a third of the screen wide, matching the three grid columns.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each cell loads its picture from the file path; the row's ImageView is reused as
                // RecyclerView recycles holders.
                Glide.with(ImageSelectionActivityNew.this).load(imagePaths.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return imagePaths.size();
            }
        });
        // Taps are detected by touch listener on the grid, not by click listeners on each cell,
        // and report the adapter position.
        grid.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openEditor(imagePaths.get(position));
            }
        }));
    }

    private void openEditor(String path) {
        // Editors read the picked path from this static field, so it must be set before the
        // activity starts.
        Helper.path = path;
        Intent intent;
        if (HomeFragmentClass.fragmentType == HomeFragmentClass.FragmentType.Fancy_Text) {
            intent = new Intent(this, FancyTextActivity.class);
        } else if (HomeFragmentClass.fragmentType == HomeFragmentClass.FragmentType.Cascade) {
            intent = new Intent(this, CascadeActivity.class);
        } else if (HomeFragmentClass.fragmentType == HomeFragmentClass.FragmentType.Blend_Photo) {
            intent = new Intent(this, OverlayActivity.class);
            // Only the blend editor also gets the path as an intent extra, together with a marker
            // telling it which flow started it.
            intent.putExtra(Const.gotoActivity, "1");
            intent.putExtra(Const.imgSharePath, path);
        } else {
            // Any other or unset feature type falls back to the photo-text editor.
            intent = new Intent(this, PhotoTextActivity.class);
        }
        startActivity(intent);
    }
}
