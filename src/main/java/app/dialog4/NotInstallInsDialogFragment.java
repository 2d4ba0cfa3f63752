/*
 * A dialog telling the user that Instagram is not installed. It logs a share-failure event with
 * "success" set to "false" each time its view is created. Its only button gets a shared click
 * handler, selected by code 18, that holds a reference to this fragment. Like the other share
 * dialogs, it dismisses itself on pause.
 */
package app.dialog4;

import java.util.Map;
import java.util.HashMap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridResultActivity;

import app.click2.ClickHandler;
import analytics.Analytics;

public class NotInstallInsDialogFragment extends DialogFragment {

    /**
     * Assigned by CrossCodeTipsDialog. When InstagramShareDialog opens this dialog, the field
     * stays null.
     */
    public NineGridResultActivity.ResultCallback listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_not_install_ins,container,false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*设置style*/
        setStyle(STYLE_NO_TITLE,R.style.SaveDialogFragment);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs on every view creation, so recreating the dialog logs the failure again.
        Analytics.getInstance().sendEvent("PGV_Go2InsGrid",new HashMap<>(Map.of("success", "false", "value2", "click_photo")));

        AppCompatImageView button = view.findViewById(R.id.btn_dialog_fragment_cross_code);
        button.setOnClickListener(new ClickHandler(this, 18));

    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

}
