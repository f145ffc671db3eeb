/*
 * Configures an HTTP client built on okhttp3 internals. The nested Builder collects settings and
 * defaults, and the private constructor copies them into final fields. a(N) passes this client and
 * a request to a new L. Loading the class fills the default protocol and connection-spec lists and
 * installs an H as okhttp3's Internal.instance. When no SSL socket factory was set and some
 * connection spec's b() returns true, the constructor builds a TLS socket factory and a
 * certificate chain cleaner from the system default trust manager.
 */
package d;

import java.net.Proxy;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.Internal;
import okhttp3.internal.InternalCache;
import okhttp3.internal.Platform;
import okhttp3.internal.Util;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.OkHostnameVerifier;

public class I implements Cloneable, g_2.a_2 {
    /**
     * The default J values in a fixed order. Every new Builder starts with this same list object.
     */
    private static final List<J> DEFAULT_PROTOCOLS = Util.immutableList(
            J.HTTP_2, J.SPDY_3, J.HTTP_1_1);

    private static final List<q> DEFAULT_CONNECTION_SPECS;

    static {
        // The list holds two entries, or three when the check below adds q.d_4. It is passed
        // through Util.immutableList before it is stored.
        List<q> connectionSpecs = new ArrayList<>(Arrays.asList(q.b, q.c));
        // The cleartext spec is only offered when the platform allows cleartext traffic.
        if (Platform.get().isCleartextTrafficPermitted()) {
            connectionSpecs.add(q.d_4);
        }
        DEFAULT_CONNECTION_SPECS = Util.immutableList(connectionSpecs);
        // Runs once, when the class is first loaded, so Internal.instance is already set before
        // any client is built.
        Internal.instance = new H();
    }

    final u dispatcher;
    final Proxy proxy;
    final List<J> protocols;
    final List<q> connectionSpecs;
    final List<Interceptor> interceptors;
    final List<Interceptor> networkInterceptors;
    final ProxySelector proxySelector;
    final t cookieJar;
    final d_2 cache;
    final InternalCache internalCache;
    final SocketFactory socketFactory;
    final SSLSocketFactory sslSocketFactory;
    final CertificateChainCleaner certificateChainCleaner;
    final HostnameVerifier hostnameVerifier;
    final j certificatePinner;
    final c_2 proxyAuthenticator;
    final c_2 authenticator;
    final o connectionPool;
    final w dns;
    final boolean followSslRedirects;
    final boolean followRedirects;
    final boolean retryOnConnectionFailure;
    final int connectTimeout;
    final int readTimeout;
    final int writeTimeout;

    public I() {
        this(new Builder());
    }

    /**
     * Builder values are read only here, so reassigning a Builder field afterwards does not reach
     * a client that has already been built.
     */
    private I(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.proxy = builder.proxy;
        this.protocols = builder.protocols;
        this.connectionSpecs = builder.connectionSpecs;
        this.interceptors = Util.immutableList(builder.interceptors);
        this.networkInterceptors = Util.immutableList(builder.networkInterceptors);
        this.proxySelector = builder.proxySelector;
        this.cookieJar = builder.cookieJar;
        this.cache = builder.cache;
        this.internalCache = builder.internalCache;
        this.socketFactory = builder.socketFactory;

        boolean isTLS = false;
        // isTLS ends up true when at least one spec's b() returns true.
        for (q spec : connectionSpecs) {
            isTLS = isTLS || spec.b();
        }

        // A factory set on the Builder is used as is, together with the Builder's cleaner. When no
        // spec's b() is true, both also come from the Builder and may be null. Only in the
        // remaining case is the system default trust manager used.
        if (builder.sslSocketFactory != null || !isTLS) {
            this.sslSocketFactory = builder.sslSocketFactory;
            this.certificateChainCleaner = builder.certificateChainCleaner;
        } else {
            X509TrustManager trustManager = systemDefaultTrustManager();
            this.sslSocketFactory = newSslSocketFactory(trustManager);
            this.certificateChainCleaner = CertificateChainCleaner.get(trustManager);
        }

        this.hostnameVerifier = builder.hostnameVerifier;
        // Must come after the branch above, because the stored pinner is derived through a() from
        // the cleaner chosen there.
        this.certificatePinner = builder.certificatePinner.a(certificateChainCleaner);
        this.proxyAuthenticator = builder.proxyAuthenticator;
        this.authenticator = builder.authenticator;
        this.connectionPool = builder.connectionPool;
        this.dns = builder.dns;
        this.followSslRedirects = builder.followSslRedirects;
        this.followRedirects = builder.followRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
    }

