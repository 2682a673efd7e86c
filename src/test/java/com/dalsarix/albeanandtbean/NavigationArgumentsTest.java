/*
 * Tests the generated navigation classes at both ends of the search-to-page route.
 * SearchFragmentDirections.actionToPageFragment takes chapter, headers, child and data, and
 * rejects a null in any one of them. The resulting action's argument bundle is then read back
 * through PageFragmentArgs.fromBundle. That call must recover each value and throw when headers,
 * child or data is missing.
 */
package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import app.chapter.SearchFragmentDirections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reader.PageFragmentArgs;

/** The page screen's arguments: as the search screen sends them and as the page reads them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationArgumentsTest {

    @Test
    public void searchDirectionsRefuseEachNullArgument() {
        String[] child = {"content"};
        // Only this first check pins the message text; the other three require only the exception
        // type.
        assertEquals("Argument \"chapter\" is marked as non-null but was passed a null value.",
                assertThrows(IllegalArgumentException.class, () -> SearchFragmentDirections
                        .actionToPageFragment(null, "h", child, "d")).getMessage());
        // An empty chapter string is accepted, so the check is against null, not against blank
        // text.
        assertThrows(IllegalArgumentException.class,
                () -> SearchFragmentDirections.actionToPageFragment("", null, child, "d"));
        assertThrows(IllegalArgumentException.class,
                () -> SearchFragmentDirections.actionToPageFragment("", "h", null, "d"));
        assertThrows(IllegalArgumentException.class,
                () -> SearchFragmentDirections.actionToPageFragment("", "h", child, null));
    }

    @Test
    public void pageReadsAllThatSearchSendsAndRefusesAMissingKey() {
        SearchFragmentDirections.ActionSearchFragmentToPageFragment action =
                SearchFragmentDirections.actionToPageFragment("c", "h", new String[] {"x"}, "d");
        // The action must carry the id of the search-to-page navigation action.
        assertEquals(R.id.action_searchFragment_to_pageFragment, action.getActionId());
        Bundle bundle = action.getArguments();
        // "chapter" is read straight from the bundle rather than through PageFragmentArgs, and it
        // is not among the keys removed below.
        assertEquals("c", bundle.getString("chapter"));
        PageFragmentArgs args = PageFragmentArgs.fromBundle(bundle);
        assertEquals("h", args.getHeaders());
        assertArrayEquals(new String[] {"x"}, args.getChild());
        assertEquals("d", args.getData());

        for (String key : new String[] {"headers", "child", "data"}) {
            // Each pass takes its own bundle from getArguments() and removes one key, so
            // fromBundle sees exactly one key missing per check.
            Bundle missing = action.getArguments();
            missing.remove(key);
            assertThrows(IllegalArgumentException.class, () -> PageFragmentArgs.fromBundle(missing));
        }
    }
}
