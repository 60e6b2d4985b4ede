/*
 * Compares two objects in one of many fixed ways, chosen by the kind code passed to the
 * constructor. compare switches on that code and casts both arguments to the type that case
 * expects, so an instance built for one kind must only be given objects of that kind or the cast
 * throws ClassCastException. Kinds 2, 7 and any unlisted code use the file ordering. Kind 17
 * builds further instances of this class (kinds 19 to 24) to pick extreme segments and to compare
 * them.
 */
package androidx.compose.ui.node;

import com.applovin.exoplayer2.g.f.c_2;
import com.applovin.exoplayer2.j.b_2;
import com.applovin.exoplayer2.v_2;

import entries.EntryOrder;
import entries.KeyedEntry;

import comparison.CompareChain;
import comparison.SortOrder;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import priority.PrioritizedItem;

import kotlin.Pair;

import runtime.Checks;

import playback.PendingItem;

import ranking.RankedKey;

import scoring.ScoredItem;

import selection.Option;
import selection.ScoredOption;
import selection.Segment;
import selection.Selector;

import stats.Tally;

import timing.IndexedEntry;
import timing.TimedEntry;

public final class a_2 implements Comparator {
    /**
     * Fixed at construction and selects the branch of compare; there is no setter, so one instance
     * always applies a single ordering.
     */
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
                LayoutNode layoutNode = (LayoutNode) first;
                LayoutNode layoutNode2 = (LayoutNode) second;
                float f = layoutNode.H;
                float f2 = layoutNode2.H;
                // Equal H values fall back to comparing w, so nodes with the same H still get a
                // definite order.
                if (f == f2) {
                    return Checks.compareInts(layoutNode.w, layoutNode2.w);
                }
                return Float.compare(f, f2);
            case 1:
                Pair pair = (Pair) first;
                Pair pair2 = (Pair) second;
                // Orders pairs by the span d minus c, ascending; for example (2,7) has span 5 and
                // (0,3) has span 3, giving 5 - 3 = 2, so the first pair sorts after the second.
                return (((Number) pair.d).intValue() - ((Number) pair.c).intValue()) - (((Number) pair2.d).intValue() - ((Number) pair2.c).intValue());
            case 2:
            case 7:
            default:
                File file1 = (File) first;
                File file2 = (File) second;
                // The arguments are swapped so the most recently modified file comes first; with
                // lastModified 200 for file1 and 100 for file2, Long.compare(100, 200) is negative
                // and file1 sorts earlier. A missing file reports 0 and so sorts last.
                return Long.compare(file2.lastModified(), file1.lastModified());
            case 3:
                return c_2.a_2.b((c_2.a_2) first, (c_2.a_2) second);
            case 4:
                return b_2.b((v_2) first, (v_2) second);
            case 5:
                return com.applovin.exoplayer2.j.c_2.e((Integer) first, (Integer) second);
            case 6:
                return com.applovin.exoplayer2.j.c_2.c((Integer) first, (Integer) second);
            case 8:
                RankedKey rankedKey = (RankedKey) first;
                RankedKey rankedKey2 = (RankedKey) second;
                int rankCompare = Integer.compare(rankedKey.rank, rankedKey2.rank);
                // Lower rank sorts first; equal ranks are ordered by the key's own compareTo.
                return rankCompare == 0 ? rankedKey.key.compareTo(rankedKey2.key) : rankCompare;
            case 9:
                KeyedEntry keyedEntry = (KeyedEntry) first;
                KeyedEntry keyedEntry2 = (KeyedEntry) second;
                return EntryOrder.compareKeys(keyedEntry.descriptor.sortKey, keyedEntry2.descriptor.sortKey);
            case 10:
                PrioritizedItem prioritizedItem = (PrioritizedItem) first;
                // Reads the second item's priority first, so higher priorities sort earlier.
                return Integer.compare(((PrioritizedItem) second).priority, prioritizedItem.priority);
            case 11:
                IndexedEntry indexedEntry = (IndexedEntry) first;
                IndexedEntry indexedEntry2 = (IndexedEntry) second;
                return Integer.compare(indexedEntry.entry.index, indexedEntry2.entry.index);
            case 12:
                TimedEntry timedEntry = (TimedEntry) first;
                TimedEntry timedEntry2 = (TimedEntry) second;
                return Long.compare(timedEntry.time, timedEntry2.time);
            case 13:
                PendingItem pendingItem = (PendingItem) first;
                // Descending by subtraction: priorities 5 for first and 2 for second give 2 - 5 =
                // -3, so the higher priority comes first.
                return ((PendingItem) second).priority - pendingItem.priority;
            case 14:
                List list = (List) first;
                List list2 = (List) second;
                // Only each list's first Option is compared, so both lists must be non-empty or
                // get throws IndexOutOfBoundsException.
                return ((Option) list.get(0)).compareTo((Option) list2.get(0));
            case 15:
                Integer num = (Integer) first;
                Integer num2 = (Integer) second;
                SortOrder order = Selector.ordering;
                // -1 sorts before every other value and two -1 values compare equal; for example
                // -1 vs 4 gives -1, 4 vs -1 gives 1, and 3 vs 7 gives 3 - 7 = -4.
                if (num.intValue() == -1) {
                    if (num2.intValue() != -1) {
                        i = -1;
                    }
                } else {
                    i = num2.intValue() == -1 ? 1 : num.intValue() - num2.intValue();
                }
                return i;
            case 16:
                Integer unusedFirst = (Integer) first;
                Integer unusedSecond = (Integer) second;
                SortOrder defaultOrder = Selector.ordering;
                return 0;
            case 17:
                List firstSegments = (List) first;
                List secondSegments = (List) second;
                // Collections.max throws NoSuchElementException on an empty list, so both segment
                // lists must hold at least one segment.
                Segment maxFirstStart = (Segment) Collections.max(firstSegments, new a_2(19));
                Segment maxSecondStart = (Segment) Collections.max(secondSegments, new a_2(20));
                // Starts the chain with the comparison of the latest starts, then adds the list
                // sizes and finally the latest ends, and returns the chain's combined result.
                CompareChain start = CompareChain.start(new a_2(21).compare(maxFirstStart, maxSecondStart));
                CompareChain chain = start.compare(firstSegments.size(), secondSegments.size());
                Segment maxFirstEnd = (Segment) Collections.max(firstSegments, new a_2(22));
                Segment maxSecondEnd = (Segment) Collections.max(secondSegments, new a_2(23));
                return chain.compareWith(maxFirstEnd, maxSecondEnd, new a_2(24)).result();
            case 18:
                List firstOptions = (List) first;
                List secondOptions = (List) second;
                // Each list's best option is found by ScoredOption's natural order, and those two
                // best options decide the result.
                return ((ScoredOption) Collections.max(firstOptions)).compareTo((ScoredOption) Collections.max(secondOptions));
            case 19:
                return Segment.compareStart((Segment) first, (Segment) second);
            case 20:
                return Segment.compareStart((Segment) first, (Segment) second);
            case 21:
                return Segment.compareStart((Segment) first, (Segment) second);
            case 22:
                return Segment.compareEnd((Segment) first, (Segment) second);
            case 23:
                return Segment.compareEnd((Segment) first, (Segment) second);
            case 24:
                return Segment.compareEnd((Segment) first, (Segment) second);
            case 25:
                Tally tally = (Tally) first;
                Tally tally2 = (Tally) second;
                // Higher count sorts first; ties fall to name ascending, then to id ascending.
                int countCompare = Integer.compare(tally2.count, tally.count);
                if (countCompare == 0 && (countCompare = tally.name.compareTo(tally2.name)) == 0) {
                    countCompare = tally.id.compareTo(tally2.id);
                }
                return countCompare;
            case 26:
                Tally firstTally = (Tally) first;
                Tally secondTally = (Tally) second;
                // Higher total sorts first, and name and id are also read with the operands
                // swapped, so ties are broken in descending order too.
                int totalCompare = Integer.compare(secondTally.total, firstTally.total);
                if (totalCompare == 0 && (totalCompare = secondTally.name.compareTo(firstTally.name)) == 0) {
                    totalCompare = secondTally.id.compareTo(firstTally.id);
                }
                return totalCompare;
            case 27:
                ScoredItem scoredItem = (ScoredItem) first;
                ScoredItem scoredItem2 = (ScoredItem) second;
                // Orders items by offset, ascending, using the difference of the two offsets.
                return scoredItem.offset - scoredItem2.offset;
            case 28:
                ScoredItem firstScored = (ScoredItem) first;
                ScoredItem secondScored = (ScoredItem) second;
                // Orders items by score, ascending, with Float.compare.
                return Float.compare(firstScored.score, secondScored.score);
        }
    }

    /**
     * The kind code picks the ordering used by compare.
     */
    public a_2(int i) {
        this.kind = i;
    }
}
