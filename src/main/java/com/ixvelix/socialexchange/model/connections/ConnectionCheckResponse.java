/*
 * Read-only view of a connection check result: id, sender, receiver and status. It has no setters,
 * so its fields change only through reflection, such as deserialization; otherwise they stay 0 or
 * null.
 */
package com.ixvelix.socialexchange.model.connections;

public class ConnectionCheckResponse {
    private int id;
    private Connection sender;
    private Connection receiver;
    private int status;

    public int getId() {
        return id;
    }

    public Connection getSender() {
        return sender;
    }

    public Connection getReceiver() {
        return receiver;
    }

    public int getStatus() {
        return status;
    }
}
