/*
 * Unchecked error that GCClient throws, before sending anything, when no network is available.
 */
package com.ixvelix.socialexchange.api.exceptions;

public class NoConnectivityException extends RuntimeException {
  public NoConnectivityException() {
  }

  public NoConnectivityException(String detailMessage) {
    super(detailMessage);
  }
}
