/*
 * Picks post media variants by density, and it is the only fetcher that falls back to normal when
 * a larger variant is null. Each larger-size getter tests the collection's value and returns
 * normal if it is null. URL and Image lookups are checked separately, so both forms degrade the
 * same way but independently. The factory builds it for the "post" type.
 */
package com.ixvelix.socialexchange.model.media.urlfetchers;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.MediaCollection;

/**
 * Post media sizes per density: LDPI and MDPI use normal, HDPI uses 2x,
 * XHDPI and above use 3x; missing sizes fall back to normal.
 */

class PostMediaUrlFetcher  extends MediaUrlFetcher{

	PostMediaUrlFetcher(final MediaCollection mediaCollection) {
		super(mediaCollection);
	}

	@Override
	public String getMediaUrlForLDPIDevice() {
		// No fallback for normal: if the collection has none, this returns null directly.
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForMDPIDevice() {
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForHDPIDevice() {
		// Example: a collection with no 2x URL gives an HDPI device the normal URL, the same one
		// LDPI and MDPI get.
		return mMediaCollection.get2xUrl() != null ? mMediaCollection.get2xUrl() : mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForXHDPIDevice() {
		// There is no intermediate step: a collection with 2x but no 3x URL returns normal here,
		// not 2x.
		return mMediaCollection.get3xUrl() != null ? mMediaCollection.get3xUrl() : mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaurlForXXHDPIDevice() {
		return mMediaCollection.get3xUrl() != null ? mMediaCollection.get3xUrl() : mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForXXXHDPIDevice() {
		return mMediaCollection.get3xUrl() != null ? mMediaCollection.get3xUrl() : mMediaCollection.getNormalUrl();
	}

	@Override
	public Image getImageForLDPIDevice() {
		return mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForMDPIDevice() {
		return mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForHDPIDevice() {
		// This checks the Image itself, not the URL, so a collection with a 2x URL but no 2x Image
		// gives an HDPI caller a 2x URL but the normal Image.
		return mMediaCollection.getTwoX() != null ? mMediaCollection.getTwoX() : mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForXHDPIDevice() {
		// Mirrors the URL rule: a missing 3x Image drops straight to normal, skipping 2x.
		return mMediaCollection.getThreeX() != null ? mMediaCollection.getThreeX() : mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForXXHDPIDevice() {
		return mMediaCollection.getThreeX() != null ? mMediaCollection.getThreeX() : mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForXXXHDPIDevice() {
		return mMediaCollection.getThreeX() != null ? mMediaCollection.getThreeX() : mMediaCollection.getNormal();
	}
}
