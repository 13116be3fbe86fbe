package com.norvavo.android.session;

import android.content.Context;
import android.text.TextUtils;

import com.norvavo.android.common.SessionInfo;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.BaseMessage;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.session.packet.PacketUploader;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stores all information related to a single test session.
 */
public class Storage {

	/** Log tag. */
	public static final String TAG = Storage.class.getSimpleName();

	/** Name of the directory where all sessions are stored. */
	public static final String SESSIONS_DIR = "applause_sessions";

	public static final String UPLOAD_DIR = "upload_sessions";

	/**
	 * File inside each session directory that holds the serialized SessionInfo;
	 * readSessionInfoFromDisk and saveSessionInfoToDisk both use this name.
	 */
	public static final String SESSION_INFO_FILE = "session_info";

	/** Marker file present in the directory of a crashed session. */
	public static final String CRASH_FILE = "has_crash";
    /**
     * Any file whose name starts with this prefix counts as a pending message packet. A session
     * directory holding at least one such file is current; one holding none is completed.
     */
    public static final String MESSAGES_PREFIX = "messages";

	/**
	 * Null until createStorageDirectory runs, and null again after cleanupFinished succeeds. While
	 * null, message listing and attachment lookup return empty results.
	 */
	private File storageDirectory = null;

    /**
     * Starts at construction time, so the first time-based flush in putMessage can happen 60
     * seconds after the object is created.
     */
    long lastPostTime = System.currentTimeMillis();

    MessageWriter messageWriter;

    PacketUploader packetUploader;

	/**
	 * Private constructor.
	 */
	private Storage(Context context) {
        // Must be built before createStorageDirectory is called, because that method points the
        // writer at the directory.
        messageWriter = new MessageWriter();
        packetUploader = new PacketUploader(this);
	}

	/**
	 * Creates a session object from a stored disk session dir.
	 */
	public static Storage fromDisk(Context context, File sessionDir) {
		Storage storage = new Storage(context);
		LibLog.v(TAG, "Creating storage object for stored session " + sessionDir);
		// An existing session directory is adopted as it is; mkdirs failing because the directory
		// already exists is only logged.
		storage.createStorageDirectory(sessionDir);
		return storage;
	}

	/**
	 * Creates a session object from session info received from the API.
	 */
	public static Storage fromApi(Context context, SessionInfo sessionInfo) {
		LibLog.v(TAG, "Creating storage object for new session " + sessionInfo.getSessionKey());
        Storage storage = new Storage(context);
        File sessionsDir = getSessionsDir(context);
        //we create the new storage directory named after the session key
		storage.createStorageDirectory(new File(sessionsDir, sessionInfo.getSessionKey()));
		// The directory must exist before this call, because changeSessionKey renames it and the
		// session info file is written into it.
		storage.updateSessionInfo(sessionInfo); //rename directory if needed and write session info file
		return storage;
    }

	/**
	 * Update all information from a sessionInfo
	 * update fields in the stored sessionInfo object
	 * and write to disk
	 */
	public void updateSessionInfo(SessionInfo sessionInfo) {
		String newKey = sessionInfo.getSessionKey();
		// Throws on an empty key before anything is renamed or written.
		this.changeSessionKey(newKey);
		this.saveSessionInfoToDisk(sessionInfo);
	}

	/**
	 * Returns the directory holding all sessions.
	 */
	public static File getSessionsDir(Context context) {
		return new File(context.getFilesDir(), SESSIONS_DIR);
	}

	private void createStorageDirectory(File storageDirectory) {
        // The first directory set wins. Later calls, such as the one from changeSessionKey, pass
        // the current directory and only re-create it and re-point the writer.
        if (this.storageDirectory == null) {
            this.storageDirectory = storageDirectory;
        }
        // mkdirs returns false when the directory already exists, so a false result is logged and
        // not treated as an error.
        if (!this.storageDirectory.mkdirs()) {
            LibLog.d(TAG, "Failed to create storage directory "
                    + this.storageDirectory.getAbsolutePath() + "; might already exist");
        } else {
            LibLog.v(TAG, "Created storage directory "
                    + this.storageDirectory.getAbsolutePath());
        }
        // Runs on every call, so after a rename the writer puts new messages into the renamed
        // directory.
        this.messageWriter.updateStorageDirectory(this.storageDirectory);
	}

	/**
	 * Reads session metadata file and loads the information into the sessionInfo.
	 */
	public SessionInfo readSessionInfoFromDisk() {
		File sessionInfoFile = new File(storageDirectory, SESSION_INFO_FILE);
		return SessionInfo.readFromFile(sessionInfoFile);
	}

	/**
	 * Saved the sessionInfoFile on disk.
	 */
	private void saveSessionInfoToDisk(SessionInfo sessionInfo) {
		File sessionInfoFile = new File(storageDirectory, SESSION_INFO_FILE);
		sessionInfo.writeToFile(sessionInfoFile);
	}

