/*
 * Encrypts and decrypts request payloads with AesCrypto and a string key. base64Encry and hexEncry
 * turn plaintext into Base64 or hex ciphertext, while decry and decryAsyn turn hex ciphertext back
 * into an object through WeJson. decryAsyn hands its work to hexStringToBytesAsyn, which runs on
 * an AsyncExecutor2 and answers through ResultCallback. With empty input or key, those four log
 * and return null or nothing instead of throwing.
 */
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.cloud.huiyansdkface.facelight.tools.component.AsyncExecutor2;
import com.tencent.cloud.huiyansdkface.facelight.tools.HexCodec;
import com.tencent.cloud.huiyansdkface.facelight.tools.secure.AesCrypto;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.wejson.WeJson;

import util.AppLog;

import java.util.concurrent.Callable;

/**
 * 网络请求加密管理类
 */
public class WbCloudNetGjSecurityManger {

    private static final String TAG = "WbCloudNetGjSecurityManger";

    /**
     * @param src    明文
     * @param AesKey aes 秘钥
     * @return base64
     * @throws Exception 加密异常
     */
    public static String base64Encry(String src, String AesKey)
            throws Exception {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(AesKey)) {
            AppLog.log("base64Encry src or key is null,please check!");
            return null;
        }

        // The key string's bytes are used directly as the AES key, encoded with the platform
        // default charset since getBytes takes no argument.
        byte[] bEncry = AesCrypto.encrypt(
                src.getBytes(), AesKey.getBytes());
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return Base64.encodeToString(bEncry, Base64.NO_WRAP);
    }

    /**
     * @param encryString 密文
     * @param classOfT    解密后转化的类
     * @param key         aes 秘钥
     * @param <T>         类型
     * @return 泛型
     * @throws Exception 解密异常
     */
    public static <T> T decry(String encryString, Class<T> classOfT, String key)
            throws Exception {
        if (TextUtils.isEmpty(encryString) || TextUtils.isEmpty(key)) {
            AppLog.log("decry encryString or key is null,please check!");
            return null;
        }
        // Input here is hex text, matching hexEncry's output rather than base64Encry's; the
        // decrypted bytes are read as UTF-8 JSON.
        byte[] result = AesCrypto.decrypt(
                HexCodec.hexToBytes(encryString), key.getBytes());
        Object t = new WeJson().fromJson(new String(result, "utf8"), classOfT);
        if (t != null) {
            return (T) t;

        }
        AppLog.log("decry Result failed!");
        return null;
    }

    /**
     * 异步解密
     *
     * @param encryStr       密文
     * @param classOfT       解密后转化的类
     * @param key            aes 秘钥
     * @param resultCallback 回调
     * @param <T>            类型
     * @throws Exception 解密异常
     */
    public static <T> void decryAsyn(final String encryStr, final Class<T> classOfT, final String key,
                                     final ResultCallback<T> resultCallback)
            throws Exception {
        if (TextUtils.isEmpty(encryStr) || TextUtils.isEmpty(key)) {
            AppLog.log("decry encryString or key is null,please check!");
            return;
        }
        // Work continues inside this callback, so the caller gets the result only through
        // resultCallback, never as a return value.
        hexStringToBytesAsyn(encryStr, new ResultCallback<byte[]>() {
            @Override
            public void callback(byte[] encBytes) {
                try {
                    byte[] result = AesCrypto.decrypt(
                            HexCodec.hexToBytes(encryStr), key.getBytes());
                    // A null decryption result is turned into an exception so it reaches the same
                    // catch as other failures.
                    if (result == null) {
                        throw new Exception("decryAsyn failed!");
                    }
                    Object t = new WeJson().fromJson(new String(result, "utf8"), classOfT);
                    resultCallback.callback((T) t);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Each failure path ends by calling resultCallback with null, so the caller
                    // still gets an answer once this callback runs.
                    resultCallback.callback(null);
                }
            }
        });
    }

    /**
     * hex 字符串转化成字节流
     * @param hexString hex 字符串
     * @param callback  回调
     */
    public static void hexStringToBytesAsyn(final String hexString, final ResultCallback<byte[]> callback) {
        new AsyncExecutor2().execute(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                // Each byte comes from two hex characters, and with an odd length the last
                // character is dropped. For "0aff", len is 2 and the bytes are 0x0a and 0xff, the
                // second becoming -1 through byteValue.
                int len = hexString.length() / 2;
                byte[] result = new byte[len];
                for (int i = 0; i < len; i++)
                    result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
                return result;
            }
        }, new AsyncExecutor2.Callback<byte[]>() {
            @Override
            public void callback(byte[] bytes) {
                callback.callback(bytes);
            }
        });
    }

    /**
     * 加密aes 秘钥
     *
     * @param src 原始 seed 秘钥
     * @return aseKey
     */
    public static String encryptAESKey(String src, String msgFlag) {
        // Stays null if encoding throws, so callers must handle a null result.
        String enAESKey = null;
        try {

            enAESKey = HexCodec.encrypt(src.getBytes("utf8"));
            WLogger.d(TAG, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.w(TAG, "enAESKey failed:" + e.toString());
            // Failures are also reported as a custom event whose value is msgFlag followed by the
            // exception text.
            KycWaSDK.getInstance().trackCustomKVEvent(null, "faceservice_encry_enkey_fail", msgFlag + e.toString(), null);
        }
        return enAESKey;

    }

    /**
     * 字节数组加密 返回hexString
     * @param bytes 明文字节
     * @param key   aes 秘钥
     * @return hexString
     * @throws Exception 加密异常
     */
    public static String hexEncry(byte[] bytes, String key)
            throws Exception {

        if (bytes == null || TextUtils.isEmpty(key)) {
            AppLog.log("hexEncry src or key is null,please check!");
            return null;
        }

        byte[] bEncry = AesCrypto.encrypt(
                bytes, key.getBytes());
        // Hex output here is the form decry and decryAsyn accept.
        return HexCodec.bytesToHex(bEncry);
    }

    /**
     * Single-method callback used both for decoded bytes and for decrypted objects; in decryAsyn,
     * null signals failure.
     */
    public interface ResultCallback<T> {
        public void callback(T t);
    }

}
