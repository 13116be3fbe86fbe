package com.ixvelix.socialexchange.ui.gallery;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.composer.ImageWrapper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Image picker of the composers. Shows the device's images in a grid, newest first, and lets the
 * user select up to "max_images" of them; "previously_selected_images" start selected. Done
 * returns RESULT_OK with the whole selection as "selected_images" (ImageWrappers, matched by byte
 * size as the composers do).
 */
public class GalleryActivity extends AppCompatActivity {

    private static final int COLUMNS = 3;

    // Bound by GalleryActivity$$ViewInjector
    RecyclerView galleryRecyclerView;

    private int maxImages;
    private ArrayList<ImageWrapper> selectedImages;
    private List<ImageWrapper> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.inject(this);

        maxImages = getIntent().getIntExtra("max_images", 0);
        selectedImages = getIntent().getParcelableArrayListExtra("previously_selected_images");

        loadImages();

        galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        galleryRecyclerView.setAdapter(new GalleryAdapter());
    }

    /**
     * Reads every image of the external media store, newest first.
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                images.add(new ImageWrapper(uri, cursor.getString(1), cursor.getLong(2)));
            }
            cursor.close();
        }
    }

    /**
     * Index of the image in the selection, or -1. Images are matched by byte size.
     */
    private int selectionIndex(ImageWrapper image) {
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).getSize() == image.getSize()) {
                return i;
            }
        }
        return -1;
    }

    final void onDone() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selected_images", selectedImages);
        setResult(RESULT_OK, data);
        finish();
    }

    final void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * One square thumbnail per image; a tap selects or deselects it.
     */
    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryImageViewHolder> {

        @Override
        public GalleryImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_image_item, parent, false);
            return new GalleryImageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(GalleryImageViewHolder holder, int position) {
            ImageWrapper image = images.get(position);
            Picasso.with(GalleryActivity.this).load(image.getUri()).fit().centerCrop().into(holder.imageView);
            holder.checkMark.setVisibility(selectionIndex(image) >= 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /**
         * Views of gallery_image_item, bound by its $$ViewInjector.
         */
        class GalleryImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView imageView;
            View checkMark;

            GalleryImageViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                ImageWrapper image = images.get(getAdapterPosition());
                int index = selectionIndex(image);
                if (index >= 0) {
                    selectedImages.remove(index);
                } else if (selectedImages.size() >= maxImages) {
                    Toast.makeText(GalleryActivity.this, getString(R.string.gallery_image_limit, maxImages), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selectedImages.add(image);
                }
                notifyItemChanged(getAdapterPosition());
            }
        }
    }
}
