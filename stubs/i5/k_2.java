// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener under its R8 name (AdMob is not served
// here): e() is onUserEarnedReward.
package i5;

public interface k_2 {
    void e();
}
