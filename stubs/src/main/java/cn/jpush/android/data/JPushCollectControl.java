// Stand-in for the JPush SDK data-collection switches (not served by any registry).
package cn.jpush.android.data;

/**
 * A Builder sets four collection switches, each on by default, and build() copies them into an
 * immutable instance.
 */
public class JPushCollectControl {
    private final boolean imei;
    private final boolean mac;
    private final boolean imsi;
    private final boolean ssid;

    private JPushCollectControl(Builder builder) {
        imei = builder.imei;
        mac = builder.mac;
        imsi = builder.imsi;
        ssid = builder.ssid;
    }

    public static class Builder {
        private boolean imei = true;
        private boolean mac = true;
        private boolean imsi = true;
        private boolean ssid = true;

        public Builder imei(boolean enable) {
            imei = enable;
            return this;
        }

        public Builder mac(boolean enable) {
            mac = enable;
            return this;
        }

        public Builder imsi(boolean enable) {
            imsi = enable;
            return this;
        }

        public Builder ssid(boolean enable) {
            ssid = enable;
            return this;
        }

        public JPushCollectControl build() {
            return new JPushCollectControl(this);
        }
    }
}
