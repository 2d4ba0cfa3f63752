/*
 * Provides a base DialogFragment that draws without a frame and can show or dismiss itself while
 * the host is paused or after its state is saved. It also builds styled alert dialogs.
 * AlertBuilder gathers a title, icon, buttons and one kind of body. Its create method inflates a
 * shared layout and fills one of two title/message view sets, depending on whether an image title
 * is present. List bodies are drawn by ChoiceAdapter from ListItem entries, with ItemViewHolder
 * caching each row's views. Row taps go through DialogItemClickListener to the builder's item
 * listener.
 */
package com.welvelix.common.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import tasks.PostShowRunnable;
import pending.DelayedAction;
import base.DialogHostActivity;
import theme.ThemeUtils;

import java.util.List;

/**
 * DialogFragment的基类.
 */
public class ThinkDialogFragment<HOST_ACTIVITY extends FragmentActivity> extends DialogFragment {
    /**
     * Ends the activity the fragment is attached to; does nothing when the fragment is not
     * attached.
     */
    public final void finishHostActivity() {
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    /**
     * For a DialogHostActivity host, a fragment that is not added or is detached is left alone,
     * and dismissal allows state loss with any IllegalStateException swallowed. Other hosts get a
     * plain dismiss. A null activity is ignored.
     */
    public final void dismissSafely(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        if (activity instanceof DialogHostActivity) {
            if (isAdded() && !isDetached()) {
                try {
                    dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    // 忽略状态异常
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * 生成一个AlertDialog.
     *
     * @return AlertDialog
     */
    public final AlertDialog createAlertBuilder() {
        // The PostShowRunnable is posted to the current thread's looper, so it runs after this
        // method returns. The dialog comes from an AlertBuilder with no fields set, so no title
        // text, message or buttons are set.
        new Handler().post(new PostShowRunnable(this));
        return new AlertBuilder(getActivity()).create();
    }

    /**
     * When the host is a paused DialogHostActivity, the show is queued as a pending task wrapped
     * in DelayedAction instead of running now. The same tag is used either way, and a null
     * activity is ignored.
     */
    final public void showSafely(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }

        if (activity instanceof DialogHostActivity) {
            DialogHostActivity dialogHostActivity = (DialogHostActivity) activity;
            if (!dialogHostActivity.isPaused) {
                show(dialogHostActivity.getSupportFragmentManager(), tag);
            } else {
                // 延迟到宿主可以显示时再显示
                Runnable action = () -> show(dialogHostActivity.getSupportFragmentManager(), tag);
                DialogHostActivity.PendingShowTask task = new DialogHostActivity.PendingShowTask();
                task.action = new DelayedAction(action);
                dialogHostActivity.pendingShowTasks.add(task);
            }
        } else {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Takes the no-frame dialog theme from the activity theme's thNoFrameDialogTheme attribute. A
     * resource id of 0 means the attribute is unset, so ThDialogFragment is used instead. Without
     * an activity, no style is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();
        if (context != null) {
            TypedValue outValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.thNoFrameDialogTheme, outValue, true);
            int theme1 = outValue.resourceId;
            if (theme1 == 0) {
                theme1 = R.style.ThDialogFragment;
            }
            // 无边框的对话框
            setStyle(STYLE_NO_FRAME, theme1);
        }
    }

    /**
     * A plain mutable holder: set fields or call the setters, then call create. The setters
     * resolve string resources at once through the builder's context.
     */
    public static final class AlertBuilder {
        public final Context context;

        public CharSequence title = null;
        public Drawable mIcon;
        public Drawable titleImage;
        public ImageTitleSize titleImageSize = ImageTitleSize.NORMAL;
        public boolean mSingleLineTitle;
        /**
         * Resolved once in the constructor from the theme; used as the title area background when
         * an image title is shown.
         */
        public final int mTitleBackgroundRes;
        public int messageResId = 0;
        public CharSequence message = null;
        public String mPositiveText = null;
        public String mNegativeText = null;
        public DialogInterface.OnClickListener mPositiveListener;
        public DialogInterface.OnClickListener mNegativeListener;
        // 不为0时隐藏标题
        public int titleHidden = 0;
        /**
         * Replaces the children of the content column, but only when neither messageResId nor
         * message is set.
         */
        public View customView;
        public ViewInflatedListener customViewListener;
        @LayoutRes
        public int customLayoutResId;

        public List<ListItem> listItems;
        /**
         * Gets the dialog and the tapped row position; it is only used for list bodies, and the
         * dialog is dismissed after it runs.
         */
        public DialogInterface.OnClickListener onItemClickListener;

        public AlertBuilder(Context context) {
            this.context = context;
            mTitleBackgroundRes = ThemeUtils.resolveThemeAttr(R.attr.colorThDialogTitleBgPrimary, context, R.color.th_primary);
        }

        public final void setNegativeButton(int res, DialogInterface.OnClickListener listener) {
            mNegativeText = context.getString(res);
            mNegativeListener = listener;
        }

        public final void setPositiveButton(int res, DialogInterface.OnClickListener listener) {
            mPositiveText = context.getString(res);
            mPositiveListener = listener;
        }

        public final void setTitle(@StringRes int res) {
            title = context.getString(res);
        }

        /**
         * The body shows only the first one set, in this order: messageResId, message,
         * customView, listItems. With none of them, the message view is hidden.
         */
        public final AlertDialog create() {
            // A button is added only when its text was set, so a listener without text is never
            // attached.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (mPositiveText != null) {
                builder.setPositiveButton(mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                builder.setNegativeButton(mNegativeText, mNegativeListener);
            }

            // Any nonzero titleHidden hides the whole title area, including the custom layout and
            // the image title.
            final boolean showTitle = titleHidden == 0;

            AlertDialog alertDialog = builder.create();
            @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.th_alert_dialog, null);
            boolean hasImageTitle = false;
            FrameLayout mTitleArea = view.findViewById(R.id.v_title_area);
            if (showTitle) {
                if (customLayoutResId != 0) {
                    // 添加自定义布局
                    View inflate = LayoutInflater.from(context).inflate(customLayoutResId, mTitleArea);
                    // inflate with a root attaches the layout and returns that root, so the
                    // listener receives mTitleArea, not the custom layout's own top view.
                    if (customViewListener != null) {
                        customViewListener.onViewInflated(inflate);
                    }
                }

                // An image title switches to the second title/icon/message views. For example,
                // with titleImage set and BIG size, the area gets the big height and the themed
                // background, and tv_title_2 and tv_message_2 are used.
                if (titleImage != null) {
                    hasImageTitle = true;
                    ImageView mImageTitle = view.findViewById(R.id.iv_image_title);
                    mImageTitle.setVisibility(View.VISIBLE);
                    mImageTitle.setImageDrawable(titleImage);
                    // An AnimationDrawable does not play until start is called on it.
                    if (titleImage instanceof AnimationDrawable) {
                        ((AnimationDrawable) titleImage).start();
                    }
                }

                if (hasImageTitle) {
                    if (titleImageSize == ImageTitleSize.BIG) {
                        ViewGroup.LayoutParams layoutParams = mTitleArea.getLayoutParams();
                        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_big_height);
                        mTitleArea.setLayoutParams(layoutParams);
                    } else if (titleImageSize == ImageTitleSize.NORMAL) {
                        ViewGroup.LayoutParams layoutParams = mTitleArea.getLayoutParams();
                        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.th_image_title_area_normal_height);
                        mTitleArea.setLayoutParams(layoutParams);
                    }
                    mTitleArea.setBackgroundResource(mTitleBackgroundRes);
                }

                ImageView mIconView;
                TextView mTitleView;
                // The title set that is not used is hidden, so only one title and icon pair is
                // visible.
                if (hasImageTitle) {
                    mIconView = view.findViewById(R.id.iv_title_icon_2);
                    mTitleView = view.findViewById(R.id.tv_title_2);
                    View titleAndIcon1 = view.findViewById(R.id.v_title_and_icon_1);
                    titleAndIcon1.setVisibility(View.GONE);
                } else {
                    mIconView = view.findViewById(R.id.iv_title_icon);
                    mTitleView = view.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title);
                    View titleAndIcon2 = view.findViewById(R.id.v_title_and_icon_2);
                    titleAndIcon2.setVisibility(View.GONE);
                }

                if (title != null) {
                    mTitleView.setText(title);
                    mTitleView.setVisibility(View.VISIBLE);
                } else {
                    mTitleView.setVisibility(View.GONE);
                }

                if (mIcon != null) {
                    mIconView.setImageDrawable(mIcon);
                    mIconView.setVisibility(View.VISIBLE);
                } else {
                    mIconView.setVisibility(View.GONE);
                }

                // Long titles are cut in the middle with an ellipsis instead of wrapping.
                if (mSingleLineTitle) {
                    mTitleView.setSingleLine(true);
                    mTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }
            } else {
                mTitleArea.setVisibility(View.GONE);
            }

            TextView mMessageView;
            // hasImageTitle stays false when the title is hidden, so the first message view is
            // used then, even if titleImage is set.
            if (hasImageTitle) {
                mMessageView = view.findViewById(R.id.tv_message_2);
                View otherMessageView = view.findViewById(R.id.tv_message);
                otherMessageView.setVisibility(View.GONE);
            } else {
                mMessageView = view.findViewById(R.id.tv_message);
                View otherMessageView = view.findViewById(R.id.tv_message_2);
                otherMessageView.setVisibility(View.GONE);
            }

            mMessageView.setVisibility(View.VISIBLE);
            ListView listView = null;

            // Only a positive id is treated as a string resource; 0 falls through to message.
            if (messageResId > 0) {
                mMessageView.setText(messageResId);
            } else if (message != null) {
                mMessageView.setText(message);
            } else if (customView != null) {
                mMessageView.setVisibility(View.GONE);
                LinearLayout llContent = view.findViewById(R.id.ll_content);
                llContent.removeAllViews();
                // A View can have only one parent, so customView must not already be attached
                // elsewhere, or addView throws.
                llContent.addView(customView);
            } else if (listItems != null) {
                mMessageView.setVisibility(View.GONE);
                listView = view.findViewById(R.id.lv_list);
                listView.setVisibility(View.VISIBLE);
                // Rows show text only, with no selector. A tap closes the dialog only when
                // onItemClickListener is set.
                listView.setAdapter(new ChoiceAdapter(listItems, ChoiceMode.OnlyList));
                listView.setOnItemClickListener(new DialogItemClickListener(this, alertDialog));
            } else {
                mMessageView.setVisibility(View.GONE);
            }

            if (listView != null) {
                listView.setDividerHeight(0);
            }

            // Zero spacing lets the inflated layout fill the dialog without the platform's default
            // padding around a custom view.
            alertDialog.setView(view, 0, 0, 0, 0);

            return alertDialog;
        }

        public interface ViewInflatedListener {
            void onViewInflated(View view);
        }
    }

