/*
 * Keeps a foreground notification whose custom RemoteViews toolbar shows four dot indicators, and
 * keeps those dots in step with events posted on the default EventBus. onCreate registers for
 * events, creates the "toolbar" channel on Android O and later, builds the notification and
 * promotes the service to the foreground. onStartCommand rebuilds and re-promotes it unless asked
 * to stop. Each subscriber turns an event's visible flag into View.VISIBLE or View.GONE in a
 * static field and calls refreshNotification, which patches the dots on the views held by the
 * ToolbarViewsBuilder singleton and re-posts the notification. The visibility fields are static,
 * so they outlive any one service instance.
 */
package com.welvelix.photoeditor.toolbar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.core.Logger2;
import app.util2.BaseForegroundService;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import toolbar.ToolbarViewsBuilder;

import org.greenrobot.eventbus.ThreadMode;

import app.events.GalleryUpdateEvent;
import app.events.LayoutUpdateEvent;
import app.events.PosterUpdateEvent;
import app.events.ScrapbookUpdateEvent;
import app.events.TemplatesUpdateEvent;

public class ToolbarService extends BaseForegroundService {

    public static final Logger2 LOG = Logger2.forClass(ToolbarService.class);
    /**
     * One id shared by notify and startForeground, so every post replaces the same notification.
     */
    static final int NOTIFICATION_ID = 201110;

    /**
     * Last built notification; refreshNotification re-posts this object, and null forces a full
     * rebuild there.
     */
    public Notification mNotification;
    /**
     * Counts refreshes since the last full rebuild; static, so the count carries across service
     * instances.
     */
    public static int mRebuildCount = 0;
    /**
     * Dot visibilities passed to ToolbarViewsBuilder; they start as GONE, so no dot shows until an
     * event reports visible.
     */
    public static int mLayoutVisibility = View.GONE;
    public static int mPosterVisibility = View.GONE;
    public static int mScrapbookVisibility = View.GONE;
    public static int mTemplatesVisibility = View.GONE;
    /**
     * Set only after onCreate's startForeground; the stop path in onStartCommand checks it before
     * calling stopForeground.
     */
    public boolean mIsForeground = false;


    @Override
    public final void onServiceBound() {
    }

    @Override
    public final void onStarted() {
    }

    /**
     * Builds the notification from the given views, stores it in mNotification and posts it;
     * callers run this before startForeground because that call reads mNotification.
     */
    public final void buildNotification(RemoteViews contentView) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Must match the channel id created in onCreate; on Android O and later that channel's
        // settings decide sound and importance.
        String channelId = "toolbar";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        // Secret visibility keeps it off the lock screen, and minimum priority ranks it lowest on
        // versions that read priority from the notification.
        builder.setCustomContentView(contentView).setSmallIcon(R.drawable.ic_notification)
               .setVisibility(NotificationCompat.VISIBILITY_SECRET)
               .setPriority(NotificationCompat.PRIORITY_MIN);

        builder.setWhen(System.currentTimeMillis());

        // The sound is cleared on every device except Samsung on API 23, where setSound(null) is
        // skipped.
        if (!("samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.M)) {
            builder.setSound(null);
        }

        mNotification = builder.build();
        nm.notify(NOTIFICATION_ID, mNotification);
    }

