/*
 * Works out which of a profile's language properties to add and which to delete. It compares a
 * list of language types, each carrying a checked flag, against the profile's additional language
 * properties. syncLanguageProperties finds each type's match with findLanguageProperty and appends
 * results to the two lists the caller passes in; the profile itself is left unchanged.
 */
package com.ixvelix.socialexchange.api.services.profile;

import com.ixvelix.socialexchange.model.generic.LanguageType;
import com.ixvelix.socialexchange.model.users.LanguageProperty;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.util.DateUtil;

import java.util.List;

public class LanguagePropertyUpdateHelper {

    /**
     * Returns the first additional property whose language equals the given type, or null when
     * nothing matches or the list itself is null.
     */
    public static LanguageProperty findLanguageProperty(Profile profile, LanguageType languageType) {

        if (profile.getAdditionalLanguagePropertyList() != null) {

            for (LanguageProperty languageProperty : profile.getAdditionalLanguagePropertyList()) {
                if (languageProperty.languageEquals(languageType)) {
                    return languageProperty;
                }
            }
        }
        return null;
    }

    public static void syncLanguageProperties(Profile profile, List<LanguageProperty> propertiesToDelete
            , List<LanguageProperty> propertiesToAdd, List<LanguageType> filteredLanguages, boolean mainLanguageProperty) {
        for (LanguageType languageType : filteredLanguages) {
            LanguageProperty foundProperty = LanguagePropertyUpdateHelper.findLanguageProperty(profile, languageType);

            // A checked type is always queued for adding: a new property built from the preferred
            // property's id, creation time and profile, plus the current ISO 8601 time. An
            // existing match is deleted in main mode only, while an unchecked match is deleted
            // only outside main mode.
            if (languageType.isChecked()) {

                propertiesToAdd.add(new LanguageProperty(
                        profile.getPreferredLanguageProperty().getId(),
                        languageType,
                        profile.getPreferredLanguageProperty().getCreatedAt(),
                        DateUtil.nowAsIso8601(),
                        profile.getPreferredLanguageProperty().getProfile()
                ));

                if (foundProperty != null) {
                    if (mainLanguageProperty) {
                        propertiesToDelete.add(foundProperty);
                    }
                }

            } else {
                if (foundProperty != null) {
                    if (!mainLanguageProperty) {
                        propertiesToDelete.add(foundProperty);
                    }
                }
            }
        }
    }
}
