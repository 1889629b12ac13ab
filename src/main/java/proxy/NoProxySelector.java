/*
 * Proxy selector that sends every connection direct. Each non-null URI maps to a one-element list
 * holding Proxy.NO_PROXY, and connection failures are ignored.
 */
package proxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {
    /**
     * Shared instance; the private constructor makes it the only one.
     */
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    private NoProxySelector() {}

    @NotNull
    @Override
    public List<Proxy> select(@Nullable URI paramURI) {
        // A null URI throws IllegalArgumentException, as the ProxySelector contract requires.
        if (paramURI == null)
            throw new IllegalArgumentException("uri must not be null");
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }

    /**
     * There is nothing to record, because no proxy is ever chosen.
     */
    @Override
    public void connectFailed(@Nullable URI paramURI, @Nullable SocketAddress paramSocketAddress, @Nullable IOException paramIOException) {}
}
