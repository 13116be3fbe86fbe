/*
 * Wires CustomImageCropActivity to its layout. cropImageView comes from the view with id test,
 * clicks on btn_save call onDone, and clicks on btn_rotate call onCancel. reset clears only
 * cropImageView; the click listeners stay attached to their views.
 */
package com.ixvelix.socialexchange.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.soundcloud.android.crop.CropImageView;

public class CustomImageCropActivity$$ViewInjector {
   public static void inject(ButterKnife.Finder finder, final CustomImageCropActivity target, Object source) {
      target.cropImageView = (CropImageView) finder.findRequiredView(source, R.id.test, "field 'cropImageView'");

      finder.findRequiredView(source, R.id.btn_save, "method 'onDone'").setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View view) {
            target.onDone();
         }
      });

      finder.findRequiredView(source, R.id.btn_rotate, "method 'onCancel'").setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View view) {
            target.onCancel();
         }
      });
   }

   public static void reset(CustomImageCropActivity target) {
      target.cropImageView = null;
   }
}