    /**
     * Handles a null list when counting and looking up items, and reuses row views through the
     * ItemViewHolder stored as each row's tag.
     */
    public static final class ChoiceAdapter extends BaseAdapter {
        public final List<ListItem> items;
        public final ChoiceMode choiceMode;

        public ChoiceAdapter(List<ListItem> items, ChoiceMode choiceMode) {
            this.items = items;
            this.choiceMode = choiceMode;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return items == null ? null : items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so callers must go by position, which is what
            // DialogItemClickListener passes on.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewHolder holder;
            // A recycled row already carries its holder as its tag, so the view lookups below run
            // only once per created row.
            if (view != null) {
                holder = (ItemViewHolder) view.getTag();
            } else {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                holder = new ItemViewHolder();
                view = (ViewGroup) inflater.inflate(R.layout.th_alert_dialog_list_item, viewGroup, false);
                holder.titleView = view.findViewById(R.id.tv_name);
                holder.descView = view.findViewById(R.id.tv_desc);
                holder.radioButton = view.findViewById(R.id.rb_select);
                holder.checkBox = view.findViewById(R.id.cb_select);
                holder.iconView = view.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_icon);
                view.setTag(holder);
            }

            ListItem item = items.get(i);

            // In this adapter the icon and the description are always hidden; only the title text
            // is shown.
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setText(item.text);
            if (!TextUtils.isEmpty(null)) {
                holder.descView.setText(null);
                holder.descView.setVisibility(View.VISIBLE);
            } else {
                holder.descView.setVisibility(View.GONE);
            }

