/*
 * Distinguishes external from internal intents.
 */
package com.ixvelix.socialexchange.model.enums;

public enum IntentType {
    EXTERNAL,
    INTERNAL;
}
