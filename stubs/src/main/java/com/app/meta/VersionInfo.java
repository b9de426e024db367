// Stand-in for the version marker (com.app.meta; no registry serves it) that an SDK class carries:
// it names the SDK build the class comes from.
package com.app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VersionInfo {
    int[] version();
}
