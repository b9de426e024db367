/*
 * Chain step that sends logs flagged for immediate delivery and hands every other log straight to
 * the next handler. A flow-limited log must first pass the flow check; if it fails, the log moves
 * on unsent with a response whose data is flow_limit. Otherwise both send counters are incremented
 * and the sender's response is attached before the log is passed on.
 */
package com.efs.sdk.base.internal;

import com.efs.sdk.base.core.model.LogDto;
import com.efs.sdk.base.http.HttpResponse;

public final class ImmediateLogHandler extends LogHandler {

    @Override
    public final void handle(LogDto logDto) {

        // 是否需要立即发送
        if (!logDto.isSendImediately()) {
            passToNext(logDto);
            return;
        }

        // 流控检查
        HttpResponse response;
        LogManager logManager = LogManager.SingletonHolder.INSTANCE;
        if (logDto.isLimitByFlow()) {
            if (!FlowControl.SingletonHolder.INSTANCE.checkFlowLimit(logDto.getLogType(), logDto.getBodySize())) {
                response = new HttpResponse();
                response.data = "flow_limit";
                logDto.setResponseDto(response);
                passToNext(logDto);
                return;
            }
        }

        // 执行网络日志发送
        StatsCenter statsCenter = StatsCenter.SingletonHolder.INSTANCE;
        statsCenter.sendCounter.immediateCount.incrementAndGet();
        statsCenter.incrementSendCount();
        response = logManager.sender.send(logDto, false);
        logDto.setResponseDto(response);
        passToNext(logDto);
    }
}
