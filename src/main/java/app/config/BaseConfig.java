package app.config;

/**
 * What every push notification is built from: its push id, the channel it is posted on, the
 * action its intents carry, the resource it is about, its text and the source url.
 */
public class BaseConfig {
    public final String pushId;
    public final String channelId;
    public final String channelName;
    public final String action;
    public final String resourceName;
    public final String title;
    public final String content;
    public final String sourceUrl;

    public BaseConfig(String pushId, String channelId, String channelName, String action, String resourceName, String title, String content, String sourceUrl) {
        this.pushId = pushId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.action = action;
        this.resourceName = resourceName;
        this.title = title;
        this.content = content;
        this.sourceUrl = sourceUrl;
    }
}
