/*
 * Picks cover photo tile variants by density: LDPI and MDPI get the 2x tile, HDPI gets the 3x
 * tile, and XHDPI and above get the normal full-size variant. URL and Image methods return the
 * same size for each bucket, so changing one mapping without the other makes them disagree. The
 * factory builds it for the "cover_photo_tile" type. Values pass through without fallback.
 */
package com.ixvelix.socialexchange.model.media.urlfetchers;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.MediaCollection;

class CoverPhotoTileMediaUrlFetcher extends MediaUrlFetcher {

	/**
	 * The only state is the collection held by the superclass.
	 */
	public CoverPhotoTileMediaUrlFetcher(final MediaCollection mediaCollection) {
		super(mediaCollection);
	}

	@Override
	public String getMediaUrlForLDPIDevice() {
		return mMediaCollection.get2xTileUrl();
	}

	@Override
	public String getMediaUrlForMDPIDevice() {
		return mMediaCollection.get2xTileUrl();
	}

	@Override
	public String getMediaUrlForHDPIDevice() {
		return mMediaCollection.get3xTileUrl();
	}

	@Override
	public String getMediaUrlForXHDPIDevice() {
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaurlForXXHDPIDevice() {
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForXXXHDPIDevice() {
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public Image getImageForLDPIDevice() {
		return mMediaCollection.getTile2x();
	}

	@Override
	public Image getImageForMDPIDevice() {
		return mMediaCollection.getTile2x();
	}

	@Override
	public Image getImageForHDPIDevice() {
		return mMediaCollection.getTile3x();
	}

	@Override
	public Image getImageForXHDPIDevice() {
		return mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForXXHDPIDevice() {
		return mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForXXXHDPIDevice() {
		return mMediaCollection.getNormal();
	}
}
