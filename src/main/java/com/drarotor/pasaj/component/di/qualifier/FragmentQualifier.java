package com.drarotor.pasaj.component.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The {@link Scope} used mainly for Dagger, for marking objects that are specific for the current fragment.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentQualifier {
}
