/*
 * Picks logo variants by density: only LDPI gets the normal size, and every higher bucket, from
 * MDPI up to XXXHDPI, gets 2x. 2x is the largest variant this fetcher ever requests. It is the
 * only fetcher here whose LDPI and MDPI buckets differ. URL and Image methods mirror each other,
 * and the factory builds it for the "logo" type.
 */
package com.ixvelix.socialexchange.model.media.urlfetchers;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.MediaCollection;

class LogoIconMediaUrlFetcher extends MediaUrlFetcher {

	/**
	 * Protected access still includes package access, so the factory in this package can call it.
	 */
	protected LogoIconMediaUrlFetcher(final MediaCollection mediaCollection) {
		super(mediaCollection);
	}

	@Override
	public String getMediaUrlForLDPIDevice() {
		return mMediaCollection.getNormalUrl();
	}

	@Override
	public String getMediaUrlForMDPIDevice() {
		return mMediaCollection.get2xUrl();
	}

	@Override
	public String getMediaUrlForHDPIDevice() {
		return mMediaCollection.get2xUrl();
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
		return mMediaCollection.getNormal();
	}

	@Override
	public Image getImageForMDPIDevice() {
		return mMediaCollection.getTwoX();
	}

	@Override
	public Image getImageForHDPIDevice() {
		return mMediaCollection.getTwoX();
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
