/*
 * Runnable that pairs a log with a handler chain; run() hands the log to the chain's head, which
 * passes it along the chain.
 */
package com.efs.sdk.base.internal;

import com.efs.sdk.base.core.model.LogDto;

/**
 * 一条类型消息记录处理任务
 */
public final class LogDispatchTask implements Runnable {

    public final LogChain handler;

    public final LogDto logDto;

    public LogDispatchTask(LogChain handler, LogDto logDto) {
        this.handler = handler;
        this.logDto = logDto;
    }

    @Override
    public final void run() {
        handler.head.handle(logDto);
    }
}
