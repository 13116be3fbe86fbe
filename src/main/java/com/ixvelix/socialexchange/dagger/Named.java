package com.ixvelix.socialexchange.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * The app's own qualifier for telling bindings of the same type apart by name, e.g. the "token"
 * SharedPreferences. Dagger keys it as "@com.ixvelix.socialexchange.dagger.Named(value=...)".
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Named {

    String value() default "";
}
