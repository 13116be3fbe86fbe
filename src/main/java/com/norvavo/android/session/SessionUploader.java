package com.norvavo.android.session;

import android.content.Context;

import com.norvavo.android.log.LibLog;

import java.io.File;

public class SessionUploader implements DirectoryObserver.NewSessionListener {
    private static final String TAG = SessionUploader.class.getSimpleName();

    public static boolean ENABLED_FOR_ONLINE_FINISHED = false;

    /**
     * The directory sessions are moved to for upload.
     */
    File uploadDirectory;

    /**
     * The directory observer for the upload directory.
     */
    DirectoryObserver directoryObserver;

    /**
     * The context used to open session storages.
     */
    private final Context context;

    /**
     * @return true if the upload directory is a writable directory, false if not
     */
    public boolean exists() {
        return uploadDirectory != null && uploadDirectory.isDirectory() && uploadDirectory.canWrite();
    }

    /**
     * Creates a new SessionUploader. Also creates the upload directory if necessary and, if it is usable,
     * starts a DirectoryObserver on it.
     *
     * @param context The context
     */
    public SessionUploader(Context context) {
        this.context = context;

        uploadDirectory = getUploadDirectory(context);

        // mkdirs also returns false when the directory already exists, so this logs on every start
        // after the first. exists() decides whether watching starts.
        if (!uploadDirectory.mkdirs()) {
            LibLog.e(TAG, "Cannot create session upload directory " + uploadDirectory);
        }

        if (exists()) {
            // The observer is held in a field; a FileObserver stops delivering events once it is
            // garbage collected.
            directoryObserver = new DirectoryObserver(uploadDirectory.getAbsolutePath());
            directoryObserver.setListener(this);
            directoryObserver.startWatching();
        }
    }

    /**
     * Moves the session directory to the upload directory.
     * Note that a DirectoryObserver has been started and will pick up the new directory asap.
     *
     * @param session session The session
     * @return true if the session was moved successfully, false otherwise.
     */
    public boolean moveToUpload(Session session) {
        // If the upload directory is unusable, the session stays where it is.
        if (!exists()) {
            return false;
        }

        LibLog.d(TAG, "Moving session " + session + " to upload directory");
        // The move itself triggers MOVED_TO, and onNewSession then flushes the packets on the
        // observer's thread.
        boolean moveSuccess = session.getStorage().moveTo(uploadDirectory);

        return moveSuccess;
    }

    /**
     * @param context The context
     * @return Returns the upload directory inside the files directory of the given context.
     */
    public static File getUploadDirectory(Context context) {
        return new File(context.getFilesDir(), "upload_sessions");
    }

    @Override
    public void onNewSession(String sessionName) {
        LibLog.d(TAG, "Got new session to upload " + sessionName);

        File sessionDir = new File(uploadDirectory, sessionName);
        Storage storage = Storage.fromDisk(context, sessionDir);
        storage.flushPackets();
    }

}
