package tv.qie.com.system.cpu;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

/**
 * CPU and memory figures of this process for the player reports. initialize must run first;
 * before it availMem reports 0.
 */
public class SystemInfo {

    private static final SystemInfo INSTANCE = new SystemInfo();

    private Context context;
    private long lastCpuTime;
    private long lastRealTime;

    private SystemInfo() {
    }

    public static SystemInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
        lastCpuTime = Process.getElapsedCpuTime();
        lastRealTime = SystemClock.elapsedRealtime();
    }

    /**
     * Percentage of one CPU that this process used since the previous call (or initialize).
     */
    public synchronized float cpuUsage() {
        long cpuTime = Process.getElapsedCpuTime();
        long realTime = SystemClock.elapsedRealtime();
        long elapsed = realTime - lastRealTime;
        float usage = elapsed > 0 ? (cpuTime - lastCpuTime) * 100f / elapsed : 0f;
        lastCpuTime = cpuTime;
        lastRealTime = realTime;
        return usage;
    }

    /**
     * Memory still available to the system, in MB.
     */
    public long availMem() {
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem / (1024 * 1024);
    }
}
