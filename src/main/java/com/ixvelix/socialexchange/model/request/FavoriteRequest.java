package com.ixvelix.socialexchange.model.request;

/**
 * Body of PUT /channels/{id}/users (favoriteChannel). Nothing in the app sends it yet, so it has
 * no fields.
 */
public class FavoriteRequest {
}
