// Stand-in for the OSET ad SDK bidding settings (no registry serves the SDK). With no other bid
// known, the second price is the bid itself.
package com.kc.openset.advertisers.bash;

public class BaseConfig {
    public static int getSecondPrice(int price) {
        return price;
    }
}
