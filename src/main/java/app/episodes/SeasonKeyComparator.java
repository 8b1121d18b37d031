/*
 * Compares two boxed season numbers by their int values; refreshAdapters uses it so keys {3, 1, 2}
 * reach the season list as [1, 2, 3].
 */
package app.episodes;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders season numbers ascending.
 */
public final class SeasonKeyComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        int first = ((Number) a).intValue();
        int second = ((Number) b).intValue();
        return ComparisonsKt.compareValues(first, second);
    }
}
