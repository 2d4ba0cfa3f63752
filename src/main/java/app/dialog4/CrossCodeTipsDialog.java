/*
 * A non-cancelable dialog that asks the user whether to continue sharing to Instagram. The share
 * button first notifies the result callback. It then checks whether Instagram is installed by
 * looking up its package. If it is, the saved image is sent to Instagram; if not, a not-installed
 * dialog is shown and is handed the same callback. The close button notifies the callback, if one
 * is set, and dismisses the dialog. Whenever the fragment pauses, it dismisses itself.
 */
package app.dialog4;

import java.util.Map;
import java.util.HashMap;
import app.util.UriHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridResultActivity;

import app.util2.FileProviderUtils;
import analytics.Analytics;

import java.io.File;

public class CrossCodeTipsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Must be assigned before the share button is tapped, because the share path calls it without
     * checking for null; the close path does check.
     */
    public NineGridResultActivity.ResultCallback listener;
    /**
     * Captured in onCreate so that onClick can use it for the package lookup.
     */
    public Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_cross_code_tips,container,false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*设置style*/
        setStyle(STYLE_NO_TITLE,R.style.SaveDialogFragment);
        // The fragment is attached by the time onCreate runs, so getContext() returns the host
        // here.
        context=getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog cannot be cancelled, ignores touches outside it and swallows Back, so it
        // closes only through its buttons or onPause.
        Dialog dialog = new Dialog(getActivity(), R.style.SaveDialogFragment);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener());
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatImageView shareContinue = view.findViewById(R.id.iv_dialog_fragment_cross_code_share_continue);
        shareContinue.setOnClickListener(this);

        AppCompatImageView close = view.findViewById(R.id.iv_dialog_fragment_continue_close);
        close.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // This also runs when startActivity leaves for Instagram, so the dialog is already gone
        // when the user returns.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_dialog_fragment_cross_code_share_continue){
            listener.onShareCellReset();
            super.onDestroyView();
            super.onDetach();

            Context context = this.context;
            PackageInfo info = null;
            // A NameNotFoundException means Instagram is not installed; info then stays null and
            // the else branch runs.
            try {
                info = context.getPackageManager().getPackageInfo("com.instagram.android",0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if(info!=null) {
                // The image is expected at DCIM/PhotoCollage/shareImage.jpeg. The read-permission
                // flag lets the receiving app open the content URI, and setPackage restricts the
                // SEND intent to Instagram.
                File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                String actionString = "android.intent.action.SEND";
                File file = new File(externalDir + "/PhotoCollage/shareImage.jpeg");

                Intent intent = new Intent(actionString);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, UriHelper.getFileUri(getContext(),file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage("com.instagram.android");
                startActivity(intent);

                Analytics.getInstance().sendEvent("PGV_Go2InsGrid",new HashMap<>(Map.of("success", "true", "value2", "click_photo")));
            }else{
                // The callback is passed on so the not-installed dialog can report back to the
                // same receiver.
                FragmentManager fragmentManager = getParentFragmentManager();
                NotInstallInsDialogFragment notInstallInsDialogFragment = new NotInstallInsDialogFragment();
                notInstallInsDialogFragment.listener=listener;
                notInstallInsDialogFragment.show(fragmentManager,null);
            }
        }else if(v.getId()==R.id.iv_dialog_fragment_continue_close){
            if(listener!=null){
                listener.onShareCellCleared();
            }
            dismiss();
            super.onDestroyView();
            super.onDetach();
        }
    }

}
