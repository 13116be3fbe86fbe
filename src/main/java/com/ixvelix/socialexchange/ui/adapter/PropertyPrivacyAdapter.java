/*
 * Shows a checkbox row for each ProfilePropertyPrivacyType and lets the user pick who can see one
 * profile property. The constructor turns the property's public flag and numeric profile code into
 * a selection per row. Clicks keep JUST_ME exclusive of the other choices and redraw the list.
 * buildSelectedEvent reverses the mapping, writing public and profile back into the same
 * ProfileProperty object, and wraps it with profileId and infoType in an event.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.events.PropertyPrivacySelectedEvent;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;
import com.ixvelix.socialexchange.model.enums.ProfilePropertyPrivacyType;
import com.ixvelix.socialexchange.model.users.ProfileProperty;
import com.ixvelix.socialexchange.ui.widgets.GCCheckBox;
import com.ixvelix.socialexchange.ui.widgets.listeners.GCClickListener;

import java.util.ArrayList;
import java.util.List;

public class PropertyPrivacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to the event as its privacy setting.
     */
    private int profileId;
    private List<PropertyPrivacyType> privacyTypes;
    private ProfileProperty profileProperty;
    private Context context;
    private ProfileInfoType infoType;

    /**
     * Selection state for one row. Each row starts as the incoming profile property holds it.
     */
    class PropertyPrivacyType {

        private ProfilePropertyPrivacyType privacyType;
        /**
         * transient keeps this UI flag out of Java serialization.
         */
        private transient boolean selected;

        public ProfilePropertyPrivacyType getPrivacyType() {
            return privacyType;
        }

        public void setPrivacyType(ProfilePropertyPrivacyType privacyType) {
            this.privacyType = privacyType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    public PropertyPrivacyAdapter(Context context, int profileId, ProfileProperty profileProperty, ProfileInfoType infoType) {
        this.profileId = profileId;
        List<PropertyPrivacyType> privacyTypes = new ArrayList<>();
        // The profile code is read as buildSelectedEvent writes it: 1 personal, 2 professional,
        // 3 both, and 0 just me unless the property is public.
        int prof = profileProperty.getProfile() == null ? 0 : profileProperty.getProfile();
        // One row per enum constant, in declaration order.
        for(ProfilePropertyPrivacyType type : ProfilePropertyPrivacyType.values()) {
            PropertyPrivacyType privacyType = new PropertyPrivacyType();
            privacyType.setPrivacyType(type);
            // Example: profile 3, not public gives PUBLIC off, JUST_ME off, PERSONAL on (3 & 1)
            // and PROFESSIONAL on (3 & 2); profile 0 with public set checks only PUBLIC.
            privacyType.setSelected(type == ProfilePropertyPrivacyType.PUBLIC ? profileProperty.isPublic()
                    : type == ProfilePropertyPrivacyType.JUST_ME ? prof == 0 && !profileProperty.isPublic()
                    : (prof & (type == ProfilePropertyPrivacyType.PERSONAL ? 1 : 2)) != 0);
            privacyTypes.add(privacyType);
        }
        this.privacyTypes = privacyTypes;
        this.profileId = profileId;
        this.profileProperty = profileProperty;
        this.context = context;
        this.infoType = infoType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_profile_property_select_item, parent, false);

        return new ProfilePropertyPrivacyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ProfilePropertyPrivacyViewHolder headerHolder = (ProfilePropertyPrivacyViewHolder) holder;
        final PropertyPrivacyType privacyType = this.privacyTypes.get(position);

        final PropertyPrivacyAdapter adapter = this;

        // Types outside these four cases get no forced text.
        switch (privacyType.getPrivacyType()) {

            case PUBLIC:
                headerHolder.privacyItem.setForcedText(context.getResources().getString(R.string.privacy_public));
                break;
            case JUST_ME:
                headerHolder.privacyItem.setForcedText(context.getResources().getString(R.string.just_me));
                break;
            case PROFESSIONAL:
                headerHolder.privacyItem.setForcedText(context.getResources().getString(R.string.professional));
                break;
            case PERSONAL:
                headerHolder.privacyItem.setForcedText(context.getResources().getString(R.string.personal));
                break;
            default:
                break;
        }

        headerHolder.privacyItem.setTextMode(true);

        headerHolder.privacyItem.setChecked(privacyType.isSelected());
        headerHolder.privacyItem.setLabel(context.getString(privacyType.getPrivacyType().getLabel()));
        headerHolder.privacyItem.setClickListener(new GCClickListener() {
            @Override
            public void onClick() {
                // A click flips the row; only selecting triggers the clearing below, and
                // deselecting changes nothing else.
                boolean isSelected = !privacyType.isSelected();
                if(isSelected) {
                    // Selecting JUST_ME clears every other row, PUBLIC included; selecting any
                    // other row clears only JUST_ME, so PUBLIC can stay on beside PERSONAL or
                    // PROFESSIONAL.
                    if(privacyType.getPrivacyType() == ProfilePropertyPrivacyType.JUST_ME) {
                        for(PropertyPrivacyType otherType: adapter.privacyTypes) {
                            if(otherType.getPrivacyType() != privacyType.getPrivacyType()) otherType.setSelected(false);
                        }
                    } else {
                        for(PropertyPrivacyType otherType : adapter.privacyTypes) {
                            if(otherType.getPrivacyType() == ProfilePropertyPrivacyType.JUST_ME)
                                otherType.setSelected(false);
                        }
                    }
                }
                privacyType.setSelected(isSelected);
                // The whole list is redrawn because other rows may have changed too.
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.privacyTypes.size();
    }

    /**
     * Mutates the adapter's ProfileProperty in place rather than a copy, then returns the event
     * built around it.
     */
    public PropertyPrivacySelectedEvent buildSelectedEvent() {
        PropertyPrivacySelectedEvent event = new PropertyPrivacySelectedEvent();
        event.setPrivacySetting(profileId);
        // Example: with PERSONAL and PROFESSIONAL both selected, whichever comes first gives 1 or
        // 2, and the second sees prof > 0 and makes it 3. If neither is selected, prof stays 0
        // (just me).
        int prof = 0;
        for(PropertyPrivacyType type : privacyTypes) {
            switch(type.getPrivacyType()) {
                case PUBLIC:
                    if(type.isSelected()) {
                        profileProperty.setPublic(true);
                    } else {
                        profileProperty.setPublic(false);
                    }
                    break;
                case JUST_ME:
                    if(type.isSelected()) {
                        prof = 0; //0 is just me
                    }
                    break;
                case PROFESSIONAL:
                    if(type.isSelected()) {
                        prof = prof > 0 ? 3 : 2;
                    }
                    break;
                case PERSONAL:
                    if(type.isSelected()) {
                        prof = prof > 0 ? 3 : 1;
                    }
                    break;
            }
        }
        // The public flag is written separately, so public with profile 0 round-trips as PUBLIC
        // checked and JUST_ME unchecked.
        profileProperty.setProfile(prof);
        event.setProperty(profileProperty);
        event.setInfoType(infoType);
        return event;
    }

    /**
     * privacyItem is bound from R.id.privacyItem by ButterKnife in the constructor.
     */
    class ProfilePropertyPrivacyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.privacyItem)
        GCCheckBox privacyItem;

        public ProfilePropertyPrivacyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }

}
