/*
 * Decodes a GIF stream into two parallel lists: scaled or copied frame bitmaps, and the per-frame
 * delays. read fills both lists, and the getters read them afterwards. Each call to read first
 * clears the results of the previous call. Glide's StandardGifDecoder does the parsing. A small
 * provider inside this class lets it allocate plain bitmaps and arrays and treats release as a
 * no-op.
 */
package com.tencent.tv.qie.dynamic.utils.gifencoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes every frame of a GIF (through Glide's GIF decoder), scaled to the requested size.
 */
public class GifImageDecoder {

    /**
     * Holds one entry per kept frame, in the same order as delays.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();

    /**
     * Reads the GIF from in (closing it) and decodes its frames at width x height. A width or
     * height of 0 or less keeps the GIF's own size.
     */
    public void read(InputStream in, int width, int height) throws IOException {
        // Clearing here means a failed read leaves both lists empty rather than holding an older
        // GIF.
        bitmaps.clear();
        delays.clear();
        StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        try {
            // The available byte count is passed as the content length hint for the decoder.
            int status = decoder.read(in, in.available());
            if (status != GifDecoder.STATUS_OK) {
                throw new IOException("gif decode status " + status);
            }
            int count = decoder.getFrameCount();
            for (int i = 0; i < count; i++) {
                // advance has to come before getNextFrame, because the decoder starts positioned
                // before frame 0.
                decoder.advance();
                Bitmap frame = decoder.getNextFrame();
                // A frame that fails to render is dropped. The bitmap and its delay are skipped
                // together, so the lists stay paired, but there may be fewer frames than count.
                if (frame == null) {
                    continue;
                }
                // Each kept frame is a new bitmap, scaled or ARGB_8888 copied, rather than the
                // decoder's own output.
                Bitmap copy = width > 0 && height > 0
                        ? Bitmap.createScaledBitmap(frame, width, height, true)
                        : frame.copy(Bitmap.Config.ARGB_8888, false);
                bitmaps.add(copy);
                // The delay is looked up by the source frame index i, so it matches its bitmap
                // even after skipped frames.
                delays.add(decoder.getDelay(i));
            }
        } finally {
            // Runs on success and on the status error alike, so the decoder is cleared and the
            // stream is closed either way.
            decoder.clear();
            in.close();
        }
    }

    public int getFrameCount() {
        return bitmaps.size();
    }

    /** Delay of frame n in ms; 0 outside the frames. */
    public int getDelay(int n) {
        // Out-of-range indexes, including any index when no GIF has been read, give 0 instead of
        // throwing.
        return n >= 0 && n < delays.size() ? delays.get(n) : 0;
    }

    public List<Bitmap> getBitmaps() {
        // This is the live list, not a copy, so the next read clears it.
        return bitmaps;
    }

    private static class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
