/*
 * Field-injects a CountryEditText through Dagger's runtime linking. attach looks up the API
 * service and country wrapper bindings plus the members binding of the TintAutoCompleteTextView
 * superclass, getDependencies reports all three, and injectMembers fills the two own fields and
 * then hands the object to the superclass binding. attach has to run first, since the bindings are
 * null until then.
 */
package com.ixvelix.socialexchange.ui.widgets;

import com.ixvelix.socialexchange.api.services.GenericDataApiService;
import com.ixvelix.socialexchange.model.generic.CountryWrapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CountryEditText$$InjectAdapter extends Binding<CountryEditText>
        implements MembersInjector<CountryEditText> {
    private Binding<GenericDataApiService> apiServiceBinding;
    private Binding<CountryWrapper> countryWrapperBinding;
    private Binding<TintAutoCompleteTextView> tintViewBinding;

    public CountryEditText$$InjectAdapter() {
        super(null, "members/com.ixvelix.socialexchange.ui.widgets" + ".CountryEditText", false, CountryEditText.class);
    }

    @Override
    public void attach(Linker linker) {
        apiServiceBinding = (Binding<GenericDataApiService>) linker.requestBinding("com.ixvelix.socialexchange.api.services" + ".GenericDataApiService", CountryEditText.class, getClass().getClassLoader());
        countryWrapperBinding = (Binding<CountryWrapper>) linker.requestBinding("com.ixvelix.socialexchange.model.generic" + ".CountryWrapper", CountryEditText.class, getClass().getClassLoader());
        // The superclass is requested by its "members/" key with the two extra flags, so its own
        // injectable fields are filled by its own binding instead of being listed here.
        tintViewBinding = (Binding<TintAutoCompleteTextView>) linker.requestBinding("members/com.ixvelix.socialexchange.ui.widgets" + ".TintAutoCompleteTextView", CountryEditText.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(apiServiceBinding);
        injectMembersBindings.add(countryWrapperBinding);
        injectMembersBindings.add(tintViewBinding);
    }

    @Override
    public void injectMembers(CountryEditText object) {
        object.apiService = apiServiceBinding.get();
        object.countryWrapper = countryWrapperBinding.get();
        // Passing the same object fills the fields declared on TintAutoCompleteTextView, after
        // this class's two fields are set.
        tintViewBinding.injectMembers(object);
    }

}
