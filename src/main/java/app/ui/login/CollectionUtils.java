package app.ui.login;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

/**
 * Collection helpers the app calls from Java (the Kotlin standard library's collection functions,
 * under one name).
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    // Sizes used to pre-size new collections.

    /** The size of a collection, or the default for other iterables. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int limitedSize(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int mapSize(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int listCapacity(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    /** The capacity of a hash map that holds the given number of entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    // Lists and sets.

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements.length > 0 ? ArraysKt.asList(elements) : Collections.<T>emptyList();
    }

    @SafeVarargs
    public static <T> List<T> toList(T... elements) {
        return listOf(elements);
    }

    public static List<String> stringListOf(String... elements) {
        return listOf(elements);
    }

    /** A new mutable list holding the one string. */
    public static List<String> newStringList(String element) {
        List<String> list = new ArrayList<>();
        list.add(element);
        return list;
    }

    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    public static <T> List<T> toSingletonList(T element) {
        return Collections.singletonList(element);
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static <T> List<T> copyList(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    public static <T> List<T> flatten(Iterable<? extends Iterable<? extends T>> lists) {
        List<T> result = new ArrayList<>();
        for (Iterable<? extends T> list : lists) {
            for (T element : list) {
                result.add(element);
            }
        }
        return result;
    }

    public static IntRange getIndices(Collection<?> collection) {
        return new IntRange(0, collection.size() - 1);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return elements.length > 0 ? new LinkedHashSet<>(Arrays.asList(elements)) : Collections.<T>emptySet();
    }

    @SafeVarargs
    public static <T extends Comparable<? super T>> TreeSet<T> sortedSetOf(T... elements) {
        return new TreeSet<>(Arrays.asList(elements));
    }

    /** A read-only view of the set: the empty set, a one-element set, or the set itself. */
    public static <T> Set<T> toReadOnlySet(Set<T> set) {
        switch (set.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(set.iterator().next());
            default:
                return set;
        }
    }

    /** The elements of the first collection that the second one does not hold, in their order. */
    public static <T> Set<T> subtractCollection(Iterable<? extends T> collection, Iterable<?> other) {
        Set<T> result = new LinkedHashSet<>();
        for (T element : collection) {
            result.add(element);
        }
        result.removeAll(CollectionsKt.toSet(other));
        return result;
    }

    public static boolean contains(int[] array, int value) {
        return ArraysKt.contains(array, value);
    }

    /** A random element of the array; throws NoSuchElementException when it is empty. */
    public static <T> T random(T[] array, Random random) {
        return ArraysKt.random(array, random);
    }

    // Sorting and comparing.

    /** Sorts the list in place with the comparator. */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    /** Compares by the first selector's value, then by the next ones on a tie. */
    @SafeVarargs
    public static <T> Comparator<T> compareBy(Function1<? super T, ? extends Comparable<?>>... selectors) {
        return ComparisonsKt.compareBy(selectors);
    }

    /** Null sorts first. */
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static <T extends Comparable<?>> int compareIds(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    // Other.

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** Rounds half up; NaN can not be rounded. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** Thrown when an index counted in an int would overflow. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** A list of the one element (Kotlin's listOf(element)): an item of a list of groups. */
    public static <T> List<T> toAdapterItem(T element) {
        return Collections.singletonList(element);
    }
}
