/*
 * Processes a media file off the main thread and announces the result by broadcast.
 * startProcessing puts the path and media type into a start intent. onHandleIntent handles one
 * intent at a time on the worker thread: it detects the MIME type, has MediaUploadProcessor
 * produce the processed file, and broadcasts the raw and processed paths.
 */
package com.ixvelix.socialexchange.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.media.MediaUploadProcessor;
import com.ixvelix.socialexchange.util.FileUtil;

import java.io.File;

public class MediaProcessorService extends IntentService {

    private MediaUploadProcessor mediaUploadProcessor;

    public MediaProcessorService() {
        super("MediaProcessorService");
    }

    @Override public void onCreate() {
        super.onCreate();
        // One processor is created per service instance and reused for every queued intent.
        mediaUploadProcessor = new MediaUploadProcessor();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String path = intent.getStringExtra("path");
        String mediaType = intent.getStringExtra("mediaType");

        Intent completeIntent = new Intent("com.ixvelix.socialexchange.PROCESS_COMPLETE_ACTION");
        // The raw path goes into the broadcast so a receiver can match each result to the file it
        // asked for.
        completeIntent.putExtra("rawPath", path);

        File file = new File(path);

        String mimeType = FileUtil.getMimeType(file);
        File processedFile = mediaUploadProcessor.process(file, mimeType, mediaType);

        completeIntent.putExtra("processedPath", processedFile.getPath());

        sendBroadcast(completeIntent);

    }

    public static void startProcessing(Context context, String path, @Media.MediaType String mediaType) {
        Intent startServiceIntent = new Intent(context, MediaProcessorService.class);
        startServiceIntent.putExtra("path", path);
        startServiceIntent.putExtra("mediaType", mediaType);
        context.startService(startServiceIntent);
    }

}
