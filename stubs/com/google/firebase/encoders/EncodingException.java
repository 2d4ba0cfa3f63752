// Stand-in for Firebase encoders' EncodingException: an event that could not be encoded.
package com.google.firebase.encoders;

public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
