package com.norvavo.android.messages;

import com.norvavo.android.instrumentations.ScreenshotDoneCallback;
import com.norvavo.android.util.Protocol;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Mutable state of a report being composed: a description, a rating, the screenshot items, and the
 * callbacks waiting for the next screenshot. getIssueMessageForProblem and
 * getIssueMessageForFeedback turn this state into an IssueMessage. clear resets all of it.
 */
public class Report {

    public String description = "";
    public int rating;
    public List<ReportItem> reportItems = new ArrayList<ReportItem>();

    Set<ScreenshotDoneCallback> callbacks = new HashSet<ScreenshotDoneCallback>();

    /**
     * Equality and hashCode use only screenshotPath; overlayPath is ignored. A null screenshotPath
     * makes both methods throw NullPointerException.
     */
    public static class ReportItem {

        public String screenshotPath;
        public String overlayPath;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ReportItem that = (ReportItem) o;

            return screenshotPath.equals(that.screenshotPath);

        }

        @Override
        public int hashCode() {
            return screenshotPath.hashCode();
        }
    }

    public void add(ReportItem reportItem) {
        reportItems.add(reportItem);
    }

    public boolean remove(ReportItem reportItem) {
        // Because of ReportItem.equals, this removes the first item that has the same screenshot
        // path, whatever its overlay.
        return reportItems.remove(reportItem);
    }

    public void clear() {
        description = "";
        rating = 0;
        reportItems.clear();
        callbacks.clear();
    }

    public void register(ScreenshotDoneCallback callback) {
        callbacks.add(callback);
    }

    public void unregister(ScreenshotDoneCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Every registered callback is notified once and then dropped, so a callback must register
     * again to hear about the next screenshot.
     */
    public void broadcast(String path) {
        for (ScreenshotDoneCallback callback : callbacks) {
            callback.refresh(path);
        }
        callbacks.clear();
    }

    /**
     * Each item becomes one attachment, and its overlay file is null when no overlay path is set.
     * The rating is not copied into a problem message.
     */
    public IssueMessage getIssueMessageForProblem() {
        IssueMessage result = new IssueMessage(Protocol.MC.MessageType.PROBLEM);
        result.setMessage(description);

        for (ReportItem item : reportItems) {
            result.addAttachment(
                    new File(item.screenshotPath),
                    item.overlayPath == null ? null : new File(item.overlayPath)
            );
        }
        return result;
    }

    /**
     * With showScreenshot true, only the first item's screenshot is attached, and an empty item
     * list throws IndexOutOfBoundsException.
     */
    public IssueMessage getIssueMessageForFeedback(boolean showScreenshot) {
        IssueMessage result = new IssueMessage(Protocol.MC.MessageType.FEEDBACK);
        result.setMessage(description);
        result.setRating(rating);

        if (showScreenshot) {
            result.addAttachment(new File(reportItems.get(0).screenshotPath), null);
        }

        return result;
    }
}
