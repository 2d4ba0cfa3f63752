/*
 * Shows a modal progress dialog with a circular bar, percentage text and progress/total text, and
 * can instead show a result screen with a success, failure or warning icon and a done button.
 * Settings arrive in a Parcelable Parameter, read from the arguments on first creation. After
 * recreation they come from the saved state, together with the listener id, the result flag and
 * the state. updateProgressView redraws the bar and the texts from the current Parameter values.
 * Cancel, dismiss and link events go to a ProgressListener, which after recreation is fetched
 * again by id from a host activity implementing ProgressHost.
 */
package com.welvelix.common.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.providers.MultiClickListener;
import app.ads3.ClickHandler;
import theme.ThemeUtils;

import com.welvelix.common.ui.ProgressState;
import com.welvelix.common.ui.view.CircularProgressBar;

/**
 * 显示进度的窗口.
 */
public class ProgressDialogFragment extends ThinkDialogFragment {
    public static final int DEFAULT_INT = 0;
    /**
     * Holds every display setting; it is never null after onCreateView, which falls back to a
     * default Parameter.
     */
    public Parameter mParameter;

    /**
     * Receives cancel, dismiss and link events; it may stay null, and every call site here checks
     * for that.
     */
    public ProgressListener mProgressListener;
    /**
     * When true, the dialog is built as a result screen instead of a progress screen; it is saved
     * and restored across recreation.
     */
    public boolean mIsResultView;
    public TextView mMessageView;
    public CircularProgressBar mCircularProgressBar;
    public TextView mPercentageView;
    public TextView mProgressValueView;
    public TextView mSubMessageView;
    public Button mCancelButton;
    public Button mDoneButton;
    public Button mSecondButton;
    public FrameLayout mTopExtendArea;
    public FrameLayout mBottomExtendArea;
    public ImageView mResultImage;
    public TextView mLinkButton;
    /**
     * Chooses the result icon when mIsResultView is set; it stays SUCCESS unless restored from
     * saved state.
     */
    public ProgressState mState = ProgressState.SUCCESS;
    /**
     * Key used to fetch the listener again from ProgressHost after recreation; with no id, the
     * listener stays null.
     */
    public String mListenerId;

    /**
     * A separate dialog that onDismiss closes if it is still showing.
     */
    public AlertDialog mDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        SystemClock.elapsedRealtime();

        // Arguments are read only on first creation. On recreation the saved bundle is used, so
        // changes made to mParameter before the save are kept.
        if (savedInstanceState == null) {
            if (this.getArguments() != null) {
                mParameter = this.getArguments().getParcelable("parameter");
            }
        } else {
            mParameter = savedInstanceState.getParcelable("parameter");
            mListenerId = savedInstanceState.getString("listener_id");
            mIsResultView = savedInstanceState.getBoolean("is_result_view");
            int value = savedInstanceState.getInt("dialog_state");
            mState = ProgressState.valueOf(value);
        }
        if (mParameter == null) {
            mParameter = new Parameter();
        }

        // indeterminateAllowed is final and true, so this always runs. A total of 0 or 1 gives an
        // indeterminate spinner, and a total of 2 or more gives a measurable bar.
        if (mParameter.indeterminateAllowed) {
            mParameter.indeterminate = mParameter.total <= 1;
        }

        View view = inflater.inflate(R.layout.th_dialog_progress, parent);
        mMessageView = view.findViewById(R.id.tv_message);
        mCircularProgressBar = view.findViewById(R.id.cpb_line);
        mPercentageView = view.findViewById(R.id.tv_percentage);
        mProgressValueView = view.findViewById(R.id.tv_progress_value);
        mSubMessageView = view.findViewById(R.id.tv_sub_message);
        mCancelButton = view.findViewById(R.id.btn_cancel);
        mDoneButton = view.findViewById(R.id.btn_done);
        mSecondButton = view.findViewById(R.id.btn_second_button);
        // -1 is the default meaning no custom color, so the bar keeps the color from its layout.
        int color = mParameter.progressColor;
        if (color != -1) {
            mCircularProgressBar.setProgressColor(color);
        }
        mTopExtendArea = view.findViewById(R.id.v_extend_area_top);
        mBottomExtendArea = view.findViewById(R.id.v_extend_area_bottom);
        mResultImage = view.findViewById(R.id.iv_result);
        mLinkButton = view.findViewById(R.id.tv_link_button);

