// Stand-in for the 360 Jiagu packer's keep marker (no registry serves it). It only marks code that
// the packer must leave alone; nothing reads it at run time.
package com.qihoo.SdkProtected.OSETSDK;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
