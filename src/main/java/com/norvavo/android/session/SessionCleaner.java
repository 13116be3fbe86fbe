/*
 * Deletes finished session directories on one low-priority background thread. clean resolves the
 * name inside the sessions directory and opens its Storage on the caller's thread. It then queues
 * cleanupFinished, so deletions run one at a time in the order requested.
 */
package com.norvavo.android.session;

import android.content.Context;
import android.text.TextUtils;

import com.norvavo.android.log.LibLog;

import com.google.inject.Inject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SessionCleaner {
    static final String TAG = SessionCleaner.class.getSimpleName();

    final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setPriority(Thread.MIN_PRIORITY);
            t.setName(TAG);
            return t;
        }
    };
    /**
     * A single-thread executor keeps cleanups from overlapping; each task runs on a thread named
     * after the class.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor(threadFactory);

    private final Context context;

    @Inject
    public SessionCleaner(Context context) {
        this.context = context;
    }

    public void clean(String sessionName) {
        // Null or empty names are ignored and nothing is queued.
        if (TextUtils.isEmpty(sessionName)) {
            //invalid dir
            return;
        }

        File dir = new File(Storage.getSessionsDir(context), sessionName);
        final Storage storage = Storage.fromDisk(context, dir);

        LibLog.v(TAG, "Enqueuing " + sessionName + " for deletion");

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                storage.cleanupFinished();
            }
        });
    }

}
