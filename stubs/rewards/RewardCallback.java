// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener under a renamed name (AdMob is not
// served here); it is also an i5.k_2, so the rewarded ads' show() takes it.
package rewards;

public interface RewardCallback extends i5.k_2 {
    void onRewardEarned();

    @Override
    default void e() {
        onRewardEarned();
    }
}
