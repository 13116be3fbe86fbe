package com.ixvelix.socialexchange.model.request;

/**
 * Body of the SMS verification requests. Nothing in the app sends it yet, so it has no fields.
 */
public class VerifySmsRequest {
}
