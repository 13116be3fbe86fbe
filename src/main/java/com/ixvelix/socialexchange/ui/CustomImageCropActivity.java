/*
 * A crop screen built on the library's CropImageActivity with its own layout. onCreate injects the
 * crop view, then stores the caller's min_x extra in field c. onDone either shows a warning that
 * quotes that value or goes on to d(). onCancel returns RESULT_CANCELED and closes the screen.
 */
package com.ixvelix.socialexchange.ui;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.soundcloud.android.crop.CropImageActivity;
import com.soundcloud.android.crop.CropImageView;

public class CustomImageCropActivity extends CropImageActivity {
   @InjectView(R.id.test) CropImageView cropImageView;

   @Override public void onCreate(Bundle savedInstanceState) {
      a(true);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_custom_image_crop);
      ButterKnife.inject(this);
      a(cropImageView);
      c();
      // The starting intent must carry extras, and getInt gives 0 if min_x is absent.
      c = getIntent().getExtras().getInt("min_x");
   }

   @OnClick(R.id.btn_save) public final void onDone() {
      if(b != null && b.c()) {
         AlertDialogFragment prompt = AlertDialogFragment.builder(R.drawable.ic_action_warning, getString(R.string.cannot_crop), getString(R.string.smaller_than) + " "
                  + c + " " + getString(R.string.pixels)).build();
         prompt.show(getFragmentManager(), "custom_alert");
      } else {
         d();
      }
   }

   @OnClick(R.id.btn_rotate) public final void onCancel() {
      // The caller's onActivityResult sees RESULT_CANCELED with no data, which shows that no crop
      // was produced.
      setResult(RESULT_CANCELED);
      finish();
   }
}