	/**
	 * Changes the session key to the specified string and renames the session directory respectively.
	 */
	private void changeSessionKey(String newKey) {
        if (TextUtils.isEmpty(newKey)) {
            throw new IllegalArgumentException("Cannot change session key to empty one");
        }
		LibLog.v(TAG, "Changing session key to " + newKey);
		if (this.storageDirectory != null) {
            File newStorageDirectory = new File(this.storageDirectory.getParentFile(), newKey);
            // If the rename fails, the old directory and its old name are kept.
            if (!this.storageDirectory.renameTo(newStorageDirectory)) {
				LibLog.e(TAG, "Could not rename storage directory for session with (new) key="
						+ newKey);
            } else {
                this.storageDirectory = newStorageDirectory;
            }
		}
        // Recreates the directory if it is missing and re-points the message writer at the current
        // path.
        createStorageDirectory(this.storageDirectory);
        LibLog.v(TAG, "QaSession key changed to " + newKey);
	}

	/**
	 * Creates the crash marker file.
	 * @return Returns the File representing crash file or null if it could not be created.
	 */
	public File createCrashFile() {

		// There is no directory after cleanupFinished, so no marker can be created.
		if (storageDirectory == null) {
			return null;
		}

		File crashFile = new File(storageDirectory, CRASH_FILE);
        boolean createCrashFile = true;
		try {
            // createNewFile returns false when the marker already exists, so a second call also
            // returns null even though the file is present.
            createCrashFile = crashFile.createNewFile();
        } catch (IOException e) { // don't care
            createCrashFile = false;
        }
        if (!createCrashFile) {
            LibLog.w(TAG, "Failed to create the crash file " + crashFile);
            return null;
        }
        return crashFile;
	}

	/**
	 * Moves the attachment files into the storage directory under the given local id.
	 */
	public void moveMessageAttachments(String localId, List<Attachment> attachments) {
		for (int i = 0; i < attachments.size(); i++) {
			Attachment attachment = attachments.get(i);
			// The index gives each attachment its position in the list; for example, three
			// attachments get 0, 1 and 2.
			attachment.moveToDirectory(storageDirectory, i, localId);
		}
	}

