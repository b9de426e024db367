// Stand-in for the TVK download proxy's open-file entry (tvkhttpproxy.utils): one open encrypted
// file and how many readers hold it. Uses the first commit's EncryptFile.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

final class FilePair {
    int refCount;
    final EncryptFile file;

    FilePair(int refCount, EncryptFile file) {
        this.refCount = refCount;
        this.file = file;
    }
}
