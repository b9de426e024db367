// Stand-in for the OMGID SDK's id check sum (com.tencent.omgid.dencrypt): CRC-16 (CCITT,
// start 0xFFFF) of the text's UTF-8 bytes, as four upper-case hex digits.
package com.tencent.omgid.dencrypt;

import java.nio.charset.StandardCharsets;

public final class CRC16 {
    private CRC16() {
    }

    public static String getCRC16Key(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return String.format("%04X", crc & 0xFFFF);
    }
}
