package com.ixvelix.socialexchange.ui;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.composer.views.LinkPreview;
import com.ixvelix.socialexchange.ui.composer.views.PostInputEditText;

public class BaseComposerActivity$$ViewInjector {
   public static void inject(ButterKnife.Finder finder, final BaseComposerActivity target, Object source) {
      target.linkPreview = (LinkPreview) finder.findById(source, R.id.link_preview);
      target.postInput = (PostInputEditText) finder.findById(source, R.id.txt_post_input);
   }

   public static void reset(BaseComposerActivity target) {
      target.linkPreview = null;
      target.postInput = null;
   }
}
