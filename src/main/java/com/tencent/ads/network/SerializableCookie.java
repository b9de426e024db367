/*
 * Wraps an HttpCookie and its absolute expiry so PersistentCookieStore can save them with Java
 * serialization. The HttpCookie object itself is not written. writeObject stores name, value,
 * comment, domain, path, version, secure flag and expiry in a fixed order, and readObject reads
 * them back in that same order into a new clientCookie, so the two methods must change together.
 * Other cookie attributes, such as max-age, are not kept. getCookie returns the rebuilt cookie
 * after deserialization and the original one before it.
 */
package com.tencent.ads.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Date;

/**
 * 自定义实现cookie的序列化
 */
public class SerializableCookie implements Serializable {

    /**
     * Deserialization checks this value, so changing it makes every saved cookie fail to decode.
     */
    private static final long serialVersionUID = 6374381828722046732L;

    private final transient HttpCookie cookie;// header报文解析出来的cookie，忽略序列化

    private transient HttpCookie clientCookie;// 客户端请求cookie，忽略序列化

    private Date expiryDate;

    public SerializableCookie(HttpCookie cookie, Date expiryDate) {
        this.cookie = cookie;
        this.expiryDate = expiryDate;
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null)
            bestCookie = clientCookie;
        return bestCookie;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    private void readObject(ObjectInputStream inputStream) throws IOException,
            ClassNotFoundException {

        String name = (String) inputStream.readObject();
        String value = (String) inputStream.readObject();
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) inputStream.readObject());
        clientCookie.setDomain((String) inputStream.readObject());
        clientCookie.setPath((String) inputStream.readObject());
        clientCookie.setVersion(inputStream.readInt());
        clientCookie.setSecure(inputStream.readBoolean());
        expiryDate = (Date) inputStream.readObject();

    }

    /**
     * Reads the cookie field, which is null on an instance produced by deserialization.
     */
    private void writeObject(ObjectOutputStream outputStream)
            throws IOException {
        outputStream.writeObject(cookie.getName());
        outputStream.writeObject(cookie.getValue());
        outputStream.writeObject(cookie.getComment());
        outputStream.writeObject(cookie.getDomain());
        outputStream.writeObject(cookie.getPath());
        outputStream.writeInt(cookie.getVersion());
        outputStream.writeBoolean(cookie.getSecure());
        outputStream.writeObject(expiryDate);
    }
}
