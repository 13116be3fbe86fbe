package com.ixvelix.socialexchange.model;

/**
 * Error body sent by the backend with a non-2xx status, {"code", "message", "gc_error_code"}.
 * It is the same shape as RequestError, whose fields and accessors it shares.
 */
public class Error extends RequestError {
}
