/*
 * Shows a user profile as a vertical list in which position 0 is a spacer and each later position
 * is one section the profile actually has: about, birthday, addresses, phones, emails, employers,
 * schools or screen names. buildLayouts walks the profile once, appends one PropertyLayout per
 * present section and numbers them from 1, and each number serves as both the view type and the
 * adapter position of its section. getItemViewType maps a position to its number,
 * onCreateViewHolder maps the number back to its layout, and onBindViewHolder fills the holder
 * from the profile, handing each list section to its own bind helper. buildLayouts must run after
 * the profile is set and before the list is drawn.
 */
package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.users.AboutMeProperty;
import com.ixvelix.socialexchange.model.users.AddressProperty;
import com.ixvelix.socialexchange.model.users.BirthdayProperty;
import com.ixvelix.socialexchange.model.users.EmailProperty;
import com.ixvelix.socialexchange.model.users.EmployerProperty;
import com.ixvelix.socialexchange.model.users.PhoneProperty;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.SchoolProperty;
import com.ixvelix.socialexchange.model.users.ScreenNameProperty;
import com.ixvelix.socialexchange.util.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfilePropertyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int headerOffset = 0;
    /**
     * Sections in display order, where entry i is drawn at adapter position i + 1 because position
     * 0 is the spacer. The list starts empty, so until buildLayouts runs only the spacer is
     * counted.
     */
    private List<PropertyLayout> propertyLayouts;
    /**
     * Set to true by the constructor; while true, every bind path hides the section's edit button
     * with GONE.
     */
    private boolean hideTitles;

    private Profile profile;
    /**
     * Used both to build each entry's row through the model's getView and to reach the Context
     * that dividers need.
     */
    private LayoutInflater layoutInflater;


    /**
     * Each holds the 1-based number buildLayouts gave its section, or null when the profile lacks
     * that section. The number is at once the section's view type and its adapter position.
     */
    public Integer aboutViewType;
    public Integer birthdayViewType;
    public Integer addressViewType;
    public Integer phoneViewType;
    public Integer emailViewType;
    public Integer employerViewType;
    public Integer schoolViewType;
    public Integer screenNameViewType;

    /**
     * Does not build the section list; buildLayouts must be called before the adapter can show any
     * section.
     */
    public ProfilePropertyAdapter(Profile profile, LayoutInflater inflater, Callback callback) {
        this.profile = profile;
        layoutInflater = inflater;
        propertyLayouts = new ArrayList<>();
        hideTitles = true;
    }

    /**
     * Picks the layout file by matching viewType against the section numbers. The number minus 1
     * indexes propertyLayouts, so for viewType 3 the layout at index 2 is cast to the expected
     * class. That cast holds only while the numbers and the list come from the same buildLayouts
     * run.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Type 0 is what getItemViewType returns for the leading spacer.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_spacer, parent, false);

            vh = new FakeHeaderViewHolder(itemView);
        } else if (aboutViewType != null && viewType == aboutViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_property_layout, parent, false);
            AboutPropertyLayout aboutPropertyLayout = (AboutPropertyLayout)(propertyLayouts.get(aboutViewType - 1)); //dont forget to subtract 1

            // The first holder built for a layout is stored on it and returned on later calls; on
            // those calls the view just inflated is left unused.
            if(aboutPropertyLayout.viewHolder == null) {
                aboutPropertyLayout.viewHolder = aboutPropertyLayout.new AboutMePropteryViewHolder(itemView);
            }

            vh = aboutPropertyLayout.viewHolder;
        } else if(birthdayViewType != null && viewType == birthdayViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthday_property_layout, parent, false);
            BirthdayPropertyLayout birthdayPropertyLayout = (BirthdayPropertyLayout)(propertyLayouts.get(birthdayViewType - 1)); //dont forget to subtract 1

            if(birthdayPropertyLayout.viewHolder == null) {
                birthdayPropertyLayout.viewHolder = birthdayPropertyLayout.new BirthdayPropertyViewHolder(itemView);
            }

            vh = birthdayPropertyLayout.viewHolder;
        } else if (addressViewType != null && viewType == addressViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_property_layout, parent, false);
            AddressPropertyLayout addressPropertyLayout = (AddressPropertyLayout)(propertyLayouts.get(addressViewType - 1)); //dont forget to subtract 1

            if(addressPropertyLayout.viewHolder == null) {
                addressPropertyLayout.viewHolder = addressPropertyLayout.new AddressPropertyViewHolder(itemView);
            }

            vh = addressPropertyLayout.viewHolder;
        } else if (emailViewType != null && viewType == emailViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.email_property_layout, parent, false);
            EmailPropertyLayout emailPropertyLayout = (EmailPropertyLayout)(propertyLayouts.get(emailViewType - 1)); //dont forget to subtract 1

            if(emailPropertyLayout.viewHolder == null) {
                emailPropertyLayout.viewHolder = emailPropertyLayout.new EmailPropertyViewHolder(itemView);
            }

            vh = emailPropertyLayout.viewHolder;
        } else if (employerViewType != null && viewType == employerViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.employer_property_layout, parent, false);
            EmployerPropertyLayout employerPropertyLayout = (EmployerPropertyLayout)(propertyLayouts.get(employerViewType - 1)); //dont forget to subtract 1

            if(employerPropertyLayout.viewHolder == null) {
                employerPropertyLayout.viewHolder = employerPropertyLayout.new EmployerPropertyViewHolder(itemView);
            }

            vh = employerPropertyLayout.viewHolder;
        } else if (schoolViewType != null && viewType == schoolViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_property_layout, parent, false);
            SchoolPropertyLayout schoolPropertyLayout = (SchoolPropertyLayout)(propertyLayouts.get(schoolViewType - 1)); //dont forget to subtract 1

            if(schoolPropertyLayout.viewHolder == null) {
                schoolPropertyLayout.viewHolder = schoolPropertyLayout.new SchoolPropertyViewHolder(itemView);
            }

            vh = schoolPropertyLayout.viewHolder;
        } else if (screenNameViewType != null && viewType == screenNameViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.screen_name_property_layout, parent, false);
            ScreenNamePropertyLayout screenNamePropertyLayout = (ScreenNamePropertyLayout)(propertyLayouts.get(screenNameViewType - 1)); //dont forget to subtract 1

            if(screenNamePropertyLayout.viewHolder == null) {
                screenNamePropertyLayout.viewHolder = screenNamePropertyLayout.new ScreenNamePropertyViewHolder(itemView);
            }

            vh = screenNamePropertyLayout.viewHolder;
        }  else if (phoneViewType != null && viewType == phoneViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_property_layout, parent, false);
            PhonePropertyLayout phonePropertyLayout = (PhonePropertyLayout)(propertyLayouts.get(phoneViewType - 1)); //dont forget to subtract 1

            if(phonePropertyLayout.viewHolder == null) {
                phonePropertyLayout.viewHolder = phonePropertyLayout.new PhonePropertyViewHolder(itemView);
            }

            vh = phonePropertyLayout.viewHolder;
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_spacer, parent, false);
            vh = new FakeHeaderViewHolder(itemView);
        }

        return vh;
    }

    /**
     * Rebuilds the section list from the current profile in a fixed order: about, birthday,
     * address, phone, email, employer, school, screen name. For example, a profile with an about
     * text, two phones and one school gives about = 1, phone = 2 and school = 3, leaves the others
     * null, and makes getItemCount return 4.
     */
    public final void buildLayouts() {
        // Starts at 1 so that each section's number equals its adapter position, which leaves 0
        // for the spacer.
        int index = 1;
        propertyLayouts = new ArrayList<>();
        // Clears every number first, so a section missing from the new profile cannot keep a stale
        // type from an earlier build.
        aboutViewType = birthdayViewType = addressViewType = phoneViewType = emailViewType = employerViewType = schoolViewType = screenNameViewType = null;

        // With a null profile the list stays empty and only the spacer is counted.
        if(profile != null) {
            if(profile.getAboutMeProperty() != null) {
                propertyLayouts.add(new AboutPropertyLayout(profile.getAboutMeProperty()));
                aboutViewType = index;
                index++;
            }

            if(profile.getBirthdayProperty() != null) {
                propertyLayouts.add(new BirthdayPropertyLayout(profile.getBirthdayProperty()));
                birthdayViewType = index;
                index++;
            }

            // List sections are added only when non-empty, so the bind helpers never receive an
            // empty or null list.
            if(profile.getAddressPropertyList() != null && profile.getAddressPropertyList().size() > 0) {
                propertyLayouts.add(new AddressPropertyLayout(profile.getAddressPropertyList()));
                addressViewType = index;
                index++;
            }

            if(profile.getPhonePropertyList() != null && profile.getPhonePropertyList().size() > 0) {
                propertyLayouts.add(new PhonePropertyLayout(profile.getPhonePropertyList()));
                phoneViewType = index;
                index++;
            }

            if(profile.getEmailPropertyList() != null && profile.getEmailPropertyList().size() > 0) {
                propertyLayouts.add(new EmailPropertyLayout(profile.getEmailPropertyList()));
                emailViewType = index;
                index++;
            }

            if(profile.getEmployerPropertyList() != null && profile.getEmployerPropertyList().size() > 0) {
                propertyLayouts.add(new EmployerPropertyLayout(profile.getEmployerPropertyList()));
                employerViewType = index;
                index++;
            }

            if(profile.getSchoolPropertyList() != null && profile.getSchoolPropertyList().size() > 0) {
                propertyLayouts.add(new SchoolPropertyLayout(profile.getSchoolPropertyList()));
                schoolViewType = index;
                index++;
            }

            // Screen names are the last section, so the counter is not advanced.
            if(profile.getScreenNamePropertyList() != null && profile.getScreenNamePropertyList().size() > 0) {
                propertyLayouts.add(new ScreenNamePropertyLayout(profile.getScreenNamePropertyList()));
                screenNameViewType = index;
            }
        }
    }



    /**
     * Chooses the section by comparing the position with the stored numbers, which works because
     * buildLayouts made each number equal its position. The holder is then cast to that section's
     * class and filled from the profile's current values.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        AboutMeProperty aboutMeProperty;
        AboutPropertyLayout.AboutMePropteryViewHolder aboutMePropteryViewHolder;

        if (aboutViewType != null && position == aboutViewType) {
            aboutMeProperty = profile.getAboutMeProperty();
            aboutMePropteryViewHolder = (AboutPropertyLayout.AboutMePropteryViewHolder)vh;

            // The about and birthday sections hide their edit buttons here, while the list
            // sections do it inside their helpers.
            if(hideTitles) {
                aboutMePropteryViewHolder.editButton.setVisibility(View.GONE);
            }

            aboutMePropteryViewHolder.aboutMeText.setText(aboutMeProperty.getValue());
        } else if(birthdayViewType != null && position == birthdayViewType) {
            BirthdayProperty birthdayProperty = profile.getBirthdayProperty();
            BirthdayPropertyLayout.BirthdayPropertyViewHolder birthdayPropertyViewHolder = (BirthdayPropertyLayout.BirthdayPropertyViewHolder)vh;

            if (hideTitles) {
                birthdayPropertyViewHolder.editButton.setVisibility(View.GONE);
            }

            // Show the birthday as MM-dd-yyyy, or the raw value if it cannot be parsed
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                // With the default lenient setting, out-of-range fields roll over instead of
                // failing, and text after the date is ignored. Only input that does not begin with
                // a matching date throws ParseException.
                Date date = dateFormat.parse(birthdayProperty.getValue());
                // Reuses the same formatter with the output pattern, so 1990-07-04 is shown as
                // 07-04-1990.
                dateFormat.applyPattern("MM-dd-yyyy");
                birthdayPropertyViewHolder.birthdayText.setText(dateFormat.format(date));
            } catch (ParseException e) {
                birthdayPropertyViewHolder.birthdayText.setText(birthdayProperty.getValue());
            }
        } else if (addressViewType != null && position == addressViewType) {
            List<AddressProperty> addressPropertyList = profile.getAddressPropertyList();
            AddressPropertyLayout.AddressPropertyViewHolder addressViewHolder = (AddressPropertyLayout.AddressPropertyViewHolder)vh;

            bindAddressProperties(addressPropertyList, addressViewHolder);
        } else if (emailViewType != null && position == emailViewType) {
            List<EmailProperty> emailPropertyList = profile.getEmailPropertyList();
            EmailPropertyLayout.EmailPropertyViewHolder emailViewHolder = (EmailPropertyLayout.EmailPropertyViewHolder)vh;

            bindEmailProperties(emailPropertyList, emailViewHolder);
        } else if (employerViewType != null && position == employerViewType) {
            List<EmployerProperty> employerPropertyList = profile.getEmployerPropertyList();
            EmployerPropertyLayout.EmployerPropertyViewHolder employerViewHolder = (EmployerPropertyLayout.EmployerPropertyViewHolder)vh;

            bindEmployerProperties(employerPropertyList, employerViewHolder);
        } else if (schoolViewType != null && position == schoolViewType) {
            List<SchoolProperty> schoolPropertyList = profile.getSchoolPropertyList();
            SchoolPropertyLayout.SchoolPropertyViewHolder schoolViewHolder = (SchoolPropertyLayout.SchoolPropertyViewHolder)vh;

            bindSchoolProperties(schoolPropertyList, schoolViewHolder);
        } else if (screenNameViewType != null && position == screenNameViewType) {
            List<ScreenNameProperty> screenNamePropertyList = profile.getScreenNamePropertyList();
            ScreenNamePropertyLayout.ScreenNamePropertyViewHolder screenNameViewHolder = (ScreenNamePropertyLayout.ScreenNamePropertyViewHolder)vh;

            bindScreenNameProperties(screenNamePropertyList, screenNameViewHolder);
        } else if (phoneViewType != null && position == phoneViewType) {
            List<PhoneProperty> phonePropertyList = profile.getPhonePropertyList();
            PhonePropertyLayout.PhonePropertyViewHolder phonePropertyViewHolder = (PhonePropertyLayout.PhonePropertyViewHolder)vh;

            bindPhoneProperties(phonePropertyList, phonePropertyViewHolder);
        } else { //Hide anything we don't know about
            // Position 0 matches no section number, so the spacer row also reaches this branch and
            // is hidden.
            vh.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * One more than the section count, to make room for the spacer at position 0.
     */
    @Override
    public int getItemCount() {
        return propertyLayouts.size() + 1;
    }

    /**
     * Maps a position to its section's number by the class of the layout at position - 1; for
     * example, position 2 reads index 1.
     */
    @Override
    public int getItemViewType(int position) {

        if(position > 0) {
            if(propertyLayouts.get(position - 1) instanceof AboutPropertyLayout) {
                return aboutViewType;
            } else if (propertyLayouts.get(position - 1) instanceof BirthdayPropertyLayout) {
                return birthdayViewType;
            } else if (propertyLayouts.get(position - 1) instanceof AddressPropertyLayout) {
                return addressViewType;
            } else if (propertyLayouts.get(position - 1) instanceof PhonePropertyLayout) {
                return phoneViewType;
            } else if (propertyLayouts.get(position - 1) instanceof EmailPropertyLayout) {
                return emailViewType;
            } else if (propertyLayouts.get(position - 1) instanceof EmployerPropertyLayout) {
                return employerViewType;
            } else if (propertyLayouts.get(position - 1) instanceof SchoolPropertyLayout) {
                return schoolViewType;
            } else if (propertyLayouts.get(position - 1) instanceof ScreenNamePropertyLayout) {
                return screenNameViewType;
            }
        }

        // Position 0, or a layout of any class not tested above, gives type 0 and therefore a
        // spacer holder.
        return 0;
    }

    private View createDivider() {
        View divider = new View(layoutInflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) ViewUtil.dpToPx(layoutInflater.getContext(), 1));

        int verticalMargin = (int) ViewUtil.dpToPx(layoutInflater.getContext(), 5);
        params.setMargins(0, verticalMargin, 0, verticalMargin);

        divider.setLayoutParams(params);
        divider.setBackgroundColor(layoutInflater.getContext().getResources().getColor(R.color.lighter_grey));

        return divider;
    }


    /**
     * Holder with no fields, used for the spacer row and for unknown types.
     */
    class FakeHeaderViewHolder extends RecyclerView.ViewHolder {

        FakeHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Clears the wrapper, then adds one row per email, built by the email model's own getView,
     * with a divider between rows but none after the last. The clear is needed because a holder
     * can be bound again and would otherwise keep the rows from its earlier bind.
     */
    private void bindEmailProperties(List<EmailProperty> emailPropertyList, EmailPropertyLayout.EmailPropertyViewHolder emailViewHolder) {

        if(hideTitles) {
            emailViewHolder.editButton.setVisibility(View.GONE);
        }

        emailViewHolder.emailWrapper.removeAllViews();

        for(EmailProperty emailProperty : emailPropertyList) {
            View view = emailProperty.getEmail().getView(layoutInflater, emailViewHolder.emailWrapper);
            emailViewHolder.emailWrapper.addView(view);

            // The last-entry test compares references, so if the last object also appears earlier
            // in the list, no divider follows that earlier row.
            if(emailProperty != emailPropertyList.get(emailPropertyList.size() - 1)) {
                emailViewHolder.emailWrapper.addView(createDivider());
            }
        }
    }

    /**
     * Rebuilds employerWrapper from the list in the same way as the email helper: one row per
     * employer, with dividers only between neighbours.
     */
    private void bindEmployerProperties(List<EmployerProperty> employerPropertyList, EmployerPropertyLayout.EmployerPropertyViewHolder employerViewHolder) {
        if(hideTitles) {
            employerViewHolder.editButton.setVisibility(View.GONE);
        }

        employerViewHolder.employerWrapper.removeAllViews();

        for(EmployerProperty employerProperty : employerPropertyList) {
            View view = employerProperty.getEmployer().getView(layoutInflater, employerViewHolder.employerWrapper);
            employerViewHolder.employerWrapper.addView(view);

            if(employerProperty != employerPropertyList.get(employerPropertyList.size() - 1)) {
                employerViewHolder.employerWrapper.addView(createDivider());
            }
        }
    }

    /**
     * Rebuilds the school wrapper in the same way, with one row per school and dividers only
     * between neighbours.
     */
    private void bindSchoolProperties(List<SchoolProperty> schoolPropertyList, SchoolPropertyLayout.SchoolPropertyViewHolder schoolViewHolder) {
        if(hideTitles) {
            schoolViewHolder.editButton.setVisibility(View.GONE);
        }

        schoolViewHolder.wrapperLayout.removeAllViews();

        for(SchoolProperty schoolProperty : schoolPropertyList) {
            View view = schoolProperty.getSchool().getView(layoutInflater, schoolViewHolder.wrapperLayout);
            schoolViewHolder.wrapperLayout.addView(view);

            if(schoolProperty != schoolPropertyList.get(schoolPropertyList.size() - 1)) {
                schoolViewHolder.wrapperLayout.addView(createDivider());
            }
        }
    }

    /**
     * Rebuilds phoneWrapper in the same way, with one row per phone and dividers only between
     * neighbours.
     */
    private void bindPhoneProperties(List<PhoneProperty> phonePropertyList, PhonePropertyLayout.PhonePropertyViewHolder phoneViewHolder) {
        if(hideTitles) {
            phoneViewHolder.editButton.setVisibility(View.GONE);
        }

        phoneViewHolder.phoneWrapper.removeAllViews();

        for(PhoneProperty phoneProperty : phonePropertyList) {
            View view = phoneProperty.getPhone().getView(layoutInflater, phoneViewHolder.phoneWrapper);
            phoneViewHolder.phoneWrapper.addView(view);

            if(phoneProperty != phonePropertyList.get(phonePropertyList.size() - 1)) {
                phoneViewHolder.phoneWrapper.addView(createDivider());
            }
        }
    }

    /**
     * Rebuilds addressWrapper in the same way, with one row per address and dividers only between
     * neighbours.
     */
    private void bindAddressProperties(List<AddressProperty> addressPropertyList, AddressPropertyLayout.AddressPropertyViewHolder addressViewHolder) {
        if(hideTitles) {
            addressViewHolder.editButton.setVisibility(View.GONE);
        }

        addressViewHolder.addressWrapper.removeAllViews();

        for(AddressProperty addressProperty : addressPropertyList) {
            View view = addressProperty.getAddress().getView(layoutInflater, addressViewHolder.addressWrapper);
            addressViewHolder.addressWrapper.addView(view);

            if(addressProperty != addressPropertyList.get(addressPropertyList.size() - 1)) {
                addressViewHolder.addressWrapper.addView(createDivider());
            }
        }
    }

    /**
     * Rebuilds the screen-name wrapper in the same way, with one row per screen name and dividers
     * only between neighbours.
     */
    private void bindScreenNameProperties(List<ScreenNameProperty> screenNamePropertyList, ScreenNamePropertyLayout.ScreenNamePropertyViewHolder screenNameViewHolder) {
        if(hideTitles) {
            screenNameViewHolder.editButton.setVisibility(View.GONE);
        }

        screenNameViewHolder.wrapperLayout.removeAllViews();

        for(ScreenNameProperty screenNameProperty : screenNamePropertyList) {
            View view = screenNameProperty.getScreenName().getView(layoutInflater, screenNameViewHolder.wrapperLayout);
            screenNameViewHolder.wrapperLayout.addView(view);

            if(screenNameProperty != screenNamePropertyList.get(screenNamePropertyList.size() - 1)) {
                screenNameViewHolder.wrapperLayout.addView(createDivider());
            }
        }
    }

    public interface Callback {

    }

    public final Profile getProfile() {
        return profile;
    }

    /**
     * Only replaces the reference, so the section list and view types still describe the old
     * profile until buildLayouts runs again. In the meantime onBindViewHolder reads its values
     * from the new profile.
     */
    public final void setProfile(Profile profile) {
        this.profile = profile;
    }
}
