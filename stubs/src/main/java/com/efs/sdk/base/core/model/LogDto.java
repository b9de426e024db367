// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: one log record to report.
package com.efs.sdk.base.core.model;

import com.efs.sdk.base.http.HttpResponse;

public class LogDto {
    private final String logType;
    private final long bodySize;
    private final boolean sendImmediately;
    private final boolean limitByFlow;
    private HttpResponse responseDto;

    public LogDto(String logType, long bodySize, boolean sendImmediately, boolean limitByFlow) {
        this.logType = logType;
        this.bodySize = bodySize;
        this.sendImmediately = sendImmediately;
        this.limitByFlow = limitByFlow;
    }

    public String getLogType() {
        return logType;
    }

    public long getBodySize() {
        return bodySize;
    }

    public boolean isSendImediately() {
        return sendImmediately;
    }

    public boolean isLimitByFlow() {
        return limitByFlow;
    }

    public HttpResponse getResponseDto() {
        return responseDto;
    }

    public void setResponseDto(HttpResponse responseDto) {
        this.responseDto = responseDto;
    }
}
