/*
 * Keeps HTTP cookies for a java.net CookieManager in a two-level in-memory map, keyed first by
 * domain and then by cookie name, and mirrors the non-session ones into a private
 * SharedPreferences file. The constructor rebuilds the map from that file by hex-decoding and
 * deserializing each saved SerializableCookie, and it drops any that have already expired. add and
 * addCookie fill the map from responses, and get answers requests, pruning expired entries as it
 * walks them. Nothing reaches disk until persistentCookies runs, which rewrites the whole file
 * from memory, so cookies added after the last call are lost if the process ends first. Requests
 * to a few configured ad URLs also get the user's login cookies placed ahead of the stored ones.
 */
package com.tencent.ads.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.SLog;
import com.tencent.ads.utility.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cookie存储与读取
 */
public class PersistentCookieStore implements CookieStore {

    private static final String LOG_TAG = "PersistentCookieStore";

    /**
     * Name of the preference file. Each entry's key is the domain followed by the cookie name, and
     * its value is a hex string of a serialized SerializableCookie.
     */
    private static final String COOKIE_PREFS = "ad.CookiePrefsFile";

    /**
     * Opened in MODE_PRIVATE on Utils.CONTEXT, so that context must be set before the store is
     * built.
     */
    private final SharedPreferences cookiePrefs;// 用户保存cookie

    // 使用单独的内存，每次进程重启，需要再次解析
    // key=domain
    // value=ConcurrentHashMap<name, CompatibleCookie>
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, CompatibleCookie>> cookies;

    /**
     * Entries are skipped, not deleted from the file, when their value is not a String, fails to
     * decode, has expired or has no domain. The next persistentCookies call drops them, because it
     * rewrites the file from memory.
     */
    @SuppressWarnings("unchecked")
    public PersistentCookieStore() {

        // 我们将cookie保存到文件中
        cookiePrefs = Utils.CONTEXT.getSharedPreferences(
                COOKIE_PREFS, Context.MODE_PRIVATE);

        cookies = new ConcurrentHashMap<String, ConcurrentHashMap<String, CompatibleCookie>>();
        // 从sharedPreference中读取缓存
        Map<String, ?> prefsMap = cookiePrefs.getAll();
        if (prefsMap != null) {
            Entry<String, ?> entry;
            Iterator<?> it = prefsMap.entrySet().iterator();
            while (it.hasNext()) {
                entry = (Entry<String, ?>) it.next();
                Object v = entry.getValue();
                SerializableCookie enxistingCookie;
                HttpCookie cookie;
                Date expiredTime;
                if (v != null && v instanceof String) {
                    // Decoding returns null on any failure, such as a corrupt or odd-length hex
                    // string, and that entry is then ignored.
                    enxistingCookie = decodeSerCookie((String) v);
                    if (enxistingCookie == null) {
                        continue;
                    }
                    cookie = enxistingCookie.getCookie();
                    expiredTime = enxistingCookie.getExpiryDate();
                    // flag > 0 means the stored expiry is still in the future. An entry expiring
                    // exactly now counts as expired.
                    int flag = expiredTime.compareTo(new Date());
                    if (cookie != null && flag > 0) {
                        if (cookie.getDomain() == null) {
                            continue;
                        }
                        // 一个domain中不同的name有不同的cookie
                        ConcurrentHashMap<String, CompatibleCookie> cookieMap = cookies
                                .get(cookie.getDomain());
                        if (cookieMap == null) {
                            cookieMap = new ConcurrentHashMap<String, CompatibleCookie>();
                            cookies.put(cookie.getDomain(), cookieMap);
                        }
                        // A later entry with the same domain and name replaces an earlier one,
                        // since the inner map keys are unique.
                        cookieMap.put(cookie.getName(), new CompatibleCookie(
                                cookie, expiredTime));
                    }
                }
            }
        }
    }

