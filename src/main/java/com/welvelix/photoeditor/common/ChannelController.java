/*
 * Maps distribution-channel ids to named Channel constants and stores the chosen id under
 * "channel_id" in the "main" preferences. getChannel turns the stored id back into a constant.
 * Both lookups fall back to Global when nothing matches.
 */
package com.welvelix.photoeditor.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.Logger2;

public final class ChannelController {

    static {
        Logger2.decode("");
    }

    public static final int defaultId = 0;

    public enum Channel {
        Global(0, "Global"),
        NineApps(1, "NineApps"),
        Baidu(2, "Baidu"),
        Qihu360(3, ""),
        YingYongBao(4, "YingYongBao"),
        WanDouJia(5, ""),
        Huawei(6, ""),
        Xiaomi(7, ""),
        Samsung(8, "Samsung"),
        Meizu(9, ""),
        Oppo(10, "Oppo"),
        Aptoide(11, "Aptoide"),
        Mobogenie(12, "Mobogenie"),
        Onemobile(13, "Onemobile"),
        Vivo(14, "Vivo");

        private int mId;
        private String mName;

        Channel(int id, String name) {
            mId = id;
            mName = name;
        }

        public int getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        /**
         * A linear scan over the constants. An unknown id such as 99 gives Global rather than
         * null.
         */
        public static Channel valueOfId(int id) {
            for (Channel channel : values()) {
                if (channel.getId() == id) {
                    return channel;
                }
            }

            return Global;
        }

        /**
         * The comparison ignores case, and the first match in declaration order wins. A name that
         * matches nothing, or null, gives Global.
         */
        public static Channel valueOfName(String name) {
            for (Channel channel : values()) {
                if (channel.getName().equalsIgnoreCase(name)) {
                    return channel;
                }
            }

            return Global;
        }
    }

    /**
     * Missing preferences or a missing key leave defaultId 0, which resolves to Global.
     */
    public static Channel getChannel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        int channelId = defaultId;
        if (sharedPreferences != null) {
            channelId = sharedPreferences.getInt("channel_id", defaultId);
        }
        return Channel.valueOfId(channelId);
    }


    public static void saveChannel(Context context)
    {
        // "global" matches Global's name when case is ignored, so the stored id is 0.
        int channelId = Channel.valueOfName("global").getId();

        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putInt("channel_id", channelId);
            // apply commits in memory at once and writes to disk asynchronously.
            editor.apply();
        }
    }
}
