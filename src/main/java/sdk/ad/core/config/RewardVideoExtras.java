package sdk.ad.core.config;

/**
 * Intent extra keys: the game level a task starts, and the reward amount of a reward video.
 */
public class RewardVideoExtras {
    public static final String EXTRA_LEVEL = "level";
    public static final String rewardAmountKey = "reward_amount";
}
