package com.ixvelix.socialexchange.ui.channel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

class ChannelShareActivity$2 implements TextWatcher {
  private ChannelShareActivity activity;
  private Filter filter;

  ChannelShareActivity$2(ChannelShareActivity activity, Filter filter) {
    this.activity = activity;
    this.filter = filter;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence newText, int start, int before, int count) {
    // Filters only when the text differs from the last value seen. The first change always filters
    // because searchQuery starts null.
    if (activity.searchQuery == null || !newText.toString().equals(activity.searchQuery)) {
      filter.filter(newText);
    }
    // Stored even when unchanged, to compare against on the next change.
    activity.searchQuery = newText.toString();
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
