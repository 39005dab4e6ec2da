// Stand-in for the Pangle mediation adapter's rewarded ad (renamed here rewarded.RewardedAdHolder).
package rewarded;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class RewardedAdHolder {
    /** Set by the mediation SDK once an ad has loaded; no ad loads here, so it stays null. */
    public MediationRewardedAdCallback rewardedAdCallback;
}
