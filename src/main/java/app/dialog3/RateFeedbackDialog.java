/*
 * Runs a bottom-docked rating dialog: picking one of five stars selects a reason list shown in a
 * RecyclerView, and the Submit button is enabled from the star and the chosen reasons. The fields
 * selectedStar and selectedReasons are read by the adapter and by updateSubmitState, and the star
 * and row listeners receive the dialog itself. onCreateDialog builds the views and listeners;
 * onStart sets source, counts the showing in preferences and logs it; onDestroyView logs a close
 * unless submitted is true.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welmero.photoeditor.databinding.DialogFragmentAppRateBinding;
import com.welmero.photoeditor.databinding.ItemRateOptionBinding;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceClickListener;
import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;
import com.welvelix.photoeditor.main.utils.FeedbackHelper;

import analytics.Analytics;
import app.core.SharedPrefs;
import app.providers.MultiClickListener;
import app.helper.DataHelper;
import app.click.ClickHandler;
import app.click.LayoutScrollListener;
import app.titlebar.RatingClickListener;
import app.poster.CallbackDispatcher;
import search.SearchViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RateFeedbackDialog extends ThinkDialogFragment<FragmentActivity> {

    public static final int DEFAULT_INDEX = 0;

    public DialogFragmentAppRateBinding binding;
    public SearchViewModel viewModel;

    /**
     * The reason lists are looked up by category key each time a dialog is constructed. In
     * onCreateDialog, stars 1–2 use the low list, star 3 the medium list and stars 4–5 the high
     * list.
     */
    public final List<Pair<String, Integer>> lowRateIssues =
            FeedbackHelper.categories.get("LowRate").issuePairList;

    public final List<Pair<String, Integer>> mediumRateIssues =
            FeedbackHelper.categories.get("MediumRate").issuePairList;

    public final List<Pair<String, Integer>> highRateIssues =
            FeedbackHelper.categories.get("HighRate").issuePairList;

    /**
     * 0 means no star has been picked yet; otherwise this is the 1-based star, read as index
     * selectedStar - 1 into the rates list.
     */
    public int selectedStar = 0;
    /**
     * Keyed by the issue pair's first string: the adapter marks a row selected when its key is
     * present, and any entry enables Submit.
     */
    public final HashMap selectedReasons = new HashMap<>();

    public boolean submitted = false;
    public String source;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogFragmentAppRateBinding.inflate(LayoutInflater.from(getContext()));

        binding.ivClose.setOnClickListener(new ClickHandler(this, 25));
        binding.btnSubmit.setOnClickListener(new MultiClickListener(this, 25));

        binding.lavRateEmoji.setAnimation(R.raw.emoji_4);
        binding.lavRateEmoji.playAnimation();

        viewModel = new ViewModelProvider(getActivity(), new SearchViewModel.ContextViewModelFactory(getActivity())).get(SearchViewModel.class);

        // Order matters: list position i is star i + 1, and the adapter indexes this list with
        // selectedStar - 1.
        List<RateStarItem> rates = Arrays.asList(
                new RateStarItem(binding.ivStar1, R.string.rate_txt_1, R.raw.emoji_1, lowRateIssues),
                new RateStarItem(binding.ivStar2, R.string.rate_txt_2, R.raw.emoji_2, lowRateIssues),
                new RateStarItem(binding.ivStar3, R.string.rate_txt_3, R.raw.emoji_3, mediumRateIssues),
                new RateStarItem(binding.ivStar4, R.string.rate_txt_4, R.raw.emoji_4, highRateIssues),
                new RateStarItem(binding.ivStar5, R.string.rate_txt_5, R.raw.emoji_5, highRateIssues)
        );
        int index = 0;
        for (RateStarItem rateStarItem : rates) {
            // Star positions are 1-based
            int finalIndex = ++index;
            // Each star listener gets the dialog, its star number and its item; for the third item
            // that is 3 with the medium reason list.
            rateStarItem.view.setOnClickListener(new RatingClickListener(this, finalIndex, rateStarItem));
        }

        binding.scrollView.setOnScrollChangeListener(new CallbackDispatcher(this, 1));
        binding.scrollView.addOnLayoutChangeListener(new LayoutScrollListener(this, 1));

        binding.rvRateReasons.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter captures rates and reads selectedStar on every call, so whenever
        // the list is rebound its rows follow the current star.
        binding.rvRateReasons.setAdapter(new ReasonAdapter() {

            @Override
            public int getItemCount() {
                int rate = selectedStar;
                // With no star the list is empty; star 3 returns the medium list's size.
                if (rate > 0) {
                    RateStarItem rateStarItem = rates.get(rate - 1);
                    return rateStarItem.issues.size();
                }
                return 0;
            }

            @NonNull
            @Override
            public RateOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RateOptionViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull RateOptionViewHolder holder, int position) {
                // RecyclerView binds only positions below getItemCount, which is zero while
                // selectedStar is 0, so this index is at least 0.
                RateStarItem rateStarItem = rates.get(selectedStar - 1);
                Pair<String, Integer> textRes = rateStarItem.issues.get(position);
                // second is a string resource id, so setText(int) resolves it to text; first is
                // the key checked in selectedReasons.
                holder.binding.tvName.setText(textRes.second);
                holder.binding.getRoot().setSelected(selectedReasons.containsKey(textRes.first));

                // Here this is the adapter, not the dialog; one listener serves both the label and
                // the icon of the row.
                ResourceClickListener l = new ResourceClickListener(this, 1, holder, textRes);
                holder.binding.tvName.setOnClickListener(l);
                holder.binding.ivIcon.setOnClickListener(l);
            }
        });

        // Sets Submit's starting state: no star and no reasons yet, so it starts disabled.
        updateSubmitState();

        return new AlertDialog.Builder(getContext(), R.style.DialogBottom)
                .setView(binding.getRoot())
                .create();
    }

    public final void updateSubmitState() {
        // 4 or 5 stars may submit with no reasons, while 1 to 3 stars need at least one. Example:
        // 3 stars and an empty map leave Submit disabled.
        binding.btnSubmit.setEnabled(selectedStar > 3 || !selectedReasons.isEmpty());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!submitted) {
            Analytics.getInstance().sendEvent("ACT_CloseRateFeedback", Collections.singletonMap("source", source));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        // The checks run in order and the first match wins; a null activity matches none of them
        // and becomes Unknown.
        if (activity instanceof MainActivity) {
            source = "MainPage";
        } else if (activity instanceof SettingsActivity) {
            source = "SetRate";
        } else if (activity instanceof BaseEditActivity) {
            source = "ResultPage";
        } else {
            source = "Unknown";
        }
        if (activity != null) {
            SharedPrefs prefs = DataHelper.mainPrefs;
            // Adds one to the stored show count, starting from 0 when the count is absent, and
            // stores the show time in epoch milliseconds.
            prefs.putInt(activity, prefs.getInt(activity, 0, "rate_show_count") + 1, "rate_show_count");
            prefs.putLong(System.currentTimeMillis(), activity, "rate_show_time");
        }
        Analytics.getInstance().sendEvent("Show_RateFeedback", Collections.singletonMap("source", source));

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = dialog.getWindow();
            win.setGravity(Gravity.BOTTOM);
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens; zero decor padding
            // plus MATCH_PARENT width let the sheet span the screen edge to edge at the bottom.
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            View decorView = win.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            win.setWindowAnimations(R.style.DialogBottomAnimation);
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The reason list's adapter; its rows' click listener reaches the dialog through it.
     */
    public abstract class ReasonAdapter extends RecyclerView.Adapter<RateOptionViewHolder> {
        public final RateFeedbackDialog dialog = RateFeedbackDialog.this;
    }

    public static final class RateStarItem {
        public final View view;
        public final int textRes;
        public final int emojiRes;
        public final List<Pair<String, Integer>> issues;

        public RateStarItem(ImageView view, int textRes, int emojiRes, List<Pair<String, Integer>> issues) {
            this.view = view;
            this.textRes = textRes;
            this.emojiRes = emojiRes;
            this.issues = issues;
        }
    }

    public static final class RateOptionViewHolder extends RecyclerView.ViewHolder {

        public final ItemRateOptionBinding binding;

        public RateOptionViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate_option, parent, false));
            binding = ItemRateOptionBinding.bind(itemView);
        }
    }
}
