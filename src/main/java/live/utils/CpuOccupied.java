/*
 * Reports this app's CPU usage as a fraction of total capacity across all cores, through a lazily
 * created singleton. getCpuPercent rejects the main thread. On API 26 and up it parses one run of
 * top; below that it diffs tick counters from /proc/stat and this process's stat file against the
 * sample saved by the previous call. Calls through getCpuPercent are serialized, which guards that
 * saved sample.
 */
package live.utils;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

/**
 * cpu 占用率
 */
public class CpuOccupied {

    /**
     * Previous tick totals for the /proc path; both stay null until the first sample is taken.
     */
    private volatile Long lastAppCpuTime;
    private volatile Long lastCpuTime;
    private boolean mAboveAndroidO = false;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CpuOccupied instance;

    private CpuOccupied() {
        if (Build.VERSION.SDK_INT >= 26) {
            mAboveAndroidO = true;
        }
    }

    public static CpuOccupied getInstance() {
        if (instance == null) {
            synchronized (CpuOccupied.class) {
                if (instance == null) {
                    instance = new CpuOccupied();
                }
            }
        }
        return instance;
    }

    private boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    public synchronized double getCpuPercent() {
        // Both paths block, one on a child process and one on a 360 ms sleep, so main-thread calls
        // only log and return 0.
        if (isOnMainThread()) {
            Log.e("DOT-CpuOccupied", "不能在主线程中调用DYCpuUtils.getCurProcessCpuRate()");
            return 0;
        }
        if (mAboveAndroidO) {
            return cpuPercentForO();
        } else {
            return cpuPercentUnderO();
        }
    }

    public double cpuPercentForO() {
        double result = 0;
        Process topProcess = null;
        try {
            topProcess = Runtime.getRuntime().exec("top -n 1");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(topProcess.getInputStream()));
            String line;
            int cpuIndex = -1;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // Any line containing "CPU" counts as the header: its column index is kept and the
                // line is skipped.
                int tempIndex = getCPUIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }
                // This is the row whose first token is this process id. For example, "12.5%" on 8
                // cores gives 12.5 / 8 / 100 = 0.015625. If no row matches, or an exception
                // occurs, the result stays 0.
                if (line.split("\\s+")[0].equals(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                    String[] param = line.split("\\s+");
                    if (param.length <= cpuIndex) {
                        continue;
                    }
                    String cpu = param[cpuIndex];
                    if (cpu.endsWith("%")) {
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                    }
                    result = Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors() / 100;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (topProcess != null) {
                topProcess.destroy();
            }
        }
        return result;
    }

    private int getCPUIndex(String line) {
        if (line.contains("CPU")) {
            String[] titles = line.split("\\s+");
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

    public double cpuPercentUnderO() {
        RandomAccessFile procStatFile = null;
        RandomAccessFile appStatFile = null;
        double cpuRate = 0;
        try {
            procStatFile = new RandomAccessFile("/proc/stat", "r");
            appStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            String procStatString = procStatFile.readLine();
            String appStatString = appStatFile.readLine();
            // The /proc/stat line starts with "cpu" plus two spaces, so split(" ") leaves an empty
            // token at index 1 and indexes 2 to 8 hold user through softirq. appStats 13 and 14
            // are utime and stime.
            String[] procStats = procStatString.split(" ");
            String[] appStats = appStatString.split(" ");

            long cpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) + Long.parseLong(procStats[4])
                    + Long.parseLong(procStats[5]) + Long.parseLong(procStats[6])
                    + Long.parseLong(procStats[7]) + Long.parseLong(procStats[8]);
            long appCpuTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);

            // With no earlier sample, this one is saved, the thread waits 360 ms and the method
            // recurses once so the second read has a baseline.
            if (lastCpuTime == null && lastAppCpuTime == null) {
                lastCpuTime = cpuTime;
                lastAppCpuTime = appCpuTime;
                Thread.sleep(360);
                return cpuPercentUnderO();
            }

            // For example, 18 app ticks over 360 total gives 5, which is returned below as 0.05. A
            // zero total delta yields NaN or Infinity, not an exception.
            cpuRate = 100 * ((double) (appCpuTime - lastAppCpuTime) / (double) (cpuTime - lastCpuTime));
            lastCpuTime = cpuTime;
            lastAppCpuTime = appCpuTime;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (procStatFile != null) {
                    procStatFile.close();
                }
                if (appStatFile != null) {
                    appStatFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return cpuRate / 100;
    }
}
