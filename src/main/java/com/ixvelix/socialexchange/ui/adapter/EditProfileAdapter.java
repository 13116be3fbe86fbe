/*
 * Binds one section of the current user's profile, fixed by the ProfileInfoType given to the
 * constructor, to editable RecyclerView rows, and writes each edit straight into the profile
 * fetched at construction. That type sets the single view type, the row count and which branch of
 * onBindViewHolder runs. List rows keep the entry they show as their view tag, and text watchers
 * attached once per row read that tag, so recycled rows write into the right entry. addProperty
 * and the remove buttons change the profile's lists and then notify the adapter. The adapter
 * listens on the event bus from opening a privacy popup until it handles the selection event.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.events.PropertyPrivacySelectedEvent;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;
import com.ixvelix.socialexchange.model.enums.ProfilePropertyPrivacyType;
import com.ixvelix.socialexchange.model.enums.SchoolResultType;
import com.ixvelix.socialexchange.model.enums.SchoolType;
import com.ixvelix.socialexchange.model.users.AboutMeProperty;
import com.ixvelix.socialexchange.model.users.Address;
import com.ixvelix.socialexchange.model.users.AddressProperty;
import com.ixvelix.socialexchange.model.users.BirthdayProperty;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.Email;
import com.ixvelix.socialexchange.model.users.EmailProperty;
import com.ixvelix.socialexchange.model.users.Employer;
import com.ixvelix.socialexchange.model.users.EmployerProperty;
import com.ixvelix.socialexchange.model.users.Phone;
import com.ixvelix.socialexchange.model.users.PhoneProperty;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.ProfileProperty;
import com.ixvelix.socialexchange.model.users.School;
import com.ixvelix.socialexchange.model.users.SchoolProperty;
import com.ixvelix.socialexchange.model.users.ScreenName;
import com.ixvelix.socialexchange.model.users.ScreenNameProperty;
import com.ixvelix.socialexchange.ui.PropertyPrivacyPopup;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.registration.BirthdayPickerDialogFragment;
import com.ixvelix.socialexchange.ui.util.BirthdayPickerDialog;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.CountryEditText;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.util.DateUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * One adapter instance edits one section only; to edit another section a new adapter with another
 * ProfileInfoType is needed, since the type is never changed after construction.
 */