    /**
     * Returns the single X509 trust manager of the system default trust manager factory.
     */
    private X509TrustManager systemDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The cast below and CertificateChainCleaner.get both need one X509TrustManager, so
            // any other result stops construction with an IllegalStateException.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            // Turns the checked GeneralSecurityException into an unchecked AssertionError, so the
            // constructor needs no throws clause.
            throw new AssertionError();
        }
    }

    /**
     * Creates a TLS socket factory that uses the given trust manager.
     */
    private SSLSocketFactory newSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider use its default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * Default connect timeout (in milliseconds).
     */
    public int connectTimeoutMillis() {
        // Every Builder starts this value at 10000 ms. Only connectTimeout on the Builder can
        // change it.
        return connectTimeout;
    }

    /**
     * Default read timeout (in milliseconds).
     */
    public int readTimeoutMillis() {
        return readTimeout;
    }

    /**
     * Default write timeout (in milliseconds).
     */
    public int writeTimeoutMillis() {
        return writeTimeout;
    }

    public Proxy proxy() {
        return proxy;
    }

    public ProxySelector proxySelector() {
        return proxySelector;
    }

    /**
     * Handles this client's cookies.
     */
    public t cookieJar() {
        return cookieJar;
    }

    // Prefers the internal cache of the configured cache, if there is one.
    InternalCache internalCache() {
        // The configured d_2's field a wins over internalCache. setInternalCache clears cache, so
        // after that call the internal cache passed there is the one returned.
        return cache != null ? cache.a : internalCache;
    }

    public w dns() {
        return dns;
    }

    public SocketFactory socketFactory() {
        return socketFactory;
    }

    public SSLSocketFactory sslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * Returns this client's hostname verifier.
     */
    public HostnameVerifier hostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * Returns this client's certificate pinner.
     */
    public j certificatePinner() {
        return certificatePinner;
    }

    /**
     * Returns this client's authenticator.
     */
    public c_2 authenticator() {
        return authenticator;
    }

    /**
     * Returns this client's proxy authenticator.
     */
    public c_2 proxyAuthenticator() {
        return proxyAuthenticator;
    }

    /**
     * Returns this client's connection pool.
     */
    public o connectionPool() {
        return connectionPool;
    }

    public boolean followSslRedirects() {
        return followSslRedirects;
    }

    /**
     * Returns true if redirects should be followed.
     */
    public boolean followRedirects() {
        return followRedirects;
    }

    /**
     * Returns true if failures should be retried.
     */
    public boolean retryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    /**
     * Returns this client's dispatcher.
     */
    public u dispatcher() {
        return dispatcher;
    }

    /**
     * The list of protocols of this client.
     */
    public List<J> protocols() {
        return protocols;
    }

    /**
     * The list of connection specs of this client.
     */
    public List<q> connectionSpecs() {
        return connectionSpecs;
    }


    /**
     * Returns an immutable list of application-level interceptors.
     */
    public List<Interceptor> interceptors() {
        return interceptors;
    }


    /**
     * Returns an immutable list of network interceptors.
     */
    public List<Interceptor> networkInterceptors() {
        return networkInterceptors;
    }


    @Override
    public g_2 a(N request) {
        // Each call creates a new L bound to this client and the given request. Nothing is kept
        // between calls.
        return new L(this, request);
    }

    /**
     * Starts from the defaults below, and only some settings have setters. build can be called
     * more than once, and each call makes a new client from the current values.
     */
    public static final class Builder {
        u dispatcher;
        Proxy proxy;
        List<J> protocols;
        List<q> connectionSpecs;
        final List<Interceptor> interceptors = new ArrayList<>();
        final List<Interceptor> networkInterceptors = new ArrayList<>();

        ProxySelector proxySelector;
        t cookieJar;
        d_2 cache;
        InternalCache internalCache;
        SocketFactory socketFactory;
        SSLSocketFactory sslSocketFactory;
        CertificateChainCleaner certificateChainCleaner;
        HostnameVerifier hostnameVerifier;
        j certificatePinner;
        c_2 proxyAuthenticator;
        c_2 authenticator;
        o connectionPool;
        w dns;
        boolean followSslRedirects;
        boolean followRedirects;
        boolean retryOnConnectionFailure;
        int connectTimeout;
        int readTimeout;
        int writeTimeout;

        public Builder() {
            // Each Builder gets its own new u and o. The default lists, pinner, authenticators,
            // cookie jar and dns are static objects shared by all Builders.
            dispatcher = new u();
            protocols = DEFAULT_PROTOCOLS;
            connectionSpecs = DEFAULT_CONNECTION_SPECS;
            proxySelector = ProxySelector.getDefault();
            cookieJar = t.a;
            socketFactory = SocketFactory.getDefault();
            hostnameVerifier = OkHostnameVerifier.INSTANCE;
            certificatePinner = j.a;
            proxyAuthenticator = c_2.a;
            authenticator = c_2.a;
            connectionPool = new o();
            dns = w.a;
            followSslRedirects = true;
            followRedirects = true;
            retryOnConnectionFailure = true;
            // 10000 ms is ten seconds for each of connect, read and write.
            connectTimeout = 10000;
            readTimeout = 10000;
            writeTimeout = 10000;
        }

        /**
         * Sets the default connect timeout for new connections.
         */
        public Builder connectTimeout(long timeout, TimeUnit unit) {
            if (timeout < 0) {
                throw new IllegalArgumentException("timeout < 0");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            // TimeUnit.toMillis truncates and caps its result at Long.MAX_VALUE, so very large
            // inputs still reach the range check below instead of wrapping.
            long millis = unit.toMillis(timeout);
            // Integer.MAX_VALUE ms is about 24.8 days, so 30 DAYS (2,592,000,000 ms) throws, while
            // 24 DAYS (2,073,600,000 ms) fits.
            if (millis > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Timeout too large.");
            }
            // Rejects a positive timeout that truncates to 0 ms, such as 500 MICROSECONDS. A
            // timeout of exactly 0 passes and is stored as 0.
            if (millis == 0 && timeout > 0) {
                throw new IllegalArgumentException("Timeout too small.");
            }
            connectTimeout = (int) millis;
            return this;
        }

        /**
         * Clears cache so that cache and internalCache are never both set through this path;
         * otherwise internalCache() on the built client would prefer cache.a.
         */
        void setInternalCache(InternalCache internalCache) {
            this.internalCache = internalCache;
            this.cache = null;
        }

        /**
         * Sets the authenticator used to respond to challenges from origin servers. Uses {@link
         * c_2#a} by default.
         */
        public Builder authenticator(c_2 authenticator) {
            // Null is rejected here, so this setter can never leave the Builder with a null
            // authenticator.
            if (authenticator == null) throw new NullPointerException("authenticator == null");
            this.authenticator = authenticator;
            return this;
        }

        /**
         * Configures whether this client retries when a connectivity problem is encountered.
         */
        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }


        /**
         * Adds an application-level interceptor.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            // Interceptors stay in the order they were added, and adding the same one twice keeps
            // both entries.
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Creates a client with this builder's settings.
         */
        public I build() {
            // Each call runs the constructor again, so when no sslSocketFactory is set, every
            // client gets a freshly built default one.
            return new I(this);
        }
    }
}