    /**
     * Called from each event handler on the main thread to push the four current visibility values
     * into the posted notification.
     */
    public final void refreshNotification() {
        // Rebuild the whole notification every 100 updates or when it does not exist yet
        if (mRebuildCount >= 100 || mNotification == null) {
            LOG.debug("rebuild RemoteViews");
            RemoteViews contentView = ToolbarViewsBuilder.getInstance(this).buildRemoteViews(mLayoutVisibility,
                    mPosterVisibility, mScrapbookVisibility, mTemplatesVisibility);
            buildNotification(contentView);
            // Reset to 0 and then incremented below, so the count is 1 after a rebuild and the
            // next full rebuild comes on the 100th call after it.
            mRebuildCount = 0;
        }
        mRebuildCount++;
        ToolbarViewsBuilder viewsBuilder = ToolbarViewsBuilder.getInstance(this);
        int layoutVisibility = mLayoutVisibility;
        int posterVisibility = mPosterVisibility;
        int scrapbookVisibility = mScrapbookVisibility;
        int templatesVisibility = mTemplatesVisibility;
        // Rebuilds the singleton's views if it holds none, so the setInt calls below have a
        // target.
        if (viewsBuilder.remoteViews == null) {
            viewsBuilder.buildRemoteViews(layoutVisibility, posterVisibility, scrapbookVisibility,
                    templatesVisibility);
        }
        // Records setVisibility actions on the builder's shared RemoteViews; mNotification is then
        // re-posted under the same id.
        viewsBuilder.remoteViews.setInt(R.id.iv_layout_dot, "setVisibility", layoutVisibility);
        viewsBuilder.remoteViews.setInt(R.id.iv_poster_dot, "setVisibility", posterVisibility);
        viewsBuilder.remoteViews.setInt(R.id.iv_scrapbook_dot, "setVisibility", scrapbookVisibility);
        // The templates value drives the view iv_edit_dot.
        viewsBuilder.remoteViews.setInt(R.id.iv_edit_dot, "setVisibility", templatesVisibility);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID,
                mNotification);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LOG.debug("==> onCreate");

        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Low importance, no sound and no badge keep the toolbar from alerting the user.
                NotificationChannel channel = new NotificationChannel("toolbar", getString(R.string.channel_name_toolbar), NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                channel.setShowBadge(false);

                notificationManager.createNotificationChannel(channel);
            }
        }

        RemoteViews contentView = ToolbarViewsBuilder.getInstance(this).buildRemoteViews(mLayoutVisibility,
                mPosterVisibility, mScrapbookVisibility, mTemplatesVisibility);
        buildNotification(contentView);
        // Uses the notification built just above; mIsForeground is set only after this succeeds.
        startForeground(NOTIFICATION_ID, mNotification);

        mIsForeground = true;
    }

    @Override
    public final int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        if (intent != null) {
            String action = intent.getAction();
            // The "stop_service" action drops the foreground state and the notification, stops the
            // service, and returns before anything is rebuilt.
            if ("stop_service".equals(action)) {
                LOG.debug("stop service command");
                if (mIsForeground) {
                    stopForeground(true);
                }
                stopSelf();

                return START_STICKY;
            }
        }

        // Any other start, including a null intent on a sticky restart, rebuilds from the current
        // static visibility values.
        RemoteViews contentView = ToolbarViewsBuilder.getInstance(this).buildRemoteViews(mLayoutVisibility,
                mPosterVisibility, mScrapbookVisibility, mTemplatesVisibility);
        buildNotification(contentView);
        startForeground(NOTIFICATION_ID, mNotification);

        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Removes the notification first, then unregisters so no more events reach this destroyed
        // instance.
        stopForeground(true);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Handlers run on the main thread, so their field writes and refreshes never overlap one
     * another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLayoutUpdate(LayoutUpdateEvent event) {
        mLayoutVisibility = event.visible ? View.VISIBLE : View.GONE;
        refreshNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplatesUpdate(TemplatesUpdateEvent event) {
        mTemplatesVisibility = event.visible ? View.VISIBLE : View.GONE;
        refreshNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPosterUpdate(PosterUpdateEvent event) {
        mPosterVisibility = event.visible ? View.VISIBLE : View.GONE;
        refreshNotification();
    }

    /**
     * Writes mScrapbookVisibility, the same field onScrapbookUpdate writes, so whichever of the
     * two events arrives last decides the scrapbook dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryUpdate(GalleryUpdateEvent event) {
        mScrapbookVisibility = event.visible ? View.VISIBLE : View.GONE;
        refreshNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrapbookUpdate(ScrapbookUpdateEvent event) {
        mScrapbookVisibility = event.visible ? View.VISIBLE : View.GONE;
        refreshNotification();
    }
}
