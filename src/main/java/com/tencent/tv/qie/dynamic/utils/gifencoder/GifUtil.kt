/*
 * Writes a list of bitmaps as one animated GIF file and reports the outcome through a callback.
 * generateGIF opens the file and hands the stream to encode. encode writes the header, the fixed
 * palette and the loop extension. It then quantizes each frame to 8-bit palette indexes and passes
 * them to lzw. lzw packs variable-width codes into 255-byte sub-blocks. Every frame uses the
 * global palette and the same delay.
 */
package com.tencent.tv.qie.dynamic.utils.gifencoder

import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Writes frames as an animated GIF (GIF89a, looping forever) with a fixed 256-colour palette
 * (3 bits red, 3 green, 2 blue).
 */
object GifUtil {

    /**
     * Encodes bitmaps to outPath, each shown delayMs, then calls callback(success, outPath).
     */
    @JvmStatic
    fun generateGIF(bitmaps: List<Bitmap>, outPath: String, delayMs: Int, callback: (Boolean, String) -> Unit) {
        // Only IOException becomes false, and that includes a file that cannot be opened. The
        // callback runs on the calling thread after the stream has been closed by use.
        val success = try {
            File(outPath).parentFile?.mkdirs()
            BufferedOutputStream(FileOutputStream(outPath)).use { encode(bitmaps, it, delayMs) }
            true
        } catch (e: IOException) {
            false
        }
        callback(success, outPath)
    }

    private fun encode(bitmaps: List<Bitmap>, out: OutputStream, delayMs: Int) {
        // An empty list fails through the same IOException path, so the callback gets false.
        if (bitmaps.isEmpty()) throw IOException("no frames")
        // The first frame fixes the canvas size. Later frames of another size are scaled to it.
        val width = bitmaps[0].width
        val height = bitmaps[0].height
        out.write("GIF89a".toByteArray())
        writeShort(out, width)
        writeShort(out, height)
        out.write(0xF7) // global colour table of 256 entries
        out.write(0)
        out.write(0)
        for (i in 0 until 256) {
            // Palette index i spreads its 3-3-2 bits over 0..255. For example, i = 0x25 (bits 001
            // 001 01) gives red 36, green 36 and blue 85.
            out.write(((i shr 5) and 7) * 255 / 7)
            out.write(((i shr 2) and 7) * 255 / 7)
            out.write((i and 3) * 255 / 3)
        }
        // NETSCAPE2.0 loop forever
        out.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
        out.write("NETSCAPE2.0".toByteArray())
        out.write(byteArrayOf(3, 1, 0, 0, 0))
        // GIF delays are in hundredths of a second. For example, 150 ms becomes 15. Anything under
        // 10 ms would become 0 and is raised to 1.
        val delay = (delayMs / 10).coerceAtLeast(1)
        // Both buffers are allocated once and reused for every frame.
        val pixels = IntArray(width * height)
        val indices = ByteArray(width * height)
        for (frame in bitmaps) {
            val bitmap = if (frame.width == width && frame.height == height) frame
            else Bitmap.createScaledBitmap(frame, width, height, true)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (p in pixels.indices) {
                val c = pixels[p]
                // Keeps the top 3 bits of red and green and the top 2 of blue. For example,
                // 0xFF8040 gives 224 | 16 | 1 = 241. That palette entry is (255, 145, 85).
                indices[p] = ((((c shr 16) and 0xFF) shr 5 shl 5) or (((c shr 8) and 0xFF) shr 5 shl 2) or ((c and 0xFF) shr 6)).toByte()
            }
            // graphic control extension: delay, no transparency
            out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
            // The delay is a little-endian 16-bit field, so very large delays wrap.
            writeShort(out, delay)
            out.write(0)
            out.write(0)
            // image descriptor
            out.write(0x2C)
            // Each frame covers the whole canvas from 0,0. The packed byte 0 means no local colour
            // table, so the global palette applies.
            writeShort(out, 0)
            writeShort(out, 0)
            writeShort(out, width)
            writeShort(out, height)
            out.write(0)
            lzw(indices, out)
        }
        out.write(0x3B)
    }

    private fun writeShort(out: OutputStream, value: Int) {
        out.write(value and 0xFF)
        out.write((value shr 8) and 0xFF)
    }

    /** LZW-compresses 8-bit indices into GIF image data sub-blocks. */
    private fun lzw(data: ByteArray, out: OutputStream) {
        // A minimum code size of 8 matches the full 8-bit index range. The clear code is 256, the
        // end code is 257, and new strings start at 258.
        val minCodeSize = 8
        out.write(minCodeSize)
        val clear = 1 shl minCodeSize
        val end = clear + 1
        val block = ByteArray(255)
        var blockLen = 0
        // Codes are packed least-significant bit first. No more than 7 bits are ever left over
        // between calls, so an Int holds a 12-bit code with room to spare.
        var bitBuffer = 0
        var bitCount = 0
        var codeSize = minCodeSize + 1
        var nextCode = end + 1
        // Maps the key (prefix code << 8 | next index) to the code of that longer string.
        val table = HashMap<Int, Int>()

        fun emit(code: Int) {
            bitBuffer = bitBuffer or (code shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                block[blockLen++] = (bitBuffer and 0xFF).toByte()
                bitBuffer = bitBuffer ushr 8
                bitCount -= 8
                // Each full sub-block goes out with its 255 length byte as soon as it fills.
                if (blockLen == 255) {
                    out.write(255)
                    out.write(block, 0, 255)
                    blockLen = 0
                }
            }
        }

        emit(clear)
        if (data.isNotEmpty()) {
            var prefix = data[0].toInt() and 0xFF
            for (i in 1 until data.size) {
                val k = data[i].toInt() and 0xFF
                // For example, with data 5,5,5: the pair (5,5) is new, so 5 is emitted and (5,5)
                // becomes 258. The next pair (5,5) is then found as 258, which becomes the prefix
                // and is emitted at the end.
                val key = (prefix shl 8) or k
                val found = table[key]
                if (found != null) {
                    prefix = found
                    continue
                }
                emit(prefix)
                // Code width grows once nextCode passes 2^codeSize. For example, after 512 is
                // assigned, nextCode is 513 and codes become 10 bits wide.
                if (nextCode < 4096) {
                    table[key] = nextCode++
                    if (nextCode > (1 shl codeSize) && codeSize < 12) codeSize++
                } else {
                    // Once all 4096 twelve-bit codes are used, a clear code is sent at the current
                    // width. The table and the width then restart.
                    emit(clear)
                    table.clear()
                    codeSize = minCodeSize + 1
                    nextCode = end + 1
                }
                prefix = k
            }
            emit(prefix)
        }
        emit(end)
        // The last partial byte is written with its high bits zero.
        if (bitCount > 0) {
            block[blockLen++] = (bitBuffer and 0xFF).toByte()
            if (blockLen == 255) {
                out.write(255)
                out.write(block, 0, 255)
                blockLen = 0
            }
        }
        if (blockLen > 0) {
            out.write(blockLen)
            out.write(block, 0, blockLen)
        }
        // A zero-length sub-block ends the image data.
        out.write(0)
    }
}
