// Stand-in for the Kuaishou ad SDK app-download callback base (KSAD, no registry serves it).
package com.kwad.sdk.api;

public abstract class KsApkDownloadListener implements KsAppDownloadListener {
}
