// Stand-in for the Tencent ad SDK's host-app hooks (com.tencent.ads.view): the app's handler that
// the ad views are given.
package com.tencent.ads.view;

public interface AdServiceHandler {
}
