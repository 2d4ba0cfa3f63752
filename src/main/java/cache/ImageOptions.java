/*
 * One shared Glide RequestOptions built at class load, applying the ALL disk-cache strategy;
 * callers apply it to their requests.
 */
package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's image cache settings: pictures are kept on disk both as downloaded and as shown.
 */
public final class ImageOptions {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.ALL;
    public static final RequestOptions defaultOptions = new RequestOptions().diskCacheStrategy(DEFAULT);

    private ImageOptions() {
    }
}
