/*
 * Lists the images saved under one of four album folders in a two-column grid and lets the user
 * open, delete or share each one. onStart takes the host activity from ViewAlbumActivity's static
 * field, records the screen size and starts AsyncTaskLoadFiles. Its onPreExecute picks the folder
 * from fromWhere, its background step fills a list through getImageList, and its onPostExecute
 * installs a fresh adapter or shows the empty view. The adapter and DeleteAsync both work on
 * mImageDataList, and a cell tap exposes that same list through the static mImageDataListCopy
 * before opening the full-screen activity. Tapping the empty view runs changeImage, which goes
 * through the storage permission check to the image picker.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draronor.bikiniphotosuit.vq1.R;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.HomeFragmentClass;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.ImageSelectionActivityNew;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.PhotoTextActivity;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;

public class FragmentViewAlbum extends Fragment {


    /**
     * When true, changeImage also finishes PhotoTextActivity's static instance, if one is set,
     * before opening the picker.
     */
    private boolean fromFrames;
    private ViewAlbumRecyclerAdepter viewAlbumRecyclerAdepter;
    /**
     * Null until the first load finishes, replaced by each later load and shrunk in place by
     * DeleteAsync; the adapter reads it directly for both counts and rows.
     */
    private ArrayList<ImageData> mImageDataList;
    /**
     * Compared with String.matches, so each string resource acts as a regular expression that must
     * match the whole value; it chooses both the album folder and the fragment type set in
     * changeImage.
     */
    private String fromWhere;
    /**
     * A cell tap assigns the same list object here, not a copy, so deletions made here show
     * through it until the next load replaces mImageDataList.
     */
    public static ArrayList<ImageData> mImageDataListCopy ;
    private RecyclerView image_recyclerview;
    private RelativeLayout relNoImage,relSnackBar ;
    /**
     * Serves both as the request code for the full-screen activity and as the result code that
     * onActivityResult treats as an empty album.
     */
    private final int NO_Image = 103;
    /**
     * Filled in onStart and read only by selectSetWallpaper.
     */
    private int screenWidth, screenHeight;
    /**
     * Refreshed from ViewAlbumActivity.localActivity in every onStart and used as the Context for
     * dialogs, queries and intents.
     */
    private ViewAlbumActivity localActivity;

    /**
     * The framework recreates fragments through this constructor, and in that case fromWhere stays
     * null and fromFrames false.
     */
    public FragmentViewAlbum() {

    }


    /**
     * The values are kept only in fields, not in the arguments Bundle, so they reach the fragment
     * only when it is built through this constructor.
     */
    @SuppressLint("ValidFragment")
    public FragmentViewAlbum(String fromWhere, boolean fromFrames) {
        this.fromWhere = fromWhere;
        this.fromFrames = fromFrames;
    }

    /**
     * Runs on every start, so coming back from the full-screen or any other activity reloads the
     * list from MediaStore and rebuilds the adapter.
     */
    @Override
    public void onStart() {
        super.onStart();

        localActivity = ViewAlbumActivity.localActivity;
        screenWidth = DeviceDimensionsHelper.getDisplayWidth(localActivity);
        screenHeight = DeviceDimensionsHelper.getDisplayHeight(localActivity);
        new AsyncTaskLoadFiles().execute();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_view_album, container, false);
    }


    /**
     * The empty-state view starts hidden and is shown only by onPostExecute, onActivityResult or
     * DeleteAsync. The grid gets its layout manager here, but its adapter only after a load.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        image_recyclerview = view.findViewById(R.id.image_recyclerview);
        relSnackBar = view.findViewById(R.id.relSnackBar);

        relNoImage = view.findViewById(R.id.relNoImage);
        relNoImage.setOnClickListener(v -> {
            changeImage();
        });

        relNoImage.setVisibility(View.GONE);
        image_recyclerview.setLayoutManager(new GridLayoutManager(localActivity, 2, RecyclerView.VERTICAL, false));

    }

    /**
     * The steps run in order: onPreExecute on the main thread shows a blocking dialog and sets
     * targetDirectory, doInBackground reads that field and runs the MediaStore query, and
     * onPostExecute puts the result on screen. AsyncTask makes the field written in onPreExecute
     * visible to doInBackground.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskLoadFiles extends AsyncTask<Void, Void, ArrayList<ImageData>> {
        private File targetDirectory;
        private ProgressDialog progressDialog;

        public AsyncTaskLoadFiles() {
        }

        @Override
        protected ArrayList<ImageData> doInBackground( Void... params) {
            return getImageList(targetDirectory);
        }

        @Override
        protected void onPostExecute(ArrayList<ImageData> result) {
            super.onPostExecute(result);
            // The list the adapter reads is swapped here, on the main thread, once it is complete.
            mImageDataList = result;
            // Errors while updating views are swallowed here. A non-empty result gets a new
            // adapter on each load rather than a refresh of the old one; an empty result swaps the
            // grid for the empty view.
            try {
                if (mImageDataList.size() != 0) {
                    relNoImage.setVisibility(View.GONE);
                    image_recyclerview.setVisibility(View.VISIBLE);
                    viewAlbumRecyclerAdepter = new ViewAlbumRecyclerAdepter();
                    image_recyclerview.setAdapter(viewAlbumRecyclerAdepter);


                } else {
                    relNoImage.setVisibility(View.VISIBLE);
                    image_recyclerview.setVisibility(View.GONE);

                }
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(localActivity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Pl's Wait ...");
            progressDialog.show();

            // If fromWhere matches none of the four strings, targetDirectory stays null and the
            // pattern built in getImageList becomes %null%.
            if (fromWhere.matches(localActivity.getString(R.string.Photo_Text))) {
                targetDirectory = FileUtil.getAlbumDir(localActivity,
                        FileUtil.getAlbumFolderName(localActivity.getString(R.string.Photo_Text)));
            } else if (fromWhere.matches(localActivity.getString(R.string.Fancy_Text))) {
                targetDirectory = FileUtil.getAlbumDir(localActivity,
                        FileUtil.getAlbumFolderName(localActivity.getString(R.string.Fancy_Text)));
            } else if (fromWhere.matches(localActivity.getString(R.string.Cascade))) {
                targetDirectory = FileUtil.getAlbumDir(localActivity,
                        FileUtil.getAlbumFolderName(localActivity.getString(R.string.Cascade)));
            } else if (fromWhere.matches(localActivity.getString(R.string.Blend_Photo))) {
                targetDirectory = FileUtil.getAlbumDir(localActivity,
                        FileUtil.getAlbumFolderName(localActivity.getString(R.string.Blend_Photo)));
            }
        }
    }

    /**
     * Redraws every row after a deletion. The adapter exists by then, because deletion can only be
     * reached from a bound row's menu.
     */
    private void refreshAdapter() {
        viewAlbumRecyclerAdepter.notifyDataSetChanged();
    }

    /**
     * Only the result code is checked, so NO_Image returned by any started activity switches to
     * the empty view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == NO_Image){

            relNoImage.setVisibility(View.VISIBLE);
            image_recyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps no data of its own: counts and rows come straight from the outer mImageDataList.
     */
    public class ViewAlbumRecyclerAdepter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View layoutView = LayoutInflater.from(localActivity).inflate(R.layout.fragment_item_album, viewGroup, false);
            return new ViewHolder(layoutView);
        }

        /**
         * Row data is read at the holder's current adapter position, while the click and the menu
         * use the position passed in at bind time. Drawable.createFromPath decodes the whole file
         * on the main thread on every bind.
         */
        void onBindViewHolder(final ViewHolder viewHolder, final int position) {

            String path = "";

            try {
                path = mImageDataList.get(viewHolder.getAdapterPosition()).getImagePath();
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.frameLayout.setBackgroundColor(ContextCompat.getColor(localActivity, android.R.color.transparent));
            viewHolder.squareImageView.setImageDrawable(Drawable.createFromPath(path));
            // Passes the bound position and orientation 1 to the full-screen activity and starts
            // it with NO_Image as the request code, so its result comes back to onActivityResult.
            viewHolder.viewClick.setOnClickListener(view -> {
                mImageDataListCopy = mImageDataList;
                startActivityForResult(new Intent(localActivity,FinalImageSaveActivityNew.class).
                        putExtra("orientation",1).putExtra("mPosition",position),NO_Image);
            });

            // DATE_TAKEN is in milliseconds, so DateFormat formats it directly in the default
            // locale's date style. A failure in any setter skips the remaining text for this row.
            try {
                viewHolder.listItemImageTitle.setText(mImageDataList.get(viewHolder.getAdapterPosition()).getImageName());
                viewHolder.listItemImageDate.setText(DateFormat.getDateInstance().format(mImageDataList.get(viewHolder.getAdapterPosition()).getDateTaken()));
                viewHolder.listItemImageSize.setText(FileUtil.formatSize(mImageDataList.get(viewHolder.getAdapterPosition()).getImageSize()));
            } catch (Exception ignored) {
            }

            // The listener keeps the ImageData object itself, so delete and share act on that item
            // even if rows shift afterwards.
            setMenu(viewHolder.toolBar, new MenuItemClickListener(mImageDataList.get(position)));

        }

        /**
         * This is the untyped framework entry point; the cast holds because onCreateViewHolder
         * only ever creates the inner ViewHolder.
         */
        @Override
        public void onBindViewHolder( @NonNull RecyclerView.ViewHolder viewHolder, int i) {
            onBindViewHolder((ViewHolder) viewHolder, i);
        }

        /**
         * Holders are recycled, so the menu is cleared before inflating; without the clear, each
         * rebind would append another copy of the view_album items.
         */
        private void setMenu(Toolbar toolbar, MenuItemClickListener menuItemClickListener) {
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.view_album);
            toolbar.setOnMenuItemClickListener(menuItemClickListener);
        }

        @Override
        public int getItemCount() {
            return mImageDataList.size();
        }


        private class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

            private final ImageData imageData;

            MenuItemClickListener(ImageData imageData) {
                this.imageData = imageData;
            }

            /**
             * Returns false for every item, so the click is always reported as not consumed.
             */
            @Override
            public boolean onMenuItemClick( MenuItem menuItem) {

                    switch (menuItem.getItemId()) {
                        // Nothing is deleted until the dialog's positive button is pressed; the
                        // negative and neutral buttons do nothing.
                        case R.id.action_delete: {


                            DialogHelper.confirmGetDataDialog(localActivity, localActivity.getString(R.string.delete_file), new AlertDialogHelper.AlertDialogListener() {
                                @Override
                                public void onPositiveClick() {
                                    new DeleteAsync(imageData).execute();
                                }

                                @Override
                                public void onNegativeClick() {

                                }

                                @Override
                                public void onNeutralClick() {

                                }
                            });
                            break;
                        }
                        case R.id.action_share: {

                            // A VmPolicy from a fresh builder has no checks enabled, so StrictMode
                            // does not flag the file URI used on older devices below.
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());

                            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            Uri shareUri;
                            // Above API 24 the file is shared as a FileProvider content URI with a
                            // read grant; on API 24 itself and below, a file URI is used. The
                            // authority string must match a provider declared for the app.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                                shareUri = FileProvider.getUriForFile(
                                        localActivity,
                                        "com.draronor.bikiniphotosuit.vq1.fileprovider",
                                        new File(imageData.getImagePath()));
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                shareUri = Uri.fromFile(new File(imageData.getImagePath()));
                            }

                            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            // Adds the store listing text alongside the image stream.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.draronor.bikiniphotosuit.vq1");
                            startActivity(Intent.createChooser(shareIntent, "Share Image"));

                            break;
                        }
                    }

                return false;
            }
        }

        /**
         * Looks up the row's child views once per created view, so each rebind reuses them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView squareImageView;
            private final TextView listItemImageTitle, listItemImageSize, listItemImageDate;
            private final Toolbar toolBar;
            private final View viewClick;
            private final FrameLayout frameLayout;

            ViewHolder(View view) {
                super(view);

                squareImageView = view.findViewById(R.id.squareImageView);
                frameLayout = view.findViewById(R.id.frameLayout);
                viewClick = view.findViewById(R.id.viewClick);
                listItemImageTitle = view.findViewById(R.id.list_item_image_title);
                listItemImageSize = view.findViewById(R.id.list_item_image_size);
                listItemImageDate = view.findViewById(R.id.list_item_image_date);
                toolBar = view.findViewById(R.id.list_item_video_toolbar);
            }
        }
    }

    /**
     * Returns the images whose DATA path contains the target folder, newest first, in a new list.
     * Only rows whose file still exists are kept, and any error leaves a partial or empty list.
     */
    private ArrayList<ImageData> getImageList(File targetFolder) {
        ArrayList<ImageData> imageDataList = new ArrayList<ImageData>();
        Cursor cursor = null;
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATE_TAKEN};
            // The pattern is the folder path with % on both sides, so any path containing it
            // matches; for example, a folder /x/Cascade also pulls in /x/Cascade2/a.jpg.
            String selection = MediaStore.Images.Media.DATA + " like ?";
            // File.toString gives the path, which is concatenated straight into the bound LIKE
            // argument.
            String[] selectionArgs = new String[]{"%" + targetFolder + "%"};
            ContentResolver contentResolver = localActivity.getContentResolver();
            // Sorting by DATE_TAKEN DESC puts the newest first, and the selection argument is
            // bound rather than pasted into the SQL.
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                // Column indexes are looked up once, before the loop.
                int imageSizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                int imageFilePathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int imageNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.TITLE);
                int imageDateTakenColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                ImageData imageData;
                do {
                    imageData = new ImageData();
                    imageData.setImageSize(cursor.getInt(imageSizeColumn));
                    imageData.setImagePath(cursor.getString(imageFilePathColumn));
                    imageData.setImageName(cursor.getString(imageNameColumn));
                    imageData.setDateTaken(cursor.getLong(imageDateTakenColumn));
                    // DeleteAsync removes only the file, so its row may stay in MediaStore; this
                    // check keeps such paths off the list.
                    if (new File(imageData.getImagePath()).exists()) {
                        imageDataList.add(imageData);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
        } finally {
            // The cursor is closed in finally, so it is released even when a row fails.
            if (cursor != null) {
                cursor.close();
            }
        }
        return imageDataList;
    }

    /**
     * Decodes the full image file, hands it to WallpaperManager, then suggests the screen size
     * recorded in onStart. Only IOException is turned into an error toast.
     */
    private void selectSetWallpaper(ImageData imageData) {
        try {
            WallpaperManager myWallpaperManager = WallpaperManager
                    .getInstance(localActivity);

            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(imageData.getImagePath()));
            myWallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
            Toast.makeText(localActivity, localActivity.getResources().getString(R.string.set_wall_msg),
                    Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            Toast.makeText(localActivity, "Sorry! An error occurred.",
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Deletes one image file in the background, then removes its entry from the shared list and
     * redraws the grid.
     */
    @SuppressLint("StaticFieldLeak")
    private class DeleteAsync extends AsyncTask<Void, Void, Void> {

        private final ImageData imgData;
        private ProgressDialog progressDialog;

        DeleteAsync(ImageData imageData) {
            this.imgData = imageData;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File file = new File(imgData.getImagePath());
            progressDialog.dismiss();

            // The boolean returned by delete is ignored, so onPostExecute removes the list entry
            // even when the file could not be deleted.
            file.delete();
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(localActivity);
            progressDialog.isIndeterminate();
            progressDialog.setMessage("Pl's Wait");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            progressDialog.dismiss();
            // remove matches the ImageData captured by the menu listener, which is the same
            // instance that is stored in the list.
            mImageDataList.remove(imgData);
            refreshAdapter();
            // Also clears ViewAlbumActivity's static multi-select flag.
            ViewAlbumActivity.isMultiSelect = false;
            // Deleting the last image swaps the grid for the empty view.
            if (mImageDataList.size() == 0) {
                relNoImage.setVisibility(View.VISIBLE);
                image_recyclerview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Leaves this screen for the image picker, with the picker's mode taken from fromWhere.
     * PermissionUtils calls the lambda only when storage access is already held or the API is
     * below 23; when it has to ask, the lambda is not called from that path.
     */
    private void changeImage(){

        PermissionUtils.requestExternalStoragePermission(localActivity, relSnackBar,
                getString(R.string.permission_read_external_storage_rationale), () -> {

                    try {
                        if (fromWhere.matches(localActivity.getString(R.string.Photo_Text))) {
                            HomeFragmentClass.fragmentType = HomeFragmentClass.FragmentType.Photo_Text;
                        } else if (fromWhere.matches(localActivity.getString(R.string.Fancy_Text))) {
                            HomeFragmentClass.fragmentType = HomeFragmentClass.FragmentType.Fancy_Text;
                        } else if (fromWhere.matches(localActivity.getString(R.string.Cascade))) {
                            HomeFragmentClass.fragmentType = HomeFragmentClass.FragmentType.Cascade;
                        } else if (fromWhere.matches(localActivity.getString(R.string.Blend_Photo))) {
                            HomeFragmentClass.fragmentType = HomeFragmentClass.FragmentType.Blend_Photo;
                        }

                        if (fromFrames) {
                            if (PhotoTextActivity.localActivity != null) {
                                PhotoTextActivity.localActivity.finish();
                            }
                        }

                            AppController.getInstance().getFolderList();

                        // NEW_TASK with CLEAR_TOP starts the picker and removes any activities
                        // above an existing instance of it, and the host activity is then
                        // finished. Any exception here stops the chain silently.
                        Intent intent = new Intent(localActivity, ImageSelectionActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        localActivity.finish();
                    }catch (Exception ignored){

                    }

        });
    }


}
