// Stand-in for the Kuaishou ad SDK bidding-loss report (KSAD, no registry serves it).
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
}
