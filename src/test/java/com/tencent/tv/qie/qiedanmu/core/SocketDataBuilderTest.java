/*
 * Checks the 16-byte frame header that DefaultSendBean.parse writes and SocketDataBuilder.parse
 * reads back. It also checks that each encodeHead call takes a fresh sequence number.
 */
package com.tencent.tv.qie.qiedanmu.core;

import static org.junit.Assert.assertEquals;

import com.tencent.tv.qie.oksocket.core.pojo.OriginalData;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SocketDataBuilderTest {

    @Test
    public void chatFrameCarriesTheHeaderAndBodyItWasBuiltWith() {
        String body = "{\"content\":\"弹幕\",\"color\":1}";
        byte[] frame = new DefaultSendBean(OperationCode.SEND_DANMU, body).parse();
        // Lengths count UTF-8 bytes, not chars. This body is 26 chars but 30 bytes, since each of
        // the two Chinese chars takes three bytes, so the frame is 16 + 30 = 46 bytes.
        int bodyLength = body.getBytes(StandardCharsets.UTF_8).length;

        // In order, the header holds an int total length, a short equal to the header's own 16
        // bytes, a short 1 and an int 1000. Offset 12 holds the sequence number that the second
        // test reads.
        ByteBuffer header = ByteBuffer.wrap(frame, 0, 16);
        assertEquals(16 + bodyLength, frame.length);
        assertEquals(16 + bodyLength, header.getInt());
        assertEquals(16, header.getShort());
        assertEquals(1, header.getShort());
        assertEquals(1000, header.getInt());

        OriginalData read = new OriginalData();
        read.setHeadBytes(Arrays.copyOfRange(frame, 0, 16));
        read.setBodyBytes(Arrays.copyOfRange(frame, 16, frame.length));
        DefaultReceiveBean parsed = SocketDataBuilder.parse(read);
        assertEquals(OperationCode.SEND_DANMU, parsed.operation);
        assertEquals(frame.length, parsed.packageLength);
        assertEquals(body, parsed.body);
    }

    @Test
    public void eachFrameTakesTheNextSequenceNumber() {
        int first = ByteBuffer.wrap(SocketDataBuilder.encodeHead(2, new byte[0])).getInt(12);
        int second = ByteBuffer.wrap(SocketDataBuilder.encodeHead(2, new byte[0])).getInt(12);
        assertEquals(first + 1, second);
    }
}
