/*
 * Extends the web view screen with a share action. The action sends the URL of the page currently
 * loaded in webView as plain text through the system share chooser.
 */
package com.ixvelix.socialexchange.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixvelix.socialexchange.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

public class LinkWebViewActivity extends WebViewActivity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.menu_link_web_view, menu);
        
        // A Font Awesome share icon, drawn at action bar size in white, replaces the share item's
        // icon.
        IconDrawable iconShareAlt = new IconDrawable(this, FontAwesomeIcons.fa_share_alt)
			.actionBarSize()
			.colorRes(android.R.color.white);
		menu.findItem(R.id.menu_item_share).setIcon(iconShareAlt);
		
        // The superclass still adds its own items after the share item. Its return value is
        // ignored and true is returned, so the menu always shows.
        super.onCreateOptionsMenu(menu);
        return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_item_share:
            	// Show Android share dialog.
            	String url = webView.getUrl();
            	
            	Intent shareIntent = new Intent(Intent.ACTION_SEND);
            	shareIntent.setType("text/plain");
            	// Whatever webView reports at tap time is shared, so after in-page navigation this
            	// is the current page rather than the first one loaded; the URL can be null if
            	// nothing has loaded.
            	shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            	
            	try {
            	    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_link_picker_title)));
            	
            	} catch(ActivityNotFoundException ex) {
            		// No activity can handle the share, so provide a generic error.
            		Toast.makeText(this, R.string.link_share_failure_message, Toast.LENGTH_LONG)
            			.show();
            	}
            break;
            
            default:
            	// Other items go to the superclass; the share case returns true whether or not a
            	// share activity was found.
            	return super.onOptionsItemSelected(item);
        }
        return true;
	}
}
