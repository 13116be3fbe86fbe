/*
 * Holds the current tab selection for three sub toolbars: trending, channels and search. Each
 * toolbar gets its own BehaviorSubject, seeded with a default selection in the constructor. The
 * on*Selection methods push a new selection string into the matching subject. The getters expose
 * that subject as an Observable, so UI code that subscribes later still gets the latest selection
 * at once. Selections are not checked against the constants, so any string is passed through
 * unchanged.
 */
package com.ixvelix.socialexchange.model.subtoolbar;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SubToolbarManager {
	public static String TRENDING_SELECTED_SUB_TOOLBAR = "trending_selected";
	public static String TRENDING_FOLLOWING_SELECTED_SUB_TOOLBAR = "trending_following_selected";
	public static String ALL_CHANNELS_SELECTED_SUB_TOOLBAR = "all_channels_selected";
	public static String FOLLOWING_CHANNELS_SELECTED_SUB_TOOLBAR = "following_channels_selected";
	public static String SEARCH_ALL_PEOPLE_SELECTED_SUB_TOOLBAR = "search_all_people_selected";
	public static String SEARCH_ALL_CHANNELS_SELECTED_SUB_TOOLBAR = "search_all_channels_selected";

	/**
	 * Each subject remembers its last value. A subscriber first gets, for example,
	 * TRENDING_SELECTED_SUB_TOOLBAR, and then every later selection.
	 */
	BehaviorSubject<String> trendingSubToolbarSubject;
	BehaviorSubject<String> channelsSubToolbarSubject;
	BehaviorSubject<String> searchAllSubToolbarSubject;

	public SubToolbarManager() {
		// Trending sub toolbar
		trendingSubToolbarSubject = BehaviorSubject.create(
				TRENDING_SELECTED_SUB_TOOLBAR);

		// Channel sub toolbar
		channelsSubToolbarSubject = BehaviorSubject.create(
				ALL_CHANNELS_SELECTED_SUB_TOOLBAR);

		// Search sub toolbar
		searchAllSubToolbarSubject = BehaviorSubject.create(
				SEARCH_ALL_PEOPLE_SELECTED_SUB_TOOLBAR);
	}

	/**
	 * Emits the selection to all current subscribers of getTrendingSubToolbarSelection and keeps
	 * it for any that subscribe later.
	 */
	public void onTrendingSubToolbarSelection(String selection) {
		if (trendingSubToolbarSubject != null) {
			trendingSubToolbarSubject.onNext(selection);
		}
	}

	public void onChannelsSubToolbarSelections(String selection) {
		if (channelsSubToolbarSubject != null) {
			channelsSubToolbarSubject.onNext(selection);
		}
	}

	public void onSearchAllSubToolbarSelections(String selection) {
		if (searchAllSubToolbarSubject != null) {
			searchAllSubToolbarSubject.onNext(selection);
		}
	}

	/**
	 * Returns the subject itself rather than a copy, so every subscriber shares one selection
	 * stream.
	 */
	public Observable<String> getTrendingSubToolbarSelection() {
		return trendingSubToolbarSubject;
	}

	public Observable<String> getChannelsSubToolbarSelection() {
		return channelsSubToolbarSubject;
	}

	public Observable<String> getSearchAllSubToolbarSelection() {
		return searchAllSubToolbarSubject;
	}
}
