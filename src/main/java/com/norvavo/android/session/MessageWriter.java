package com.norvavo.android.session;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Strings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes comma-terminated messages into packet files named "messages_" plus a random string inside
 * the storage directory.
 */
public class MessageWriter {
    public static final String TAG = MessageWriter.class.getSimpleName();
    /**
     * The maximal size of a packet in bytes.
     */
    private static final long MAX_PACKET_SIZE = 800 * 1024;

    /**
     * An output writer for the current packet. If there is currently no packet,
     * this value is null.
     */
    private OutputStreamWriter currentPacketWriter = null;

    /**
     * The current packet file. If there is currently no packet,
     * this value is null.
     */
    private File currentPacketFile = null;

    /**
     * The size of the current packet. 0 if there is no current packet.
     */
    private long currentPacketSize = 0;

    /**
     * The session directory.
     */
    private File storageDirectory = null;

    public void updateStorageDirectory(File directory) {
        // The open packet is closed first, so no packet from the previous directory stays open.
        closeCurrent();
        this.storageDirectory = directory;
        LibLog.v(TAG, "Set directory to " + this.storageDirectory);
    }


    public boolean isOpen() {
        // A packet that can no longer be written counts as closed, and writeMessage then opens a
        // fresh one.
        return storageDirectory != null &&
                currentPacketFile != null &&
                currentPacketFile.canWrite();
    }

    /**
     * Starts a new packet and opens a new
     * output writer.
     *
     * @return The new packet
     */
    public File openNew() {
        File packet = null;
        if (currentPacketFile != null) {
            closeCurrent();
        }
        if (storageDirectory != null) {
            packet = new File(storageDirectory, "messages_" + Strings.randomString());
            try {
                //FileWriter requires the file to exist. Immediately create
                //it before opening the writer.
                if (!packet.createNewFile()) {
                    LibLog.w(TAG, "Failed to 'touch' the new packet file " + packet);
                    packet = null;
                } else {
                    currentPacketFile = packet;
                    // Overwrites rather than appends; the file was just created empty.
                    currentPacketWriter = new FileWriter(packet, false);
                    currentPacketSize = 0;
                }
            } catch (IOException ioe) {
                LibLog.e(TAG, "Could not open messages file for writing.");
                packet = null;
            }
        }
        return packet;
    }


    /**
     * Closes down the current packet and resets all internal variables.
     *
     * @return the closed File
     */
    public File closeCurrent() {
        File current = null;

        if (currentPacketFile != null) {
            try {
                if (currentPacketWriter != null) {
                    // Failures are only logged; the state below is reset either way, so the next
                    // write opens a new packet.
                    currentPacketWriter.flush();
                    currentPacketWriter.close();
                }
            } catch (IOException ioe) {
                LibLog.w(TAG, "Could not correctly close FileWriter for packet " + currentPacketFile);
            }
            current = currentPacketFile;
            currentPacketWriter = null;
            currentPacketFile = null;
            currentPacketSize = 0;
            LibLog.v(TAG, "Closed packet " + current.getName());
        }

        return current;
    }

    /**
     * If the current packet is larger than {@link MessageWriter#MAX_PACKET_SIZE}, the current packet is closed and a new packet is opened.
     *
     * @return The packet that was closed or null if none was closed.
     */
    private File rotateFile() {
        File closedPacket = null;
        if (isOpen()) {
            // Checked only before a write, so a packet can exceed the limit by its last message.
            // At 819190 characters, a 100-character message brings it to 819291, and the next
            // write rotates.
            if (currentPacketSize >= MAX_PACKET_SIZE) {
                LibLog.v(TAG, "Rotating packet " + currentPacketFile);
                closedPacket = closeCurrent();
                // The result is ignored; if opening fails, writeMessage tries again.
                openNew();
            }
        }

        return closedPacket;
    }

    /**
     * Convenience method that performs rotateFile and writeMessage.
     *
     * @param message The message to write
     * @return The closed packet file or null
     */
    public synchronized File write(String message) {
        // Rotating first means the returned packet is complete and the message lands in the new
        // packet.
        File closedFile = rotateFile();
        writeMessage(message);
        return closedFile;
    }


    /**
     * <p>Adds a new message to the current packet, followed by a comma.</p>
     * <p/>
     * <p>If no packet is currently open, a new packet is created before adding the message.</p>
     *
     * @param message The message to write.
     * @return The size of the current packet or -1 in case of an error.
     */
    public long writeMessage(String message) {
        long result = -1;

        // A packet is opened lazily on the first write.
        if (!isOpen() && openNew() == null) {
            LibLog.e(TAG, "Couldn't open new file to write message to");
            return result;
        }

        try {
            currentPacketWriter.write(message);
            currentPacketWriter.write(",");
            currentPacketWriter.flush();

            //message + ","
            long written = message.length() + 1;
            currentPacketSize += written;
            LibLog.v(TAG, "Written " + written + " byte(s) to " + currentPacketFile);
            // Returns the running total of the packet, not this message's size.
            result = currentPacketSize;
        } catch (IOException ioe) {
            LibLog.e(TAG, "Could not write message to packet " + currentPacketFile);
        }
        return result;
    }
}
