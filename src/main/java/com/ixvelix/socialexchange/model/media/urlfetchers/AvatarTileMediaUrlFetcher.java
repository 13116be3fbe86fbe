/*
 * Picks avatar tile variants from the wrapped collection by density bucket, one size step below
 * the avatar fetcher at every bucket: for example, HDPI gets 2x here but 3x there. URL and Image
 * methods for the same bucket choose the same size. The factory builds it for the "avatar_tile"
 * type. Collection values pass through with no fallback.
 */
package com.ixvelix.socialexchange.model.media.urlfetchers;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.MediaCollection;

/**
 * Avatar tile sizes per density: LDPI and MDPI use normal, HDPI uses 2x,
 * XHDPI and above use 3x.
 */

class AvatarTileMediaUrlFetcher extends MediaUrlFetcher {

	/**
	 * The constructor is public but the class is package-private, so code outside this package
	 * cannot name it and needs the factory or another class here.
	 */
	public AvatarTileMediaUrlFetcher(final MediaCollection mediaCollection) {
		super(mediaCollection);
	}

	@Override
	public String getMediaUrlForLDPIDevice() {
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForMDPIDevice() {
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForHDPIDevice() {
		return mMediaCollection.get2xUrl();
	}

	@Override
	public String getMediaUrlForXHDPIDevice() {
		return mMediaCollection.get3xUrl();
	}

	@Override
	public String getMediaurlForXXHDPIDevice() {
		return mMediaCollection.get3xUrl();
	}

	@Override
	public String getMediaUrlForXXXHDPIDevice() {
		return mMediaCollection.get3xUrl();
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
		return mMediaCollection.getTwoX();
	}

	@Override
	public Image getImageForXHDPIDevice() {
		return mMediaCollection.getThreeX();
	}

	@Override
	public Image getImageForXXHDPIDevice() {
		return mMediaCollection.getThreeX();
	}

	@Override
	public Image getImageForXXXHDPIDevice() {
		return mMediaCollection.getThreeX();
	}
}
