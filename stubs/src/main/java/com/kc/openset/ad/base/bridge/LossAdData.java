// Stand-in for the OSET ad SDK bidding loser description (no registry serves the SDK).
package com.kc.openset.ad.base.bridge;

public class LossAdData {
}
