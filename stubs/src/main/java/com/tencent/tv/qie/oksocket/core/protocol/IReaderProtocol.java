package com.tencent.tv.qie.oksocket.core.protocol;

import java.nio.ByteOrder;

// Stand-in for the OkSocket TCP client library: how a frame is read, a fixed-length header that
// tells the length of the body after it.
public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
