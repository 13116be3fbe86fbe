/*
 * Picks cover photo variants by density, mixing two series: the two lowest buckets take the 3x
 * tile variant, and higher buckets switch to the full-size series. For example, an MDPI caller of
 * getImageForMDPIDevice receives getTile3x(), while an HDPI caller receives getNormal(). URL and
 * Image methods mirror each other per bucket. The factory builds it for the "cover" type, and no
 * missing-size fallback is applied.
 */
package com.ixvelix.socialexchange.model.media.urlfetchers;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.MediaCollection;

/**
 * Cover photo sizes per density: LDPI and MDPI use the 3x tile, HDPI uses normal,
 * XHDPI and above use 2x.
 */

class CoverPhotoMediaUrlFetcher extends MediaUrlFetcher {

	/**
	 * Only the superclass constructor runs; the collection is kept in the inherited field.
	 */
	public CoverPhotoMediaUrlFetcher(final MediaCollection mediaCollection) {
		super(mediaCollection);
	}

	@Override
	public String getMediaUrlForLDPIDevice() {
		return mMediaCollection.get3xTileUrl();
	}

	@Override
	public String getMediaUrlForMDPIDevice() {
		return mMediaCollection.get3xTileUrl();
	}

	@Override
	public String getMediaUrlForHDPIDevice() {
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForXHDPIDevice() {
		return mMediaCollection.get2xUrl();
	}

	@Override
	public String getMediaurlForXXHDPIDevice() {
		return mMediaCollection.get2xUrl();
	}

	@Override
	public String getMediaUrlForXXXHDPIDevice() {
		return mMediaCollection.get2xUrl();
	}

	@Override
	public Image getImageForLDPIDevice() {
		return mMediaCollection.getTile3x();
	}

	@Override
	public Image getImageForMDPIDevice() {
		return mMediaCollection.getTile3x();
	}

	@Override
	public Image getImageForHDPIDevice() {
		return mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForXHDPIDevice() {
		return mMediaCollection.getTwoX();
	}

	@Override
	public Image getImageForXXHDPIDevice() {
		return mMediaCollection.getTwoX();
	}

	@Override
	public Image getImageForXXXHDPIDevice() {
		return mMediaCollection.getTwoX();
	}
}
