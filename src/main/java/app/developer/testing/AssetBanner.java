/*
 * An immutable banner record set in one constructor call; nothing is parsed or checked here, so
 * each field holds exactly what the caller passed.
 */
package app.developer.testing;

import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType;

/**
 * A home-screen banner from the banner data: the resource it offers (its guid, its kind and its
 * item JSON under the base url) and the banner image path.
 */
public final class AssetBanner {
    public final String source;
    public final String id;
    public final String title;
    public final String description;
    public final String btnColor;
    public final String bannerPath;
    public final String content;
    public final BannerType type;

    /**
     * Seven strings and then the type, in field order; because the strings share one type, a
     * swapped pair compiles without error.
     */
    public AssetBanner(String source, String id, String title, String description, String btnColor,
                       String bannerPath, String content, BannerType type) {
        this.source = source;
        this.id = id;
        this.title = title;
        this.description = description;
        this.btnColor = btnColor;
        this.bannerPath = bannerPath;
        this.content = content;
        this.type = type;
    }
}
