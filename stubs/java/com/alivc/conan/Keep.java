/*
 * Stand-in for the Alivc Conan SDK's @Keep marker (com.alivc.conan.Keep), used by crash/CrashInfo
 * (on the class and its methods) to keep them from being shrunk away.
 */
package com.alivc.conan;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Keep {
}
