/*
 * Screen that collects user feedback: feedback types in a flow layout, a content field, a contact
 * field, a check toggle and picked image files. onCreate reads the intent extras, wires listeners
 * and asks the presenter to fill the type list, which comes back through showProducts. Submitting
 * sends an analytics event, then hands the form values to the presenter. The presenter then drives
 * showMessage to open a progress dialog and setLoading to close it and report the outcome.
 * onActivityResult turns a picked image uri into a local File (request 28) and delivers a chosen
 * Google account name to the pending accountConsumer (request 29).
 */
package com.welvelix.feedback.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.android.gms.common.AccountPicker;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.feedback.databinding.ActivityFeedbackBinding;
import com.welvelix.feedback.ui.presenter.FeedbackPresenter;
import com.welvelix.feedback.ui.view.FlowLayoutManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import analytics.Analytics;
import base.BasePermissionActivity;
import app.ads.MultiCallback;
import app.clicks.ViewClickListener;
import app.upgrade.view.BaseUpgradeView;
import app.upgrade.view.UpgradeView;
import app.core.Logger2;
import app.helper.DataHelper;
import feedback.FeedbackController;
import feedbackinfo.FeedbackType;
import feedback.PathResolver;
import app.feedback.util.DispatchBiFunction;
import app.feedback.util.StringConcatOperator;
import app.click.ActionConsumer;
import app.click.ClickHandler;
import app.click.FeedbackConsumer;
import app.click.FeedbackFocusListener;
import app.click.FeedbackTextWatcher;
import app.click.ItemClickListener;
import app.click.LayoutScrollListener;
import app.click.MultiActionClickListener;
import app.click.SearchFunction;
import app.click.StoreFunction;
import app.click.ValueMapper;
import mvp.RequiresPresenter;
import app.permission.RuntimePermissionHelper;
import app.providers.MultiClickListener;
import app.util2.FileProviderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

@RequiresPresenter(FeedbackPresenter.class)
public class FeedbackActivity extends BasePermissionActivity<UpgradeView> implements BaseUpgradeView {
    public static final Logger2 LOG = new Logger2("FeedbackActivity");
    public ActivityFeedbackBinding binding;
    public String source;
    public Map<String, String> extraParams;
    public Consumer<String> accountConsumer;
    public final FeedbackActivity.FeedbackTypeAdapter typeAdapter = new FeedbackActivity.FeedbackTypeAdapter();
    public final FeedbackActivity.FeedbackImageAdapter imageAdapter = new FeedbackActivity.FeedbackImageAdapter();
    public final RuntimePermissionHelper permissionHelper = new RuntimePermissionHelper(this, R.string.feedback);

    /**
     * Enables submit only when both checks give true: the adapter mapped through SearchFunction
     * and the content text mapped through ValueMapper. A null adapter or null text makes its check
     * false, so the button stays disabled.
     */
    public static void updateSubmitEnabled(FeedbackActivity activity) {
        boolean selected = (Boolean) Optional.ofNullable((FeedbackActivity.FeedbackTypeAdapter) activity.binding.rvFeedbackTypes.getAdapter())
                .map(new SearchFunction(0))
                .orElse(false);
        boolean inserted = (Boolean) Optional.ofNullable(activity.binding.etContent.getText())
                .map(new ValueMapper(0))
                .orElse(false);
        activity.binding.btnSubmit.setEnabled(selected & inserted);
    }

