/*
 * Maps each screen-density bucket to one size variant of the wrapped media collection for avatars,
 * returning either that variant's URL or its Image. For each bucket the URL method and the Image
 * method pick the same size, so callers get a consistent size whichever form they ask for. The
 * factory builds this fetcher for the "avatar" type. Whatever the collection returns is passed
 * through unchanged, with no fallback to another size.
 */
package com.ixvelix.socialexchange.model.media.urlfetchers;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.MediaCollection;

/**
 * Avatar sizes per density: LDPI and MDPI use 2x, HDPI uses 3x,
 * XHDPI and above use 3x+.
 */

class AvatarMediaUrlFetcher extends MediaUrlFetcher {

	/**
	 * Package-private, so only classes in this package, such as the factory, can construct it.
	 */
	AvatarMediaUrlFetcher(final MediaCollection mediaCollection) {
		super(mediaCollection);
	}

	@Override
	public String getMediaUrlForLDPIDevice() {
		return mMediaCollection.get2xUrl();
	}

	@Override
	public String getMediaUrlForMDPIDevice() {
		return mMediaCollection.get2xUrl();
	}

	@Override
	public String getMediaUrlForHDPIDevice() {
		return mMediaCollection.get3xUrl();
	}

	@Override
	public String getMediaUrlForXHDPIDevice() {
		return mMediaCollection.get3xPlusUrl();
	}

	@Override
	public String getMediaurlForXXHDPIDevice() {
		return mMediaCollection.get3xPlusUrl();
	}

	@Override
	public String getMediaUrlForXXXHDPIDevice() {
		return mMediaCollection.get3xPlusUrl();
	}

	@Override
	public Image getImageForLDPIDevice() {
		return mMediaCollection.getTwoX();
	}

	@Override
	public Image getImageForMDPIDevice() {
		return mMediaCollection.getTwoX();
	}

	@Override
	public Image getImageForHDPIDevice() {
		return mMediaCollection.getThreeX();
	}

	@Override
	public Image getImageForXHDPIDevice() {
		return mMediaCollection.getThreeXPlus();
	}

	@Override
	public Image getImageForXXHDPIDevice() {
		return mMediaCollection.getThreeXPlus();
	}

	@Override
	public Image getImageForXXXHDPIDevice() {
		return mMediaCollection.getThreeXPlus();
	}
}
