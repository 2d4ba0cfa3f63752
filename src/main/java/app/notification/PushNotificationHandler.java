/*
 * Turns an incoming push (source, type and a JSON detail) into one of three kinds of system
 * notification. handle first maps the type to a Route, then reads the common fields and builds a
 * resource URL. Finally it creates the config and notification for that route. Resource and
 * customer-back pushes download their images on a new background thread and pass the bitmaps to a
 * callback that wraps the notification. JSON pushes are built and shown immediately on the calling
 * thread.
 */
package app.notification;

import app.ads.MultiCallback;
import app.ads.TaggedListener;
import app.config.BaseConfigFull;
import app.config.ExtendedConfig;
import app.config.SimpleExtendedConfig;
import app.core.AppGlobals;
import app.helper.MaterialApiClient;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import draft3.ItemMatcher;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.bumptech.glide.Glide;

import push.notification.BasePushNotification;
import push.notification.CustomPushNotification;
import push.notification.CustomerBackPushNotification;
import push.notification.JsonPushNotification;

public final class PushNotificationHandler {

    static public volatile PushNotificationHandler instance = null;

    /**
     * Types that take the Resource route. Membership is tested through ItemMatcher, while
     * customer-back types use exact equality.
     */
    public final String[] resourceTypes =
        {
            "type_poster", "type_sticker", "type_background"
        };
    public final String[] customerBackTypes =
        {
            "customer_back_type_sticker",
            "customer_back_type_poster",
            "customer_back_type_background",
            "customer_back_type_upgrade"
        };

    public final void handle(String source, String type, JSONObject detail) {
        // A push without details is dropped and nothing is shown.
        if (detail == null) {
            return;
        }

        Context ctx = AppGlobals.application;

        Route route;
        if (Arrays.stream(resourceTypes).anyMatch(new ItemMatcher(type, 1))) {
            switch (type) {
                case "type_poster":
                    route = new Route(RouteType.Resource,
                        "message poster", "message poster",
                        "action_jump_poster");
                    break;
                case "type_sticker":
                    route = new Route(RouteType.Resource,
                        "message sticker", "message sticker",
                        "action_jump_sticker");
                    break;
                // Any matched resource type other than poster or sticker takes the background
                // route.
                default:
                    route = new Route(RouteType.Resource,
                        "message background", "message background",
                        "action_jump_background");
                    break;
            }
        } else if (Arrays.stream(customerBackTypes).anyMatch(type::equals)) {
            switch (type) {
                case "customer_back_type_sticker":
                    route = new Route(RouteType.Customer_Back,
                        "message sticker", "message sticker",
                        "action_jump_customer_back_sticker");
                    break;
                case "customer_back_type_poster":
                    route = new Route(RouteType.Customer_Back,
                        "message poster", "message poster",
                        "action_jump_customer_back_poster");
                    break;
                case "customer_back_type_background":
                    route = new Route(RouteType.Customer_Back,
                        "message background", "message background",
                        "action_jump_customer_back_background");
                    break;
                // Any customer-back type other than sticker, poster or background, in practice
                // "customer_back_type_upgrade", takes the upgrade route.
                default:
                    route = new Route(RouteType.Customer_Back,
                        "message upgrade", "message background",
                        "action_jump_customer_back_upgrade");
                    break;
            }
        } else {
            // Every type not listed in either array falls back to the JSON route.
            route = new Route(RouteType.Json, "message json notification",
                "message json notification",
                "action_jump_json_notification");
        }

        String guid = detail.optString("guid");
        String title = detail.optString("title");
        String content = detail.optString("content");
        detail.optString("logo");
        String background = detail.optString("background");

        MaterialApiClient helper = MaterialApiClient.getInstance(ctx);
        // The URL is the base URL plus the "resource" path and the common query parameters. The
        // guid is then concatenated onto the built string, so it follows any query string that
        // appendCommonParams added.
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(helper.context))
            .buildUpon()
            .appendEncodedPath("resource");
        helper.appendCommonParams(builder);
        String url = builder.build().toString()
            +
            "/" + guid;

        if (route.type == RouteType.Resource) {
            BaseConfigFull config = new BaseConfigFull(
                source, route.title, route.message, route.action, guid, title, content,
                url, background);

            CustomPushNotification notification = new CustomPushNotification(config);
            // Only the background URL is loaded here. An empty or unreachable URL still gets an
            // entry, and its slot comes back as a null bitmap.
            ArrayList<String> urls = new ArrayList<>();
            urls.add(background);
            // This route never calls show directly; everything after the images load is left to
            // the listener.
            TaggedListener listener = new TaggedListener(notification, 18);
            // download the images in the background when there is anything to load
            if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(urls)) {
                // Glide's blocking submit().get() must not run on the main thread, so the loading
                // happens on a fresh single-thread executor created for each push.
                Executors.newSingleThreadExecutor()
                    .execute(() -> loadBitmaps(ctx, urls, listener));
            }

        } else if (route.type == RouteType.Customer_Back) {
            String top = detail.optString("icon");
            // head_title and head_content fall back to the app's string resources when the keys
            // are missing; the icon and image_url read as empty strings instead.
            String popup_title = detail.optString("head_title",
                ctx.getString(R.string.head_title));
            String popup_content = detail.optString("head_content",
                ctx.getString(R.string.head_content));
            String popup_bg = detail.optString("image_url");

            ExtendedConfig config = new ExtendedConfig(
                source, route.title, route.message, route.action, guid, title, content,
                url, background,
                popup_title, popup_content, top, popup_bg);

            CustomerBackPushNotification notification = new CustomerBackPushNotification(config);
            // The order matters: the callback receives the background bitmap at index 0 and the
            // icon at index 1.
            ArrayList<String> urls = new ArrayList<>();
            urls.add(background);
            urls.add(top);
            MultiCallback callback = new MultiCallback(notification, 14);
            // download the images in the background when there is anything to load
            if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(urls)) {
                Executors.newSingleThreadExecutor()
                    .execute(() -> loadBitmaps(ctx, urls, callback));
            }

        } else if (route.type == RouteType.Json) {
            String content_desc = detail.optString("content_desc");

            SimpleExtendedConfig config = new SimpleExtendedConfig(
                source, route.title, route.message, route.action, guid, title, content,
                url, content_desc);

            JsonPushNotification notification = new JsonPushNotification(config);
            // JSON pushes need no downloaded images. The views are built and the channel is
            // created before show, because Android 8 and later does not display notifications
            // posted to a channel that does not exist.
            notification.buildViews();
            notification.createChannel(route.title, route.message);
            notification.show();
        }
    }

    static
    public enum RouteType {
        Resource,
        Customer_Back,
        Json
    }

    static
    public final class Route {
        /**
         * title and message go into each config. On the JSON route they also become the channel
         * passed to createChannel. action names the jump the notification triggers.
         */
        public final RouteType type;
        public final String title, message, action;

        public Route(RouteType type, String title, String message, String action) {
            this.type = type;
            this.title = title;
            this.message = message;
            this.action = action;
        }
    }

    /**
     * Downloads each image (on the calling thread), then hands them to callback in the same
     * order, null where one failed.
     */
    static void loadBitmaps(Context context, List<String> urls, BasePushNotification.BitmapCallback callback) {
        // The array matches urls in length and order, so index i always pairs with URL i.
        Bitmap[] bitmaps = new Bitmap[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            try {
                bitmaps[i] = Glide.with(context).asBitmap().load(urls.get(i)).submit().get();
            } catch (Exception e) {
                bitmaps[i] = null;
            }
        }
        callback.onBitmapsLoaded(bitmaps);
    }
}
