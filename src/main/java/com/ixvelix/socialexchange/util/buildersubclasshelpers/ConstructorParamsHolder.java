package com.ixvelix.socialexchange.util.buildersubclasshelpers;

/**
 * Marker for objects holding the constructor parameters of {@code T}.
 */
public interface ConstructorParamsHolder<T> {
}
