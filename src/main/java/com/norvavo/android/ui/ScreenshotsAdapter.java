package com.norvavo.android.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.messages.Report;
import com.norvavo.android.ui.util.ScreenshotImageView;

/**
 * Thumbnails of the report's screenshots: a tap opens one for drawing on it, a long press asks to
 * delete it.
 */
public class ScreenshotsAdapter {
    private final ProblemActivity activity;
    private final Report report;

    public ScreenshotsAdapter(ProblemActivity activity, Report report) {
        this.activity = activity;
        this.report = report;
    }

    public int getCount() {
        return report.reportItems.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final Report.ReportItem item = report.reportItems.get(position);
        ScreenshotImageView thumbnail = new ScreenshotImageView(activity);
        thumbnail.setPadding(4, 4, 4, 4);
        thumbnail.loadScaledBitmap(item.screenshotPath);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenshotEditorActivity.startActivity(activity, item.screenshotPath, item.overlayPath, true);
            }
        });
        thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bundle args = new Bundle();
                args.putString(ProblemActivity.EXTRA_SCREENSHOT_PATH, item.screenshotPath);
                activity.showDialog(0, args);
                return true;
            }
        });
        return thumbnail;
    }
}
