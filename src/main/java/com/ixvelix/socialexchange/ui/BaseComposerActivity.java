package com.ixvelix.socialexchange.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.aws.S3FileUploader;
import com.ixvelix.socialexchange.api.services.MediaApiService;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.enums.ComposerOption;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.media.MediaUploadWrapper;
import com.ixvelix.socialexchange.model.posts.LinkScrape;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.services.MediaProcessorService;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.composer.ImageWrapper;
import com.ixvelix.socialexchange.ui.composer.PreviewImageView;
import com.ixvelix.socialexchange.ui.composer.views.LinkPreview;
import com.ixvelix.socialexchange.ui.composer.views.PostInputEditText;
import com.ixvelix.socialexchange.ui.gallery.GalleryActivity;
import com.ixvelix.socialexchange.ui.registration.RegisterJoinFragment;
import com.ixvelix.socialexchange.util.FileUtil;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base class containing common functionality for composing posts.
 */
public abstract class BaseComposerActivity extends BaseFragmentActivity implements S3FileUploader.Callback,
         PostInputEditText.ComposerInputCallback {
   @Inject MediaApiService mediaApiService;
   @Inject PostApiService postApiService;

   @InjectView(R.id.link_preview) LinkPreview linkPreview;
   @InjectView(R.id.txt_post_input) PostInputEditText postInput;

   protected Post post;
   protected List<MediaUploadWrapper> mediaUploads;
   protected LinearLayout previewContainer;
   private Subscription scrapeSubscription;
   private ArrayList<Uri> sharedImageUris;
   private String sharedText;
   private String sharedMimeType;
   private MediaProcessReceiver mediaProcessReceiver;
   private int pendingImageCount;
   private AlertDialog confirmDialog;
   private ComposerOption composerOption;
   protected ProgressDialog progressDialog;

   /**
    * Action of the broadcast sent when media processing finishes.
    */
   final static String PROCESS_COMPLETE_ACTION = "com.ixvelix.socialexchange.PROCESS_COMPLETE_ACTION";

   private static final int REQUEST_READ_WRITE_EXTERNAL = 2435;

   @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Injector.inject(this);
      mediaProcessReceiver = new MediaProcessReceiver();
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(getString(R.string.composer_spinner_text));
      mediaUploads = new ArrayList<>();
      this.composerOption = ComposerOption.DEFAULT;
      try{this.composerOption = (ComposerOption) getIntent().getExtras().getSerializable("composerOption");} catch (Exception e) {}

      if(this.composerOption != null) {
         switch (this.composerOption) {
            case CAMERA:
               this.pickImages(10);
               break;
            default:
               break;
         }
      }
   }

   @Override protected void onStart() {
      super.onStart();
      IntentFilter intentFilter = new IntentFilter(PROCESS_COMPLETE_ACTION);
      registerReceiver(mediaProcessReceiver, intentFilter);
   }

   @Override protected void onStop() {
      super.onStop();
      unregisterReceiver(mediaProcessReceiver);
   }

   @Override public void onPause() {
      super.onPause();
      if (progressDialog.isShowing()) {
         progressDialog.dismiss();
      }
   }

   /**
    * Display an error if the logged in user tries to upload too many images at once.
    */
   protected final void showImageLimitError() {
      MultipleImageErrorDiaglogFrag dialog = new MultipleImageErrorDiaglogFrag();
      dialog.setDialogType(DisplayCustomAlertEvent.DialogType.IMAGE_LIMIT_UPLOAD);
      dialog.show(getFragmentManager(), "postAlertDialog");
   }

   /**
    * Scrapes the given URL for a link preview, canceling a previous scrape that is still running.
    *
    * @param url the URL extracted from the post input text.
    */
   @Override public final void scrapeLink(String url) {
      if (scrapeSubscription != null && !scrapeSubscription.isUnsubscribed()) {
         scrapeSubscription.unsubscribe();
      }

      setProgressVisible(false);
      linkPreview.setLoading(true);

      final BaseComposerActivity activity = this;
      scrapeSubscription = postApiService.scrapeUrl(url)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Subscriber<LinkScrape>() {
                  @Override public void onCompleted() {
                  }

                  @Override public void onError(Throwable e) {
                     activity.postInput.onLinkPreviewCleared();
                  }

                  @Override public void onNext(LinkScrape linkScrape) {
                     activity.postInput.showLinkPreview(linkScrape);
                  }
               });
   }

   /**
    * Display the preview view with the data returned from the server.
    *
    * @param linkScrape the data describing the link preview.
    */
   @Override public final void showLinkPreview(LinkScrape linkScrape) {
      setProgressVisible(false);
      linkPreview.setLoading(false);
      linkPreview.setVisibility(View.VISIBLE);
      linkPreview.setTitle(linkScrape.getTitle());
      linkPreview.setDescription(linkScrape.getDescription());
      linkPreview.setUrl(linkScrape.getProviderUrl());
      linkPreview.loadImage(linkScrape.getImage());
   }

   /**
    * Clear the preview to default.
    */
   @Override public final void onLinkPreviewCleared() {
      setProgressVisible(true);
      linkPreview.clear();
   }

   @Override public final void onComposerInputChanged() {
      updatePostButtonState();
   }

   /**
    * Called with {@code false} while a link preview is loading or shown and with {@code true} once it is cleared.
    */
   protected abstract void setProgressVisible(boolean visible);

   /**
    * Returns the post button.
    */
   protected abstract TextView snapBack();

   /**
    * Returns {@code true} if the input has suitable content to make a valid post.
    */
   protected abstract boolean hasValidContent();

   /**
    * Called when the {@link com.ixvelix.socialexchange.ui.gallery.GalleryActivity} is closed
    */
   protected abstract void onPickerClosed();

   /**
    * Show the {@link com.ixvelix.socialexchange.ui.gallery.GalleryActivity} allowing the logged in user to choose images from their
    * phone's gallery.
    *
    * @param requestCode the maximum number of images that can be selected.
    */
   protected final void pickImages(int requestCode) {
      if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED
              && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED) {
         int maxImages = requestCode;
         if(maxImages > 0) {
            ArrayList<ImageWrapper> previouslySelectedImages = new ArrayList<>(mediaUploads.size());
            for (MediaUploadWrapper mediaUploadWrapper : mediaUploads) {
               previouslySelectedImages.add(mediaUploadWrapper.getImageWrapper());
            }
            Intent galleryIntent = new Intent(this, GalleryActivity.class);
            galleryIntent.putExtra("max_images", maxImages);
            galleryIntent.putParcelableArrayListExtra("previously_selected_images", previouslySelectedImages);
            startActivityForResult(galleryIntent, 3);
         } else {
            showImageLimitError();
         }
      } else {
         pendingImageCount = requestCode;
         ActivityCompat.requestPermissions(this,
                 new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                 REQUEST_READ_WRITE_EXTERNAL);
      }
   }

   @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK && data != null && requestCode == 3) {
         ArrayList<ImageWrapper> wrappers = data.getParcelableArrayListExtra("selected_images");
         setSelectedImages(wrappers, true);
      }
      onPickerClosed();
   }

   @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
      switch (requestCode) {
         case REQUEST_READ_WRITE_EXTERNAL:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               pickImages(pendingImageCount);
            } else {
               Toast.makeText(this, getString(R.string.need_permissions), Toast.LENGTH_SHORT).show();
            }
            break;
      }
   }

   /**
    * Returns the remote URLs of uploaded images.
    */
   protected final List<String> getUploadedImageUrls() {
      List<String> imageUrls = new ArrayList<>();
      for(MediaUploadWrapper mediaUploadWrapper : mediaUploads) {
         if(mediaUploadWrapper.getPostImageUrl().trim().length() > 0)
            imageUrls.add(mediaUploadWrapper.getPostImageUrl());
      }
      return imageUrls;
   }

   protected final void updatePostButtonState() {
      if (hasValidContent()) {
         enablePostButton();
      } else {
         snapBack().setTextColor(getResources().getColor(R.color.primary_material_light));
         snapBack().setEnabled(false);
      }
   }

   protected final void enablePostButton() {
      snapBack().setTextColor(getResources().getColor(R.color.white_text));
      snapBack().setEnabled(true);
   }

   /**
    * Returns {@code true} if there are image uploads being processed.
    */
   protected final boolean hasMediaUploads() {
      return !mediaUploads.isEmpty();
   }

   private PreviewImageView createPreviewView(boolean showRemoveVisible) {
      final BaseComposerActivity activity = this;
      final PreviewImageView previewView = new PreviewImageView(this);
      previewView.setRemoveButtonVisible(showRemoveVisible);
      previewView.setRemoveListener(new PreviewImageView.OnRemoveImageClickListener() {
         @Override public void onRemoveClick() {
            // find the associated upload wrapper and remove it along with its view
            for (Iterator<MediaUploadWrapper> i = activity.mediaUploads.iterator(); i.hasNext(); ) {
               MediaUploadWrapper wrapper = i.next();
               if (wrapper.getComposerImagePreview() == previewView) {
                  i.remove();
                  activity.previewContainer.removeView(previewView);
                  activity.updatePostButtonState();
                  activity.onMediaChanged();
                  break;
               }
            }
         }
      });
      return previewView;
   }

   protected void onMediaChanged() {
   }

   /**
    * Sets the given list of images as the composer's previews and, if shouldUploadImages is true, uploads them.
    */
   protected void setSelectedImages(ArrayList<ImageWrapper> imageWrappers, boolean shouldUploadImages) {
      int allowedImageCount = 0;
      if (10 > mediaUploads.size()) {
         allowedImageCount = 10 - mediaUploads.size();
      }

      // disable while manipulating the input
      if (postInput != null)
         postInput.setInputEnabled(false);

      // first see if we have any MediaUploadWrappers that correspond to an image wrapper that was removed.
      for (Iterator<MediaUploadWrapper> i = mediaUploads.iterator(); i.hasNext(); ) {
         MediaUploadWrapper uploadWrapper = i.next();
         boolean found = false;

         // compare the current wrappers to the images selected from the gallery
         long currentId = uploadWrapper.getImageWrapper().getSize();
         for (ImageWrapper imageWrapper : imageWrappers) {
            if (currentId == imageWrapper.getSize()) {
               found = true;
               break;
            }
         }

         // this one was removed from the gallery
         if (!found) {
            i.remove();
            previewContainer.removeView(uploadWrapper.getComposerImagePreview());
            updatePostButtonState();
            onMediaChanged();
         }
      }

      // remove ImageWrappers that already exist in the MediaUploadWrapper list to prevent re-adding
      for (Iterator<ImageWrapper> i = imageWrappers.iterator(); i.hasNext(); ) {
         ImageWrapper iw = i.next();

         for (MediaUploadWrapper uploadWrapper : mediaUploads) {
            if (uploadWrapper.getImageWrapper().getSize() == iw.getSize()) {
               i.remove();
               break;
            }
         }
      }

      // add newly added images
      allowedImageCount = 10 > mediaUploads.size() ? 10 - mediaUploads.size() : 0;
      if (allowedImageCount > 0) {
         if (imageWrappers.size() > allowedImageCount) {
            for (int i = imageWrappers.size() - 1; i > allowedImageCount - 1; --i) {

               imageWrappers.remove(i);
            }
         }

         for (ImageWrapper image : imageWrappers) {

            File file = new File(image.getPath(this));

            PreviewImageView view = createPreviewView(true);

            // create and add the upload wrapper that holds all the data we'll need as we upload it
            MediaUploadWrapper uploadWrapper = new MediaUploadWrapper();
            uploadWrapper.setComposerImagePreview(view);
            uploadWrapper.setFile(file);
            uploadWrapper.setImageWrapper(image);
            view.setImage(image);

            // load the image and add it to the composer
            loadThumbnail(image.getUri(), view);

            // add it to the list of images being uploaded
            mediaUploads.add(uploadWrapper);

            if (shouldUploadImages) {
               uploadImage(uploadWrapper);
            }


         }
      }
   }


   private void loadThumbnail(Uri uri, PreviewImageView view) {
      // look up the image title in the MediaStore
      String[] filePathColumn = { MediaStore.Images.Media.TITLE };
      Cursor imageCursor = getContentResolver().query(uri, filePathColumn, null, null, null);
      String title = null;
      if (imageCursor != null) {
         if (imageCursor.moveToFirst()) {
            title = imageCursor.getString(0);
         }
         imageCursor.close();
      }
      if (title != null && title.contains("Image-")) {
         // titles containing "Image-" get their EXIF rotation applied
         float rotationDegrees = ViewUtil.getExifRotation(this, uri);
         Picasso.with(this).load(uri).rotate(rotationDegrees).resize(800, 600).centerCrop().into(view);
      } else {
         Picasso.with(this).load(uri).resize(800, 600).centerCrop().into(view);
      }
      previewContainer.addView(view);
   }

   /**
    * Loads images already attached to the {@link Post}.
    */
   protected final void loadPostMedia() {
      if (post.getMedia() != null) {
         for (Media media : post.getMedia()) {
            Uri uri = Uri.parse(media.getMediaUrl(this, "post"));
            PreviewImageView view = createPreviewView(false);
            loadThumbnail(uri, view);
         }
      }
   }

   /**
    * Uploads an image to a remote server.
    *
    * @param mediaUploadWrapper all the data we need to process the image, upload it and display it as a progress bar.
    */
   protected final void uploadImage(MediaUploadWrapper mediaUploadWrapper) {
      updatePostButtonState();

      mediaUploadWrapper.getComposerImagePreview().showLoading();

      // start processing the file, it will get uploaded when it returns
      String filePath = mediaUploadWrapper.getFile().getPath();
      MediaProcessorService.startProcessing(this, filePath, "post");
   }

   /**
    * Returns true if all the images that were selected for upload were uploaded.
    */
   protected final boolean allImagesUploaded() {
      for (MediaUploadWrapper mediaUploadWrapper : mediaUploads) {
         if (mediaUploadWrapper.getPostImageUrl() == null) {
            return false;
         }
      }
      return true;
   }

   /**
    * Returns true if the {@link Post} isn't NULL which signals we are editing an existing Post rather than a new one.
    */
   protected final boolean hasPost() {
      return post != null;
   }

   /**
    * Reads a {@link Post} to edit from the given {@link Intent} and shared images or text from the {@link Intent} that
    * started this {@link android.app.Activity}.
    *
    * @param intent the {@link Intent} that may carry a {@link Post}.
    */
   protected final void handleShareIntent(Intent intent) {
      if (intent.hasExtra("post")) {
         post = intent.getParcelableExtra("post");
      }

      // Share Intent Check
      Intent shareIntent = getIntent();
      try {
         if(shareIntent.getType().contains("image/")){
            sharedMimeType = shareIntent.getType();
            sharedImageUris = shareIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
         } else if(shareIntent.getType().equals("text/plain"))
         {
            sharedText = shareIntent.getStringExtra(Intent.EXTRA_TEXT);
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }

   /**
    * Converts shared images from the related intent to internal data structures and then displays them in the preview
    * area.
    */
   protected final void processSharedImages() {
      if (sharedImageUris != null) {
         ArrayList<ImageWrapper> wrappers = new ArrayList<>();
         for (int i = 0; i < sharedImageUris.size(); i++) {
            ImageWrapper imageWrapper = FileUtil.getImageWrapper(this, sharedImageUris.get(i));
            // An image with no file behind it cannot be uploaded.
            if (imageWrapper == null) {
               continue;
            }
            imageWrapper.setCaption(sharedMimeType);
            wrappers.add(imageWrapper);
         }

         // set the images and upload them
         setSelectedImages(wrappers, true);
         sharedImageUris = null;
      }
   }

   /**
    * Sets shared text into the post area.
    */
   protected final void applySharedText() {
      if (sharedText != null) {
         postInput.setText(sharedText);
         updatePostButtonState();
         sharedText = null;
      }
   }

   /**
    * Called when a request to upload a file to S3 via {@link S3FileUploader} succeess
    *
    * @param request the original request.
    * @param s3Url   the URL of the image on S3.
    */
   @Override public final void onSuccess(final S3FileUploader.S3FileUploadRequest request, final String s3Url) {
      final BaseComposerActivity activity = this;
      runOnUiThread(new Runnable() {
         @Override public void run() {
            for (MediaUploadWrapper uploadWrapper : mediaUploads) {
               if (uploadWrapper.getFile().getPath().equals(request.getFallbackFile().getPath())) {
                  uploadWrapper.setPostImageUrl(s3Url);
                  uploadWrapper.getComposerImagePreview().hideLoading();
                  activity.updatePostButtonState();
               }
            }
         }
      });
   }

   /**
    * Called when a request to upload a file to S3 via {@link S3FileUploader} fails
    */
   @Override public final void onFailure() {
      final BaseComposerActivity activity = this;
      runOnUiThread(new Runnable() {
         @Override public void run() {
            activity.updatePostButtonState();
            if (confirmDialog == null || !confirmDialog.isShowing()) {

               // remove spinners on all uploads
               for (MediaUploadWrapper uploadWrapper : mediaUploads) {
                  uploadWrapper.getComposerImagePreview().hideLoading();
               }

               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle(R.string.image_failed_title);
               builder.setMessage(R.string.image_failed_body);
               builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                     for (MediaUploadWrapper wrapper : mediaUploads) {
                        if (wrapper.getPostImageUrl() == null) {
                           wrapper.getComposerImagePreview().animateRemove();
                        }
                     }
                     dialog.dismiss();
                  }
               });
               builder.setPositiveButton(R.string.retry_uploading, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                     for (MediaUploadWrapper wrapper : mediaUploads) {
                        if (wrapper.getPostImageUrl() == null) {
                           uploadImage(wrapper);
                        }
                     }
                     dialog.dismiss();
                  }
               });

               confirmDialog = builder.show();
            }
         }
      });
   }

   private class MediaProcessReceiver extends BroadcastReceiver {
      private BaseComposerActivity activity = BaseComposerActivity.this;

      @Override public void onReceive(Context context, Intent intent) {
         String rawFile = intent.getStringExtra("rawPath");
         String processedFile = intent.getStringExtra("processedPath");

         if (processedFile != null) {
            new S3FileUploader(mediaApiService, activity).upload(new File(rawFile), new File(processedFile));
         } else {
            activity.updatePostButtonState();
            if (confirmDialog == null || !confirmDialog.isShowing()) {

               // remove spinners on all uploads
               for (MediaUploadWrapper uploadWrapper : mediaUploads) {
                  uploadWrapper.getComposerImagePreview().hideLoading();
               }

               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle(R.string.image_failed_title);
               builder.setMessage(R.string.image_failed_body);
               builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                     for (MediaUploadWrapper wrapper : mediaUploads) {
                        if (wrapper.getPostImageUrl() == null) {
                           wrapper.getComposerImagePreview().animateRemove();
                        }
                     }
                     dialog.dismiss();
                  }
               });
               builder.setPositiveButton(R.string.retry_uploading, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                     for (MediaUploadWrapper wrapper : mediaUploads) {
                        if (wrapper.getPostImageUrl() == null) {
                           uploadImage(wrapper);
                        }
                     }
                     dialog.dismiss();
                  }
               });

               confirmDialog = builder.show();
            }
         }
      }
   }

   /**
    * Watches the text of the main input area in order to call {@link BaseComposerActivity#updatePostButtonState()}.
    */
   protected static class ComposerTextWatcher implements TextWatcher {
      private final BaseComposerActivity activity;

      public ComposerTextWatcher(BaseComposerActivity activity) {
         this.activity = activity;
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         // intentionally empty
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
         // intentionally empty
      }

      @Override public void afterTextChanged(Editable s) {
         activity.updatePostButtonState();
      }
   }

   /**
    * An {@link AlertDialog} that displays a warning when the maximum number of images that can be uploaded at once is exceeded.
    */
   public static class MultipleImageErrorDiaglogFrag extends RegisterJoinFragment.AlertDialogFrag {
      @Override protected void configureBuilder(AlertDialog.Builder builder) {
         builder.setPositiveButton(R.string.Ok, null);
      }
   }
}
