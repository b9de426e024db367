/*
 * Computes MD5 digests of UTF-8 strings or of file contents and renders them as lowercase hex.
 * Each call gets its own MessageDigest from newDigest, so no digest state is shared between calls,
 * and toHex turns the 16 digest bytes into 32 characters.
 */
package com.tencent.tv.qie.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制
 */
public class MD5 {

    public static String md5(String str) {
        MessageDigest digest = newDigest();
        digest.update(str.getBytes(StandardCharsets.UTF_8));
        return toHex(digest.digest());
    }

    /**
     * Both this and getMD5Code only delegate to md5; a null str throws a NullPointerException
     * there.
     */
    public static String GetMD5Code(String str) {
        return md5(str);
    }

    public static String getMD5Code(String str) {
        return md5(str);
    }

    /**
     * 文件内容的 MD5，读取失败时返回 null
     */
    public static String calculateMD5(File file) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // The file is read in 8 KB chunks until read reports end of stream; a missing file
            // also fails with an IOException and so yields null.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x formats a Byte as unsigned, so the byte -1 becomes "ff" and 5 becomes "05",
            // keeping two characters per byte.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