    @Override
    public final void setLoading(boolean z) {
        // The tag must match the one showMessage uses when it shows the progress dialog, or the
        // dialog would stay on screen.
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("feedback_progress_dialog");
        if (fragment != null) {
            if (fragment instanceof ThinkDialogFragment) {
                ((ThinkDialogFragment) fragment).dismissSafely(this);
            } else {
                try {
                    fragment.dismiss();
                } catch (Exception e) {
                    // The dialog may already be gone
                }
            }
        }
        // On true the fields are cleared before finish, so the showTip call in onStop receives
        // empty strings. On false the form is kept as typed and only a failure toast is shown.
        if (z) {
            binding.etContent.setText(null);
            binding.etContactMethod.setText(null);
            Toast.makeText(this, getString(R.string.toast_success_to_feedback), Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(this, getString(R.string.toast_fail_to_feedback), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void showLoadingView() {
        // Only reports a network error as a toast; it does not show or hide any view.
        Toast.makeText(this, R.string.msg_network_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    public final void chooseGoogleAccount() {
        // Request code 29 is the one onActivityResult treats as an account pick, and the picker
        // only offers accounts of type "com.google".
        startActivityForResult(
                AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
                        .setAllowableAccountsTypes(Arrays.asList("com.google"))
                        .build()),
                29
        );
    }

    public final void chooseImage() {
        final String[] array = new String[1];
        // This single-element array is both the permission checked here and the permission group
        // passed to the request screen below.
        array[0] = "android.permission.READ_EXTERNAL_STORAGE";
        RuntimePermissionHelper helper = permissionHelper;
        String permission = array[0];
        if (ContextCompat.checkSelfPermission(helper.context, permission) == PackageManager.PERMISSION_GRANTED) {
            // With the permission granted, opens a single-image, openable content picker under
            // request code 28, which onActivityResult handles.
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            intent.addCategory("android.intent.category.OPENABLE");
            try {
                startActivityForResult(intent, 28);
            } catch (ActivityNotFoundException e) {
                LOG.error("Activity not found when choosing lock screen", e);
            }
        } else {
            // Without the permission, a transparent request screen is launched instead, and the
            // MultiCallback is stored on the helper after the launch.
            MultiCallback callback = new MultiCallback(this, 12);
            // Ask for the permission through the permission request screen
            Context context = helper.context;
            Intent intent = new Intent(context, RuntimePermissionRequestActivity.class);
            intent.putExtra("key_from_activity", helper.titleRes);
            intent.putExtra("key_permission_groups", array);
            intent.putExtra("background_color", 0);
            intent.putExtra("show_suggestion_dialog", false);
            intent.putExtra("transparent_mode", true);
            // An Activity context can start the screen directly and skip the transition animation.
            // Any other context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context instanceof Activity) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            helper.callback = callback;
        }
    }

    public final void submitFeedback() {
        final String contact = binding.etContactMethod.getText().toString().trim();
        final String content = binding.etContent.getText().toString().trim();
        // This is a live view of the selected-type map, so it is copied into a new ArrayList
        // before it goes to the presenter.
        final Collection<FeedbackType> types = typeAdapter.selectedTypes.values();
        Map<String, Object> params = new HashMap<>();
        // Extra params are copied first, so the "source" and "type" values put below replace any
        // extra with the same key.
        if (extraParams != null && !extraParams.isEmpty()) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        final Analytics helper = Analytics.getInstance();
        params.put("source", source);
        // Builds the "type" value by folding every selected type into one StringBuilder.
        params.put("type", types.stream().reduce(new StringBuilder(), new DispatchBiFunction(1), new StringConcatOperator(1)).toString());
        helper.sendEvent("ACT_SubmitMailFeedback", params);
        // The check state is sent as the ivCheck selection, which starts as selected in onCreate.
        // Images go as an unmodifiable view of the adapter's live list, not as a copy.
        getPresenter().showPurchaseOptions(content, contact, binding.ivCheck.isSelected(), new ArrayList<>(types), Collections.unmodifiableList(imageAdapter.images));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful pick from chooseImage is resolved; a cancelled pick leaves file null
        // and nothing is added.
        if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
            File file = null;
            final Uri selectedUri = intent.getData();
            if (selectedUri != null) {
                // Resolve a local file path for the picked uri
                String path = null;
                if (DocumentsContract.isDocumentUri(this, selectedUri)) {
                    // External-storage document ids have the form "volume:relative/path". For
                    // example, "primary:Pictures/a.jpg" becomes the external storage directory
                    // plus "/Pictures/a.jpg", and any other volume maps to
                    // "/storage/<volume>/<path>".
                    if ("com.android.externalstorage.documents".equals(selectedUri.getAuthority())) {
                        final String[] split = DocumentsContract.getDocumentId(selectedUri).split(":");
                        final String type = split[0];
                        if ("primary".equalsIgnoreCase(type)) {
                            path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        } else {
                            path = "/storage/" + type + "/" + split[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(selectedUri
                            .getAuthority())) {
                        // Download document ids are read as a numeric row id on the public
                        // downloads uri. A non-numeric id gives a null path, so no file is added.
                        final String id = DocumentsContract.getDocumentId(selectedUri);
                        try {
                            path = PathResolver.queryDataColumn(this, ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
                        } catch (NumberFormatException e) {
                            path = null;
                        }
                    } else if ("com.android.providers.media.documents".equals(selectedUri
                            .getAuthority())) {
                        // Media document ids look like "image:42": the prefix picks the image,
                        // video or audio table and the number becomes the _id queried. For
                        // example, "image:42" queries the images table with _id=42.
                        final String docId = DocumentsContract.getDocumentId(selectedUri);
                        final String[] split2 = docId.split(":");
                        final String type2 = split2[0];
                        Uri contentUri = null;
                        if ("image".equals(type2)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type2)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type2)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        final String selection = "_id=?";
                        final String[] selectionArgs = {split2[1]};
                        path = PathResolver.queryDataColumn(this, contentUri, selection, selectionArgs);
                    }
                } else if ("content".equalsIgnoreCase(selectedUri.getScheme())) {
                    // For this Google Photos authority the last path segment is used as the path,
                    // without any query.
                    if ("com.google.android.apps.photos.content".equals(selectedUri
                            .getAuthority())) {
                        path = selectedUri.getLastPathSegment();
                    } else {
                        path = PathResolver.queryDataColumn(this, selectedUri, null, null);
                    }
                } else if ("file".equalsIgnoreCase(selectedUri.getScheme())) {
                    path = selectedUri.getPath();
                }
                // Null paths and http or https paths produce no File, so the consumer below only
                // runs for a local path.
                if (path != null && !(path.startsWith("http://") || path.startsWith("https://"))) {
                    file = new File(path);
                }
            }
            Optional.ofNullable(file).ifPresent(new FeedbackConsumer(this, 0));
        } else if (requestCode == 29) {
            // A successful pick passes the "authAccount" name to the waiting consumer, if one is
            // set. A cancelled pick asks the presenter to hide loading instead.
            if (resultCode == Activity.RESULT_OK) {
                String accountName = intent.getStringExtra("authAccount");
                Optional.ofNullable(accountConsumer).ifPresent(new ActionConsumer(accountName, 0));
            } else {
                ((FeedbackPresenter) getPresenter()).hideLoading();
            }
            // Cleared whether or not the pick succeeded, so a later result cannot reach a stale
            // consumer.
            accountConsumer = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Logs the cancel event with the launch source before the normal back handling closes the
        // screen.
        Analytics.getInstance().sendEvent("ACT_CancelMailFeedback", Collections.singletonMap("source", source));
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.feedback_top_bg));
        FileProviderUtils.setLightStatusBar(getWindow(), true);
        String openForType = getIntent().getStringExtra("open_for_feedback_type");
        String reasonTag = getIntent().getStringExtra("feedback_reason_tag");
        source = getIntent().getStringExtra("feedback_source");
        // Extra analytics params are drawn from the intent through StoreFunction. They default to
        // an empty map, so submitFeedback can copy them without further checks.
        extraParams = (Map) Optional.ofNullable(getIntent())
                .map(new StoreFunction(0))
                .orElse(Collections.emptyMap());
        binding.ivBack.setOnClickListener(new ViewClickListener(this, 2));
        binding.rvFeedbackTypes.setAdapter(typeAdapter);
        binding.rvFeedbackTypes.setLayoutManager(new FlowLayoutManager());
        // With no item animator, toggling a type's selection redraws the chip without a change
        // animation.
        binding.rvFeedbackTypes.setItemAnimator(null);
        binding.rvFeedbackImages.setAdapter(imageAdapter);
        binding.rvFeedbackImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFeedbackImages.setHasFixedSize(true);
        binding.vFeedbackScrollview.addOnLayoutChangeListener(new LayoutScrollListener(this , 0));
        binding.btnSubmit.setOnClickListener(new ClickHandler(this, 0));
        binding.etContent.addTextChangedListener(new FeedbackTextWatcher(this));
        binding.etContactMethod.setOnFocusChangeListener(new FeedbackFocusListener(this));
        // One listener instance serves both the check icon and the upload-log label.
        app.ads3.ClickHandler onClickListener = new app.ads3.ClickHandler(this, 2);
        binding.ivCheck.setOnClickListener(onClickListener);
        binding.tvUploadLog.setOnClickListener(onClickListener);
        // The check starts selected; submitFeedback reads this state when sending.
        binding.ivCheck.setSelected(true);

        // Prefill the content passed in the intent
        Intent intent = getIntent();
        if (intent != null) {
            String savedInput = intent.getStringExtra("content");
            // Prefills the content from the "content" extra when the launching intent carries one.
            binding.etContent.setText(savedInput);
        }

        // The feedback controller must be initialized before this screen opens, otherwise creation
        // fails. The presenter requests and the permission helper registration only happen in the
        // initialized case.
        if (!FeedbackController.getInstance(this).initialized) {
            throw new IllegalStateException("FeedbackController is not init");
        } else {
            getPresenter().showPriceInfo(openForType, source);
            getPresenter().showError(reasonTag);
            // Registration here is paired with the unregister call in onDestroy.
            permissionHelper.register();
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters before the base teardown, matching the register call made at the end of
        // onCreate.
        permissionHelper.unregister();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        // Passes the current trimmed form text to the presenter on every stop, including after a
        // successful submit, when both strings are empty.
        String content = binding.etContent.getText().toString().trim();
        String contact = binding.etContactMethod.getText().toString().trim();
        getPresenter().showTip(content, contact);
        super.onStop();
    }

    @Override
    public final void showMessage(String str) {
        Context context = getApplicationContext();
        // Builds a non-cancelable "please wait" dialog whose owner id is the given string. It is
        // shown under the tag that setLoading looks up to dismiss it.
        ProgressDialogFragment.Parameter p10 = new ProgressDialogFragment.Parameter();
        p10.message = context.getString(R.string.please_wait);
        p10.cancelable = false;
        p10.ownerId = str;
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", p10);
        f.setArguments(args);
        f.mProgressListener = null;
        f.show(getSupportFragmentManager(), "feedback_progress_dialog");
    }

    @Override
    public final void showProducts(int initialSelectIndex, List types) {
        FeedbackTypeAdapter adapter = typeAdapter;
        // Replaces the type list but keeps earlier selections. The type at initialSelectIndex is
        // added only when the index is in range: with 3 types, index -1 or 3 selects nothing and
        // index 2 selects the last type.
        adapter.types.clear();
        adapter.types.addAll(types);
        if (initialSelectIndex >= 0 && initialSelectIndex < types.size()) {
            FeedbackType type = (FeedbackType) types.get(initialSelectIndex);
            adapter.selectedTypes.put(type.id, type);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the type list shown by the feedback type list and the chosen types. Selection is
     * tracked separately from the list, keyed by type id.
     */
    public final class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackActivity.TypeViewHolder> {
        public final ArrayList<FeedbackType> types;
        /**
         * Keyed by type id, so two types sharing an id count as one selection, and iteration order
         * follows the hash map.
         */
        public final HashMap<String, FeedbackType> selectedTypes;
        public final FeedbackActivity activity = FeedbackActivity.this;

        public FeedbackTypeAdapter() {
            super();
            types = new ArrayList<>();
            selectedTypes = new HashMap<>();
        }

        @Override
        public final int getItemCount() {
            return types.size();
        }

        @Override
        @NonNull
        public final FeedbackActivity.TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int typeIndex) {
            return new TypeViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(@NonNull FeedbackActivity.TypeViewHolder holder, int pos) {
            FeedbackType item = types.get(pos);
            holder.nameView.setText(item.name);
            // A chip shows as selected whenever its id is in the selection map; the click listener
            // gets both the holder and the item.
            holder.nameView.setSelected(selectedTypes.containsKey(item.id));
            holder.itemView.setOnClickListener(new MultiActionClickListener(this, 0, holder, item));
        }
    }

    /**
     * Shows the picked image files followed by an add slot. Its list is the same one
     * submitFeedback passes on.
     */
    public final class FeedbackImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        public final ArrayList<File> images;
        public final FeedbackActivity activity = FeedbackActivity.this;

        public FeedbackImageAdapter() {
            super();
            images = new ArrayList<>();
        }

        @Override
        public final int getItemCount() {
            // One extra slot for the "add image" item while fewer than 4 images are picked
            int size = images.size();
            // Shows one more slot than there are images while fewer than four are picked. For
            // example, 2 images give 3 items with the add slot last, while 4 images give exactly 4
            // items and no add slot.
            if (size < 4) size = images.size() + 1;
            return size;
        }

        @Override
        @NonNull
        public final ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // Positions below the image count show a picked file. Every later position is the add
            // slot.
            if (position < images.size()) {
                File item = images.get(position);
                // Loads the file center-cropped with corners rounded to 8 dp converted to pixels
                // for this screen.
                com.bumptech.glide.Glide.with(holder.imageView).load(item).apply(RequestOptions.bitmapTransform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCorners(DataHelper.dpToPx(FeedbackActivity.this, 8.0f)))
                )).into(holder.imageView);
                // Holders are recycled between image and add slots, so both branches set the
                // delete visibility and the image click listener.
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.imageView.setOnClickListener(new app.titlebar.MultiActionClickListener(1, this, item));
                holder.deleteView.setOnClickListener(new ItemClickListener(0, this, holder));
            } else {
                holder.imageView.setImageResource(R.drawable.ic_add_img);
                holder.deleteView.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(new MultiClickListener(this, 3));
            }
        }
    }

    /**
     * Holds the image view and the delete icon for one image slot.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView deleteView;

        public ImageViewHolder(@NonNull ViewGroup parent) {
            // The row is inflated without attaching it to the parent, since the RecyclerView
            // attaches item views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feedback_image, parent, false));
            imageView = itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Holds the name view for one feedback type chip.
     */
    public static final class TypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public TypeViewHolder(@NonNull ViewGroup parent) {
            // Inflated unattached, like the image row, because the RecyclerView adds the item view
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feedback_type, parent, false));
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
