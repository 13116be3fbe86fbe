/*
 * Shows the activity_test_fragment layout on top of BaseFragmentActivity's own setup and adds no
 * behavior of its own.
 */
package com.ixvelix.socialexchange.testhelpers;

import android.os.Bundle;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;

public class TestFragmentActivity extends BaseFragmentActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_test_fragment);
   }
}
