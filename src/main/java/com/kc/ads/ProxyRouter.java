package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

@Keep
public final class ProxyRouter extends ProxySelector {
    public final ProxySelector delegate;
    public final String localHost;
    public final int localPort;
    public static final List<Proxy> directProxies =
            Arrays.asList(new Proxy[]{Proxy.NO_PROXY});

    public static void install(int localPort) {
        // Wraps the current default, so installing twice chains two routers.
        ProxySelector.setDefault(new ProxyRouter(ProxySelector.getDefault(), localPort));
    }

    public ProxyRouter(ProxySelector delegate, int localPort) {
        this.delegate = NullChecks.checkNotNull(delegate);
        this.localHost = NullChecks.checkNotNull("127.0.0.1");
        this.localPort = localPort;
    }

    @Override
    public final List<Proxy> select(URI uri) {
        // getPort() is -1 when the URI has no explicit port, so only an exact host and port match
        // bypasses the delegate.
        return this.localHost.equals(uri.getHost()) && this.localPort == uri.getPort() ? directProxies : this.delegate.select(uri);
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        this.delegate.connectFailed(uri, sa, ioe);
    }
}
