package app.developer.testing;

import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType;

/**
 * One banner of the home page and of the "try" list, as read from a banner tree: the banner
 * image (baseUrl + "/" + bannerPath), its texts and the resource it advertises (id, source).
 */
public class AssetBanner {
    public final String baseUrl;
    public final String id;
    public final String title;
    public final String content;
    public final String btnColor;
    public final String bannerPath;
    public final String source;
    public final BannerType type;

    public AssetBanner(String baseUrl, String id, String title, String content, String btnColor,
                       String bannerPath, String source, BannerType type) {
        this.baseUrl = baseUrl;
        this.id = id;
        this.title = title;
        this.content = content;
        this.btnColor = btnColor;
        this.bannerPath = bannerPath;
        this.source = source;
        this.type = type;
    }
}
