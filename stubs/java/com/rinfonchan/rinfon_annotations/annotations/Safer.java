package com.rinfonchan.rinfon_annotations.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the rinfon annotations library (not served): the marker of the methods that its
 * AspectJ aspect, SaferAspect, wraps.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Safer {
}
