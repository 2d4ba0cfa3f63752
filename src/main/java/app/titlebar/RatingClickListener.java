/*
 * Handles a tap on one rating star in `RateFeedbackDialog`. The constructor fixes `kind` to 1, so
 * taps go to the rating branch. That branch updates the dialog's shared state: `selectedStar`,
 * binding fields and `selectedReasons`.
 */
package app.titlebar;

import android.view.View;

import app.dialog3.RateFeedbackDialog;
import app.dialog3.RateFeedbackDialog.RateStarItem;
import app.ui.DetailInfoAction;
import app.util.AppUtils;

public final class RatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int score;
    public final Object option;

    /**
     * `score` is the star value this listener applies, and `option` supplies that star's label and
     * emoji resources.
     */
    public RatingClickListener(RateFeedbackDialog dialog, int score, RateStarItem option) {
        kind = 1;
        this.target = dialog;
        this.score = score;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> ((DetailInfoAction) target).showDetailInfo();
            // Tapping the star already selected changes nothing. For a new star, for example from
            // 3 to 5: `selectedStar` becomes 5, the "others" flag is turned off, and label and
            // emoji switch to option 5's resources. Reasons are cleared and the reason list is
            // redrawn.
            default -> {
                // rate changed
                if (((RateFeedbackDialog) target).selectedStar != score) {
                    ((RateFeedbackDialog) target).selectedStar = score;
                    ((RateFeedbackDialog) target).binding.setIsOthersSelected(false);
                    ((RateFeedbackDialog) target).binding.setScore(((RateFeedbackDialog) target).selectedStar);
                    ((RateFeedbackDialog) target).binding.tvRate.setText(((RateStarItem) option).textRes);
                    ((RateFeedbackDialog) target).binding.lavRateEmoji.setAnimation(((RateStarItem) option).emojiRes);
                    ((RateFeedbackDialog) target).binding.lavRateEmoji.playAnimation();
                    ((RateFeedbackDialog) target).selectedReasons.clear();
                    ((RateFeedbackDialog) target).binding.rvRateReasons.getAdapter().notifyDataSetChanged();
                    ((RateFeedbackDialog) target).binding.etOthers.setText("");
                    // The "others" field was just emptied, so its keyboard is hidden before the
                    // submit state is re-evaluated.
                    AppUtils.hideKeyboard(((RateFeedbackDialog) target).binding.etOthers);
                    ((RateFeedbackDialog) target).updateSubmitState();
                }
            }
        }
    }
}
