package com.ixvelix.socialexchange.ui;

import static com.ixvelix.socialexchange.ui.HomeFeedsTest.homeFeed;
import static com.ixvelix.socialexchange.ui.HomeFeedsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvelix.socialexchange.AppTestCase;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.media.CustomMediaView;
import com.ixvelix.socialexchange.ui.widgets.popups.MediaPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;

public class PostMediaTest extends AppTestCase {

    @Test
    public void aTappedPostImageOpensTheImagesToSwipeThroughAndClose() throws IOException {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Three loaves");
        for (int i = 1; i <= 3; i++) {
            server.addImage(post, server.addFile("loaf" + i + ".png", png(40 * i, 30)), 40 * i, 30);
        }
        MediaPopup popup = openImage(0).get();
        TextView counter = (TextView) popup.findViewById(R.id.media_close_image_counter_text_view);
        assertEquals("1 / 3", counter.getText().toString());
        ViewPager pager = (ViewPager) popup.findViewById(R.id.view_pager);
        await(() -> picture(pager, 0) != null && picture(pager, 0).getDrawable() != null);
        assertEquals(40, picture(pager, 0).getDrawable().getIntrinsicWidth());

        pager.setCurrentItem(2);
        assertEquals("3 / 3", counter.getText().toString());
        await(() -> picture(pager, 2) != null && picture(pager, 2).getDrawable() != null);
        assertEquals(120, picture(pager, 2).getDrawable().getIntrinsicWidth());
        popup.findViewById(R.id.media_close_image_close_bt).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void aSingleImageShowsNoCounter() throws IOException {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "One loaf");
        server.addImage(post, server.addFile("loaf.png", png(40, 30)), 40, 30);
        MediaPopup popup = openImage(0).get();
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.media_close_image_counter_text_view).getVisibility());
    }

    @Test
    public void aGifPlaysItsFramesInTurn() throws IOException {
        server.signUp("ann@example.com", "secret", "Ann", "Lee", 1);
        int post = server.addPost("ann@example.com", server.addChannel("Cooking", "Food"), "Rising dough");
        server.addImage(post, server.addFile("dough.gif", gif(Color.RED, Color.BLUE)), 4, 4);
        ActivityController<MediaPopup> popup = openImage(0);
        ViewPager pager = (ViewPager) popup.get().findViewById(R.id.view_pager);

        await(() -> color(picture(pager, 0)) == Color.RED);
        await(() -> color(picture(pager, 0)) == Color.BLUE);
        await(() -> color(picture(pager, 0)) == Color.RED);
        // Closing the screen stops the animation.
        popup.pause().stop().destroy();
    }

    /** Taps the image at the index in the first trending post; returns the media screen it opens. */
    private ActivityController<MediaPopup> openImage(int index) {
        // Picasso hands its loaded pictures over in batches, after a delay.
        runFramesByTheClock();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trending = await(() -> homeFeed(main, 0));
        ViewGroup images = await(() -> (ViewGroup) row(trending, 0).findViewById(R.id.post_multi_image_view));
        await(() -> images.getChildCount() > index);
        images.getChildAt(index).performClick();
        return Robolectric.buildActivity(MediaPopup.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** The picture the pager's page shows, once the page is made. */
    private static CustomMediaView picture(ViewPager pager, int page) {
        return (CustomMediaView) ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
    }

    /** The color at the middle of the frame the view shows; 0 when it shows none yet. */
    private static int color(CustomMediaView view) {
        return view != null && view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2) : 0;
    }

    /** An animated 4x4 GIF, one frame of each color. */
    private static byte[] gif(int... colors) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersBySuffix("gif").next();
        writer.setOutput(ImageIO.createImageOutputStream(out));
        writer.prepareWriteSequence(null);
        for (int color : colors) {
            BufferedImage frame = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics paint = frame.getGraphics();
            paint.setColor(new java.awt.Color(color));
            paint.fillRect(0, 0, 4, 4);
            writer.writeToSequence(new IIOImage(frame, null, null), null);
        }
        writer.endWriteSequence();
        ((javax.imageio.stream.ImageOutputStream) writer.getOutput()).close();
        return out.toByteArray();
    }

    static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
