/*
 * Picks the drawable for the front or back of a member card from a tier name. Each lookup compares
 * the tier with the three constants without regard to case and falls back to the standard card.
 */
package au.com.pelladex.myraa.constants;

import au.com.pelladex.myraa.R;

/**
 * The membership card images for each membership tier, with the standard card for any other tier.
 */
public class TierStatus {
    public static final String BRONZE = "Bronze";
    public static final String SILVER = "Silver";
    public static final String GOLD = "Gold";

    /**
     * For example "gold" or "GOLD" gives card_front_gold, and null gives card_front_standard,
     * because equalsIgnoreCase returns false for a null argument.
     */
    public static int getCardImageResourceIdForTier(String tier) {
        if (GOLD.equalsIgnoreCase(tier)) {
            return R.drawable.card_front_gold;
        } else if (SILVER.equalsIgnoreCase(tier)) {
            return R.drawable.card_front_silver;
        } else if (BRONZE.equalsIgnoreCase(tier)) {
            return R.drawable.card_front_bronze;
        }
        return R.drawable.card_front_standard;
    }

    /**
     * Follows the same order and fallback as the front lookup, so the front and back of a tier
     * always match.
     */
    public static int getCardBackImageResourceIdForTier(String tier) {
        if (GOLD.equalsIgnoreCase(tier)) {
            return R.drawable.card_back_gold;
        } else if (SILVER.equalsIgnoreCase(tier)) {
            return R.drawable.card_back_silver;
        } else if (BRONZE.equalsIgnoreCase(tier)) {
            return R.drawable.card_back_bronze;
        }
        return R.drawable.card_back_standard;
    }
}
