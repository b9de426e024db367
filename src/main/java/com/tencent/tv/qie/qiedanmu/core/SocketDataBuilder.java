/*
 * Builds and reads frames for the danmu socket: a 16-byte big-endian header followed by a body.
 * encode turns an op code and body into a header through encodeHead and joins the two with
 * BruteForceCoding.add. parse goes the other way, reading the same five header fields from an
 * OriginalData and decoding its body as UTF-8 into a DefaultReceiveBean. A static counter shared
 * by all encode calls stamps each header with a sequence number.
 */
package com.tencent.tv.qie.qiedanmu.core;

import com.tencent.tv.qie.oksocket.core.pojo.OriginalData;
import com.tencent.tv.qie.qiedanmu.util.BruteForceCoding;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicReference;

public class SocketDataBuilder {

    private static short DEFAULT_MESSAGE_SIZE = (short) 1024;

    public static synchronized byte[] encode(int op, String content) {
        return encode(op, content.getBytes());
    }

    public static synchronized byte[] encode(int op, byte[] body) {
        return BruteForceCoding.add(encodeHead(op, body), body);
    }

    /**
     * Shared by every encodeHead call; each header takes the current value and then increments it,
     * so the first frame gets 0.
     */
    private static long seq = 0;


    /**
     * Total length counts header plus body, e.g. a 10-byte body gives 16 + 10 = 26; each call's
     * result is the offset for the next field, giving offsets 0, 4, 6, 8 and 12, the same ones
     * parse reads.
     */
    public static synchronized byte[] encodeHead(int op, byte[] body) {
        int len = 4 + 2 + 2 + 4 + 4 + body.length;

        //头部
        byte[] arrLen = new byte[16];

        //数据包长度
        int offset = BruteForceCoding.encodeIntBigEndian(arrLen, len, 0, 4);
        //头部长度
        offset = BruteForceCoding.encodeIntBigEndian(arrLen, 16l, offset, 2);
        //协议版本号
        offset = BruteForceCoding.encodeIntBigEndian(arrLen, 1l, offset, 2);
        //操作类型
        offset = BruteForceCoding.encodeIntBigEndian(arrLen, op, offset, 4);
        //数据包分组序列号
        BruteForceCoding.encodeIntBigEndian(arrLen, seq++, offset, 4);

        return arrLen;
    }

    public enum State {
        STOPPED,
        STOPPING,
        RUNNING
    }

    private final AtomicReference<State> state = new AtomicReference<>(State.STOPPED);

    private int defaultHeartBeatTimeOut = 20 * 1000;//20秒心跳间隔

    private int defaultSocketTimeOut = 3 * 60 * 1000;//连接超时为3分钟

    private final AtomicReference<DataOutputStream> out = new AtomicReference<>();

    private final AtomicReference<DataInputStream> in = new AtomicReference<>();

    /**
     * Sums the signed byte values of appId in the platform charset; "ab" gives 97 + 98 = 195 and
     * an empty string gives 0.
     */
    private int getGameCode(String appId) {
        //将appId的各个位相加
        int code = 0;
        byte[] bytes = appId.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            code += bytes[i];
        }
        return code;
    }

    /**
     * The head must hold at least 16 bytes; op only survives as text, e.g. op 7 becomes the event
     * name "DANMU_EVENT_7".
     */
    public static DefaultReceiveBean parse(OriginalData e) {
        byte[] head = e.getHeadBytes();
        byte[] bytes = e.getBodyBytes();
        int dataLen = (int) BruteForceCoding.decodeIntBigEndian(head, 0, 4);
        int len = (int) BruteForceCoding.decodeIntBigEndian(head, 4, 2);
        int version = (int) BruteForceCoding.decodeIntBigEndian(head, 6, 2);
        int op = (int) BruteForceCoding.decodeIntBigEndian(head, 8, 4);
        int sequenceId = (int) BruteForceCoding.decodeIntBigEndian(head, 12, 4);
        //拼接出body字符串
        String body = new String(bytes, Charset.forName("utf-8"));
        return new DefaultReceiveBean(dataLen, len, version, "DANMU_EVENT_" + op, sequenceId, body);
    }
}
