// Stand-in for Firebase datatransport's HTTP backend: its settings and the request/response values the merged dispatcher cases use.
// The stand-in sends nothing; only the SDK would run those cases.
package transport;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public class HttpTransportBackend {
    public final int readTimeout;
    public final RequestEncoder requestEncoder;

    public HttpTransportBackend(int readTimeout, RequestEncoder requestEncoder) {
        this.readTimeout = readTimeout;
        this.requestEncoder = requestEncoder;
    }

    public interface RequestEncoder {
        void encode(Writer writer, Object value) throws EncodingException, IOException;
    }

    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
