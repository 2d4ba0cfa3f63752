/*
 * An immutable set of strings fixed in the constructor; nothing here checks for null or empty
 * values, so the code that posts the notification must handle them.
 */
package app.config;

/**
 * What a push notification is built from: where it came from, the channel it is posted on, the
 * action and id its tap opens the app with, its text, and the address of the resource it shows.
 */
public class BaseConfig {
    public final String source;
    public final String channelId;
    public final String channelName;
    public final String action;
    public final String pushId;
    public final String title;
    public final String content;
    public final String sourceUrl;

    /**
     * All arguments are strings in field order, so two swapped arguments still compile; keep that
     * order when a field is added.
     */
    public BaseConfig(
            final String source,
            final String channelId,
            final String channelName,
            final String action,
            final String pushId,
            final String title,
            final String content,
            final String sourceUrl) {
        this.source = source;
        this.channelId = channelId;
        this.channelName = channelName;
        this.action = action;
        this.pushId = pushId;
        this.title = title;
        this.content = content;
        this.sourceUrl = sourceUrl;
    }
}
