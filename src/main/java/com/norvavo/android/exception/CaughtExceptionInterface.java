package com.norvavo.android.exception;

public interface CaughtExceptionInterface {

    /**
     * Call to report a crash with the given throwable.
     *
     * @param throwable
     */
    void reportCrash(Throwable throwable);
    /**
     * A no-op reporter that AppInjector returns before an injector exists.
     */
    CaughtExceptionInterface NULL = new CaughtExceptionInterface() {
        @Override
        public final void reportCrash(final Throwable throwable) { }
    };
}
