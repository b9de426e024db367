/*
 * Defines callbacks for the stages of one HTTP call: call start, DNS lookup, socket connect,
 * optional TLS handshake, connection acquisition, request headers and body, response headers and
 * body, connection release, and call end or failure. Most stages come as start/end pairs. Their
 * parameters carry what each stage produced, such as resolved addresses, proxy, negotiated TLS
 * details, protocol version, byte counts, status code and timestamps.
 */
package com.tencent.cloud.huiyansdkface.wehttp2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;

/**
 * Declares no default methods, so an implementation must define every callback, even ones it
 * ignores. Declaration order is not call order: responseBodyStart is listed last.
 */
public interface EventReport {
    /**
     * 开始呼叫
     */
    void callStart();

    /**
     * 域名解析开始
     */
    void dnsStart(String domain);

    /**
     * 域名解析完成
     */
    void dnsEnd(List<InetAddress> ipList);

    /**
     * 建立连接开始
     */
    void connectStart(InetSocketAddress socketAddress, Proxy proxy);

    /**
     * 当IO流被加密并使用SSL的时候，开始握手
     */
    void secureConnectStart();

    /**
     * SSL握手结束
     */
    void secureConnectEnd(String type, String suites, Principal peerPrincipal, Principal localPrincipal, List<Certificate> peerCertificateList, List<Certificate> localCertificateList);

    /**
     * 连接建立成功
     */
    void connectEnd(String version);

    /**
     * 连接建立失败
     */
    void connectFailed(String version, IOException ioe);

    /**
     * 连接获得
     */
    void connectionAcquired();

    /**
     * 请求头将要发送
     */
    void requestHeadersStart();

    /**
     * 请求头发送结束
     */
    void requestHeadersEnd();

    /**
     * 请求body将要发送
     */
    void requestBodyStart();

    /**
     * 请求body发送结束
     */
    void requestBodyEnd(long requestBodyBytes);

    /**
     * 响应头将要接收
     */
    void responseHeadersStart();

    /**
     * 响应头接收完成
     */
    void responseHeadersEnd(int code, String message, long sentRequestMillis, long receivedResponseMillis);


    /**
     * 接收响应 body 完成。
     */
    void responseBodyEnd(long responseBodyBytes);

    /**
     * 在本次呼叫中连接被释放的时候调用。
     */
    void connectionReleased();

    /**
     * callfailed在呼叫失败的时候会被调用。
     */
    void callFailed(IOException ioe);

    /**
     * 调用正常结束
     */
    void callEnd();

    /**
     * 响应body接收开始
     */
    void responseBodyStart();

}
