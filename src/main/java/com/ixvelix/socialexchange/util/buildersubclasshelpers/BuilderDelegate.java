package com.ixvelix.socialexchange.util.buildersubclasshelpers;

/**
 * Creates an instance of {@code T} from a holder of its constructor parameters.
 */
public interface BuilderDelegate<T, C extends ConstructorParamsHolder<T>> {
    /**
     * C fixes which holder type a delegate accepts when building T.
     */
    T build(C builderParams);
}
