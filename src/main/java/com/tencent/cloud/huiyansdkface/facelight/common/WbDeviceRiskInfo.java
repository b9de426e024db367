/*
 * Holds device signal, battery and boot-time values; toString joins them as ";cs=3;bl=80;bt=1000"
 * for 3, 80 and 1000.
 */
package com.tencent.cloud.huiyansdkface.facelight.common;

public class WbDeviceRiskInfo {

        //信号
        public int cellSignal;
        //电量
        public int batteryLevel;
        //启动时间
        public long bootTime;


    @Override
    public String toString() {
        return ";cs=" + cellSignal + ";bl=" + batteryLevel + ";bt=" + bootTime;
    }
}
