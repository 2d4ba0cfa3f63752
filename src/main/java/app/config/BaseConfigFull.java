/*
 * Adds one string after the eight inherited ones and passes those eight to BaseConfig unchanged.
 */
package app.config;

/**
 * A push with a background image as well.
 */
public class BaseConfigFull extends BaseConfig {
    public final String background;

    public BaseConfigFull(
            final String source,
            final String channelId,
            final String channelName,
            final String action,
            final String pushId,
            final String title,
            final String content,
            final String sourceUrl,
            final String background) {
        // The background comes last, after sourceUrl, so the first eight arguments keep the
        // parent's order.
        super(source, channelId, channelName, action, pushId, title, content, sourceUrl);
        this.background = background;
    }
}