	/**
	 * Returns the list of all message files that can be sent to the server. Message files are sorted
	 * in modification time order. Before retrieving the message files, the current message file is closed,
	 * so that the {@link MessageWriter} object will write the subsequent messages into a new file rather than
	 * into one returned by this method.
	 */
	public File[] getMessageFiles() {
		// close the current message file so subsequent messages go to a new one
        messageWriter.closeCurrent();
        File[] messageFiles;
        if (storageDirectory == null) {
            messageFiles = new File[0];
        } else {
            messageFiles = storageDirectory
                .listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.startsWith(MESSAGES_PREFIX);
                    }
                });
            // list has order arbitrary on differenct APIs
            // sort it by modification time - first modified is first on list
            if (messageFiles == null) {
                // listFiles returns null on an I/O error or when the path is not a directory.
                messageFiles = new File[0];
            } else {
                Arrays.sort(messageFiles, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        // Oldest first, so packets are queued for upload in the order they were
                        // written. A file that has vanished reports 0 and sorts first.
                        return Long.valueOf(lhs.lastModified()).compareTo(rhs.lastModified());
                    }
                });
            }
        }
        return messageFiles;
	}

	/**
	 * Retrieves all attachments for given issueId
	 */
	public List<Attachment> getAttachments(final String issueId) {
		List<Attachment> attachmentsResult = new ArrayList<Attachment>();
        if (storageDirectory != null) {
		File[] files = storageDirectory.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Both conditions must hold: the name starts with "screenshot" and contains the id
				// anywhere in it.
				return name.contains(issueId) && name.startsWith("screenshot");
			}
		});
		if (files != null) {
		for (File file : files) {
			Attachment attachment = Attachment.createFromScreenshotFile(file);
			// Only attachments whose screenshot is present are returned.
			if (attachment.hasScreenshot()) {
				attachmentsResult.add(attachment);
			}
		}
		}
        }
        return attachmentsResult;
	}

	/**
	 * @return list of directories of current sessions - those that are not finished
	 */
	public static File[] listCurrentSessions(Context context) {
		File sessionsDir = getSessionsDir(context);
        File[] files = sessionsDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String s) {
                File sessionDir = new File(dir, s);
                String[] messageFiles = sessionDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.startsWith(MESSAGES_PREFIX);
                    }
                });
                // A plain file in the sessions directory yields null from list, so it is never
                // reported as current.
                return messageFiles != null && messageFiles.length > 0;
            }
        });
        return files == null ? new File[0] : files;
	}

	/**
	 * @return list of directories of crashed sessions
	 */
	public static File[] listCrashedSessions(Context context) {
		File sessionsDir = getSessionsDir(context);
        File[] files = sessionsDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String s) {
                File sessionDir = new File(dir, s);
                String[] messageFiles = sessionDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.equals(CRASH_FILE);
                    }
                });
                // The marker is independent of message files, so a session can be both current and
                // crashed.
                return messageFiles != null && messageFiles.length > 0;
            }
        });
        return files == null ? new File[0] : files;
	}

	/**
	 * @return list of directories of completed sessions
	 */
	public static String[] listCompletedSessions(Context context) {
		File sessionsDir = getSessionsDir(context);
        String[] sessionFiles = sessionsDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String s) {
                File sessionDir = new File(dir, s);
                String[] messageFiles = sessionDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.startsWith(MESSAGES_PREFIX);
                    }
                });
                // This is the complement of listCurrentSessions. Plain files in the sessions
                // directory also match here, because list returns null for them.
                return messageFiles == null || messageFiles.length == 0;
            }
        });
        return sessionFiles == null ? new String[0] : sessionFiles;
	}

	public void discardPackets() {
        // A null packet means every message file is deleted.
        discardPacket(null);
	}

    public void discardPackets(File packetFile) {
       discardPacket(packetFile);
    }

    private void discardPacket(File packetFile) {
        LibLog.d(TAG, "Discarding packets from " + storageDirectory + " (packet " + packetFile + ")");
        // discard message files
        File[] files = this.getMessageFiles();
        for (File file : files) {
            // delete all if packet is null else delete packetFile file if equals
            if (packetFile == null || file.equals(packetFile)) {
                if (!file.delete()) {
                    LibLog.w(TAG, "Failed to delete packet " + file.getName());
                }
            }
        }
    }

	public boolean exists() {
		return storageDirectory != null && storageDirectory.exists() && storageDirectory.isDirectory();
	}
 /**
	 * Saves the message
	 * @param message Message to write.
	 */
	public void putMessage(final BaseMessage message) {
		String messageRepr;

		if (message instanceof IssueMessage) {
			IssueMessage issueMessage = (IssueMessage) message;
			messageRepr = issueMessage.toJson().toString();
			// Attachments are moved into the session directory before the message itself is
			// written.
			moveMessageAttachments(issueMessage.getLocalIssueId(), issueMessage.getAttachments());
		} else {
			messageRepr = message.toJson().toString();
		}

		File newFile = messageWriter.write(messageRepr);

		long now = System.currentTimeMillis();
		boolean checkUpload = false;

		// The interval is 60 000 ms. A message 59 999 ms after the last flush does not trigger one
		// on this condition alone.
		if(now - this.lastPostTime >= 60 * 1000) {
			checkUpload = true;
		}

		if (newFile != null || checkUpload || message.requireSendNow()) {
			LibLog.v(TAG, "Issue or more than " + Long.toString(60) + " secs since last upload");
			// The timer resets whenever any of the three triggers fires.
			lastPostTime = now;
			flushPackets();
		}
	}

    public void flushPackets() {
        // getMessageFiles closes the current file first, so no file handed to the uploader keeps
        // receiving writes.
        File[] messagesFiles = getMessageFiles();
        LibLog.d(TAG, "Flushing " + messagesFiles.length + " packet(s) from " + storageDirectory);
        for (File messageFile : messagesFiles) {
            this.packetUploader.put(messageFile);
        }
    }

	/**
	 * Deletes the files connected to given messages.
	 */
	public void deleteMessageAttachments(List<Attachment> attachments) {
		if (attachments != null) {
			for (Attachment message : attachments) {
				if(!message.delete()) {
					LibLog.w(TAG, "Failed to delete attachment " + message);
				}
			}
		}
	}

	/**
	 * Deletes session directory.
	 * Returns true on success or false on failure.
	 */
	public boolean cleanupFinished() {
		if (!this.exists()) {
			LibLog.w(TAG, "Cleaning up nonexistent directory " + storageDirectory);
			return false;
		}
		File[] files = getMessageFiles();
		// Refuses to delete while packets are still pending. The check also closes the current
		// message file as a side effect.
		if (files.length > 0) {
			LibLog.w(TAG, "Attempted to clean up non-empty session directory " + storageDirectory);
			return false;
		}
        // Deletes only direct children. A non-empty subdirectory stays behind, and the final
        // directory delete then fails.
        for (File file : storageDirectory.listFiles()) {
            boolean wasDeleted = file.delete();
            LibLog.d(TAG, "Deleting file " + file + " resulted with: " + wasDeleted);
        }

		// currently we keep sessionInfo json file in session directory
		if (!storageDirectory.delete()) {
			LibLog.w(TAG, "Error while deleting session in " + storageDirectory);
			return false;
		}
		LibLog.w(TAG, "Cleaned up session in " + storageDirectory);
        // After this, exists() is false and further cleanup or move calls return false.
        storageDirectory = null;
		return true;
	}

	/**
	 * Moves the session directory into the given directory.
	 * Returns true on success or false on failure.
	 */
	public boolean moveTo(File directory) {
		if (!this.exists()) {
			LibLog.w(TAG, "Moving nonexistent directory " + storageDirectory);
			return false;
		}

		// The session directory keeps its name under the new parent. On a failed rename the
		// storage directory is left unchanged.
		File newDirectory = new File(directory, storageDirectory.getName());
		if (storageDirectory.renameTo(newDirectory)) {
			this.storageDirectory = newDirectory;
			return true;
		}
		return false;
	}
}
