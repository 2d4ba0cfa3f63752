package app.config;

/**
 * A push with a background image as well.
 */
public class BaseConfigFull extends BaseConfig {
    public final String backgroundUrl;

    public BaseConfigFull(String pushId, String channelId, String channelName, String action, String resourceName, String title, String content, String sourceUrl, String backgroundUrl) {
        super(pushId, channelId, channelName, action, resourceName, title, content, sourceUrl);
        this.backgroundUrl = backgroundUrl;
    }
}
