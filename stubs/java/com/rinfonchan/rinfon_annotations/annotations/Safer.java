package com.rinfonchan.rinfon_annotations.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the rinfon annotations library (not served): the marker an AspectJ aspect would
 * weave around a method. Nothing weaves it here, so it changes nothing at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Safer {
}