            // Choice mode only picks which selector is visible; every row is drawn unchecked, so
            // no selection state is kept here.
            if (choiceMode == ChoiceMode.OnlyList) {
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
            } else if (choiceMode == ChoiceMode.SingleChoice) {
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);

                holder.radioButton.setChecked(false);
            } else if (choiceMode == ChoiceMode.MultipleChoice) {
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);

                holder.checkBox.setChecked(false);
            }

            return view;
        }
    }

    /**
     * Caches a row's child views, found once at inflation and tied to the row with setTag.
     */
    public static final class ItemViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public RadioButton radioButton;
        public CheckBox checkBox;
    }

    /**
     * 大小.
     */
    public enum ImageTitleSize {

        /**
         * 标准.
         */
        NORMAL,

        /**
         * 巨大.
         */
        BIG,
    }

    /**
     * 列表视图的项目.
     */
    public static final class ListItem {
        /**
         * Shown as the row title; the String constructor sets it, and the empty constructor leaves
         * it null.
         */
        public CharSequence text;

        public ListItem() {
        }

        public ListItem(String text) {
            this.text = text;
        }
    }

    /**
     * 列表视图的选择模式.
     */
    public enum ChoiceMode {

        /**
         * 普通列表.
         */
        OnlyList,

        /**
         * 单一选择.
         */
        SingleChoice,

        /**
         * 多项选择.
         */
        MultipleChoice
    }
}