    /**
     * 对oid、adid、livep url的请求附加登录cookie
     */
    private List<HttpCookie> getLoginCookie(String strURI) {
        if (strURI == null) {
            return null;
        }

        // Only URLs beginning with the configured oid URL, adid URL or livep domain qualify. The
        // test is a plain string prefix, so scheme and host must match the configured strings
        // character for character.
        if (!strURI.startsWith(AdConfig.getInstance().getOidUrl())
                && !strURI.startsWith(AdConfig.getInstance().getAdidUrl())
                && !strURI.startsWith(AdConfig.getInstance().getLivepDomain())) {
            return null;
        }

        String loginCookie = AdStore.getInstance().getLoginCookie();
        if (TextUtils.isEmpty(loginCookie)) {
            return null;
        }

        try {
            List<HttpCookie> list = new ArrayList<HttpCookie>();
            // The stored login string has header form such as "a=1;b=2". Splitting on ';' yields
            // "a=1" and "b=2", and each non-empty piece is parsed on its own.
            String[] splits = loginCookie.split(";");
            for (String s : splits) {
                if (!TextUtils.isEmpty(s)) {
                    List<HttpCookie> temp = HttpCookie.parse(s);
                    if (temp != null) {
                        list.addAll(temp);
                    }
                }
            }

            return list;
        } catch (Exception ex) {
            // Any parse error discards the whole login list rather than keeping the pieces already
            // parsed.
            return null;
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        if (uri == null || cookie == null) {
            return;
        }

        String host = uri.getHost();

        if (TextUtils.isEmpty(host)) {
            return;
        }

        String d = cookie.getDomain();
        // Stored only if the cookie has no domain or the request host is that domain or a
        // subdomain of it. For example,
        // host "a.example.com" accepts domain "example.com". A cookie without a domain is bound to
        // the exact request host.
        if (TextUtils.isEmpty(d) || domainMatch(host, d)) { // 域过滤
            // Giving a domainless cookie the host as its domain lets addCookie and get key it like
            // any other cookie. From then on, get also sends it to subdomains of that host,
            // because domainMatch accepts them.
            if (TextUtils.isEmpty(d)) {
                cookie.setDomain(host);
            }

            addCookie(cookie);
        }
    }

    /**
     * Accepts the host if it equals the domain, with one leading dot ignored, or ends with "."
     * plus the domain. For example, ".example.com" matches "example.com" and "a.example.com" but
     * not "badexample.com". The comparison is case-sensitive.
     */
    private static boolean domainMatch(String host, String domain) {
        String d = domain.startsWith(".") ? domain.substring(1) : domain;
        return host.equals(d) || host.endsWith("." + d);
    }

    /**
     * Stores a cookie under its own domain without any host check. The domain must be non-null,
     * because ConcurrentHashMap rejects null keys.
     */
    public void addCookie(HttpCookie cookie) {
        String domain = cookie.getDomain();

        ConcurrentHashMap<String, CompatibleCookie> cookieMap = cookies.get(domain);
        if (cookieMap == null) {
            cookieMap = new ConcurrentHashMap<String, CompatibleCookie>();
            cookies.put(domain, cookieMap);
        }
        // getMaxAge is in seconds and is -1 when the response set no lifetime. A negative value
        // therefore becomes an expiry of Long.MAX_VALUE, which persistentCookies treats as a
        // session cookie. For example, Max-Age 3600 gives an expiry of now + 3,600,000 ms.
        long max_life = cookie.getMaxAge() * 1000;// 毫秒
        Date failTime = max_life < 0 ? new Date(Long.MAX_VALUE)
                : new Date(System.currentTimeMillis() + max_life);
        // hasExpired is true for Max-Age 0, so a server deleting a cookie removes the stored copy
        // with the same domain and name.
        if (!cookie.hasExpired()) {
            cookieMap.put(cookie.getName(), new CompatibleCookie(cookie,
                    failTime));
        } else {
            cookieMap.remove(cookie.getName());
        }
    }

    /**
     * Encodes each byte as two uppercase hex digits, padding values under 16 with a zero. For
     * example, bytes {10, -1} become "0AFF". The output is twice the input length, which is the
     * form hexStringToByteArray reverses.
     */
    public String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte byt : bytes) {
            int oneByt = byt & 0xFF;
            if (oneByt < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(oneByt));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Wipes the preference file, synchronously through commit, and then the in-memory map.
     */
    public void clear() {
        Editor editor = cookiePrefs.edit();
        editor.clear();
        editor.commit();
        cookies.clear();
    }

    /**
     * Returns true if the map held at least one domain before clearing, even when that domain's
     * inner map was empty.
     */
    @Override
    public boolean removeAll() {
        boolean changed = !cookies.isEmpty();
        clear();
        return changed;
    }

    /**
     * Each expiry is compared with the clock at that step. Returns true if at least one cookie was
     * removed.
     */
    public boolean clearExpired(Date date) {
        boolean clearedAny = false;

        Entry<String, CompatibleCookie> entry;
        // 删除失效的cookie
        for (String domain : cookies.keySet()) {
            Iterator<Entry<String, CompatibleCookie>> itCookie = cookies.get(
                    domain).entrySet().iterator();
            while (itCookie.hasNext()) {
                entry = itCookie.next();
                if (entry == null) {
                    continue;
                }

                String name = entry.getKey();
                CompatibleCookie existingCookie = entry.getValue();
                if (existingCookie == null) {
                    continue;
                }

                Date expiredTime = existingCookie.getExpiredTime();

                if (expiredTime.compareTo(new Date()) <= 0) {
                    // Removing through the map while its entry iterator is open works because
                    // ConcurrentHashMap iterators are weakly consistent and never throw
                    // ConcurrentModificationException.
                    cookies.get(domain).remove(name);
                    clearedAny = true;
                }

            }
        }

        return clearedAny;
    }

    /**
     * 解析cookie编码前的字符串
     * 
     * @return 在保存之前时的cookie
     */
    public SerializableCookie decodeSerCookie(String encodeCookie) {

        try {
            // Reverses encodeCookie: hex text back to bytes, then Java deserialization, which runs
            // SerializableCookie.readObject to rebuild the cookie. Any failure, including a stored
            // object of another type, is logged and yields null.
            byte[] bytes = hexStringToByteArray(encodeCookie);

            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);

            SerializableCookie cookie2;

            ObjectInputStream ois = new ObjectInputStream(bis);
            cookie2 = (SerializableCookie) ois.readObject();
            return cookie2;

        } catch (Exception ex) {
            SLog.d(LOG_TAG, "decodeCookie failed");
        }

        return null;
    }

