/*
 * Searches a list by a text query and orders the hits by how early the query matched: filterValues
 * fills a caller's result list and rank map, and rankValues then sorts by that map.
 */
package au.com.pelladex.myraa.utils;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Filtering {
    // Collects the values whose mapped string contains the query (spaces match any run
    // of characters) and records the position of the match for ranking.
    public static <A> void filterValues(CharSequence value, AbstractFilterMapper<A> tostring, List<A> rawValues, List<A> result, Map<A, Integer> rank) {
        // The regex is a reluctant prefix, then the quoted query as group 1 with each space
        // widened to any run, then any suffix; for query "ab c" and text "xxabyyc" group 1 starts
        // at 2, which becomes the rank.
        StringBuilder rx = new StringBuilder(".*?(");
        for(int i=0;i<value.length();i++) {
            char s = value.charAt(i);
            if (s == ' ')
                rx.append(".*");
            else
                rx.append(Pattern.quote(String.valueOf(s)));
        }
        rx.append(").*");
        Pattern p = Pattern.compile(rx.toString(), Pattern.CASE_INSENSITIVE);
        for(A elt: rawValues) {
            Matcher m = p.matcher(tostring.apply(elt));
            if (!m.matches()) continue;
            result.add(elt);
            rank.put(elt, m.start(1));
        }
    }


    /**
     * Sorts in place by ascending rank with unranked items last; the sort is stable so ties keep
     * their order, and an empty map leaves the list untouched.
     */
    public static <T> void rankValues(final ArrayList<T> rawValues, final HashMap<T, Integer> rank) {
        if (rank.size() <= 0) return;
        Collections.sort(rawValues, new Comparator<T>() {
            @Override
            public int compare(T s1, T s2) {
                Integer pos1 = rank.get(s1);
                Integer pos2 = rank.get(s2);
                if (pos1 == null) return pos2 == null ? 0 : 1;
                if (pos2 == null) return -1;
                return pos1.compareTo(pos2);
            }
        });
    }

    public static abstract class AbstractFilterMapper<A> implements Function<A, String> {}
}
