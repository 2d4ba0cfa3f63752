/*
 * LinkedHashMap keeps insertion order; putting a key again replaces its value but keeps its first
 * position.
 */
package net.rentarex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of a POST that RequestFactory.post sends, kept in the order they were put.
 */
public final class RequestParams {
    public final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }
}
