// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// environment check never succeeds; what a successful check would carry.
package com.hihonor.iap.sdk.bean;

public class IsEnvReadyResult {
}
