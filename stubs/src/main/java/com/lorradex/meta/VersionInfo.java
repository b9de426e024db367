// Stand-in for the ad template engine (com.lorradex; no registry serves it). Templates are not
// rendered here: this marks a template provider with its version.
package com.lorradex.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VersionInfo {
    int[] version();
}
