package com.rinfonchan.rinfon_annotations.annotations;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Stand-in for the rinfon annotations library's aspect (not served): a method marked @Safer that
 * throws is logged and ends as if it returned nothing (false, 0 or null). The build weaves it into
 * the app's classes (aspectj-maven-plugin).
 */
@Aspect
public class SaferAspect {

    @Around("execution(@com.rinfonchan.rinfon_annotations.annotations.Safer * *(..))")
    public Object safe(ProceedingJoinPoint method) {
        try {
            return method.proceed();
        } catch (Throwable t) {
            Log.w("Safer", method.getSignature().toShortString(), t);
            return null;
        }
    }
}
