/*
 * Names the asset data categories and, for fourteen of the twenty constants, the IntervalTask
 * subclass tied to that category. The lowercase string set here is what getName returns, which
 * differs from the inherited name(): LAYOUT.getName() gives "layout" while LAYOUT.name() gives
 * "LAYOUT".
 */
package com.welvelix.photoeditor.main.model;

import app.download.BackdropCategoriesDownloader;
import app.download.BackgroundDownloader;
import app.download.BannerDownloader;
import app.download.FontDownloader;
import app.download.LabelDownloader;
import app.download.LayoutDownloader;
import app.download.PopularMaterialsDownloader;
import app.download.PosterDownloadTask;
import app.download.PushDownloadTask;
import app.download.RecommendFeedsDownloadTask;
import app.download.StickerDownloadTask;
import app.download.TagsDownloadTask;
import app.download.UserReturnMessageDownloadTask;
import app.download.WatermarkDownloadTask;
import app.resource.task.IntervalTask;

public enum AssetsDirDataType {
    RECOMMEND_FEEDS("recommend_feeds", RecommendFeedsDownloadTask.class),
    LAYOUT("layout", LayoutDownloader.class),
    TAGS("tags", TagsDownloadTask.class),
    POSTER("poster", PosterDownloadTask.class),
    BACKGROUND("background", BackgroundDownloader.class),
    STICKER("sticker", StickerDownloadTask.class),
    USER_RETURN("user_return", UserReturnMessageDownloadTask.class),
    LABEL("label", LabelDownloader.class),
    FONT("font", FontDownloader.class),
    PUSH("push", PushDownloadTask.class),
    BACKDROP_CATEGORIES("backdrop_categories", BackdropCategoriesDownloader.class),
    WATERMARK("watermark", WatermarkDownloadTask.class),
    MATERIALS("materials", PopularMaterialsDownloader.class),
    BANNER("banner", BannerDownloader.class),
    /**
     * From here to the end, constants use the one-argument constructor, so getResourceType returns
     * null for them and any caller that looks up or instantiates the task class must check for
     * null first.
     */
    GUIDE_DEMO("guide_demo"),
    FILTER("filter"),
    FRAME("frame"),
    DRAFT("draft"),
    GRAFFITI("graffiti"),
    SCRAPBOOK_STYLE("scrapbook_style");

    private final String name;
    private final Class<? extends IntervalTask> resourceType;

    /**
     * Delegates with a null class so the two-argument constructor stays the only place the fields
     * are assigned.
     */
    AssetsDirDataType(String name) {
        this(name,null);
    }

    AssetsDirDataType(String name, Class<? extends IntervalTask> resourceType) {
        this.name = name;
        this.resourceType = resourceType;
    }

    public String getName() {
        return name;
    }

    public Class<? extends IntervalTask> getResourceType() {
        return resourceType;
    }
}
