/*
 * Builds OkHttp requests: get makes a bodyless GET to the URL as given, and post sends the fields
 * of a RequestParams map as a form-encoded POST. Both attach an empty header set.
 */
package net.rentarex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;

public final class RequestFactory {

    static {
        MediaType.get("application/octet-stream");
    }

    public static Request get(String url) {
        return create("GET", url);
    }

    private static Request create(String method, String url) {
        String[] params = new String[0];
        StringBuilder urlBuilder = new StringBuilder(url).append("?");
        ArrayList<String> values = new ArrayList<>(20);
        values.toArray(new String[values.size()]);
        FormBody body = null;
        Request.Builder builder = new Request.Builder();
        // The '?' appended above is cut off again, so the URL passes through unchanged.
        builder.url(urlBuilder.substring(0, urlBuilder.length() - 1));
        // GET goes out with a null body, which OkHttp requires for that method.
        builder.method(method, body);
        Headers.Builder headersBuilder = new Headers.Builder();
        // Headers.of with an empty array yields no headers.
        headersBuilder.addAll(Headers.of(params));
        builder.headers(headersBuilder.build());
        return builder.build();
    }

    public static Request post(String url, RequestParams form) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> stringStringEntry : form.fields.entrySet()) {
            String key = stringStringEntry.getKey();
            String value = stringStringEntry.getValue();
            // A null key or value aborts the whole request with a NullPointerException before
            // anything is built.
            if (key == null) {
                throw new NullPointerException("name == null");
            }
            if (value == null) {
                throw new NullPointerException("value == null");
            }
            // Each pair is form-encoded and added in map iteration order.
            formBuilder.add(key, value);
        }

        String[] params = new String[0];
        FormBody body = formBuilder.build();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("POST", body);
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.addAll(Headers.of(params));
        builder.headers(headersBuilder.build());
        return builder.build();
    }

}
