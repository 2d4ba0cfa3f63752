package app.network;

import ci.f_2;

import com.google.android.play.core.appupdate.j_2;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.b0_2;
import okhttp3.u_2;
import okhttp3.w_2;
import okhttp3.y_2;

import zh.c;

/**
 * Builds one shared client when the class loads; every request it sends gets the fixed User-Agent
 * header added by the interceptor below.
 */
public final class ApiHttpClient {
    public static final w_2 httpClient;

    static {
        w_2.b_2 builder = new w_2.b_2();
        builder.m = HttpsURLConnection.getDefaultHostnameVerifier();
        // The interceptor builds a copy of the outgoing request and adds the header to that copy.
        // The caller's request object is left unchanged.
        builder.a(new u_2() {
            @Override
            public final b0_2 intercept(u_2.a_2 chain) throws IOException {
                f_2 realChain = (f_2) chain;
                y_2 request = realChain.f;
                y_2.a_2 newBuilder = new y_2.a_2(request);
                newBuilder.c.a("User-Agent", "Examplesoft-Mobile");
                return realChain.a(newBuilder.a());
            }
        });
        builder.i = new j_2(6);
        // Sets three timeouts of 30 seconds each.
        builder.w = c.d(30L, TimeUnit.SECONDS);
        builder.x = c.d(30L, TimeUnit.SECONDS);
        builder.y = c.d(30L, TimeUnit.SECONDS);
        builder.t = true;
        X509TrustManager trustManager = null;
        SSLContext sslContext = null;
        try {
            // Use the system's default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            // Only the first trust manager is used. The same one goes both into the SSL context
            // and to the builder, so both check against one trust store.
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
        builder.k = socketFactory;
        builder.l = fi.f_2.a.c(trustManager);
        httpClient = new w_2(builder);
    }
}