        view.setKeepScreenOn(mParameter.keepScreenOn);

        // When cancelable is false, neither the back key nor the button can cancel, whatever
        // cancelMode holds.
        if (!mParameter.cancelable) {
            setCancelable(false);
            mCancelButton.setVisibility(View.GONE);
        } else {
            if (mParameter.cancelMode == CancelMode.Button) {// 只能通过按钮取消
                setCancelable(false);
                mCancelButton.setVisibility(View.VISIBLE);
            } else {// 可以通过BackKey取消
                setCancelable(true);

                if (mParameter.cancelMode == CancelMode.BackKey) {// 只能通过BackKey取消
                    mCancelButton.setVisibility(View.GONE);
                } else {// 既能通过Button取消，也能通过BackKey取消
                    mCancelButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // The whole link text becomes one clickable span; LinkMovementMethod is what routes taps
        // on it to LinkClickableSpan.onClick.
        if (!TextUtils.isEmpty(mParameter.linkText)) {
            mLinkButton.setMovementMethod(LinkMovementMethod.getInstance());
            mLinkButton.setClickable(true);
            SpannableString spannableString = new SpannableString(mParameter.linkText);
            spannableString.setSpan(new LinkClickableSpan(this, spannableString), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mLinkButton.setText(spannableString);

            Context context = getContext();
            if (context != null) {
                // A transparent highlight color hides the background that a tap on the span would
                // otherwise draw.
                int transparent = ContextCompat.getColor(context, R.color.transparent);
                mLinkButton.setHighlightColor(transparent);
            }
        }

        // 初始化
        mResultImage.setVisibility(View.GONE);
        mCircularProgressBar.setVisibility(View.VISIBLE);
        mCircularProgressBar.setIndeterminate(mParameter.indeterminate);
        if (mParameter.indeterminate) {
        } else {
            // The bar always runs on a 0–100 scale. For example, progress 3 of total 8 gives 300 /
            // 8 = 37 by long division, truncated. A total of 0 skips the division, so there is no
            // divide by zero.
            mCircularProgressBar.setMax(100);
            if (mParameter.total > 0) {
                mCircularProgressBar.setProgress((int) (mParameter.progress * 100 / mParameter.total));
            }
        }

        mPercentageView.setVisibility(mParameter.indeterminate ? View.GONE : View.VISIBLE);

        mProgressValueView.setVisibility(mParameter.indeterminate ? View.GONE : View.VISIBLE);
        // hideProgressValue overrides the visibility set just above, even when the bar is
        // determinate.
        if (mParameter.hideProgressValue) {
            mProgressValueView.setVisibility(View.GONE);
        }

        mSubMessageView.setVisibility(View.GONE);

        mCancelButton.setOnClickListener(new MultiClickListener(this, 1));

        mDoneButton.setVisibility(View.GONE);
        mDoneButton.setOnClickListener(new ClickHandler(this, 1));

        // Fills the percentage and value texts now, so the first frame shows the current progress
        // instead of empty fields.
        updateProgressView();

        mMessageView.setText(mParameter.message);

        // The result screen hides every progress and link widget and shows only the message, the
        // done button and the state icon.
        if (mIsResultView) {
            mMessageView.setText(mParameter.message);
            mDoneButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.GONE);
            mPercentageView.setVisibility(View.GONE);
            mCircularProgressBar.setVisibility(View.GONE);
            mProgressValueView.setVisibility(View.GONE);
            mSubMessageView.setVisibility(View.GONE);
            mLinkButton.setVisibility(View.GONE);
            mResultImage.setVisibility(View.VISIBLE);
            mSecondButton.setVisibility(View.GONE);
            int resIdArray;
            boolean needColored = false;
            // SUCCESS and any state not listed use the success icon, and only that icon is tinted
            // with the theme's primary color; FAILED and WARNING keep their drawable colors.
            switch (mState) {
                case SUCCESS:
                default:
                    resIdArray = R.drawable.th_ic_vector_success;
                    needColored = true;
                    break;
                case FAILED:
                    resIdArray = R.drawable.th_ic_vector_failed;
                    break;
                case WARNING:
                    resIdArray = R.drawable.th_ic_vector_warning;
                    break;
            }
            mResultImage.setImageResource(resIdArray);
            if (needColored && getContext() != null) {
                int color1 = ThemeUtils.resolveThemeAttr(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.attr.colorPrimary, getContext(), R.color.th_primary);
                // A resource id of 0 is skipped because ContextCompat.getColor would throw for it.
                if (color1 != 0) {
                    mResultImage.setColorFilter(ContextCompat.getColor(getContext(), color1));
                }
            }
            // A result screen can always be cancelled by the user, whatever cancelMode said for
            // the progress screen.
            setCancelable(true);
        }

        // After recreation the listener is looked up again by id from the host activity. If the
        // host rejects the owner id, no listener is reattached and the orphaned dialog is closed.
        if (savedInstanceState != null && getActivity() instanceof ProgressHost) {
            ProgressHost progressHost = (ProgressHost) getActivity();
            if (!progressHost.isValidOwner(mParameter.ownerId)) {
                // Posting defers the dismissal until after onCreateView has returned its view.
                new Handler().post(this::dismissAllowingStateLoss);
            } else {
                if (mListenerId != null) {
                    mProgressListener = progressHost.getProgressListener(mListenerId);
                }
            }
        }

        return view;
    }

    /**
     * Recomputes indeterminate from total. Then, for a determinate bar with a positive total, it
     * writes the percentage and the raw progress/total text; for example, progress 45 of total 60
     * gives 75 and "45/60". Callers update mParameter.progress or total first and then call this.
     * It touches the views, so onCreateView must already have run.
     */
    @SuppressLint("SetTextI18n")
    public final void updateProgressView() {
        if (mParameter.indeterminateAllowed) {
            mParameter.indeterminate = mParameter.total <= 1;
            mCircularProgressBar.setIndeterminate(mParameter.indeterminate);
            mPercentageView.setVisibility(mParameter.indeterminate ? View.GONE : View.VISIBLE);
        }
        if (mParameter.indeterminate) {
        } else {
            if (mParameter.total > 0) {
                int percentage = (int) (mParameter.progress * 100 / mParameter.total);
                mPercentageView.setText(getString(R.string.th_percentage_text, percentage));
                mCircularProgressBar.setProgress(percentage);

                mProgressValueView.setText(mParameter.progress + "/" + mParameter.total);
            }
        }
    }

    /**
     * On a cancel, reports onResultDismissed when the result screen is showing and onCancelled
     * while progress is showing.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mIsResultView) {
            if (mProgressListener != null) {
                mProgressListener.onResultDismissed();
            }
        } else {
            if (mProgressListener != null) {
                mProgressListener.onCancelled();
            }
        }
    }

    /**
     * Closes the extra mDialog first, then calls onDismissed, and only then hands over to the
     * superclass.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (mProgressListener != null) {
            mProgressListener.onDismissed();
        }

        super.onDismiss(dialog);
    }

    /**
     * Saves the four values that onCreateView reads back under the same keys; the state is stored
     * as its int value and turned back into a ProgressState there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("parameter", mParameter);
        outState.putString("listener_id", mListenerId);
        outState.putBoolean("is_result_view", mIsResultView);
        outState.putInt("dialog_state", mState.getValue());
        super.onSaveInstanceState(outState);
    }

    /**
     * Implemented by the caller. After recreation the instance comes from
     * ProgressHost.getProgressListener, not from the old reference.
     */
    public interface ProgressListener {
        /**
         * 进度条被取消.
         */
        void onCancelled();

        /**
         * 结果界面被取消时的回调.
         */
        void onResultDismissed();

        /**
         * 点击链接时的回调.
         */
        void onLinkClicked();

        /**
         * onDismiss
         */
        void onDismissed();
    }

    /**
     * 取消模式.
     */
    public enum CancelMode {
        /**
         * 只能通过按钮取消.
         */
        Button,

        /**
         * 只能通过BackKey取消.
         */
        BackKey,

        /**
         * 既能通过Button取消，也能通过BackKey取消.
         */
        ButtonAndBackKey,
    }

    /**
     * Implemented by the host activity. onCreateView consults it only when restoring from saved
     * state: first it checks the owner, then it fetches the listener by id.
     */
    public interface ProgressHost {
        /**
         * 是否是有效的Owner.
         *
         * @param ownerId 拥有者Id.
         * @return 返回true表示有效的Owner；否则为无效.
         */
        boolean isValidOwner(String ownerId);

        /**
         * 获取进度条监听器.
         *
         * @param listenerId 监听器Id.
         * @return 进度条监听器.
         */
        ProgressDialogFragment.ProgressListener getProgressListener(String listenerId);
    }

    /**
     * 显示进度条框的参数.
     */
    public static class Parameter implements Parcelable {
        /**
         * Rebuilds a Parameter through the Parcel constructor; getParcelable needs this for both
         * the arguments and the saved bundle.
         */
        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
        /**
         * Checked by ProgressHost.isValidOwner after recreation to decide whether the dialog is
         * kept or closed.
         */
        public String ownerId;

        /**
         * 初始消息.
         */
        public String message;

        /**
         * 当前进度.
         */
        public long progress = 0L;

        /**
         * 总进度.
         */
        public long total = 0L;

        /**
         * 是否允许取消.
         */
        public boolean cancelable = false;

        /**
         * 取消模式.
         */
        public CancelMode cancelMode = CancelMode.Button;

        /**
         * 进度条是否不能测量.
         */
        public boolean indeterminate = true;

        /**
         * 是否根据总进度自动决定进度条是否不能测量.
         */
        public final boolean indeterminateAllowed = true;

        /**
         * 是否隐藏进度值.
         */
        public boolean hideProgressValue = false;

        /**
         * 保持屏幕一直点亮.
         */
        public boolean keepScreenOn = false;

        public long delayMillis = 1500L;

        /**
         * -1 leaves the bar color from the layout; any other value is applied as a color int.
         */
        @ColorInt
        public int progressColor = -1;

        /**
         * 链接按钮的文字
         */
        public String linkText;
        /**
         * 链接按钮的链接目标
         */
        public String linkUrl;

        public Parameter() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side
         * without the other misreads every later field. indeterminateAllowed is final and is not
         * parceled.
         */
        public Parameter(Parcel in) {
            ownerId = in.readString();
            message = in.readString();
            progress = in.readLong();
            total = in.readLong();
            cancelable = in.readByte() != 0;
            // cancelMode travels as its ordinal, so reordering the CancelMode constants would
            // restore a different mode from a saved state.
            cancelMode = CancelMode.values()[in.readInt()];
            indeterminate = in.readByte() != 0;
            hideProgressValue = in.readByte() != 0;
            linkText = in.readString();
            linkUrl = in.readString();
            keepScreenOn = in.readByte() != 0;
            delayMillis = in.readLong();
            progressColor = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ownerId);
            dest.writeString(message);
            dest.writeLong(progress);
            dest.writeLong(total);
            dest.writeByte((byte) (cancelable ? 1 : 0));
            dest.writeInt(cancelMode.ordinal());
            dest.writeByte((byte) (indeterminate ? 1 : 0));
            dest.writeByte((byte) (hideProgressValue ? 1 : 0));
            dest.writeString(linkText);
            dest.writeString(linkUrl);
            dest.writeByte((byte) (keepScreenOn ? 1 : 0));
            dest.writeLong(delayMillis);
            dest.writeInt(progressColor);
        }
    }
}
