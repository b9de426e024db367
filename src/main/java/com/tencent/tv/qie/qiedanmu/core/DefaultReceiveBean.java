/*
 * Holds one decoded inbound packet: its header numbers, the operation string and the body text,
 * each set once by the constructor.
 */
package com.tencent.tv.qie.qiedanmu.core;

public class DefaultReceiveBean {
    public int packageLength;// packet的总长度
    public int headerLenght; // header的长度
    public int ver; // 协议版本
    public String operation; // 操作码, DANMU_EVENT_2
    public int seq; // 序列号
    public String body;

    public DefaultReceiveBean(int packageLength, int headerLenght, int ver, String operation, int seq, String body) {
        this.packageLength = packageLength;
        this.headerLenght = headerLenght;
        this.ver = ver;
        this.operation = operation;
        this.seq = seq;
        this.body = body;
    }

    @Override
    public String toString() {
        // Labels use snake_case rather than the field names, and only body is wrapped in quotes.
        return "DefaultReceiveBean{" +
                "package_length=" + packageLength +
                ", header_lenght=" + headerLenght +
                ", ver=" + ver +
                ", operation=" + operation +
                ", seq=" + seq +
                ", body='" + body + '\'' +
                '}';
    }
}
