package com.ixvelix.socialexchange.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.recyclerviews.PostReplyRecyclerView;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;

/**
 * ButterKnife 6 view injector for PostDetailActivity's {@code @InjectView} fields and the reply
 * panel's send button and camera icon, written by hand because annotation processing is off.
 */
public class PostDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostDetailActivity target, Object source) {
    // The composer's own views (link preview, post input) are bound first.
    BaseComposerActivity$$ViewInjector.inject(finder, target, source);
    target.rootLayout = (RelativeLayout) finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.replyRecyclerView = (PostReplyRecyclerView) finder.findRequiredView(source, R.id.post_reply_list, "field 'replyRecyclerView'");
    target.profilePhoto = (GCProfilePhoto) finder.findRequiredView(source, R.id.post_detail_profile_photo, "field 'profilePhoto'");
    target.replyButton = (FontAwesomeButton) finder.findRequiredView(source, R.id.post_detail_reply_icon, "field 'replyButton'");
    target.replyEditText = (EditText) finder.findRequiredView(source, R.id.reply_edit_text, "field 'replyEditText'");
    target.replyPanel = finder.findRequiredView(source, R.id.reply_panel, "field 'replyPanel'");
    target.replyContainer = (RelativeLayout) finder.findRequiredView(source, R.id.reply_container, "field 'replyContainer'");
    target.replyHeader = (TextView) finder.findRequiredView(source, R.id.replying_to_header, "field 'replyHeader'");
    target.replyAuthorName = (TextView) finder.findRequiredView(source, R.id.reply_author_name, "field 'replyAuthorName'");
    target.replyBodyText = (TextView) finder.findRequiredView(source, R.id.reply_author_post_body, "field 'replyBodyText'");
    target.replyDivider = finder.findRequiredView(source, R.id.reply_divider, "field 'replyDivider'");
    // The camera icon picks an image to reply with.
    finder.findRequiredView(source, R.id.post_input_panel_select_media_icon, "method 'onReplyClick'").setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onReplyClick();
      }
    });
    target.sendButton = (FontAwesomeButton) finder.findRequiredView(source, R.id.post_detail_submit_icon, "field 'sendButton' and method 'submitReply'");
    target.sendButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.submitReply();
      }
    });
  }

  public static void reset(PostDetailActivity target) {
    BaseComposerActivity$$ViewInjector.reset(target);
    target.rootLayout = null;
    target.toolbar = null;
    target.replyRecyclerView = null;
    target.profilePhoto = null;
    target.replyButton = null;
    target.replyEditText = null;
    target.replyPanel = null;
    target.replyContainer = null;
    target.replyHeader = null;
    target.replyAuthorName = null;
    target.replyBodyText = null;
    target.replyDivider = null;
    target.sendButton = null;
  }
}