public class EditProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled by Injector.inject in the constructor and read there once to fetch the profile;
     * nothing else in this class uses it afterwards.
     */
    @Inject
    CurrentUserWrapper currentUserWrapper;
    /**
     * The profile that every bind reads and that every watcher, remove button, addProperty call
     * and privacy event writes into; the reference is taken once at construction and never fetched
     * again.
     */
    Profile profile;
    /**
     * Registered on only by showPrivacyPopup and unregistered at the end of
     * onPropertyPrivacySelected, so the adapter hears privacy events only while one of its popups
     * is pending.
     */
    @Inject
    GCEventBus eventBus;
    /**
     * Decides the view type, the row count, the bind branch, the list addProperty grows and the
     * info type handed to the privacy popup.
     */
    private ProfileInfoType profileInfoType;
    /**
     * Source of string resources, the input method service, the support fragment manager for the
     * birthday picker and the platform fragment manager for the privacy popup.
     */
    private BaseFragmentActivity activity;

    public EditProfileAdapter(ProfileInfoType profileInfoType, BaseFragmentActivity activity) {
        // Injection has to run first, because the profile lookup two lines below reads
        // currentUserWrapper, which stays unset until Injector.inject fills it.
        Injector.inject(this);
        this.profileInfoType = profileInfoType;
        this.profile = currentUserWrapper.getCurrentUser().getProfile();
        this.activity = activity;
    }

    @Override
    public int getItemViewType(final int position) {
        // The position is ignored, so every row of one adapter has the same type; for an EMAIL
        // adapter each of its rows reports the EMAIL request code, and RecyclerView recycles all
        // rows as one pool.
        return profileInfoType.getRequestCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType) {
    	RecyclerView.ViewHolder vh;
        View v;
        // getItemViewType ignores its argument, so handing it the view type still yields the
        // request code of profileInfoType, which is turned back into the enum to choose the layout
        // and the holder class for the whole section.
        switch (ProfileInfoType.profileInfoTypeFromRequestCode(getItemViewType(viewType))) {
            case ABOUT_ME:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_about_me, viewGroup, false);
                vh = new EditAboutMeViewHolder(v);
                break;
            case BIRTHDAY:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_birthday, viewGroup, false);
                vh = new EditBirthdayViewHolder(v);
                break;
            case EMAIL:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_email, viewGroup, false);
                vh = new EditEmailViewHolder(v);
                break;
            case PHONE:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_phone, viewGroup, false);
                vh = new EditPhoneViewHolder(v);
                break;
            case ADDRESS:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_address, viewGroup, false);
                vh = new EditAddressViewHolder(v);
                break;
            case EMPLOYMENT:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_employer, viewGroup, false);
                vh = new EditEmployerViewHolder(v);
                break;
            case EDUCATION:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_school, viewGroup, false);
                vh = new EditSchoolViewHolder(v);
                break;
            case SCREEN_NAME:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_screen_name, viewGroup, false);
                vh = new EditScreenNameViewHolder(v);
                break;
            // A section outside the eight cases gets the about-me layout; onBindViewHolder has no
            // default branch, so such a row is inflated but never filled.
            default:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_edit_about_me, viewGroup, false);
                vh = new EditAboutMeViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        // Each branch reads the entry at this position from the profile, fills the holder's views
        // from it and wires the buttons; list sections index their list directly with the position
        // because getItemCount returns that list's size.
        switch (ProfileInfoType.profileInfoTypeFromRequestCode(getItemViewType(position))) {
            case ABOUT_ME:
                // About me is a single row, so the position here is always 0 and the property
                // comes straight from the profile rather than from a list.
                final AboutMeProperty aboutMeProperty = profile.getAboutMeProperty();
                final EditAboutMeViewHolder vh = (EditAboutMeViewHolder) holder;
                applyPrivacyLabel(vh.c, aboutMeProperty.getPrivacyDisplayHelper());
                vh.a.setText(aboutMeProperty.getValue());
                // The watcher looks the property up on the profile at each change instead of using
                // the captured one, so after onPropertyPrivacySelected swaps in a new about-me
                // property through setAboutMeProperty, typing still lands in the property the
                // profile now holds.
                vh.a.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        profile.getAboutMeProperty().setValue(s.toString());
                    }
                });
                vh.b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup receives the property captured at bind, together with the row
                        // position 0.
                        showPrivacyPopup(position, aboutMeProperty);
                    }
                });
                break;
            case BIRTHDAY:
                final BirthdayProperty birthdayProperty = profile.getBirthdayProperty();
                final EditBirthdayViewHolder vh1 = (EditBirthdayViewHolder) holder;
                applyPrivacyLabel(vh1.e, birthdayProperty.getPrivacyDisplayHelper());
                // When parseDate gives null the three date fields are left untouched, so a row
                // with no stored birthday shows empty fields and the picker opens with its own
                // defaults.
                Calendar calendar = DateUtil.parseDate(birthdayProperty.getValue());

                if(calendar != null) {
                    // Calendar.MONTH counts from zero, so one is added for display: a March
                    // birthday reads 2 from the calendar and shows as "3".
                    int monthInt = calendar.get(Calendar.MONTH);
                    monthInt += 1;
                    String month = String.valueOf(monthInt);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String dayOfMonth = String.valueOf(day);
                    int year1 = calendar.get(Calendar.YEAR);
                    String year = String.valueOf(year1);

                    // These texts are set before this bind adds its watchers, so filling the
                    // fields on the first bind does not call saveBirthday.
                    vh1.c.setText(dayOfMonth);
                    vh1.b.setText(month);
                    vh1.d.setText(year);
                }
                // With TYPE_NULL the fields accept no typed text, so their values change only when
                // onDateSet in the picker sets them; focus and click listeners below open that
                // picker instead.
                vh1.c.setInputType(InputType.TYPE_NULL);
                vh1.b.setInputType(InputType.TYPE_NULL);
                vh1.d.setInputType(InputType.TYPE_NULL);
                // Each of the three watchers rewrites the whole birthday from all three fields.
                // onDateSet sets day, month and year in turn, so saveBirthday runs three times:
                // changing 1990-5-7 to 25 December 1985 stores 1990-5-25, then 1990-12-25, then
                // 1985-12-25, and only the last call holds the picked date.
                vh1.c.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        saveBirthday(vh1);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                vh1.b.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        saveBirthday(vh1);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                vh1.d.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        saveBirthday(vh1);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                vh1.c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBirthdayPicker(vh1);
                    }
                });
                vh1.b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBirthdayPicker(vh1);
                    }
                });
                vh1.d.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBirthdayPicker(vh1);
                    }
                });
                // A TYPE_NULL field can still take focus, which may bring up the soft keyboard; it
                // is hidden through the field's own window token and the picker is shown, so
                // tabbing or tapping into any of the three fields leads to the picker.
                vh1.c.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus) {
                            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(vh1.c.getWindowToken(), 0);
                            showBirthdayPicker(vh1);
                        }

                    }
                });
                vh1.b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus) {
                            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(vh1.b.getWindowToken(), 0);
                            showBirthdayPicker(vh1);
                        }

                    }
                });
                vh1.d.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus) {
                            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(vh1.d.getWindowToken(), 0);
                            showBirthdayPicker(vh1);
                        }

                    }
                });
                // The privacy popup for the birthday gets the bind-time position, which is 0 for
                // this single row.
                vh1.f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacyPopup(position, birthdayProperty);
                    }
                });
                // Tapping the birthday container outside the fields opens the same picker.
                vh1.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBirthdayPicker(vh1);
                    }
                });
                break;
            case EMAIL:
                // The position indexes the email list directly; with two emails the rows are 0 and
                // 1.
                final EmailProperty emailProperty = profile.getEmailPropertyList().get(position);
                final EditEmailViewHolder vh2 = (EditEmailViewHolder) holder;
                // A null tag marks a holder that has never been bound, so the watchers are
                // attached exactly once per holder; later binds only move the tag, and the same
                // watchers then write into whichever entry the tag names.
                if (vh2.itemView.getTag() == null) {
                    watch(vh2, vh2.d, (entry, text) -> ((EmailProperty) entry).getEmail().setType(text));
                    watch(vh2, vh2.c, (entry, text) -> ((EmailProperty) entry).getEmail().setAddress(text));
                }
                // The tag must be set before the setText calls below: setText fires the watchers,
                // which write into the tagged entry, so with the tag already moved they write this
                // entry's own values back into it rather than into the entry the recycled row
                // showed before.
                vh2.itemView.setTag(emailProperty);
                applyPrivacyLabel(vh2.e, emailProperty.getPrivacyDisplayHelper());
                vh2.c.setText(emailProperty.getEmail().getAddress());
                vh2.d.setText(emailProperty.getEmail().getType());
                vh2.f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is looked up when clicked, not taken from the bind, so after
                        // earlier rows are removed it still matches the list as it is now; indexOf
                        // returns the first element equal to this property.
                        showPrivacyPopup(profile.getEmailPropertyList().indexOf(emailProperty), emailProperty);
                    }
                });
                vh2.b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the removal every row is rebound, so the rows below the removed
                        // one pick up their shifted positions, new tags and the fresh indexes
                        // their click handlers use.
                        profile.removeEmailProperty(emailProperty);
                        notifyDataSetChanged();
                    }
                });
                break;
            case EMPLOYMENT:
                // Employer rows follow the same pattern as email rows: watchers once per holder,
                // tag moved before the texts are set, removal and privacy by the entry's current
                // index.
                final EmployerProperty employerProperty = profile.getEmployerPropertyList().get(position);
                final EditEmployerViewHolder vh3 = (EditEmployerViewHolder) holder;
                if (vh3.itemView.getTag() == null) {
                    watch(vh3, vh3.b, (entry, text) -> ((EmployerProperty) entry).getEmployer().setName(text));
                    watch(vh3, vh3.c, (entry, text) -> ((EmployerProperty) entry).getEmployer().setTitle(text));
                }
                vh3.itemView.setTag(employerProperty);
                applyPrivacyLabel(vh3.f, employerProperty.getPrivacyDisplayHelper());
                vh3.b.setText(employerProperty.getEmployer().getName());
                vh3.c.setText(employerProperty.getEmployer().getTitle());
                vh3.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        profile.removeEmployerProperty(employerProperty);
                        notifyDataSetChanged();
                    }
                });
                vh3.g.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacyPopup(profile.getEmployerPropertyList().indexOf(employerProperty), employerProperty);
                    }
                });
                break;
            case ADDRESS:
                // Six watchers cover the six address fields; each writes a different field of the
                // tagged entry's address, so the order of the setText calls below does not matter.
                final AddressProperty addressProperty = profile.getAddressPropertyList().get(position);
                final EditAddressViewHolder vh4 = (EditAddressViewHolder) holder;
                if (vh4.itemView.getTag() == null) {
                    watch(vh4, vh4.b, (entry, text) -> ((AddressProperty) entry).getAddress().setAddress1(text));
                    watch(vh4, vh4.c, (entry, text) -> ((AddressProperty) entry).getAddress().setAddress2(text));
                    watch(vh4, vh4.d, (entry, text) -> ((AddressProperty) entry).getAddress().setCity(text));
                    watch(vh4, vh4.e, (entry, text) -> ((AddressProperty) entry).getAddress().setRegion(text));
                    watch(vh4, vh4.f, (entry, text) -> ((AddressProperty) entry).getAddress().setPostalCode(text));
                    watch(vh4, vh4.g, (entry, text) -> ((AddressProperty) entry).getAddress().setCountry(text));
                }
                vh4.itemView.setTag(addressProperty);
                applyPrivacyLabel(vh4.h, addressProperty.getPrivacyDisplayHelper());
                vh4.b.setText(addressProperty.getAddress().getAddress1());
                vh4.c.setText(addressProperty.getAddress().getAddress2());
                vh4.d.setText(addressProperty.getAddress().getCity());
                vh4.g.setText(addressProperty.getAddress().getCountry());
                vh4.f.setText(addressProperty.getAddress().getPostalCode());
                vh4.e.setText(addressProperty.getAddress().getRegion());
                vh4.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        profile.removeAddressProperty(addressProperty);
                        notifyDataSetChanged();
                    }
                });
                vh4.i.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacyPopup(profile.getAddressPropertyList().indexOf(addressProperty), addressProperty);
                    }
                });
                break;
            case PHONE:
                final PhoneProperty phoneProperty = profile.getPhonePropertyList().get(position);
                final EditPhoneViewHolder vh5 = (EditPhoneViewHolder) holder;
                if (vh5.itemView.getTag() == null) {
                    // The country-code and type fields go through watch, while the number field
                    // gets its own formatting watcher, which reads the same tag to find the entry
                    // to write into.
                    watch(vh5, vh5.b, (entry, text) -> ((PhoneProperty) entry).getPhone().setCountryCode(text));
                    watch(vh5, vh5.d, (entry, text) -> ((PhoneProperty) entry).getPhone().setType(text));
                    vh5.c.addTextChangedListener(new PhoneNumberTextWatcher(vh5));
                }
                vh5.itemView.setTag(phoneProperty);
                applyPrivacyLabel(vh5.e, phoneProperty.getPrivacyDisplayHelper());
                vh5.b.setText(phoneProperty.getPhone().getCountryCode());
                // Setting the stored number runs the formatting watcher, whose afterTextChanged
                // writes the text the field then holds back into the tagged phone entry, possibly
                // in formatted form.
                vh5.c.setText(phoneProperty.getPhone().getPhoneNumber());
                vh5.d.setText(phoneProperty.getPhone().getType());
                vh5.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        profile.removePhoneProperty(phoneProperty);
                        notifyDataSetChanged();
                    }
                });
                vh5.f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacyPopup(profile.getPhonePropertyList().indexOf(phoneProperty), phoneProperty);
                    }
                });
                break;
            case EDUCATION:
                // School rows use the same tag-and-watch pattern for the five text fields and add
                // two spinners, one for level and one for result, built afresh on each bind.
                final SchoolProperty schoolProperty = profile.getSchoolPropertyList().get(position);
                EditSchoolViewHolder vh6 = (EditSchoolViewHolder) holder;
                if (vh6.itemView.getTag() == null) {
                    watch(vh6, vh6.b, (entry, text) -> ((SchoolProperty) entry).getSchool().setName(text));
                    watch(vh6, vh6.c, (entry, text) -> ((SchoolProperty) entry).getSchool().setMajor(text));
                    watch(vh6, vh6.d, (entry, text) -> ((SchoolProperty) entry).getSchool().setMinor(text));
                    watch(vh6, vh6.e, (entry, text) -> ((SchoolProperty) entry).getSchool().setStartdate(text));
                    watch(vh6, vh6.f, (entry, text) -> ((SchoolProperty) entry).getSchool().setEnddate(text));
                }
                vh6.itemView.setTag(schoolProperty);
                applyPrivacyLabel(vh6.i, schoolProperty.getPrivacyDisplayHelper());
                vh6.b.setText(schoolProperty.getSchool().getName());

                //School level spinner
                final List<String> educationLabels = new ArrayList<>();
                // Labels are added in SchoolType.values() order, so adapter position i is always
                // values()[i]; the selection listener below relies on this to turn a position back
                // into a level key.
                for (SchoolType schoolType : SchoolType.values()) {
                    educationLabels.add(activity.getString(schoolType.getLabel()));
                }

                ArrayAdapter<String> schoolLevelArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, educationLabels);
                schoolLevelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                //School Result Spinner
                List<String> resultLabels = new ArrayList<>();
                // Result labels are taken from getLabel as plain strings, not string resources, so
                // the getPosition lookup and the reverse mapping below compare against exactly
                // these strings.
                for (SchoolResultType schoolResultType : SchoolResultType.values()) {
                    resultLabels.add(schoolResultType.getLabel());
                }

                ArrayAdapter<String> schoolResultArrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, resultLabels);
                schoolResultArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                vh6.g.setAdapter(schoolLevelArrayAdapter);
                // Level labels come from string resources, so the stored key is turned into a
                // resource id and then into the same localized text used to fill the adapter.
                // ArrayAdapter.getPosition returns -1 when no label matches. A school with no level
                // yet, such as one just added, starts on the first level in the list.
                int schoolLevelLabel = SchoolType.getLabelFromKey((schoolProperty.getSchool().getLevel()));
                int schoolLevelSelectedId = schoolLevelLabel == 0 ? 0 : schoolLevelArrayAdapter.getPosition(activity.getString(schoolLevelLabel));
                vh6.g.setSelection(schoolLevelSelectedId);
                vh6.g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                        // The chosen position indexes SchoolType.values() directly: picking the
                        // first entry stores values()[0].getKey() as the school's level.
                        schoolProperty.getSchool().setLevel(SchoolType.values()[position1].getKey());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                vh6.h.setAdapter(schoolResultArrayAdapter);
                // Unlike the level, the result has no zero check: the label that getLabelFromKey
                // returns for the stored result is searched in the adapter as it is.
                int schoolResultSelectedId = schoolResultArrayAdapter.getPosition(SchoolResultType.getLabelFromKey((schoolProperty.getSchool().getResult())));
                vh6.h.setSelection(schoolResultSelectedId);
                // The same list that backs the result adapter, so the position given to the
                // listener picks the very label the user saw.
                final List<String> finalEducationLabels1 = resultLabels;
                vh6.h.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String label = finalEducationLabels1.get(position);
                        // getKeyFromLabel turns the picked label back into the key stored on the
                        // school, the reverse of the lookup used to preselect it.
                        schoolProperty.getSchool().setResult(SchoolResultType.getKeyFromLabel(label));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Start and end dates are kept as plain text, copied to and from the fields
                // without parsing.
                vh6.c.setText(schoolProperty.getSchool().getMajor());
                vh6.d.setText(schoolProperty.getSchool().getMinor());
                vh6.e.setText(schoolProperty.getSchool().getStartdate());
                vh6.f.setText(schoolProperty.getSchool().getEnddate());

                vh6.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        profile.removeSchoolProperty(schoolProperty);
                        notifyDataSetChanged();
                    }
                });
                vh6.j.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike most list sections, the school popup gets the bind-time position
                        // rather than the entry's current index in the list.
                        showPrivacyPopup(position, schoolProperty);
                    }
                });
                break;
            case SCREEN_NAME:
                // Screen-name rows repeat the tag-and-watch pattern with two fields, handle and
                // service.
                final ScreenNameProperty screenNameProperty = profile.getScreenNamePropertyList().get(position);
                EditScreenNameViewHolder vh7 = (EditScreenNameViewHolder) holder;
                if (vh7.itemView.getTag() == null) {
                    watch(vh7, vh7.b, (entry, text) -> ((ScreenNameProperty) entry).getScreenName().setHandle(text));
                    watch(vh7, vh7.c, (entry, text) -> ((ScreenNameProperty) entry).getScreenName().setService(text));
                }
                vh7.itemView.setTag(screenNameProperty);
                applyPrivacyLabel(vh7.d, screenNameProperty.getPrivacyDisplayHelper());
                vh7.b.setText(screenNameProperty.getScreenName().getHandle());
                vh7.c.setText(screenNameProperty.getScreenName().getService());
                vh7.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        profile.removeScreenNameProperty(screenNameProperty);
                        notifyDataSetChanged();
                    }
                });
                vh7.e.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with emails, the index is looked up at click time so that it matches
                        // the list after earlier removals.
                        showPrivacyPopup(profile.getScreenNamePropertyList().indexOf(screenNameProperty), screenNameProperty);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // List sections have one row per entry, so an EMAIL adapter over three emails shows three
        // rows; ABOUT_ME, BIRTHDAY and any other type fall to the default of a single row.
        int i;
        switch (profileInfoType) {
            case EMAIL:
                i = profile.getEmailPropertyList().size();
                break;
            case EMPLOYMENT:
                i = profile.getEmployerPropertyList().size();
                break;
            case ADDRESS:
                i = profile.getAddressPropertyList().size();
                break;
            case PHONE:
                i = profile.getPhonePropertyList().size();
                break;
            case SCREEN_NAME:
                i = profile.getScreenNamePropertyList().size();
                break;
            case EDUCATION:
                i = profile.getSchoolPropertyList().size();
                break;
            default:
                i = 1;
        }
        return i;
    }

    public final void showBirthdayPicker(final EditBirthdayViewHolder vh1) {
        // Before a birthday has ever been set the fields are empty, and the picker opens on today.
        BirthdayPickerDialogFragment dialogFragment = new BirthdayPickerDialogFragment();
        // A non-empty year field stands for a filled date, since bind and onDateSet fill all three
        // fields together. The stored month is one-based, so one is subtracted for the picker: a
        // field showing "5" opens the picker on index 4, which is May.
        if (vh1.d.length() > 0) {
            Integer year = Integer.valueOf(vh1.d.getText().toString());
            Integer month = Integer.valueOf(vh1.b.getText().toString()) - 1;
            Integer day = Integer.valueOf(vh1.c.getText().toString());
            dialogFragment = BirthdayPickerDialogFragment.newInstance(year, month, day);
        }
        dialogFragment.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Log.d("Date", Integer.toString(year) + " " + Integer.toString(month) + " " + Integer.toString(day));
                // Day, month and year are set in this order; each setText fires a watcher that
                // calls saveBirthday, so only after the year is set does the stored value hold the
                // whole picked date.
                vh1.c.setText(String.valueOf(day));
                vh1.b.setText(String.valueOf(month + 1));
                vh1.d.setText(String.valueOf(year));
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), "");
        // The fragment makes its dialog once the show runs.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The cast requires the fragment's dialog to be a BirthdayPickerDialog; getDialog is read
        // only after the pending transactions run, so the dialog already exists here.
        final BirthdayPickerDialog dialog = (BirthdayPickerDialog) dialogFragment.getDialog();
        dialog.updateTitle("Select Your Birthday");
    }

    /**
     * Joins the fields as year, month and day with hyphens and no zero padding: 7 May 1990 is
     * stored as "1990-5-7". It reads the fields, not the picker, so it records whatever the three
     * fields hold at that moment.
     */
    public final void saveBirthday(EditBirthdayViewHolder vh1) {
        String year = vh1.d.getText().toString();
        String month = vh1.b.getText().toString();
        String day = vh1.c.getText().toString();

        profile.getBirthdayProperty().setValue(year + '-' + month + '-' + day);
    }

    /**
     * For list sections a blank entry wrapping a new empty value is appended to the profile's
     * list; the switch has no case for ABOUT_ME or BIRTHDAY, so for them no entry is added.
     */
    public final void addProperty() {
        switch (profileInfoType) {
            case EMAIL:
                profile.getEmailPropertyList().add(new EmailProperty(new Email()));
                break;
            case EMPLOYMENT:
                profile.getEmployerPropertyList().add(new EmployerProperty(new Employer()));
                break;
            case ADDRESS:
                profile.getAddressPropertyList().add(new AddressProperty(new Address()));
                break;
            case PHONE:
                profile.getPhonePropertyList().add(new PhoneProperty(new Phone()));
                break;
            case SCREEN_NAME:
                profile.getScreenNamePropertyList().add(new ScreenNameProperty(new ScreenName()));
                break;
            case EDUCATION:
                profile.getSchoolPropertyList().add(new SchoolProperty(new School()));
                break;
        }
        // The new entry is last, so its row index is the count minus one: adding a fourth email
        // makes the count 4 and notifies index 3, which binds a row for the new blank entry.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Turns a privacy code into an icon and a label: 1 is personal, 2 professional, 3 personal and
     * professional, -1 public, 0 just me, and -2 public, personal and professional.
     */
    private void applyPrivacyLabel(FontAwesomeTextView privacy, int privacyCode) {
        // A code outside the six cases leaves the view unchanged, so on a recycled row it keeps
        // the icon and label of the entry that row showed before.
        switch (privacyCode) {
            case 1:
                privacy.setIcon(activity.getResources().getString(R.string.fa_circle));
                privacy.setLabel(activity.getString(ProfilePropertyPrivacyType.PERSONAL.getLabel()));
                break;
            case 2:
                privacy.setIcon(activity.getResources().getString(R.string.fa_briefcase));
                privacy.setLabel(activity.getString(ProfilePropertyPrivacyType.PROFESSIONAL.getLabel()));
                break;
            case 3:
                privacy.setIcon(activity.getResources().getString(R.string.fa_circle));
                privacy.setLabel(activity.getString(ProfilePropertyPrivacyType.PERSONAL.getLabel()) + "/" +
                        activity.getString(ProfilePropertyPrivacyType.PROFESSIONAL.getLabel()));
                break;
            case -1:
                privacy.setIcon(activity.getResources().getString(R.string.fa_globe));
                privacy.setLabel(activity.getString(ProfilePropertyPrivacyType.PUBLIC.getLabel()));
                break;
            case 0:
                privacy.setIcon(activity.getResources().getString(R.string.fa_user));
                privacy.setLabel(activity.getString(ProfilePropertyPrivacyType.JUST_ME.getLabel()));
                break;
            case -2:
                privacy.setIcon(activity.getResources().getString(R.string.fa_globe));
                privacy.setLabel(activity.getString(ProfilePropertyPrivacyType.PUBLIC.getLabel()) + "/" +
                        activity.getString(ProfilePropertyPrivacyType.PERSONAL.getLabel()) + "/" +
                        activity.getString(ProfilePropertyPrivacyType.PROFESSIONAL.getLabel()));
                break;
        }
    }

    public final void showPrivacyPopup(int position, ProfileProperty profileProperty) {
        // The adapter registers before the popup is shown so that the selection event reaches
        // onPropertyPrivacySelected; the popup is handed the index, the property and this
        // adapter's section type.
        eventBus.register(this);
        PropertyPrivacyPopup.newInstance(position, profileProperty, profileInfoType).show(activity.getFragmentManager(), "privacyPopup");
    }

    /**
     * Otto finds this handler when the adapter registers and delivers each posted
     * PropertyPrivacySelectedEvent to it by parameter type.
     */
    @Subscribe
    public void onPropertyPrivacySelected(PropertyPrivacySelectedEvent event) {
        // The branch follows the info type carried by the event, and the property is cast to that
        // section's class; list sections replace the element at the index the event's
        // getPrivacySetting returns, while the two single sections are set directly on the
        // profile.
        switch (event.getInfoType()) {
            case EMAIL:
                EmailProperty emailProperty = (EmailProperty) event.getProperty();
                this.profile.getEmailPropertyList().set(event.getPrivacySetting(), emailProperty);
                break;
            case EMPLOYMENT:
                EmployerProperty employerProperty = (EmployerProperty) event.getProperty();
                this.profile.getEmployerPropertyList().set(event.getPrivacySetting(), employerProperty);
                break;
            case ADDRESS:
                AddressProperty addressProperty = (AddressProperty) event.getProperty();
                this.profile.getAddressPropertyList().set(event.getPrivacySetting(), addressProperty);
                break;
            case PHONE:
                PhoneProperty phoneProperty = (PhoneProperty) event.getProperty();
                this.profile.getPhonePropertyList().set(event.getPrivacySetting(), phoneProperty);
                break;
            case ABOUT_ME:
                AboutMeProperty aboutMeProperty = (AboutMeProperty) event.getProperty();
                this.profile.setAboutMeProperty(aboutMeProperty);
                break;
            case BIRTHDAY:
                BirthdayProperty birthdayProperty = (BirthdayProperty) event.getProperty();
                this.profile.setBirthdayProperty(birthdayProperty);
                break;
            case SCREEN_NAME:
                ScreenNameProperty screenNameProperty = (ScreenNameProperty) event.getProperty();
                this.profile.getScreenNamePropertyList().set(event.getPrivacySetting(), screenNameProperty);
                break;
            case EDUCATION:
                SchoolProperty schoolProperty = (SchoolProperty) event.getProperty();
                this.profile.getSchoolPropertyList().set(event.getPrivacySetting(), schoolProperty);
                break;
        }
        // Rebinding every row refreshes the privacy labels from the updated properties;
        // unregistering afterwards means a later event is handled only after another popup has
        // been opened.
        notifyDataSetChanged();
        eventBus.unregister(this);
    }


    /**
     * Holder for the single about-me row; onBindViewHolder uses its fields for the text, the
     * privacy button and the privacy label.
     */
    public static class EditAboutMeViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_edit_about_me_atv_about)
        EditText a;
        @InjectView(R.id.adapter_edit_about_me_ll_privacy)
        LinearLayout b;
        @InjectView(R.id.adapter_edit_about_me_ftv_privacy)
        FontAwesomeTextView c;

        public EditAboutMeViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills each @InjectView field by looking up its id in itemView, so the
            // inflated layout has to contain every listed id or injection reports an error.
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for the birthday row: three date fields, a container that opens the picker, and the
     * privacy button and label.
     */
    public static class EditBirthdayViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_edit_birthday_ll_birthday)
        LinearLayout a;
        @InjectView(R.id.adapter_edit_birthday_etv_month)
        EditText b;
        @InjectView(R.id.adapter_edit_birthday_etv_day)
        EditText c;
        @InjectView(R.id.adapter_edit_birthday_etv_year)
        EditText d;
        @InjectView(R.id.adapter_edit_birthday_ftv_privacy)
        FontAwesomeTextView e;
        @InjectView(R.id.adapter_edit_birthday_ll_privacy)
        LinearLayout f;

        public EditBirthdayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for one email entry; its itemView tag names the EmailProperty it currently shows.
     */
    public static class EditEmailViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_edit_email_rl_container)
        RelativeLayout a;
        @InjectView(R.id.adapter_edit_email_fab_remove)
        FontAwesomeButton b;
        @InjectView(R.id.adapter_edit_email_etv_address)
        EditText c;
        @InjectView(R.id.adapter_edit_email_atv_type)
        EditText d;
        @InjectView(R.id.adapter_edit_email_ftv_privacy)
        FontAwesomeTextView e;
        @InjectView(R.id.adapter_edit_email_ll_privacy)
        LinearLayout f;

        public EditEmailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for one employer entry; its itemView tag names the EmployerProperty it currently
     * shows.
     */
    public static class EditEmployerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_edit_employer_fab_remove)
        FontAwesomeButton a;
        @InjectView(R.id.adapter_edit_employer_etv_employer)
        EditText b;
        @InjectView(R.id.adapter_edit_employer_etv_title)
        EditText c;
        @InjectView(R.id.adapter_edit_employer_etv_start)
        EditText d;
        @InjectView(R.id.adapter_edit_employer_etv_end)
        EditText e;
        @InjectView(R.id.adapter_edit_employer_ftv_privacy)
        FontAwesomeTextView f;
        @InjectView(R.id.adapter_edit_employer_ll_privacy)
        LinearLayout g;

        public EditEmployerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for one address entry; its itemView tag names the AddressProperty it currently shows.
     */
    public static class EditAddressViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_edit_address_fab_remove)
        FontAwesomeButton a;
        @InjectView(R.id.adapter_edit_address_etv_address1)
        EditText b;
        @InjectView(R.id.adapter_edit_address_etv_address2)
        EditText c;
        @InjectView(R.id.adapter_edit_address_etv_city)
        EditText d;
        @InjectView(R.id.adapter_edit_address_atv_state)
        EditText e;
        @InjectView(R.id.adapter_edit_address_etv_zip)
        EditText f;
        @InjectView(R.id.adapter_edit_address_atv_country)
        CountryEditText g;
        @InjectView(R.id.adapter_edit_address_ftv_privacy)
        FontAwesomeTextView h;
        @InjectView(R.id.adapter_edit_address_ll_privacy)
        LinearLayout i;

        public EditAddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to this adapter; its itemView tag
     * names the PhoneProperty it currently shows.
     */
    public class EditPhoneViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_edit_phone_fab_remove)
        FontAwesomeButton a;
        @InjectView(R.id.adapter_edit_phone_atv_type)
        CountryEditText b;
        @InjectView(R.id.adapter_edit_phone_etv_phone)
        EditText c;
        @InjectView(R.id.adapter_edit_phone_atv_number_type)
        EditText d;
        @InjectView(R.id.adapter_edit_phone_ftv_privacy)
        FontAwesomeTextView e;
        @InjectView(R.id.adapter_edit_phone_ll_privacy)
        LinearLayout f;

        public EditPhoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Also an inner class tied to this adapter; holds the school text fields, both spinners and
     * the privacy views, and its tag names the SchoolProperty shown.
     */
    public class EditSchoolViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_edit_school_fab_remove)
        FontAwesomeButton a;
        @InjectView(R.id.adapter_edit_school_atv_name)
        EditText b;
        @InjectView(R.id.adapter_edit_school_atv_major)
        EditText c;
        @InjectView(R.id.adapter_edit_school_etv_minor)
        EditText d;
        @InjectView(R.id.adapter_edit_school_etv_start)
        EditText e;
        @InjectView(R.id.adapter_edit_school_etv_end)
        EditText f;
        @InjectView(R.id.adapter_edit_school_sp_level)
        Spinner g;
        @InjectView(R.id.adapter_edit_school_sp_result)
        Spinner h;
        @InjectView(R.id.adapter_edit_school_ftv_privacy)
        FontAwesomeTextView i;
        @InjectView(R.id.adapter_edit_school_ll_privacy)
        LinearLayout j;


        public EditSchoolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Inner class for one screen-name entry; its tag names the ScreenNameProperty shown.
     */
    public class EditScreenNameViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_edit_screen_name_fab_remove)
        FontAwesomeButton a;
        @InjectView(R.id.adapter_edit_screen_name_etv_handle)
        EditText b;
        @InjectView(R.id.adapter_edit_screen_name_etv_service)
        EditText c;
        @InjectView(R.id.adapter_edit_screen_name_ftv_privacy)
        FontAwesomeTextView d;
        @InjectView(R.id.adapter_edit_screen_name_ll_privacy)
        LinearLayout e;


        public EditScreenNameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Formats phone input as the user types and copies the result into the phone entry the row
     * shows.
     */
    class PhoneNumberTextWatcher extends PhoneNumberFormattingTextWatcher {
        /**
         * The holder whose itemView tag is read at each change to find the phone entry to write
         * into.
         */
        private RecyclerView.ViewHolder row;

        /**
         * Like the fields that watch() serves, the row is watched once and the number goes to the
         * entry the row shows, which it keeps as its tag.
         */
        PhoneNumberTextWatcher(RecyclerView.ViewHolder row) {
            // The no-argument formatter picks the country of the default locale when it is built,
            // so a later locale change does not affect watchers already attached to rows.
            super();
            this.row = row;
        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            // The formatter runs first and may rewrite the Editable, so the number stored on the
            // entry is the formatted text the field shows.
            super.afterTextChanged(s);
            ((PhoneProperty) row.itemView.getTag()).getPhone().setPhoneNumber(s.toString());
        }
    }

    /**
     * Has a field of a list row write what is typed into the entry the row shows, which the row
     * keeps as its tag; rows are rebound to other entries, so each field is watched once.
     */
    private static void watch(final RecyclerView.ViewHolder row, EditText field, final EntryField entryField) {
        // The listener is never removed, so the field keeps it for the whole life of the holder,
        // which is why each field must be watched only once.
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag is read at each change rather than at attach time, so text goes to
                // whatever entry the row shows now; the cast inside each EntryField relies on the
                // tag holding that section's property class.
                entryField.set(row.itemView.getTag(), s.toString());
            }
        });
    }

    /**
     * Implemented by the lambdas in onBindViewHolder; entry is the row's tag and text is the
     * field's full text after each change.
     */
    interface EntryField {
        void set(Object entry, String text);
    }

    /**
     * Returns the profile fetched at construction, which holds every edit, addition, removal and
     * privacy change made through this adapter.
     */
    public final Profile getProfile2() {
        return this.profile;
    }
}
