package com.ixvelix.socialexchange.model.connections;

/**
 * The sender or receiver of a connection invitation (ConnectionCheckResponse). Nothing reads its
 * values, so none are kept.
 */
public class Connection {
}
