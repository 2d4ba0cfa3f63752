// Stand-in for Firebase Messaging's MessagingClientEvent: a delivery-metrics record (nothing is reported here).
package com.google.firebase.messaging.reporting;

public final class MessagingClientEvent {
    private final String messageId;
    private final String event;

    public MessagingClientEvent(String messageId, String event) {
        this.messageId = messageId;
        this.event = event;
    }
}
