// Stand-in for the OSET ad SDK bidding winner description (no registry serves the SDK).
package com.kc.openset.ad.base.bridge;

public class WinAdData {
}
