// Stand-in for Firebase datatransport's HTTP backend request/response values, named as merged dispatcher cases name them; nothing is sent.
package transport;

public class HttpTransportBackend {
    public static class HttpRequest {
    }
    public static class HttpResponse {
    }
}
