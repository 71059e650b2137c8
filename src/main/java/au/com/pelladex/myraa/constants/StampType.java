package au.com.pelladex.myraa.constants;

import androidx.core.util.Pair;

import au.com.pelladex.myraa.R;

/**
 * The stamp shown on an offer or competition tile: its label and badge colour.
 */
public class StampType {
    /**
     * @return the label string and the badge colour resources, or null for no stamp
     */
    public static Pair<Integer, Integer> resourcesForStampType(String stampType) {
        if (stampType == null) {
            return null;
        }
        switch (stampType.trim().toLowerCase()) {
            case "20% off":
                return Pair.create(R.string.stamp_20_percent_off, R.color.stamp_discount);
            case "30% off":
                return Pair.create(R.string.stamp_30_percent_off, R.color.stamp_discount);
            case "limited time":
                return Pair.create(R.string.stamp_limited_time, R.color.stamp_limited_time);
            case "red hot":
                return Pair.create(R.string.stamp_red_hot, R.color.stamp_red_hot);
            case "new":
                return Pair.create(R.string.stamp_new, R.color.stamp_new);
            case "event":
                return Pair.create(R.string.stamp_event, R.color.stamp_event);
            case "ending soon":
                return Pair.create(R.string.stamp_ending_soon, R.color.stamp_ending_soon);
            default:
                return null;
        }
    }
}
