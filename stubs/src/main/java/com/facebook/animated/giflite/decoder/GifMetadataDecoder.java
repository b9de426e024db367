// Stand-in for Fresco's animated-gif-lite GIF header reader (no registry serves animated-gif-lite):
// reads a GIF's logical screen size and counts its frames, copying the bytes read to an optional
// output stream.
package com.facebook.animated.giflite.decoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class GifMetadataDecoder {
    private final InputStream in;
    private final OutputStream copy;
    private int screenWidth;
    private int screenHeight;
    private int frameCount;

    private GifMetadataDecoder(InputStream in, OutputStream copy) {
        this.in = in;
        this.copy = copy;
    }

    public static GifMetadataDecoder create(InputStream in, OutputStream copy) throws IOException {
        GifMetadataDecoder decoder = new GifMetadataDecoder(in, copy);
        decoder.decode();
        return decoder;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getFrameCount() {
        return frameCount;
    }

    private void decode() throws IOException {
        byte[] sig = new byte[6];
        for (int i = 0; i < 6; i++) sig[i] = (byte) read();
        String s = new String(sig, "US-ASCII");
        if (!s.equals("GIF87a") && !s.equals("GIF89a")) throw new IOException("not a GIF");
        screenWidth = read() | (read() << 8);
        screenHeight = read() | (read() << 8);
        int flags = read();
        skip(2);
        skipColorTable(flags);
        while (true) {
            int block = read();
            if (block == 0x3B) return;
            if (block == 0x21) {
                // Every extension block is skipped unread in this stub, so no frame delays or loop
                // count are collected; Fresco's decoder reads the graphic control and looping
                // extensions and also reports each frame's duration and the loop count.
                read();
                skipSubBlocks();
            } else if (block == 0x2C) {
                frameCount++;
                skip(8);
                skipColorTable(read());
                read();
                skipSubBlocks();
            } else {
                throw new IOException("bad GIF block " + block);
            }
        }
    }

    private void skipColorTable(int flags) throws IOException {
        if ((flags & 0x80) != 0) skip(3 * (1 << ((flags & 7) + 1)));
    }

    private void skipSubBlocks() throws IOException {
        for (int size = read(); size > 0; size = read()) skip(size);
    }

    private void skip(int n) throws IOException {
        for (int i = 0; i < n; i++) read();
    }

    private int read() throws IOException {
        int b = in.read();
        if (b < 0) throw new IOException("GIF ends early");
        if (copy != null) copy.write(b);
        return b;
    }
}
