/*
 * Checks the CollectionMutationsKt helpers against standard JDK collections. Each test mutates a
 * list or set, asserts the boolean the helper returns for a changed versus an unchanged
 * collection, and compares the final contents in order.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class CollectionMutationsTest {

    @Test
    public void addAllToTakesCollectionsAndPlainIterables() {
        Set<String> set = new LinkedHashSet<>(Arrays.asList("a"));
        assertTrue(CollectionMutationsKt.addAllTo(set, Arrays.asList("a", "b")));
        Iterable<String> plain = () -> Arrays.asList("b", "c").iterator();
        assertTrue(CollectionMutationsKt.addAllTo(set, plain));
        // The set already holds "a", so nothing is added and false is expected. The LinkedHashSet
        // keeps insertion order for the final comparison.
        assertFalse(CollectionMutationsKt.addAllTo(set, (Iterable<String>) () -> Arrays.asList("a").iterator()));
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(set));
    }

    @Test
    public void addAllArrayAppendsInOrder() {
        List<Integer> list = new ArrayList<>(Arrays.asList(1));
        assertTrue(CollectionMutationsKt.addAllArray(list, new Integer[]{2, 3}));
        assertEquals(Arrays.asList(1, 2, 3), list);
    }

    @Test
    public void removeWhereCompactsArrayListsAndWalksLinkedLists() {
        List<Integer> array = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 6));
        // The even numbers 2, 4 and 6 are dropped from [1, 2, 3, 4, 6], leaving [1, 3]. The
        // LinkedList case that follows covers a list without random access.
        assertTrue(CollectionMutationsKt.removeWhere(array, n -> n % 2 == 0));
        assertEquals(Arrays.asList(1, 3), array);

        List<Integer> linked = new LinkedList<>(Arrays.asList(2, 5, 8));
        assertTrue(CollectionMutationsKt.removeWhere(linked, n -> n % 2 == 0));
        assertEquals(Arrays.asList(5), linked);

        // No element exceeds 10, so nothing is removed: false is expected and the list stays
        // unchanged.
        assertFalse(CollectionMutationsKt.removeWhere(array, n -> n > 10));
        assertEquals(Arrays.asList(1, 3), array);
    }
}
