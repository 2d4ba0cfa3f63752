// Stand-in for an AdMob mediation rewarded-ad adapter: the mediation callback it reports the reward to. Ads never fill, so no reward is earned.
package rewardadapter;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class RewardAdapter {
    public MediationRewardedAdCallback rewardedAdCallback;
}
