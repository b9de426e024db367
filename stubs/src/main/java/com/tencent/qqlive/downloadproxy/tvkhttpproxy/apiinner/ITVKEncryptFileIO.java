// Stand-in for the TVK download proxy's encrypted-file reader interface (tvkhttpproxy.apiinner):
// open, read at an offset and close a downloaded file by its path.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import java.io.IOException;

public interface ITVKEncryptFileIO {
    long decryptIOOpen(String filePath) throws IOException;

    long decryptIORead(String filePath, byte[] buff, int size, long offset) throws IOException;

    long decryptIOClose(String filePath) throws IOException;
}
