/*
 * Encrypts and decrypts files and byte arrays with DES. Get an instance from create, then call
 * initEncryptor or initDecryptor, which build a cipher from the first 8 bytes of KEY. Every
 * operation returns false or null while its cipher is null, whether init was never called or
 * failed. Files are encrypted by reading through a CipherInputStream and decrypted by writing
 * through a CipherOutputStream; byte arrays go through a single doFinal call. The mode and padding
 * are the provider's defaults for "DES".
 */
package com.dy.beautysdk.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 */

public class FileCipher {
    public static final String TAG = "EncryptUtils";
    /**
     * Stays null until initEncryptor succeeds; the encrypt methods check it first.
     */
    public Cipher encryptCipher = null;
    public Cipher decryptCipher = null;
    /**
     * Read by both init methods; editing it after init does not change ciphers already built.
     */
    public byte[] KEY = new byte[]{'P','L','A','C','E','H','O','L','D','E','R','_','K','E','Y'};

    public static Key buildKey(byte[] keyBytes) throws Exception {
        // DES takes an 8-byte key: a 15-byte array contributes only bytes 0 to 7, while a 5-byte
        // array leaves bytes 5 to 7 zero.
        byte[] desKey = new byte[8];
        for (int i = 0; i < keyBytes.length && i < desKey.length; i++) {
            desKey[i] = keyBytes[i];
        }
        return new SecretKeySpec(desKey, "DES");
    }

    /**
     * 加密文件
     *
     * @param srcPath  明文文件路径
     * @param destPath 密文文件路径
     */
    public boolean encryptFile(String srcPath, String destPath) {
        if (encryptCipher == null) {
            return false;
        }
        if (!new File(srcPath).exists()) {
            return false;
        }
        File tmpFile = new File(destPath);
        // Any existing regular file at the destination is removed before the output stream is
        // opened.
        if (tmpFile.exists() && tmpFile.isFile()) {
            tmpFile.delete();
        }
        InputStream in = null;
        OutputStream out = null;
        CipherInputStream cipherIn = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(destPath);
            // Encryption happens on read: the stream pulls plaintext from the file and hands back
            // ciphertext, adding the final padded block at end of input.
            cipherIn = new CipherInputStream(in, encryptCipher);
            byte[] cache = new byte[1024];
            int nRead = 0;
            while ((nRead = cipherIn.read(cache)) > 0) {
                out.write(cache, 0, nRead);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "" + toString());
            return false;
        } finally {
            if (cipherIn != null) {
                try {
                    cipherIn.close();
                } catch (IOException e) {
                    Log.e("Video_Lib", "" + e.toString());
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("Video_Lib", "" + e.toString());
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("Video_Lib", "" + e.toString());
                }
            }
        }
    }

    /**
     * 解密文件
     *
     * @param srcPath  密文文件路径
     * @param destPath 明文文件路径
     */
    public boolean decryptFile(String srcPath, String destPath) {
        if (decryptCipher == null) {
            return false;
        }
        if (!new File(srcPath).exists()) {
            return false;
        }
        File tmpFile = new File(destPath);
        if (tmpFile.exists() && tmpFile.isFile()) {
            tmpFile.delete();
        }
        InputStream in = null;
        OutputStream out = null;
        CipherOutputStream cipherOutputStream = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(destPath);
            // Decryption happens on write: ciphertext written into this stream comes out as
            // plaintext in the destination file.
            cipherOutputStream = new CipherOutputStream(out, decryptCipher);
            byte[] cache = new byte[1024];
            int nRead = 0;
            while ((nRead = in.read(cache)) >= 0) {
                cipherOutputStream.write(cache, 0, nRead);
            }
            cipherOutputStream.flush();
            // The cipher holds back its final block until doFinal, which is written straight to
            // the file; bad padding surfaces here as BadPaddingException.
            out.write(decryptCipher.doFinal());
            return true;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "" + toString());
            return false;
        } catch (IOException e) {
            Log.e(TAG, "" + toString());
            return false;
        } catch (IllegalBlockSizeException e) {
            Log.e(TAG, "" + e.toString());
            return false;
        } catch (BadPaddingException e) {
            Log.e(TAG, "" + e.toString());
            return false;
        } finally {
            // The streams are closed in this order: cipher stream, then file output, then file
            // input; each close failure is only logged.
            if (cipherOutputStream != null) {
                try {
                    cipherOutputStream.close();
                } catch (IOException e) {
                    Log.e("Video_Lib", "" + e.toString());
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("Video_Lib", "" + e.toString());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("Video_Lib", "" + e.toString());
                }
            }
        }

    }

    /**
     * A missing file throws FileNotFoundException; otherwise the whole file is read in 1024-byte
     * chunks into a buffer presized to the file length, and IOExceptions are logged and rethrown.
     */
    public  static byte[] readFileBytes(String strFile) throws IOException {
        File f = new File(strFile);
        if (!f.exists()) {
            throw new FileNotFoundException(strFile);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(f));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            Log.e("Video_Lib", "" + e.toString());
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
            bos.close();
        }
    }

    /**
     * The instance has no ciphers yet, so chain it, for example
     * create().initDecryptor().decryptFileToString(path).
     */
    public static FileCipher create(){
        return new FileCipher();
    }

    /**
     * 解密文件为文本string
     * @param filePath
     * @throws Exception
     */
    public String decryptFileToString(String filePath) throws Exception {
        // Returns null when there is no decrypt cipher, the file is missing, or decryption fails;
        // IOExceptions from reading still propagate.
        if (decryptCipher == null) {
            return null;
        }
        if (!new File(filePath).exists()) {
            return null;
        }
        byte[] bytes = decryptBytes(readFileBytes(filePath));
        if (bytes == null) {
            return null;
        }
        // The bytes are decoded with the platform default charset.
        return new String(bytes);
    }

    public byte[] decryptBytes(byte[] decryptBytes){
        if (this.decryptCipher == null){
            return null;
        }
        if (decryptBytes == null) {
            return null;
        }
        try {
            // doFinal resets the cipher, so the same instance can decrypt further arrays; block or
            // padding errors are logged and give null.
            return this.decryptCipher.doFinal(decryptBytes);
        }catch (IllegalBlockSizeException e){
            Log.e("Video_Lib", "" + e.toString());
        }catch (BadPaddingException e1){
            Log.e("Video_Lib", "" + e1.toString());
        }
        return null;
    }

    public byte[] encryptBytes(byte[] encryptBytes) {
        if (this.encryptCipher == null){
            return null;
        }
        if (encryptBytes == null) {
            return null;
        }
        try {
            // Like decryptBytes: a null cipher, null input, or a block or padding error yields
            // null.
            return this.encryptCipher.doFinal(encryptBytes);
        }catch (IllegalBlockSizeException e){
            Log.e("Video_Lib", "" + e.toString());
        }catch (BadPaddingException e1){
            Log.e("Video_Lib", "" + e1.toString());
        }
        return null;
    }

    public FileCipher initEncryptor() {
        try {
            // Any failure here leaves the cipher null; returning this allows chaining either way.
            Key key = buildKey(KEY);
            encryptCipher = Cipher.getInstance("DES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            encryptCipher = null;
        }
        return this;
    }

    public FileCipher initDecryptor() {
        try {
            Key key = buildKey(KEY);
            decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
            decryptCipher = null;
        }
        return this;
    }
}
