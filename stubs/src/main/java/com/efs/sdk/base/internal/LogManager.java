// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: log records are not sent; the sender answers for itself.
package com.efs.sdk.base.internal;

import com.efs.sdk.base.core.model.LogDto;
import com.efs.sdk.base.http.HttpResponse;

public class LogManager {
    public final Sender sender = new Sender();

    public static final class SingletonHolder {
        public static final LogManager INSTANCE = new LogManager();
    }

    public static class Sender {
        public HttpResponse send(LogDto logDto, boolean retry) {
            HttpResponse response = new HttpResponse();
            response.data = "not_sent";
            return response;
        }
    }
}
