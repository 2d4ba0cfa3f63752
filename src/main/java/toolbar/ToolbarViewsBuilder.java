/*
 * Lazy singleton that builds the toolbar notification's RemoteViews from four dot visibilities and
 * wires six click targets to LandingActivity; each build replaces the stored remoteViews.
 */
package toolbar;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.LandingActivity;

/**
 * Builds the notification toolbar's views: one entry per feature and the settings button, each
 * opening the app with its "action_jump_..." action and the source "Toolbar", and a dot per entry
 * that has something new. The last views built are kept so the service can update the dots.
 */
public final class ToolbarViewsBuilder {
    public static volatile ToolbarViewsBuilder instance;

    public final Context context;
    public RemoteViews remoteViews;

    public ToolbarViewsBuilder(Context context) {
        // The application context is kept because the instance outlives its callers and every
        // PendingIntent is made from it.
        this.context = context.getApplicationContext();
    }

    public static ToolbarViewsBuilder getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarViewsBuilder.class) {
                if (instance == null) {
                    instance = new ToolbarViewsBuilder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each visibility is View.VISIBLE or View.GONE.
     */
    public final RemoteViews buildRemoteViews(int layoutVisibility, int posterVisibility, int scrapbookVisibility, int templatesVisibility) {
        // Fresh views on each call, so every build sets all dots and click targets from scratch
        // rather than patching the stored views.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_toolbar_small);
        // RemoteViews can only invoke named setters on the real view, so visibility is set through
        // the method name setVisibility.
        views.setInt(R.id.iv_layout_dot, "setVisibility", layoutVisibility);
        views.setInt(R.id.iv_poster_dot, "setVisibility", posterVisibility);
        views.setInt(R.id.iv_scrapbook_dot, "setVisibility", scrapbookVisibility);
        // templatesVisibility drives the edit entry's dot.
        views.setInt(R.id.iv_edit_dot, "setVisibility", templatesVisibility);

        // The gallery entry and the settings button get click targets but no dot.
        views.setOnClickPendingIntent(R.id.toolbar_layout, createJumpIntent("action_jump_layout"));
        views.setOnClickPendingIntent(R.id.toolbar_poster, createJumpIntent("action_jump_poster"));
        views.setOnClickPendingIntent(R.id.toolbar_scrapbook, createJumpIntent("action_jump_scrapbook"));
        views.setOnClickPendingIntent(R.id.toolbar_edit, createJumpIntent("action_jump_edit"));
        views.setOnClickPendingIntent(R.id.toolbar_gallery, createJumpIntent("action_jump_gallery"));
        views.setOnClickPendingIntent(R.id.iv_toolbar_setting, createJumpIntent("action_jump_toolbar_setting"));

        remoteViews = views;
        return views;
    }

    /**
     * The action tells the intents apart, so each entry keeps its own PendingIntent.
     */
    public final PendingIntent createJumpIntent(String action) {
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction(action);
        intent.putExtra("source", "Toolbar");
        // A notification launches the activity outside any task, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every entry shares request code 0; FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching PendingIntent, and an explicit mutability flag is mandatory from Android 12.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
