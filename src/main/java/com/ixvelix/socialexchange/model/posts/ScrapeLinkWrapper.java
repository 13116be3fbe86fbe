/*
 * Pairs the URL a user entered with the link scrape result fetched for it, and carries the pair
 * through a Parcel. hasLink reports whether a scrape result is present, and clear empties both
 * fields so the wrapper can be reused.
 */
package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;

public class ScrapeLinkWrapper implements Parcelable {
	private String inputUrl;

	private LinkScrape linkScrape;

	public ScrapeLinkWrapper(){}

	public String getInputUrl() {
		return inputUrl;
	}

	public void setInputUrl(String inputUrl) {
		this.inputUrl = inputUrl;
	}

	public LinkScrape getLink() {
		return linkScrape;
	}

	public void setLink(LinkScrape linkScrape) {
		this.linkScrape = linkScrape;
	}

	public void clear(){
		// Both fields are reset, so hasLink returns false afterwards.
		linkScrape = null;
		inputUrl = null;
	}

	public boolean hasLink(){
		// Only the scrape result is checked: a wrapper that holds an input URL but no scrape
		// result reports no link.
		return linkScrape != null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The URL is written first and the scrape result second, the same order the private
		// constructor reads them in.
		dest.writeString(this.inputUrl);
		dest.writeParcelable(this.linkScrape, 0);
	}

	private ScrapeLinkWrapper(Parcel in) {
		this.inputUrl = in.readString();
		this.linkScrape = in.readParcelable(Link.class.getClassLoader());
	}

	/**
	 * Android calls this creator to rebuild ScrapeLinkWrapper instances, and arrays of them, from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<ScrapeLinkWrapper> CREATOR = new Parcelable.Creator<ScrapeLinkWrapper>() {
		public final ScrapeLinkWrapper createFromParcel(Parcel source) {
			return new ScrapeLinkWrapper(source);
		}

		public final ScrapeLinkWrapper[] newArray(int size) {
			return new ScrapeLinkWrapper[size];
		}
	};
}
