package com.ixvelix.socialexchange.model.scholarships;

import com.ixvelix.socialexchange.api.services.ScholarshipApiService;
import com.ixvelix.socialexchange.otto.scholarships.ScholarshipsFetchedEvent;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipHelper;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import java.util.List;

/**
 * App-wide holder of the current scholarship (the first one GET /scholarships?current=true
 * returns) and of the ScholarshipHelper built from the current user's profile.
 */
public class ScholarshipManager {

    private final ScholarshipApiService scholarshipApiService;
    private final GCEventBus eventBus;

    private Scholarship activeScholarship;
    private ScholarshipHelper scholarshipHelper;

    public ScholarshipManager(ScholarshipApiService scholarshipApiService, GCEventBus eventBus) {
        this.scholarshipApiService = scholarshipApiService;
        this.eventBus = eventBus;
    }

    /**
     * Fetches the current scholarships with the user's status, blocking, so it must run off the
     * main thread; a failure throws RetrofitError. The first one becomes the active scholarship
     * (null when there is none) and is posted in a ScholarshipsFetchedEvent.
     */
    public void fetchScholarshipsSync() {
        List<Scholarship> scholarships = scholarshipApiService.getUserScholarshipsSync(true, true);
        activeScholarship = scholarships == null || scholarships.isEmpty() ? null : scholarships.get(0);
        eventBus.post(new ScholarshipsFetchedEvent(activeScholarship));
    }

    public Scholarship getActiveScholarship() {
        return activeScholarship;
    }

    /**
     * True when a current scholarship is open for applications.
     */
    public boolean scholarshipValid() {
        return activeScholarship != null;
    }

    public ScholarshipHelper getScholarshipHelper() {
        return scholarshipHelper;
    }

    public void setScholarshipHelper(ScholarshipHelper scholarshipHelper) {
        this.scholarshipHelper = scholarshipHelper;
    }

    /**
     * Forgets the fetched scholarship, e.g. on logout.
     */
    public void clear() {
        activeScholarship = null;
    }

    public void clearScholarshipHelperCache() {
        scholarshipHelper = null;
    }
}
