package com.welvelix.photoeditor.main.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.dialog3.ClickListener;
import app.widget.ProgressButtonAnimatorListener;
import app.widget.ProgressUpdateListener;

/**
 * Download button of a resource: shows a download mark (with a lock or a pro mark when the
 * resource is locked), fills with the download progress in percent while downloading, and shows
 * a check mark once downloaded. Clicks go to the listener by state: download, downloading or use.
 */
public class ProgressButton extends View {

    /**
     * Clicks and the end of the progress animation, by the state the button is in.
     */
    public interface ButtonStateListener {
        void onDownloadClick();

        default void onDownloadingClick() {
        }

        default void onUseClick() {
        }

        default void onDownloadComplete() {
        }
    }

    private static final int STATE_UNDOWNLOAD = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_DOWNLOADED = 2;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path markPath = new Path();

    /**
     * Shown progress, in percent; moved from startProgress towards the target by the animator.
     */
    public float progress;
    public float startProgress;
    public float maxProgress = 100f;

    private int state = STATE_UNDOWNLOAD;
    private boolean locked;
    private boolean rewardUnlock;
    private boolean proUser;
    private boolean darkTheme;
    @Nullable
    private ValueAnimator progressAnimator;
    @Nullable
    private ButtonStateListener listener;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        progressPaint.setStyle(Paint.Style.FILL);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setStrokeJoin(Paint.Join.ROUND);
        markPaint.setStrokeWidth(2f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * density);
        applyColors();
        setOnClickListener(new ClickListener(this, 6));
    }

    private void applyColors() {
        backgroundPaint.setColor(darkTheme ? 0xFF2B2B2B : 0xFFF2F2F2);
        progressPaint.setColor(0xFFFF5A5F);
        markPaint.setColor(darkTheme ? Color.WHITE : 0xFF333333);
        textPaint.setColor(darkTheme ? Color.WHITE : 0xFF333333);
    }

    public void setOnDownLoadClickListener(@Nullable ButtonStateListener listener) {
        this.listener = listener;
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        applyColors();
        invalidate();
    }

    /**
     * Lock marks: a locked resource shows a lock, or a reward mark when it can be unlocked by a
     * rewarded ad; a pro user sees no lock at all.
     */
    public void setState(boolean locked, boolean rewardUnlock, boolean proUser) {
        this.locked = locked;
        this.rewardUnlock = rewardUnlock;
        this.proUser = proUser;
        invalidate();
    }

    /**
     * Back to "not downloaded", with no progress.
     */
    public void reset() {
        cancelAnimation();
        state = STATE_UNDOWNLOAD;
        progress = 0f;
        startProgress = 0f;
        invalidate();
    }

    /**
     * Enters the downloading state without progress yet.
     */
    public void showProgress() {
        if (state != STATE_DOWNLOADED) {
            state = STATE_DOWNLOADING;
            invalidate();
        }
    }

    public void markDownloaded() {
        cancelAnimation();
        state = STATE_DOWNLOADED;
        progress = maxProgress;
        invalidate();
    }

    /**
     * Animates the fill from the shown progress to the given percent. Reaching maxProgress ends
     * in the downloaded state and tells the listener.
     */
    public void setProgress(float target) {
        if (state == STATE_DOWNLOADED) {
            return;
        }
        state = STATE_DOWNLOADING;
        float to = Math.max(0f, Math.min(maxProgress, target));
        cancelAnimation();
        startProgress = progress;
        if (to <= progress) {
            progress = to;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(progress, to);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(this, 0));
        animator.addListener(new ProgressButtonAnimatorListener(this));
        progressAnimator = animator;
        animator.start();
    }

    private void cancelAnimation() {
        ValueAnimator animator = progressAnimator;
        progressAnimator = null;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public static void onProgressAnimationUpdate(ProgressButton button, ValueAnimator animation) {
        button.progress = (Float) animation.getAnimatedValue();
        button.invalidate();
    }

    public static void onProgressFinished(ProgressButton button) {
        button.progressAnimator = null;
        button.state = STATE_DOWNLOADED;
        button.invalidate();
        if (button.listener != null) {
            button.listener.onDownloadComplete();
        }
    }

    public static void handleClick(ProgressButton button) {
        ButtonStateListener listener = button.listener;
        if (listener == null) {
            return;
        }
        switch (button.state) {
            case STATE_DOWNLOADED:
                listener.onUseClick();
                break;
            case STATE_DOWNLOADING:
                listener.onDownloadingClick();
                break;
            default:
                listener.onDownloadClick();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        bounds.set(0, 0, width, height);
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        float cx = width / 2f;
        float cy = height / 2f;
        float arm = height * 0.22f;
        if (state == STATE_DOWNLOADING) {
            canvas.save();
            canvas.clipRect(0, 0, width * progress / maxProgress, height);
            canvas.drawRoundRect(bounds, radius, radius, progressPaint);
            canvas.restore();
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(String.format(Locale.US, "%d%%", (int) progress), cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            return;
        }
        markPath.reset();
        if (state == STATE_DOWNLOADED) {
            markPath.moveTo(cx - arm, cy);
            markPath.lineTo(cx - arm * 0.3f, cy + arm * 0.7f);
            markPath.lineTo(cx + arm, cy - arm * 0.6f);
        } else {
            markPath.moveTo(cx, cy - arm);
            markPath.lineTo(cx, cy + arm);
            markPath.moveTo(cx - arm * 0.6f, cy + arm * 0.4f);
            markPath.lineTo(cx, cy + arm);
            markPath.lineTo(cx + arm * 0.6f, cy + arm * 0.4f);
            if (locked && !proUser) {
                // lock (or reward mark) to the right of the arrow
                float lx = cx + arm * 2.2f;
                if (rewardUnlock) {
                    markPath.moveTo(lx - arm * 0.4f, cy - arm * 0.5f);
                    markPath.lineTo(lx + arm * 0.5f, cy);
                    markPath.lineTo(lx - arm * 0.4f, cy + arm * 0.5f);
                    markPath.close();
                } else {
                    markPath.addRect(lx - arm * 0.5f, cy - arm * 0.1f, lx + arm * 0.5f, cy + arm * 0.7f, Path.Direction.CW);
                    markPath.moveTo(lx - arm * 0.3f, cy - arm * 0.1f);
                    markPath.lineTo(lx - arm * 0.3f, cy - arm * 0.5f);
                    markPath.lineTo(lx + arm * 0.3f, cy - arm * 0.5f);
                    markPath.lineTo(lx + arm * 0.3f, cy - arm * 0.1f);
                }
            }
        }
        canvas.drawPath(markPath, markPaint);
    }
}
