/*
 * Shows an end prompt with a cancel button and a button that opens the com.instagram.android app.
 * onStart stores the host activity in mActivity and sizes the window, and onClick depends on that
 * field, so the go button does nothing until the fragment has started with an activity. The go
 * path checks whether the package is installed and logs an analytics event with the result. It
 * then either launches the app through a package-bound view intent or shows
 * NotInstallDialogFragment on the parent fragment manager. show is overridden to add the fragment
 * through a transaction that tolerates saved state.
 */
package app.dialog4;

import java.util.Map;
import java.util.HashMap;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.lang.reflect.Field;

import analytics.Analytics;

public class EndDialogFragment extends ThinkDialogFragment<FragmentActivity> implements View.OnClickListener {

    /**
     * Host activity, set on every onStart call and null until then; the install check and the
     * launch both read it.
     */
    @Nullable
    public FragmentActivity mActivity;


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_end, container, false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onClick(View view) {

        // Both buttons reach this method because onViewCreated registers this fragment as their
        // listener, and the view id picks the branch.
        switch (view.getId()) {
            case R.id.btn_dialog_fragment_cancel: {
                this.dismiss();
                break;
            }
            case R.id.btn_dialog_fragment_go_ins:{
                // The prompt is dismissed before the install check, so it closes in both outcomes.
                this.dismiss();
                if (mActivity != null) {
                    boolean install = true;
                    PackageInfo info;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent;
                        // that case, like a null pointer, leaves info null and counts as not
                        // installed.
                        info = mActivity.getPackageManager().getPackageInfo("com.instagram.android", 0);
                    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                        e.printStackTrace();
                        info = null;
                    }
                    if (info != null)
                    {
                        install = true;
                    }else{
                        install = false;
                    }
                    if (install) {
                        // success "true" is logged before the launch is attempted.
                        Analytics.getInstance().sendEvent("PGV_Go2InsGrid", new HashMap<>(Map.of("success", "true", "value2", "after_save")));
                        Context context = getContext();
                        Uri uri = Uri.parse("http://instagram.com/");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setPackage("com.instagram.android");//这里设置包名，如果你填写的链接是instagram的，但是你的手机上没有安装instagram，就会打开浏览器
                        // If the package-bound intent cannot start, the catch retries with an
                        // unbound view intent for the same site, which the system may hand to any
                        // app that handles the link.
                        try {
                            context.startActivity(it);
                        } catch (Exception e) {
                            //这里跳转到浏览器
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com")));
                        }
                    }
                    else {
                        // success "false" marks the not-installed case, and the follow-up dialog
                        // is shown with no tag.
                        Analytics.getInstance().sendEvent("PGV_Go2InsGrid", new HashMap<>(Map.of("success", "false", "value2", "after_save")));
                        NotInstallDialogFragment notInstallDialogFragment = new NotInstallDialogFragment();
                        notInstallDialogFragment.show(getParentFragmentManager(), null);
                    }
                }
                break;
                }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids must exist in dialog_fragment_end, or the setOnClickListener calls below throw.
        AppCompatTextView cancelAcivBtn = view.findViewById(R.id.btn_dialog_fragment_cancel);
        AppCompatTextView goAcivBtn = view.findViewById(R.id.btn_dialog_fragment_go_ins);

        cancelAcivBtn.setOnClickListener(this);
        goAcivBtn.setOnClickListener(this);

    }


    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();        //获得与fragment关联的dialog
        mActivity = getActivity();                //获取与fragment绑定的activity
        if (dialog != null && mActivity != null) {
            DisplayMetrics dm = new DisplayMetrics();    //屏幕宽高信息
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85% of the screen width in pixels, for example 1080 px gives
            // (int)(918.0) = 918 px, and the height follows the content.
            dialog.getWindow().setLayout((int)(dm.widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // This sets the base class's private mDismissed to false and, below, mShownByMe to
            // true, the state DialogFragment.show sets, so a later dismiss treats this fragment as
            // shown by this call. A failed lookup only prints a stack trace, and the later steps
            // still run.
            Field mDismissField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissField.setAccessible(true);
            mDismissField.set(this, false);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets show run after the host has saved its state without
        // throwing, though this add may then not be restored.
        ft.commitAllowingStateLoss();
    }
}
