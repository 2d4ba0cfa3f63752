/*
 * A dialog that offers to continue sharing to Instagram. Both buttons dismiss it first. The share
 * button then checks whether Instagram is installed by looking up its package. If it is, the saved
 * image is sent to Instagram and a success event is logged. If it is not, a not-installed dialog
 * is shown. Unlike CrossCodeTipsDialog, this dialog holds no result callback, so the not-installed
 * dialog it opens has a null listener. The dialog also dismisses itself whenever the fragment
 * pauses.
 */
package app.dialog4;

import java.util.Map;
import java.util.HashMap;
import app.util.UriHelper;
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

import app.util2.FileProviderUtils;
import analytics.Analytics;

import java.io.File;

public class InstagramShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Captured in onCreate and read in onClick for the package lookup after dismiss() has been
     * called.
     */
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*设置style*/
        setStyle(STYLE_NO_TITLE,R.style.SaveDialogFragment);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_continue_share, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatImageView closeDialog = view.findViewById(R.id.btn_dialog_fragment_continue_close);
        closeDialog.setOnClickListener(this);

        AppCompatImageView continueToShare = view.findViewById(R.id.btn_dialog_fragment_continue_share_continue);
        continueToShare.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This covers leaving for Instagram through startActivity, so the dialog does not reappear
        // on return.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but a view id matches at most one of them, so only one
        // branch runs per click.
        if(v.getId()==R.id.btn_dialog_fragment_continue_close){
            dismiss();
            super.onDestroyView();
            super.onDetach();
        }
        if(v.getId()==R.id.btn_dialog_fragment_continue_share_continue){
            dismiss();
            super.onDestroyView();
            super.onDetach();

            Context context = this.context;
            PackageInfo info = null;
            // A NameNotFoundException leaves info null, which routes to the not-installed dialog.
            try {
                info = context.getPackageManager().getPackageInfo("com.instagram.android",0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if(info!=null) {
                // The file path, MIME type and read-permission grant are the same as in
                // CrossCodeTipsDialog. setPackage limits the SEND intent to Instagram.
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
                FragmentManager fragmentManager = getParentFragmentManager();
                NotInstallInsDialogFragment notInstallInsDialogFragment = new NotInstallInsDialogFragment();
                // No listener is assigned here, so the not-installed dialog's callback field stays
                // null.
                notInstallInsDialogFragment.show(fragmentManager,null);
            }
        }
    }

}
