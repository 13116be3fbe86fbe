/*
 * Base type for the per-media-type fetchers: it holds one media collection, and each subclass maps
 * six density buckets to a URL and to an Image. Callers obtain a subclass from the factory and
 * then call the getter for their density.
 */
package com.ixvelix.socialexchange.model.media.urlfetchers;

import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.model.media.MediaCollection;

public abstract class MediaUrlFetcher {

	/**
	 * Set by the constructor and read by every subclass getter; it is not final.
	 */
	protected MediaCollection mMediaCollection;

	protected MediaUrlFetcher(final MediaCollection mediaCollection) {
		mMediaCollection = mediaCollection;
	}

	public abstract String getMediaUrlForLDPIDevice();

	public abstract String getMediaUrlForMDPIDevice();

	public abstract String getMediaUrlForHDPIDevice();

	public abstract String getMediaUrlForXHDPIDevice();

	public abstract String getMediaurlForXXHDPIDevice();

	public abstract String getMediaUrlForXXXHDPIDevice();

	public abstract Image getImageForLDPIDevice();

	public abstract Image getImageForMDPIDevice();

	public abstract Image getImageForHDPIDevice();

	public abstract Image getImageForXHDPIDevice();

	public abstract Image getImageForXXHDPIDevice();

	public abstract Image getImageForXXXHDPIDevice();
}
