/*
 * Settings screen for the notification toolbar: a switch showing whether NotificationSettings
 * reports it enabled, a cover view hidden when it is off, and a list of three style choices whose
 * selection is restored from the "toolbar" shared preferences. Clicks and switch changes go to
 * dispatcher objects built with this activity and an int code. onStart dismisses the TipIndicator
 * and, if needsPermissionRecheck is set, enables the toolbar once
 * AppAppearance.isPermissionGranted returns true. Two nested dialogs follow:
 * GrantPermissionDialog, which offers turn-off and grant actions, and TurnOffDialog, which
 * confirms turning off, with its text and buttons chosen by a has_granted_permission argument.
 */
package com.welvelix.photoeditor.toolbar.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DialogClickListener;
import app.click2.ClickHandler;
import app.dialog.LicenseDialogClickListener;
import app.dialog3.ClickListener;
import app.poster.CallbackDispatcher;
import app.toolbar2.ClickDispatcher;
import app.utils.AppAppearance;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.suke.widget.SwitchButton;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import notification.NotificationSettings;

import adapter.ToolbarStyleAdapter;

import model.ToolbarStyleItem;

import toolbar.ToolbarManager;

import permission.BaseActivity;

import permission.guide.TipIndicator;

import java.util.ArrayList;
import java.util.Objects;

public class ToolbarSettingActivity extends BaseActivity {

    public SwitchButton mSwitchButton;
    public TextView mTvCover;
    public ToolbarStyleAdapter styleAdapter;
    public ArrayList<ToolbarStyleItem> styleItems;
    /**
     * Read once in onCreate; not refreshed when the switch changes.
     */
    public boolean toolbarEnabled;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_setting);
        AppCompatTextView tvTitleBar = findViewById(R.id.tv_title_bar);
        tvTitleBar.setOnClickListener(v -> finish());
        mTvCover = findViewById(R.id.tv_cover);
        mTvCover.setOnClickListener(new ClickListener(this, 25));
        toolbarEnabled = NotificationSettings.isEnabled(this);
        mSwitchButton = findViewById(R.id.btn_switch);
        mSwitchButton.setChecked(toolbarEnabled);
        // With the toolbar disabled the cover is hidden; otherwise it stays as laid out.
        if (!toolbarEnabled) {
            mTvCover.setVisibility(View.GONE);
        }
        mSwitchButton.setOnCheckedChangeListener(new ClickDispatcher(this, 7));
        styleItems = new ArrayList<>();
        // The values 1, 2 and 3 are matched against the stored style; the third constructor
        // argument is an initial selection that the loop below overwrites.
        styleItems.add(new ToolbarStyleItem(getString(R.string.follow_system), 1, true));
        styleItems.add(new ToolbarStyleItem(getString(R.string.white), 2, false));
        styleItems.add(new ToolbarStyleItem(getString(R.string.black), 3, false));

        RecyclerView rvStyle = findViewById(R.id.rv_style);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvStyle.setLayoutManager(manager);
        styleAdapter = new ToolbarStyleAdapter(styleItems);
        rvStyle.setAdapter(styleAdapter);
        styleAdapter.onItemClickListener = new CallbackDispatcher(this, 9);


        SharedPreferences sp = getSharedPreferences("toolbar", MODE_PRIVATE);
        // Defaults to 1, the follow-system item, when no style has been stored.
        int checkedStyle = 1;
        if (sp != null) {
            checkedStyle = sp.getInt("notification_toolbar_style", 1);
        }
        // Marks exactly the item whose value equals the stored style; for example, a stored 3
        // selects "black" and clears follow-system, while a value outside 1 to 3 leaves nothing
        // selected.
        int pos = 0;
        int count = styleItems.size();
        while (pos < count) {
            styleItems.get(pos).selected = (styleItems.get(pos)).value == checkedStyle;
            pos++;
        }
        // The adapter was attached before the selections changed, so every row is refreshed.
        styleAdapter.notifyItemRangeChanged(0, styleItems.size());
    }

    /**
     * Consumed once in onStart and cleared before the check, so a later start does not repeat it.
     */
    public boolean needsPermissionRecheck = false;

    @Override
    public final void onStart() {
        super.onStart();
        TipIndicator.dismiss(this);
        if (needsPermissionRecheck) {
            needsPermissionRecheck = false;
            boolean granted = AppAppearance.isPermissionGranted(this);
            // Only a granted result enables the toolbar; otherwise nothing changes and the flag
            // stays cleared.
            if (granted) {
                ToolbarManager.getInstance(this);
                ToolbarManager.enableToolbar(this);
            }
        }
    }

    /**
     * Dialog offering either to turn the toolbar off or to grant the permission it needs, with
     * each button handled by a dispatcher object built with this fragment.
     */
    public static class GrantPermissionDialog extends ThinkDialogFragment<ToolbarSettingActivity> {

        public static final int DEFAULT_VALUE = 0;

        @Nullable
        @Override
        public final View onCreateView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_suggest_grant_permission_toolbar, container);
            AppCompatTextView tvTurnOff = view.findViewById(R.id.tv_turn_off);
            AppCompatTextView tvGrant = view.findViewById(R.id.tv_grant);
            tvTurnOff.setOnClickListener(new ClickListener(this, 26));
            tvGrant.setOnClickListener(new ClickHandler(this, 16));

            return view;
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Returns early when the fragment is not attached to an activity, because the window
            // cannot be sized then.
            if (getActivity() == null) {
                return;
            }

            Window window = Objects.requireNonNull(getDialog()).getWindow();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Width is 90 percent of the screen, for example 1080 px gives 972 px; the height is
            // left as it is.
            int width = (int) (dm.widthPixels * 0.9f);
            window.setLayout(width, window.getAttributes().height);
        }
    }

    /**
     * Confirmation shown before turning the toolbar off; the has_granted_permission argument picks
     * the message and buttons.
     */
    public static class TurnOffDialog extends ThinkDialogFragment<ToolbarSettingActivity> {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            // getArguments must be set by the caller; a missing key reads as false, which selects
            // the ask-permission variant.
            boolean hasGrantedPermission = arguments.getBoolean("has_granted_permission");

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_turn_off);
            // Both message variants insert the app name; the granted variant confirms turning off,
            // the other asks for permission a second time.
            builder.message = hasGrantedPermission ?
                    getString(R.string.dialog_msg_confirm_turn_off_notification,
                            getString(com.wang.avi.R.string.app_name))
                    : getString(R.string.dialog_msg_confirm_turn_off_notification_ask_permission_twice,
                            getString(com.wang.avi.R.string.app_name));

            // When granted, the positive "still use" button has no listener and only dismisses;
            // otherwise it reads grant-and-turn-off and is handled by a listener.
            builder.setPositiveButton(hasGrantedPermission ? R.string.still_use : R.string.btn_grant_turn_off,
                    hasGrantedPermission ? null : new LicenseDialogClickListener(this, 2));

            // The negative turn-off button is added only below Android O or when the permission
            // check passes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || AppAppearance.isPermissionGranted(getContext())) {
                builder.setNegativeButton(hasGrantedPermission ? R.string.turn_off : R.string.btn_just_turn_off,
                        new DialogClickListener(this, 2));
            }

            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = getContext();
            if (context == null) {
                return;
            }

            // Grays the negative button text so the turn-off choice stands out less than the
            // positive one.
            int color = ContextCompat.getColor(context, R.color.th_text_gray);

            AlertDialog dialog = (AlertDialog) getDialog();
            Button negativeBtn = Objects.requireNonNull(dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeBtn.setTextColor(color);
        }
    }

}
