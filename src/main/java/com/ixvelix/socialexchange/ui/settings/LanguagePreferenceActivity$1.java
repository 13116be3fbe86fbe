package com.ixvelix.socialexchange.ui.settings;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for the language list. It keeps the activity so the result can reach its
 * adapter.
 */
class LanguagePreferenceActivity$1 implements Callback<List> {
    private LanguagePreferenceActivity activity;

    LanguagePreferenceActivity$1(LanguagePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError error) {
    }

    @Override
    public void success(List languages, Response response) {
        // The raw list goes straight to languageAdapter, and the Response is not read.
        activity.languageAdapter.setLanguages(languages);
    }
}
