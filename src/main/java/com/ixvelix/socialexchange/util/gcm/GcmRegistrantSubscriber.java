package com.ixvelix.socialexchange.util.gcm;

import rx.Subscriber;

/**
 * Subscriber to watch registration with server and take action based on callbacks.
 */
class GcmRegistrantSubscriber extends Subscriber {
  private final GcmRegistrar registrar;
  private final GcmRegistrant.GcmRegistrantRequestListener listener;

  public GcmRegistrantSubscriber(GcmRegistrar registrar, GcmRegistrant.GcmRegistrantRequestListener listener) {
    this.registrar = registrar;
    this.listener = listener;
  }

  /**
   * Only completion marks success. Errors are ignored, which leaves the flag false so registration
   * is attempted again.
   */
  @Override
  public final void onCompleted() {
    registrar.markSuccessful();
  }

  @Override
  public final void onError(Throwable t) {
  }

  @Override
  public final void onNext(Object o) {
    // No-op.  We don't do anything with the response other than record that we got a successful
    // response.
  }
}