    /**
     * 编码cookie
     * 
     * @return 可以成功保存的cookie字符串
     */
    public String encodeCookie(SerializableCookie cookie) {
        // A null cookie, or any serialization error, yields null instead of a string.
        if (cookie == null) {
            return null;
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (Exception e) {
            return null;
        }

        // Hex text lets the binary serialized form be kept as a SharedPreferences string.
        return byteArrayToHexString(os.toByteArray());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public List<HttpCookie> get(URI uri) {// 返回该域名下有效的Cookie
        // Never returns null. Login cookies come first, then stored cookies whose domain is the
        // host or a parent domain of it.
        List<HttpCookie> ret = new ArrayList<HttpCookie>();
        // A null uri or an empty host yields the empty list.
        if (uri != null) { // URI过滤

            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return ret;
            }

            // Login cookies are added even when a stored cookie of the same name also matches, so
            // both can be sent.
            List<HttpCookie> loginCookies = getLoginCookie(uri.toString());
            if (loginCookies != null) {
                ret.addAll(loginCookies);
            }

            Entry<String, CompatibleCookie> entry;
            for (String domain : cookies.keySet()) {
                // Every stored domain is tested, so the host receives cookies of its own domain
                // and of each parent domain held. For example, host "a.b.com" takes those of
                // "a.b.com" and "b.com".
                if (host != null && domainMatch(host, domain)) {
                    // 一个domain中不同的name有不同的cookie
                    Iterator<Entry<String, CompatibleCookie>> itCookie = cookies
                            .get(domain).entrySet().iterator();
                    while (itCookie.hasNext()) {
                        entry = itCookie.next();
                        if (entry == null) {
                            continue;
                        }

                        CompatibleCookie existingCookie = entry.getValue();
                        if (existingCookie == null) {
                            continue;
                        }

                        HttpCookie c = existingCookie.getCookie();
                        if (c == null) {
                            continue;
                        }

                        String name = entry.getKey();
                        Date expiredTime = existingCookie.getExpiredTime();

                        // Expired cookies are removed from memory as they are met, so each read
                        // also prunes, using the same at-or-before-now test as clearExpired.
                        if (expiredTime.compareTo(new Date()) <= 0) {
                            cookies.get(domain).remove(name);
                            continue;
                        }

                        ret.add(c);
                    }
                }
            }

        }

        return ret;
    }

    /**
     * No URI index is kept, since cookies are keyed by domain only, and this returns null.
     */
    @Override
    public List<URI> getURIs() {
        return null;
    }

    /**
     * Removes the named cookie from every stored domain that the host ends with as a plain string
     * suffix. For example, host "a.b.com" touches "a.b.com" and "b.com". Returns true if any such
     * domain existed, whether or not it held that name.
     */
    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        String host = uri.getHost();
        boolean cleared = false;
        for (String domain : cookies.keySet()) {
            if (host.endsWith(domain)) {
                if ((cookies.get(domain) == null)) {
                    continue;
                }
                cookies.get(domain).remove(cookie.getName());
                cleared = true;
            }
        }
        return cleared;
    }

    @Override
    public List<HttpCookie> getCookies() {
        return null;
    }

    /**
     * Reads two hex digits per byte, high nibble first, so "0AFF" becomes {10, -1}. A string of
     * odd length throws StringIndexOutOfBoundsException on its last pair.
     */
    public byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
                    .digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Writes each unexpired cookie with a finite expiry under the key domain + name. For example,
     * "b.com" and "sid" give "b.comsid". Expired cookies are also removed from memory here.
     */
    public void persistentCookies() {
        Editor editor = cookiePrefs.edit();
        Entry<String, CompatibleCookie> entry;
        for (String domain : cookies.keySet()) {
            // 一个domain中不同的name有不同的cookie
            Iterator<Entry<String, CompatibleCookie>> itCookie = cookies.get(
                    domain).entrySet().iterator();
            while (itCookie.hasNext()) {
                entry = itCookie.next();
                if (entry == null) {
                    continue;
                }

                String name = entry.getKey();
                CompatibleCookie existingCookie = entry.getValue();
                if (existingCookie == null) {
                    continue;
                }

                HttpCookie cookie = existingCookie.getCookie();
                if (cookie == null) {
                    continue;
                }

                Date expiredTime = existingCookie.getExpiredTime();
                // A session cookie (no max-age) lives in memory only.
                if (expiredTime.getTime() == Long.MAX_VALUE) {
                    continue;
                }
                if (expiredTime.compareTo(new Date()) > 0) {
                    editor.putString(domain + name, encodeCookie(new SerializableCookie(
                            cookie,
                            expiredTime)));
                } else {
                    cookies.get(domain).remove(name);
                }
            }
        }

        // 清除之前的缓存
        editor.clear();
        // The Editor contract applies clear before any puts at commit, whatever the call order, so
        // old keys vanish while the entries written above are kept. commit writes synchronously.
        editor.commit();
    }

}
