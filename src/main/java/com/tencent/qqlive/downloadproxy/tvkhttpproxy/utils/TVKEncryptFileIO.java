/*
 * Shares one EncryptFile per path among callers through a reference count kept in map, with every
 * map access synchronized on map itself. Opening adds a reference or creates the file. Closing
 * drops a reference and closes the file on the last one. Reading looks up the shared file and
 * reads from it outside the lock.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKEncryptFileIO;

import java.io.IOException;
import java.util.HashMap;

public final class TVKEncryptFileIO implements ITVKEncryptFileIO
{
    private final HashMap<String, FilePair> map = new HashMap<>();

    @Override
    public long decryptIOClose(String filePath) throws IOException {
        FilePair p;
        boolean last;
        synchronized( map ) {
            p = map.get(filePath);
            // Closing a path that is not open returns -1.
            if (p == null)  return -1;
            p.refCount--;
            last = p.refCount == 0;
            if(last) {
                map.remove(filePath);
            }
        }
        if (last) {
            // The file is closed after leaving the lock, so this I/O does not hold up other paths.
            p.file.close();
        }

        return 0;
    }

    @Override
    public long decryptIOOpen(String filePath) throws IOException {
        FilePair p = null;
        synchronized( map ) {
            p = map.get(filePath);
            if (p != null) {
                p.refCount++;
            }
        }
        if (p == null) {
            // Built outside the lock because opening reads the header; another thread may insert
            // the same path meanwhile.
            final EncryptFile file = new EncryptFile(filePath);
            p = new FilePair(1, file);
            synchronized( map ) {
                final FilePair q = map.get(filePath);
                // Recheck: if another thread inserted the path first, close this copy and add a
                // reference to theirs, so each path keeps a single open file.
                if (q == null) {
                    map.put(filePath, p);
                } else {
                    p.file.close();
                    q.refCount++;
                    p = q;
                }
            }
        }

        // Returns the data length, which excludes the header for encrypted files.
        return p.file.fileSize;
    }

    @Override
    public long decryptIORead(String filePath,byte[] buff, int size, long offset) throws IOException {

        FilePair p = null;
        synchronized( map ) {
            p = map.get(filePath);
            // Reading a path that is not open returns -2.
            if (p == null)  return -2;
        }

        return p.file.read(buff, size, offset);
    }
}
