/*
 * Checks the two comparisons the search list's diff callback makes between ChapterItem values:
 * same item by the leading numeric id alone, and same contents only when every field matches.
 */
package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.chapter.ItemDiffCallback;
import app.data.ChapterItem;

import org.junit.Test;

/** How the search list tells its rows apart. */
public class ItemDiffCallbackTest {
    private final ItemDiffCallback callback = new ItemDiffCallback();
    private final ChapterItem item = new ChapterItem(3, "Evening", "The River", "water");

    @Test
    public void itemsAreTheSameWhenTheIdsAre() {
        // Same id 3 with every other field null still counts as the same item, so identity here
        // rests on the id alone.
        assertTrue(callback.areItemsTheSame(item, new ChapterItem(3, null, null, null)));
        assertFalse(callback.areItemsTheSame(item, new ChapterItem(4, "Evening", "The River", "water")));
    }

    @Test
    public void contentsAreTheSameOnlyWhenWhollyEqual() {
        assertTrue(callback.areContentsTheSame(item, new ChapterItem(3, "Evening", "The River", "water")));
        // A difference in the last field alone ("water" against "sea") is enough to count as
        // changed contents.
        assertFalse(callback.areContentsTheSame(item, new ChapterItem(3, "Evening", "The River", "sea")));
    }
}
