/*
 * Reads a file that may carry the 4-byte encrypted header and exposes the data after it as a plain
 * byte range. The constructor detects the header, sets fileSize to the data length and keys
 * EncryptAlgo from the file name. read serves requests from a 1 MB cache aligned to 1 MB
 * boundaries and refills it through read_enc. read_enc shifts past the header and decodes using
 * the data position, so the keystream lines up with the chunk layout.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class EncryptFile
{
    /**
     * Length of the readable data: the whole file, or the file minus the header when it is
     * encrypted.
     */
    public long  fileSize           = 0;

    RandomAccessFile file           = null;
    EncryptAlgo encryptor           = null;
    /**
     * The range [start, end) of data positions held in buffer; both start at 0, so the first read
     * misses the cache.
     */
    long start                      = 0;
    long end                        = 0;
    byte[] buffer                   = null;
    String fileName                 = null;
    boolean isEncrypt               = false;
    static final int BufferSize     = 0x100000;

    public EncryptFile(String fileName) throws IOException
    {
        encryptor   = new EncryptAlgo();
        isEncrypt   = false;
        this.fileName   = fileName;
        file        = new RandomAccessFile(new File(fileName), "r");
        try
        {
        byte[] headByte     = new byte[EncryptAlgo.HeaderSize];

        fileSize    = file.length();
        // 解析头部
        file.seek(0);

        // A file shorter than the header, or one whose header fails SetHeader, is read as plain
        // data.
        if( EncryptAlgo.HeaderSize == file.read(headByte))
        {
            if( encryptor.SetHeader(headByte))
            {
                isEncrypt   = true;
                fileSize    -= EncryptAlgo.HeaderSize;

                // 取出不带路径不带扩展的文件名作为秘钥
                String   name   = fileName;
                // Example: /a/b/video.mp4.tmp becomes video.mp4.tmp, then video.mp4 after dropping
                // .tmp, then video, whose bytes in the platform default charset form the key.
                int s           = fileName.lastIndexOf(File.separatorChar);
                if( s!=-1 )
                {
                    name = fileName.substring(s + 1);
                }
                int e = name.lastIndexOf('.');
                if( e!=-1 )
                {
                    String ext = name.substring(e + 1);
                    if (ext.equals("tmp"))
                    {
                        name    = name.substring(0, e);
                        e       = name.lastIndexOf('.');
                    }
                    if( e!=-1 )
                    {
                        name = name.substring(0, e);
                    }
                }
                byte[] nameKey = name.getBytes();
                encryptor.Init(nameKey, nameKey.length);
            }
        }
        }
        catch( IOException | RuntimeException ex )
        {
            // Closes the handle opened above before rethrowing, so a failed constructor does not
            // keep it open.
            file.close();
            throw ex;
        }

        try
        {
            // If buffer stays null, read bypasses the cache and calls read_enc directly.
            buffer = new byte[BufferSize];
        }
        catch( Exception e )
        {
            buffer = null;
        }
    }
    public long close() throws IOException
    {
        file.close();
        return 0;
    }

    public long read( byte[] buff, int size, long pos ) throws IOException
    {
        if( null != buffer )
        {
            int done        = 0;
            int todo        = 0;
            int offset      = 0;

            // Stops when size bytes have been copied or pos reaches fileSize; a read starting at
            // or past fileSize returns 0.
            while (done<size && pos < fileSize )
            {
                // 检测当前读取数据包含在临时缓冲区内
                if ( start <= pos && pos < end )
                {
                    todo    = (int)(end-pos);
                    if( todo > (size-done) )
                    {
                        todo = size - done;
                    }

                    offset  = (int)(pos-start);
                    System.arraycopy(buffer,offset, buff, done, todo);
                    done    += todo;
                    pos     += todo;
                    continue;
                }

                // 不含在缓冲区中，则读取1M对齐的数据块到缓冲区，缓冲区最后的内容可能是0，也可能是有效数据
                start       = pos & (~(BufferSize-1));
                // BufferSize is a power of two, so start is pos rounded down to a 1 MB boundary
                // (0x180123 gives 0x100000), which matches the crypto chunks.
                int cache_read_size = (int)read_enc(buffer, BufferSize,start );
                // At end of file or on an empty read, that result is returned as is rather than
                // the count copied so far.
                if( cache_read_size<=0)
                {
                    return cache_read_size;
                }
                end         = start + cache_read_size;

                // A short fill that stops before pos ends the loop with the bytes copied so far.
                if( pos >= end )
                {
                    break;
                }
            }
            return done;
        }
        else
        {
            return read_enc(buff, size, pos);
        }
    }

    public long read_enc( byte[] buff, int size, long pos ) throws IOException
    {
        long p = pos;

        // 加密文件开头有文件头，所以需要偏移下文件坐标
        if( isEncrypt) p += EncryptAlgo.HeaderSize;

        // 移动到指定位置
        file.seek( p );
        // retSize can be -1 at end of file; Decode then returns false without touching buff.
        int retSize = file.read(buff, 0, size);

        // 如果加密，那么解密
        if( isEncrypt)
        {
            // Decode takes pos, not p, because the keystream is laid out over data positions that
            // exclude the header.
            encryptor.Decode( buff, retSize, pos );
        }
        return retSize;
    }
}
