/*
 * Lists the kinds of input control that ProfileInfoType assigns to profile fields.
 */
package com.ixvelix.socialexchange.model.enums;

public enum  InputType {
    EDIT_TEXT,
    DATE,
    LIST,
    RADIO,
    InputType {}
    }
