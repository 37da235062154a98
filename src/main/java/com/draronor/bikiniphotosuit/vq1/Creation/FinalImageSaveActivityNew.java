/*
 * Shows a finished picture with Share and Back. With the "orientation" extra 0, it shows the file
 * at "imgFilePath". With 1, it pages through the shared FragmentViewAlbum.mImageDataListCopy
 * starting at "mPosition", and Delete removes the current picture from that list and from disk.
 * When the list becomes empty it finishes with NO_IMAGE. Share reads the current picture through
 * shownPath, whose answer depends on which of the two views is visible.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.draronor.bikiniphotosuit.vq1.R;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.FullScreenImageAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The result screen. From an editor (orientation 0) it shows the picture saved at "imgFilePath";
 * from an album (orientation 1) it pages through FragmentViewAlbum.mImageDataListCopy from
 * "mPosition", where the shown picture can also be deleted; with none left it returns NO_IMAGE.
 */
public class FinalImageSaveActivityNew extends AppCompatActivity {
    /** The result that tells the album it has no picture left. */
    public static final int NO_IMAGE = 103;
    /**
     * Used only in the single-picture mode; in album mode it stays null.
     */
    private String imgFilePath;
    private ExtendedViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image);
        ImageView finalImage = findViewById(R.id.finalImage);
        pager = findViewById(R.id.finalPager);
        // "shareColor" is a color resource id, not a color value; without it the header uses
        // Header_Color.
        findViewById(R.id.finalHeader).setBackgroundColor(ContextCompat.getColor(this, getIntent().getIntExtra("shareColor", R.color.Header_Color)));
        if (getIntent().getIntExtra("orientation", 0) == 1) {
            finalImage.setVisibility(View.GONE);
            showAlbum(getIntent().getIntExtra("mPosition", 0));
            findViewById(R.id.finalDelete).setOnClickListener(v -> deleteShown());
        } else {
            pager.setVisibility(View.GONE);
            findViewById(R.id.finalDelete).setVisibility(View.GONE);
            imgFilePath = getIntent().getStringExtra("imgFilePath");
            // A missing or absent file leaves the image empty, and Share then does nothing.
            if (imgFilePath != null && new File(imgFilePath).exists()) {
                finalImage.setImageBitmap(BitmapFactory.decodeFile(imgFilePath));
            }
        }
        findViewById(R.id.finalShare).setOnClickListener(v -> share());
        findViewById(R.id.finalBack).setOnClickListener(v -> finish());
    }

    /**
     * The adapter is rebuilt from the shared list on every call, so the pages match the list after
     * a deletion.
     */
    private void showAlbum(int position) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData imageData : FragmentViewAlbum.mImageDataListCopy) {
            paths.add(imageData.getImagePath());
        }
        pager.setAdapter(new FullScreenImageAdapter(this, paths));
        pager.setCurrentItem(position);
    }

    /** The picture on screen: the saved one, or the album's current page. */
    private String shownPath() {
        // Pager visibility marks album mode, because onCreate hides the pager in the other mode.
        if (pager.getVisibility() == View.VISIBLE) {
            return FragmentViewAlbum.mImageDataListCopy.get(pager.getCurrentItem()).getImagePath();
        }
        return imgFilePath;
    }

    private void deleteShown() {
        int position = pager.getCurrentItem();
        // The entry is removed from the shared list before its file is deleted, so the album sees
        // the shorter list too.
        new File(FragmentViewAlbum.mImageDataListCopy.remove(position).getImagePath()).delete();
        if (FragmentViewAlbum.mImageDataListCopy.isEmpty()) {
            setResult(NO_IMAGE);
            finish();
        } else {
            // The position is clamped to the new last index: deleting index 2 of 3 shows index 1,
            // and deleting index 0 shows the picture that moved into index 0.
            showAlbum(Math.min(position, FragmentViewAlbum.mImageDataListCopy.size() - 1));
        }
    }

    private void share() {
        String path = shownPath();
        if (path == null || !new File(path).exists()) {
            return;
        }
        // The file goes out through a FileProvider content URI, and the read grant lets the
        // receiving app open it.
        Uri uri = FileProvider.getUriForFile(this, "com.draronor.bikiniphotosuit.vq1.fileprovider", new File(path));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
