/*
 * Declares a marker annotation for method parameters, kept at runtime so reflection can read it.
 */
package com.mellevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)//annotation's range effect
@Retention(RetentionPolicy.RUNTIME)

public @interface FirstTimeEffect {
}
