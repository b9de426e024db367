// Stand-in for the TVK player SDK's configuration value (tvkcommon.config): one switch of
// TVKMediaPlayerConfig, with the sources (bit flags: 1 server, 2 app) that may set it and the
// source that set it last.
package com.tencent.qqlive.multimedia.tvkcommon.config;

public class ConfigValue<T> {
    private T value;
    private int allowedTypes = ~0;
    private int minType;
    private int sourceType;

    public ConfigValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public int getAllowedTypes() {
        return allowedTypes;
    }

    /** The lowest source that may set it. */
    public int getMinType() {
        return minType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
