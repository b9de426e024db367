/*
 * Holds an event sink, send counters and a stats map, shared through a single instance created
 * when SingletonHolder is first used.
 */
package com.efs.sdk.base.internal;

import com.efs.sdk.base.core.controller.ControllerCenter;

/**
 * 存储业务信息
 */
public final class StatsCenter {

    public final EventSink eventSink;

    public final SendCounter sendCounter;

    public final StatsMap statsMap;

    public StatsCenter() {
        eventSink = new EventSink();
        sendCounter = new SendCounter();
        statsMap = new StatsMap();
    }

    /**
     * 一个单例对象
     */
    public static final class SingletonHolder {
        public static final StatsCenter INSTANCE = new StatsCenter();
    }

    /**
     * 统计数据记录
     *
     * @param key1  主键
     * @param key2  第二主键
     * @param value 子元素
     */
    public final void recordStat(String key1, String key2, String value) {
        // Entries are keyed by joining the parts with underscores, so (net, send, " ok ") gives
        // net_send_ok. Only the value is trimmed, so " ok " and "ok" share one count.
        String statKey = key1 + "_" + key2 + "_" + value.trim();
        if (!statsMap.entries.containsKey(statKey) || statsMap.entries.get(statKey) == null) {
            // If another entry appeared after the check, putIfAbsent keeps it, so counts already
            // recorded are not lost.
            statsMap.entries.putIfAbsent(statKey, new StatsMap.Entry(key1, key2, value));
        }
        statsMap.entries.get(statKey).count.incrementAndGet();
    }

    /**
     * 发送日志数量累计
     */
    public final void incrementSendCount() {
        sendCounter.sendCount.incrementAndGet();
    }

    public ControllerCenter controllerCenter;

}
