/*
 * Keeps a bitmask of set flags and the time each flag value was first set, keyed by the int passed
 * to setFlag; reset clears both.
 */
package com.fensanor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.app.meta.VersionInfo;

@VersionInfo(version = {0, 1, 236, 28})
public class FlagTracker {
    public int flags = 0;
    public Map<Integer, Long> timestamps = new ConcurrentHashMap<>();

    public void reset() {
        this.flags = 0;
        try {
            timestamps.clear();
        } catch (Exception exception) {}
    }

    public boolean isExactly(int flags) {
        return flags == this.flags;
    }

    // Records the time only the first time a flag is set.
    public void setFlag(int flag) {
        if (!hasFlag(flag)) {
            this.flags |= flag;
            try {
                timestamps.put(flag, System.currentTimeMillis());
            } catch (Exception exception) {}
        }
    }

    public Long getTimestamp(int flag) {
        try {
            if (hasFlag(flag)) {
                return this.timestamps.get(flag);
            }
        } catch (Exception exception) {
        }
        // Returned when any bit of flag is unset.
        return -1L;
    }

    // True only if every bit of flag is set, so hasFlag(0) is always true; with flags 0b101, 0b100
    // passes but 0b110 fails.
    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}
