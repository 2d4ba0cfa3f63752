/*
 * Lists every SharePictureType as a share button with its icon and label, sized so that four and a
 * half items fill the parent's width after an offset. A click looks up the type at the holder's
 * current position and shares the saved image through the listener's SaveResultFragment target.
 * OTHER opens a chooser and TWITTER opens the composer. FACEBOOK, WHATSAPP and INSTAGRAM send
 * direct intents to the named app, with a toast when that app is missing. When a file path and an
 * activity exist, a shared flag is then written to preferences; with no listener set, clicks do
 * nothing.
 */
package app.poster;

import app.util.UriHelper;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.welvelix.photoeditor.main.model.SharePictureType;
import app.util2.FileProviderUtils;
import app.ads.TaggedListener;
import ads.SaveResultFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class ShareTypeAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<SharePictureType> shareTypes;
    public final int widthOffset;
    public ShareClickListener listener;

    public ShareTypeAdapter(FragmentActivity activity, int widthOffset) {
        // Keeps the application context, so the adapter holds no reference to the activity itself.
        this.context = activity.getApplicationContext();
        // One item per enum constant, in declaration order, in a fixed-size list.
        this.shareTypes = Arrays.asList(SharePictureType.values());
        this.widthOffset = widthOffset;
    }

    @Override
    public final int getItemCount() {
        return this.shareTypes == null ? 0 : this.shareTypes.size();
    }

    @Override
    public final long getItemId(int position) {
        // An enum's hashCode is identity-based, so each constant has a distinct id that stays the
        // same for the life of the process.
        return this.shareTypes.get(position).hashCode();
    }

    // 绑定显示的数据。。。
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ShareViewHolder holder = (ShareViewHolder) viewHolder;
        // The icon and label come straight from the enum constant's resource ids.
        final int imageSrc = this.shareTypes.get(position).getDrawableRes();
        final int stringId = this.shareTypes.get(position).getTextRes();

        holder.imageView.setImageResource(imageSrc);
        holder.textView.setText(stringId);
    }

    // item布局的view, 每个holder绑定一个对象
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                            final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fragment_save_share_type, parent, false);

        RecyclerView.ViewHolder viewHolder = new ShareViewHolder(view);

        // Uses the parent's measured width at creation time, so the parent has to be measured
        // already for a positive item width.
        int itemParentWidth = parent.getMeasuredWidth();
        // 根据parent的宽去掉原offset，再求出item的宽
        int actualItemViewWidth = (itemParentWidth - this.widthOffset);
        // Dividing by 4.5 fits four and a half items in the usable width. For example, a 1080px
        // parent with offset 90 gives 990 / 4.5 = 220px per item.
        float tag = (actualItemViewWidth / 4.5F);

        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // The width is truncated to int and set once per created holder; recycled holders keep it.
        params.width = (int) (tag);
        viewHolder.itemView.setLayoutParams(params);

        return viewHolder;
    }

    public interface ShareClickListener {
    }

    public final class ShareViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView textView;

        public ShareViewHolder(final View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_share_type_image);
            this.textView = view.findViewById(R.id.tv_share_type_text);

            // 分享的点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    ShareTypeAdapter adapter = getOuterAdapter();
                    // A null listener makes the click a no-op.
                    ShareClickListener listener = adapter.listener;
                    if (listener != null) {
                        SharePictureType shareType = adapter.shareTypes
                                .get(getAdapterPosition());
                        // The listener has to be a TaggedListener whose target is a
                        // SaveResultFragment; any other listener fails this cast.
                        SaveResultFragment fragment =
                                (SaveResultFragment) ((TaggedListener) listener).target;
                        // Without a saved file path, nothing is shared and the shared flag is not
                        // written.
                        if (fragment.filePath != null) {
                            FragmentActivity activity = fragment.getActivity();
                            // A fragment without an activity skips sharing; the preference step
                            // below then finds no preferences and writes nothing.
                            if (activity != null) {
                                switch (shareType) {
                                    case OTHER: {
                                        // A generic send intent, wrapped in a chooser so the user
                                        // picks the target app; the file is passed as a Uri from
                                        // UriHelper.
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.SEND");
                                        intent.setType("image/*");
                                        intent.putExtra("android.intent.extra.STREAM",
                                                UriHelper.getFileUri(activity,
                                                        new File(fragment.filePath)));
                                        activity.startActivity(Intent.createChooser(intent,
                                                fragment.getString(R.string.share_picture_to)));
                                        Analytics.getInstance().sendEvent("share_to_sns",
                                                Analytics.AnalyticsParams.create("others"));
                                        break;
                                    }
                                    case FACEBOOK:
                                        // A launch intent for the package serves as the install
                                        // check; without one, a toast is shown instead.
                                        if (activity.getPackageManager()
                                                .getLaunchIntentForPackage("com.facebook.katana") != null) {
                                            Intent intent = new Intent("android.intent.action.SEND");
                                            intent.setType("image/*");
                                            intent.putExtra("android.intent.extra.STREAM",
                                                    UriHelper.getFileUri(activity,
                                                            new File(fragment.filePath)));
                                            // The read-permission flag lets the receiving app open
                                            // the file's Uri.
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setPackage("com.facebook.katana");
                                            // An installed app may still not accept this send.
                                            // resolveActivity checks that, and only the resolved
                                            // direct share sends an analytics event.
                                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                                fragment.startActivity(intent);
                                                Analytics.getInstance().sendEvent("share_to_sns",
                                                        Analytics.AnalyticsParams.create("facebook"));
                                                break;
                                            }
                                            // 无法直接交给Facebook时，不指定包名分享
                                            Intent fallbackIntent = new Intent("android.intent.action.SEND");
                                            fallbackIntent.setType("image/*");
                                            fallbackIntent.putExtra("android.intent.extra.STREAM",
                                                    UriHelper.getFileUri(activity,
                                                            new File(fragment.filePath)));
                                            fallbackIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            // The fallback has no package set, so the system picks
                                            // the handler; no analytics event is sent for it.
                                            fragment.startActivity(fallbackIntent);
                                            break;
                                        }
                                        Toast.makeText(activity.getApplicationContext(),
                                                activity.getString(R.string.toast_facebook_not_install),
                                                Toast.LENGTH_SHORT).show();
                                        break;
                                    case TWITTER: {
                                        Uri uri = UriHelper.getFileUri(activity,
                                                new File(fragment.filePath));
                                        // No install check here; the composer gets a fixed hashtag
                                        // and the image Uri.
                                        TweetComposer.Builder composer = new TweetComposer.Builder(activity);
                                        composer.text("#PhotoCollage");
                                        composer.image(uri);
                                        composer.show();
                                        Analytics.getInstance().sendEvent("share_to_sns",
                                                Analytics.AnalyticsParams.create("twitter"));
                                        break;
                                    }
                                    case WHATSAPP:
                                        if (activity.getPackageManager()
                                                .getLaunchIntentForPackage("com.whatsapp") != null) {
                                            // Same shape as the FACEBOOK intent, but started
                                            // directly once the package has a launch intent.
                                            Intent intent = new Intent("android.intent.action.SEND");
                                            intent.setType("image/*");
                                            intent.putExtra("android.intent.extra.STREAM",
                                                    UriHelper.getFileUri(activity,
                                                            new File(fragment.filePath)));
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setPackage("com.whatsapp");
                                            fragment.startActivity(intent);
                                            Analytics.getInstance().sendEvent("share_to_sns",
                                                    Analytics.AnalyticsParams.create("whatsapp"));
                                            break;
                                        }
                                        Toast.makeText(activity.getApplicationContext(),
                                                activity.getString(R.string.toast_whatsapp_not_install),
                                                Toast.LENGTH_SHORT).show();
                                        break;
                                    case INSTAGRAM:
                                        if (activity.getPackageManager()
                                                .getLaunchIntentForPackage("com.instagram.android") != null) {
                                            // As for WHATSAPP, read permission is granted on the
                                            // Uri and the intent is bound to the installed
                                            // package.
                                            Intent intent = new Intent("android.intent.action.SEND");
                                            intent.setType("image/*");
                                            intent.putExtra("android.intent.extra.STREAM",
                                                    UriHelper.getFileUri(activity,
                                                            new File(fragment.filePath)));
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setPackage("com.instagram.android");
                                            fragment.startActivity(intent);
                                            Analytics.getInstance().sendEvent("share_to_sns",
                                                    Analytics.AnalyticsParams.create("instagram"));
                                            break;
                                        }
                                        Toast.makeText(activity.getApplicationContext(),
                                                activity.getString(R.string.toast_instagram_not_install),
                                                Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        // Any other share type does nothing here, though the
                                        // shared flag below is still written.
                                        break;
                                }
                            }
                            // 记录已经分享过
                            SharedPreferences sharedPreferences = activity == null
                                    ? null : activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                            // The flag is written after any branch, including a missing-app toast
                            // or an unhandled type, whenever filePath and activity are non-null.
                            SharedPreferences.Editor editor;
                            if (sharedPreferences == null) {
                                editor = null;
                            } else {
                                editor = sharedPreferences.edit();
                            }
                            if (editor != null) {
                                editor.putBoolean("key_is_shared", true);
                                // apply writes asynchronously, so the click handler does not wait
                                // on disk.
                                editor.apply();
                            }
                        }
                    }
                }
            });
        }

        /**
         * Gives the anonymous click listener the enclosing adapter, whose listener and shareTypes
         * it reads at click time.
         */
        final ShareTypeAdapter getOuterAdapter() {
            return ShareTypeAdapter.this;
        }
    }
}
