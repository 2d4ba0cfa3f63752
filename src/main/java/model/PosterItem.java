/*
 * Immutable description of one poster template, plus two mutable fields, downloadState and
 * progress, that track its download. The constructor derives the starting downloadState from
 * isLocal, overriding the field's initializer. fonts and effects hold the font and effect download
 * requests the template carries, and size carries its canvas and elements.
 */
package model;

import com.welvelix.photoeditor.main.model.DownloadState;

import effect.EffectDownloadRequest;
import font.DownloadRequest;

import java.util.ArrayList;

/**
 * One poster template of the material tree, as parsed by PosterParseUtils.
 */
public final class PosterItem {
    public final boolean pro;
    public final String baseUrl;
    public final String subt;
    public final String guid;
    public final String name;
    public final String path;
    public final String primaryColor;
    public final String thumbUrl;
    public final String smallThumbUrl;
    public final ArrayList<DownloadRequest> fonts;
    public final PosterSize size;
    public final ArrayList<EffectDownloadRequest> effects;
    public final boolean isLocal;
    public final ArrayList<String> tags;
    public final ArrayList<String> categories;
    public final boolean needShow;
    public final boolean free;
    /**
     * The initializer runs first and the constructor then overwrites it, so UN_DOWNLOAD here only
     * matters if the constructor's assignment is changed.
     */
    public DownloadState downloadState = DownloadState.UN_DOWNLOAD;
    /** Download progress in percent, set while the template downloads. */
    public int progress;

    /**
     * Takes every field positionally; many neighbouring parameters share a type (strings,
     * booleans, string lists), so swapped arguments still compile.
     */
    public PosterItem(boolean pro, String baseUrl, String subt, String guid, String name, String path, String primaryColor, String thumbUrl, String smallThumbUrl, ArrayList<DownloadRequest> fonts, PosterSize size, ArrayList<EffectDownloadRequest> effects, boolean isLocal, ArrayList<String> tags, ArrayList<String> categories, boolean needShow, boolean free) {
        this.pro = pro;
        this.baseUrl = baseUrl;
        this.subt = subt;
        this.guid = guid;
        this.name = name;
        this.path = path;
        this.primaryColor = primaryColor;
        this.thumbUrl = thumbUrl;
        this.smallThumbUrl = smallThumbUrl;
        this.fonts = fonts;
        this.size = size;
        this.effects = effects;
        this.isLocal = isLocal;
        // A local template (bundled and copied at the first launch, or a banner's) needs no
        // download, as a SourceItem parsed as local is downloaded.
        downloadState = isLocal ? DownloadState.DOWNLOADED : DownloadState.UN_DOWNLOAD;
        this.tags = tags;
        this.categories = categories;
        this.needShow = needShow;
        this.free = free;
    }
}
