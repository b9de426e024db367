/*
 * Outbound socket packet: parse turns the operation string into its integer and passes it with the
 * body to SocketDataBuilder.encode for the bytes to send. Both fields are marked to be skipped by
 * fastjson serialization. body starts as an empty string unless a constructor or setBody replaces
 * it.
 */
package com.tencent.tv.qie.qiedanmu.core;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.oksocket.core.iocore.interfaces.ISendable;

public class DefaultSendBean implements ISendable {
    @JSONField(serialize = false)
    protected String operation;
    @JSONField(serialize = false)
    protected String body = "";

    /**
     * 获取操作码
     */
    public static int getOperation(String operation) {
        if (!TextUtils.isEmpty(operation)) {
            try {
                // For example, DANMU_EVENT_1000 gives 1000 and DANMU_EVENT_-2001 gives -2001; a
                // null, empty or non-numeric operation returns 0.
                String replace = operation.replace(OperationCode.DANMU_EVENT_NAME, "");
                return Integer.parseInt(replace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getBody() {
        return body;
    }

    /**
     * 参考 {@link SocketDataBuilder#encode(int, String)}
     */
    @Override
    public byte[] parse() {
        return SocketDataBuilder.encode(getOperation(operation), body);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public DefaultSendBean(String operation, String body) {
        this.operation = operation;
        this.body = body;
    }

    public DefaultSendBean() {
    }


    public String getOperation() {
        return operation;
    }
}
