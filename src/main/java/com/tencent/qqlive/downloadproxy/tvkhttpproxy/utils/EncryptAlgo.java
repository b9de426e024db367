package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import java.util.Arrays;

class EncryptAlgo
{
    public static final short HeaderSize = 4; /// 文件头的大小
    public static final byte [] MagicNumber = {(byte)0xB7,(byte)0xAC,(byte)0xD3,0x79}; /// 加密头的一个魔幻数字，会和文件头进行异或

    public byte[]  header  = new byte[HeaderSize];
    /**
     * A permutation of 0..255 held as signed bytes; Init writes it and encrypt2 only reads it.
     */
    public byte[] S        = new byte[256];
    public short  version;

    public EncryptAlgo()  { GenerateHeader(); }
    /**
     * Decode and Encode both delegate to encrypt2, because XORing with the same keystream twice
     * restores the input.
     */
    public boolean  Decode(byte[] buff, long size, long offset)
    {
        return encrypt2(buff, size, offset);
    }
    public boolean  Encode(byte[] buff, long size, long offset)
    {
        return encrypt2(buff, size, offset);
    }
    /**
     * Leaves header in its masked form, while SetHeader stores the unmasked bytes it accepted.
     */
    public boolean  GenerateHeader()
    {
        version         = 1;
        header[0]       = (byte)('T');
        header[1]       = (byte)('X');
        header[2]       = (byte)(version >> 8);
        header[3]       = (byte)(version & 0xFF);

        ByteXor(header, MagicNumber);
        return true;
    }
    // 根据密钥，初始化加密引擎
    public boolean Init( byte[] key, int len )
    {
        // Only the first len bytes of key are used; a null key, a non-positive len or a len beyond
        // key.length leaves S untouched and returns false.
        if(key == null || key.length < len || len <= 0 )
        {
            return false;
        }

        for(int c=0; c<256; c++) S[c] = (byte)c;
        int j = 0;
        for (int i = 0; i < 256; i++)
        {
            int k = key[i % len];
            byte tmp = S[i];
            // The sum is masked to 0..255, so the signed values of tmp and k give the same index
            // as their unsigned forms would.
            j = (j + tmp + k) & 0xFF;
            S[i] = S[j];
            S[j] = tmp;
        }
        return true;
    }
    public boolean SetHeader(byte[] header)
    {
        if(header.length != HeaderSize)
        {
            return false;
        }
        byte[] mirror = Arrays.copyOf(header, HeaderSize);

        ByteXor(mirror, MagicNumber);

        // 检查头的第一和第二个字节，判断是否TX两个字母
        if( mirror[0] != (byte)('T') || mirror[1] != (byte)('X'))
        {
            return false;
        }

        // The masks stop sign extension; for example mirror[2]=0 and mirror[3]=1 give version 1,
        // the only version accepted.
        short version = (short)( ( ((short)mirror[2] << 8) & 0xFF00) | ( ((short)mirror[3])&0x00FF));
        if( version != 1 )
        {
            return false;
        }
        System.arraycopy(mirror, 0, this.header,0, HeaderSize);
        this.version = version;
        return true;
    }

    // 每隔1M重置一次，每1M的前4K为加密区域
    public boolean encrypt2(byte[] buff, long size, long offset)
    {
        if( null == buff || size <= 0)  return false;

        long end            = offset + size;
        // Example: offset 0x100800 and size 0x2000 give trunk_header 0x100000, trunk_tail 0x101000
        // and end 0x102800, so only buff[0..0x7FF] is coded and the rest lies past the 4 KB zone.
        long trunk_header   = offset / 0x100000 * 0x100000;
        long trunk_tail     = trunk_header + 0x1000;
        // Index into buff that matches offset; it advances by the same distance that offset jumps.
        int  cur            = 0;

        while( offset < end )
        {
            // 当前位置已超出本块的加密区域，跳到下一个1M块
            if( trunk_tail <= offset )
            {
                // Reached when the start lies past the 4 KB zone. For example, offset 0x1800
                // resumes coding at 0x100000, or codes nothing if that boundary is at or beyond
                // end.
                long next_header = trunk_header + 0x100000;
                trunk_tail       = trunk_header + 0x101000;
                if( next_header >= end )
                {
                    return true;
                }
                cur             += (int)(next_header - offset);
                offset          = next_header;
                trunk_header    = offset;
            }

            long tail = trunk_tail - offset;
            int index = cur;
            for (int i = 0; i < tail; i++)
            {
                long pos = i + offset;
                if( pos >= end )
                {
                    break;
                }

                // k runs from 1 to 256, and the & 0xFF below wraps 256 to 0; the second index also
                // adds the distance into the current chunk.
                int k   = (int)(pos & 0xFF) + 1;
                int tmp = 0xFF & (S[k & 0xFF] + S[(k + (int)(pos - trunk_header)) & 0xFF]);

                buff[index] = (byte)(S[tmp] ^ buff[index]);

                index++;
            }

            // After the zone, jump straight to the next 1 MB boundary; the loop ends once that
            // boundary reaches end.
            long next_header = trunk_header + 0x100000;
            trunk_tail      = trunk_header + 0x101000;
            cur             += (int)(next_header - offset);
            offset          = next_header;
            trunk_header    = offset;
        }
        return true;
    }
    /**
     * XORs b into a in place, over the shorter of the two lengths.
     */
    public static void ByteXor(byte[] a, byte[] b)
    {
        for(int i=0; i<a.length && i<b.length; i++)
        {
            a[i] ^= b[i];
        }
    }
}
