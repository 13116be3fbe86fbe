/*
 * Describes each editable profile field with the input control it uses, a unique request code from
 * 1 to 8 and a string tag. The lookup turns a request code back into the field.
 */
package com.ixvelix.socialexchange.model.enums;

public enum  ProfileInfoType {
    ABOUT_ME(InputType.EDIT_TEXT, 1, "aboutMe"),
    BIRTHDAY(InputType.DATE, 2, "birthday"),
    /**
     * Every field from EMAIL to ADDRESS uses a list input; only ABOUT_ME and BIRTHDAY use text and
     * date inputs.
     */
    EMAIL(InputType.LIST, 3, "email"),
    SCREEN_NAME(InputType.LIST, 4, "screenName"),
    EDUCATION(InputType.LIST, 5, "education"),
    EMPLOYMENT(InputType.LIST, 6, "employment"),
    PHONE(InputType.LIST, 7, "phone"),
    ADDRESS(InputType.LIST, 8, "address");

    InputType inputType;
    int requestCode;
    String extraTag;

    ProfileInfoType(InputType inputType, int requestCode, String extraTag) {
        this.inputType = inputType;
        this.requestCode = requestCode;
        this.extraTag = extraTag;
    }

    public final InputType getInputType() {
        return inputType;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final String getExtraTag() {
        return extraTag;
    }

    /**
     * Each request code belongs to one constant, so the first match is the only one; codes outside
     * 1 to 8, such as 0, give null.
     */
    public static ProfileInfoType profileInfoTypeFromRequestCode(int requestCode) {
        for (ProfileInfoType profileInfoType : ProfileInfoType.values()) {
            if (profileInfoType.getRequestCode() == requestCode) {
                return profileInfoType;
            }
        }

        return null;
    }
}
