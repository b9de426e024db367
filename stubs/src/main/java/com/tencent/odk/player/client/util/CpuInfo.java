// Stand-in for the player stats SDK's CPU facts: core count, name and frequencies (kHz) read
// from /proc and /sys; 0 or "" when unreadable.
package com.tencent.odk.player.client.util;

import java.io.BufferedReader;
import java.io.FileReader;

public final class CpuInfo {
    private CpuInfo() {
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getCpuName() {
        String hw = "";
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    hw = line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception ignored) {
        }
        return hw;
    }

    public static int getMaxFreq() {
        return readInt("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    public static int getMinFreq() {
        return readInt("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
    }

    private static int readInt(String path) {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            return Integer.parseInt(r.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
