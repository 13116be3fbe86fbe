/*
 * Watches one directory for entries moved into it and passes each entry's name, relative to that
 * directory, to a listener that defaults to a no-op.
 */
package com.norvavo.android.session;

import android.os.FileObserver;

public class DirectoryObserver extends FileObserver {
    private static final String TAG = DirectoryObserver.class.getSimpleName();

    public interface NewSessionListener {
        public static final NewSessionListener NULL = new NewSessionListener() {
            @Override
            public void onNewSession(String path) {
            }
        };
        public void onNewSession(String path);
    }

    NewSessionListener listener = NewSessionListener.NULL;

    public DirectoryObserver(String path) {
        super(path, FileObserver.MOVED_TO);
    }

    public synchronized void setListener(NewSessionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String path) {
        // Masking with ALL_EVENTS drops flag bits such as the directory flag, so a directory moved
        // in still matches MOVED_TO.
        if (path != null && (event & FileObserver.ALL_EVENTS) == FileObserver.MOVED_TO) {
            listener.onNewSession(path);
        }
    }
}
