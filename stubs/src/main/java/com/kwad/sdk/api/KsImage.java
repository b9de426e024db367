// Stand-in for the Kuaishou ad SDK ad image (KSAD, no registry serves it).
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();

    boolean isValid();
}
