/*
 * Static helpers that run a java Function over a collection in iteration order to keep matching
 * items, find the first match or transform each item into a new ArrayList, plus builders for small
 * sets and lists from varargs.
 */
package au.com.pelladex.myraa.utils;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionUtil {

    public static <T> ArrayList<T> filter(Collection<T> col, Function<T, Boolean> predicate) {
        final ArrayList<T> result = new ArrayList<>(col.size());
        for(T item: col) {
            if (predicate.apply(item)) result.add(item);
        }
        return result;
    }

    /**
     * Returns null both when nothing matches and when the matching item is itself null, so a
     * caller cannot tell those apart.
     */
    public static <T> T first(Collection<T> col, Function<T, Boolean> predicate) {
        for (T item: col) {
            if (predicate.apply(item)) return item;
        }
        return null;
    }

    public static <T, R> ArrayList<R> map(Collection<T> col, Function<T, R> mapper) {
        final ArrayList<R> result = new ArrayList<>(col.size());
        for(T item: col) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    public static <T> Set<T> makeSetOf(T ...items) {
        Set<T> result = new HashSet<>();
        result.addAll(Arrays.asList(items));
        return result;
    }

    /**
     * The list is a fixed-size view backed by the varargs array, so add or remove throws
     * UnsupportedOperationException.
     */
    public static <T> List<T> makeListOf(T ...items) {
        return Arrays.asList(items);
    }

}
