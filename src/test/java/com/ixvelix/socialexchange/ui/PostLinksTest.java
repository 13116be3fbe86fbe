package com.ixvelix.socialexchange.ui;

import static com.ixvelix.socialexchange.ui.HomeFeedsTest.homeFeed;
import static com.ixvelix.socialexchange.ui.HomeFeedsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.ChannelsTest;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.channel.ChannelDetailActivity;
import com.ixvelix.socialexchange.ui.home.FullScreenVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

public class PostLinksTest extends AppTestCase {

    @Test
    public void aLinkInAPostOpensThePageToShare() {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "The recipe: https://example.org/bread");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = await(() -> homeFeed(main, 0));
        TextView body = await(() -> (TextView) row(trending, 0).findViewById(R.id.post_body_text));

        Spanned text = (Spanned) body.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(body);
        LinkWebViewActivity page = Robolectric.buildActivity(LinkWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals("https://example.org/bread", shadowOf(web).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(R.id.menu_item_share);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://example.org/bread", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLinkPreviewShowsThePagesPictureAndOpensThePage() throws IOException {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Worth reading");
        String picture = server.addFile("bread.png", PostMediaTest.png(400, 200));
        server.setLink(post, "{\"url\":\"https://example.org/bread\",\"type\":\"link\",\"title\":\"Bread basics\","
                + "\"providerUrl\":\"example.org\",\"image\":[" + media("post", picture, 400, 200) + "]}");
        runFramesByTheClock();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = await(() -> homeFeed(main, 0));
        View preview = await(() -> row(trending, 0).findViewById(R.id.linkScrapView));

        assertEquals("Bread basics", ((TextView) preview.findViewById(R.id.link_scrap_title)).getText().toString());
        ImageView image = (ImageView) preview.findViewById(R.id.image);
        await(() -> image.getDrawable() != null);
        preview.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(LinkWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/bread", page.getStringExtra("url"));
    }

    @Test
    public void aSocialHubVideoPlaysInPlaceAndFullScreenOrOpensItsPage() throws IOException {
        int gardening = server.addPublisherChannel("Gardening", "Home", "http://gardening.example");
        server.addSocialNetwork(gardening, "facebook", 80, "Pruning roses");
        String video = "https://video.example.org/roses.mp4";
        server.editSocialPost(gardening, "facebook", 0, "{\"media\":[" + media("video", server.addFile("roses.png", PostMediaTest.png(160, 90)), 160, 90)
                .replaceFirst("\\{", "{\"src\":\"" + video + "\",") + "]}");
        ChannelDetailActivity channel = ChannelsTest.openChannelPage(gardening);
        ViewPager tabs = (ViewPager) channel.findViewById(R.id.channel_detail_view_pager);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        tabs.setCurrentItem(1);
        RecyclerView posts = await(() -> tabs.getChildCount() > 1 ? (RecyclerView) ((ViewGroup) tabs.getChildAt(1)).findViewById(R.id.social_post_recyclerview) : null);
        View player = await(() -> row(posts, 1).findViewById(R.id.social_post_video_link_view));

        player.performClick();
        assertEquals(video, shadowOf(channel).getNextStartedActivity().getStringExtra("url"));
        player.findViewById(R.id.video_link_image).performClick();
        WebView inPlace = (WebView) ((ViewGroup) player.findViewById(R.id.video_link_media_container)).getChildAt(2);
        assertEquals(video, shadowOf(inPlace).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(inPlace).getWebChromeClient();
        View fullScreenView = new FrameLayout(channel);
        chrome.onShowCustomView(fullScreenView, () -> { });
        ActivityController<FullScreenVideoActivity> turned = Robolectric.buildActivity(FullScreenVideoActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup();
        RuntimeEnvironment.setQualifiers("+land");
        turned.configurationChange();
        FullScreenVideoActivity fullScreen = turned.get();
        assertEquals(fullScreen, ((View) fullScreenView.getParent()).getContext());
        chrome.onHideCustomView();
        assertTrue(fullScreen.isFinishing());
    }

    /** A media item of the type whose sizes are all the picture at the location. */
    private static String media(String type, String location, int width, int height) {
        String size = "{\"location\":\"" + location + "\",\"width\":" + width + ",\"height\":" + height + "}";
        return "{\"type\":\"" + type + "\",\"media_collection\":{\"original\":" + size + ",\"normal\":" + size + "}}";
    }
}
