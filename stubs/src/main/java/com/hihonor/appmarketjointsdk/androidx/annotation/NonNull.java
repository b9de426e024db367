// Stand-in for the Honor app-market joint SDK (com.hihonor.appmarketjointsdk, s49gmc): the Honor
// market service is not rebuilt here; marks a value that is never null.
package com.hihonor.appmarketjointsdk.androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
