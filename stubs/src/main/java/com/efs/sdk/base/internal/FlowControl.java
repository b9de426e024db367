// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: nothing is sent, so no traffic limit is reached.
package com.efs.sdk.base.internal;

public class FlowControl {
    public static final class SingletonHolder {
        public static final FlowControl INSTANCE = new FlowControl();
    }

    public boolean checkFlowLimit(String logType, long bodySize) {
        return true;
    }
}
