/*
 * Binds linkPreview and postInput to views found in source by id. findRequiredView fails if either
 * id is missing, and it names the field in the error. reset sets both fields back to null so the
 * activity no longer holds the views.
 */
package com.ixvelix.socialexchange.ui;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.composer.views.LinkPreview;
import com.ixvelix.socialexchange.ui.composer.views.PostInputEditText;

public class BaseComposerActivity$$ViewInjector {
   public static void inject(ButterKnife.Finder finder, final BaseComposerActivity target, Object source) {
      target.linkPreview = (LinkPreview) finder.findRequiredView(source, R.id.link_preview, "field 'linkPreview'");
      target.postInput = (PostInputEditText) finder.findRequiredView(source, R.id.txt_post_input, "field 'postInput'");
   }

   public static void reset(BaseComposerActivity target) {
      target.linkPreview = null;
      target.postInput = null;
   }
}
