/*
 * Builds festival promotion models in two ways: one model read from the remote config value
 * app_FestivalInfo, parsed from JSON with its start time turned into epoch milliseconds, and a
 * fixed list of six built from string resources and fixed image addresses. Neither method keeps
 * state, so each call builds new objects.
 */
package app.festival;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.StringUtils;

import app.core.Logger2;
import app.festival.model.MainItemWrapper;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigInstance;
import app.remoteconfig.ValueParser;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class FestivalUtils {
    public static final Logger2 logger = Logger2.forClass(FestivalUtils.class);

    /**
     * Returns null when the config value is missing or empty, or when JSON or start-time parsing
     * fails; otherwise it returns a model with every field filled.
     */
    @Nullable
    public static MainItemWrapper getFestivalInfo() {
        ConfigObject configObject = RemoteConfigInstance.getInstance().getConfigObject("app_FestivalInfo");
        // The config object's string form is taken as the JSON text to parse.
        String json = configObject == null ? null : configObject.toString();

        if (StringUtils.isEmpty(json)) {
            logger.debug("json == null || json.isEmpty()");
            return null;
        }
        MainItemWrapper festivalInfoModel = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            MainItemWrapper festivalMain = new MainItemWrapper();
            jsonObject.optString("id");
            // optString yields an empty string for an absent key, so a missing text field becomes
            // empty rather than null.
            festivalMain.setType(jsonObject.optString("type"));
            festivalMain.bannerImageUrl =  jsonObject.optString("bannerImageUrl");
            festivalMain.title =  jsonObject.optString("title");
            festivalMain.content =  jsonObject.optString("content");
            festivalMain.imageUrl =   jsonObject.optString("imageUrl");
            // An absent startTime is read as an empty string, which fails the parse below and
            // makes the method return null.
            String startTime = jsonObject.optString("startTime");
            // The value must match yyyy-MM-dd HH:mm:ss exactly, with a space between date and time
            // and no zone or offset.
            LocalDateTime localDateTime = LocalDateTime.parse(startTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            // The zone-less time is placed in the device's default zone, so the same string yields
            // different epoch milliseconds on devices set to different zones.
            ZonedDateTime zonedDateTime = localDateTime.atZone(ZoneId.systemDefault());
            Instant instant = zonedDateTime.toInstant();
            long startTimeMillis = instant.toEpochMilli();
            festivalMain.startTime =  startTimeMillis;
            String duration = jsonObject.optString("duration");
            // ValueParser.parseTime converts the duration text to the millisecond value stored on
            // the model.
            long durationTimeMillis = ValueParser.parseTime(duration);
            festivalMain.duration =  durationTimeMillis;
            // Assigned only after every field is set, so a parse failure above leaves the result
            // null instead of half filled.
            festivalInfoModel = festivalMain;
        } catch (JSONException | DateTimeParseException e) {
            logger.error("parseFestivalInfoFromJson :" + e.getMessage(), null);
            e.printStackTrace();
        }
        return festivalInfoModel;
    }

    /**
     * Returns a new list of six entries in fixed order: black friday, christmas, halloween, new
     * year, thanksgiving, valentine. Titles and content come from the context's string resources,
     * so they follow its locale; start time and duration are not set here.
     */
    @NonNull
    public static ArrayList<MainItemWrapper> buildFestivalList(Context context) {
        // Capacity 6 matches the six entries added below.
        ArrayList<MainItemWrapper> arrayList = new ArrayList<>(6);
        {
            // Each entry sits in its own block so its local name cannot leak into the next one.
            MainItemWrapper blackFriday = new MainItemWrapper();
            blackFriday.setType("black_friday");
            blackFriday.bannerImageUrl =  "http://cdn.example/photocollage/festival_discount/home_banner_blackfriday.png";
            blackFriday.title =  context.getString(R.string.text_festival_black_friday_title);
            blackFriday.content =  context.getString(R.string.text_festival_black_friday_content);
            blackFriday.imageUrl =  "http://cdn.example/photocollage/festival_discount/subscribe_topmask_blackfriday.png";
            arrayList.add(blackFriday);
        }
        {
            MainItemWrapper christmas = new MainItemWrapper();
            christmas.setType("christmas");
            christmas.bannerImageUrl =  "http://cdn.example/photocollage/festival_discount/home_banner_christmas.png";
            christmas.title =  context.getString(R.string.text_festival_christmas_title);
            christmas.content =  context.getString(R.string.text_festival_christmas_content);
            christmas.imageUrl =  "http://cdn.example/photocollage/festival_discount/subscribe_topmask_christmas.png";
            arrayList.add(christmas);
        }
        {
            MainItemWrapper halloween = new MainItemWrapper();
            halloween.setType("halloween");
            halloween.bannerImageUrl =  "http://cdn.example/photocollage/festival_discount/home_banner_halloween.png";
            halloween.title =  context.getString(R.string.text_festival_halloween_title);
            halloween.content =  context.getString(R.string.text_festival_halloween_content);
            halloween.imageUrl =  "http://cdn.example/photocollage/festival_discount/subscribe_topmask_halloween.png";
            arrayList.add(halloween);
        }
        {
            MainItemWrapper newYear = new MainItemWrapper();
            newYear.setType("new_year");
            newYear.bannerImageUrl =  "http://cdn.example/photocollage/festival_discount/home_banner_happynewyear.png";
            newYear.title =  context.getString(R.string.text_festival_new_year_title);
            newYear.content =  context.getString(R.string.text_festival_new_year_content);
            newYear.imageUrl =  "http://cdn.example/photocollage/festival_discount/subscribe_topmask_happynewyear.png";
            arrayList.add(newYear);
        }
        {
            MainItemWrapper thanksgiving = new MainItemWrapper();
            thanksgiving.setType("thanksgiving_day");
            thanksgiving.bannerImageUrl =  "http://cdn.example/photocollage/festival_discount/home_banner_thanksgivingday.png";
            thanksgiving.title =  context .getString(R.string.text_festival_thanksgiving_day_title);
            thanksgiving.content =  context.getString(R.string.text_festival_thanksgiving_day_content);
            thanksgiving.imageUrl =  "http://cdn.example/photocollage/festival_discount/subscribe_topmask_thanksgivingday.png";
            arrayList.add(thanksgiving);
        }
        {
            MainItemWrapper valentine = new MainItemWrapper();
            valentine.setType("valentine_day");
            valentine.bannerImageUrl =  "http://cdn.example/photocollage/festival_discount/home_banner_valentine.png";
            valentine.title =  context .getString(R.string.text_festival_valentine_day_title);
            valentine.content =  context.getString(R.string.text_festival_valentine_day_content);
            valentine.imageUrl =  "http://cdn.example/photocollage/festival_discount/subscribe_topmask_valentine.png";
            arrayList.add(valentine);
        }
        // The caller gets a fresh list on each call and may change it without affecting later
        // calls.
        return arrayList;
    }
}
