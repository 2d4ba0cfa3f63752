/*
 * Builds the shared OkHttpClient once, at class load. An interceptor adds a fixed User-Agent
 * header to every request. Cookies are neither stored nor sent, and connect, read and write each
 * time out after 30 seconds. Redirects are followed, and TLS uses an SSLContext backed by the
 * system's default trust manager, checked by the default hostname verifier.
 */
package app.network;


import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiHttpClient {
    public static final OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // OkHttp requests are immutable, so the interceptor builds a modified copy and passes that
        // down the chain. addHeader appends, so a User-Agent already on the request is kept
        // alongside this one.
        builder.addInterceptor(new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                Interceptor.Chain realChain = chain;
                Request request = realChain.request();
                Request.Builder newBuilder = request.newBuilder();
                newBuilder.addHeader("User-Agent", "Examplesoft-Mobile");
                return realChain.proceed(newBuilder.build());
            }
        });
        builder.cookieJar(okhttp3.CookieJar.NO_COOKIES);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.followRedirects(true);
        X509TrustManager trustManager = null;
        SSLContext sslContext = null;
        try {
            // Use the system's default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Initialising with a null KeyStore loads the platform's default CA set; the first
            // manager returned is treated as the X509 one, and the same instance is later given to
            // OkHttp with the socket factory.
            trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        if (socketFactory == null) {
            throw new NullPointerException("sslSocketFactory == null");
        }
        builder.sslSocketFactory(socketFactory, trustManager);
        httpClient = builder.build();
    }
}
