/*
 * Turns a media type string into the matching fetcher subclass, wrapping the given collection. It
 * is the only public entry point for creating the package-private subclasses.
 */
package com.ixvelix.socialexchange.model.media.urlfetchers;

import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.media.MediaCollection;

public class MediaUrlFetcherFactory {

	/**
	 * Private, so the class serves only as a holder for the static method.
	 */
	private MediaUrlFetcherFactory() {}

	public static MediaUrlFetcher mediaUrlFetcherForMediaType(final MediaCollection mediaCollection, @Media.MediaType final String mediaType) {
		// A null mediaType throws NullPointerException from this string switch. An unrecognised
		// string reaches the default case and throws IllegalStateException.
		switch (mediaType) {
			case "post":
				return new PostMediaUrlFetcher(mediaCollection);
			case "avatar":
				return new AvatarMediaUrlFetcher(mediaCollection);
			case "cover_photo_tile":
				return new CoverPhotoTileMediaUrlFetcher(mediaCollection);
			case "cover":
				return new CoverPhotoMediaUrlFetcher(mediaCollection);
			case "avatar_tile":
				return new AvatarTileMediaUrlFetcher(mediaCollection);
			case "logo":
				return new LogoIconMediaUrlFetcher(mediaCollection);
			default:
				throw new IllegalStateException("type should be one of the MediaFetcherTypes");
		}
	}
}
