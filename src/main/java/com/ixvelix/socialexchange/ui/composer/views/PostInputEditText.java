package com.ixvelix.socialexchange.ui.composer.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixvelix.socialexchange.model.posts.LinkScrape;
import com.ixvelix.socialexchange.model.posts.ScrapeLinkWrapper;
import com.ixvelix.socialexchange.util.StringUtil;

/**
 * The composer's post text input. It reports every change to its ComposerInputCallback (the
 * composer activity hosting it) and, while link previews are on, has the last url typed scraped
 * for a preview. Attaching media turns link previews off; the composers turn them back on once no
 * media is left.
 */
public class PostInputEditText extends EditText {

    /**
     * Implemented by the composer activity that hosts the input.
     */
    public interface ComposerInputCallback {
        void scrapeLink(String url);

        void showLinkPreview(LinkScrape linkScrape);

        void onLinkPreviewCleared();

        void onComposerInputChanged();
    }

    private final ScrapeLinkWrapper link = new ScrapeLinkWrapper();
    private ComposerInputCallback callback;
    private boolean active = true;
    private boolean linkPreviewEnabled = true;

    public PostInputEditText(Context context) {
        super(context);
        init(context);
    }

    public PostInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PostInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof ComposerInputCallback) {
            callback = (ComposerInputCallback) context;
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s.toString());
            }
        });
    }

    /**
     * A url different from the one already scraped starts a new scrape; text without a url drops
     * the preview.
     */
    private void onInputChanged(String text) {
        if (!active || callback == null) {
            return;
        }
        if (linkPreviewEnabled) {
            String url = StringUtil.findLastUrl(StringUtil.splitWords(text));
            if (url == null) {
                if (link.getInputUrl() != null) {
                    onLinkPreviewCleared();
                }
            } else if (!url.equals(link.getInputUrl())) {
                link.clear();
                link.setInputUrl(url);
                callback.scrapeLink(url);
            }
        }
        callback.onComposerInputChanged();
    }

    /**
     * An inactive input reports nothing and scrapes no links.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Turning link previews off drops the current preview.
     */
    public void setLinkPreviewEnabled(boolean enabled) {
        linkPreviewEnabled = enabled;
        if (!enabled && link.getInputUrl() != null) {
            onLinkPreviewCleared();
        }
    }

    /**
     * The base composer calls this with false while it attaches media, which replaces the link
     * preview.
     */
    public void setInputEnabled(boolean enabled) {
        setLinkPreviewEnabled(enabled);
    }

    /**
     * Back to the text-only state once no media is attached, with link previews on.
     */
    public void setExpanded(boolean expanded) {
        setLinkPreviewEnabled(expanded);
    }

    /**
     * Called with true once the last attached media is gone; link previews come back on.
     */
    public void setMediaEnabled(boolean enabled) {
        setLinkPreviewEnabled(enabled);
    }

    public void showLinkPreview(LinkScrape linkScrape) {
        link.setLink(linkScrape);
        callback.showLinkPreview(linkScrape);
    }

    public void onLinkPreviewCleared() {
        link.clear();
        callback.onLinkPreviewCleared();
    }

    /**
     * The url of the link previewed, or null while no preview has been scraped.
     */
    public String getLink() {
        return link.hasLink() ? link.getInputUrl() : null;
    }

    /**
     * The url found in the text, or null when there is none.
     */
    public String getLinkUrl() {
        return link.getInputUrl();
    }
}
