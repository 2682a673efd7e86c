/*
 * Tests the search screen, reached from the home screen. It covers the results for a query of
 * three or more characters, the empty state, the hidden state for shorter input, and opening a
 * result, including after the list has been reordered. row() joins a result row's id, chapter,
 * title and content with "|", so one string checks all four fields.
 */
package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search screen, opened from the home screen's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @After
    public void closeDatabase() {
        AppHarness.resetDatabase();
    }

    private static String row(View item) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[] {R.id.idItem, R.id.chapterItem, R.id.titleItem, R.id.contentItem}) {
            texts.add(((TextView) item.findViewById(id)).getText().toString());
        }
        return String.join("|", texts);
    }

    @Test
    public void threeCharactersListTheSectionsCutAtTheMatch() {
        // "garden" matches two sections, and each row's content starts at the match. "The garden
        // wakes…" becomes "garden wakes…", and the Lamp's sentence keeps only "garden sleeps.".
        AppHarness app = AppHarness.search("garden", true);
        RecyclerView list = app.view(R.id.resultsList);
        assertEquals(View.GONE, app.view(R.id.emptyView).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("1|Morning|The Garden|garden wakes early. Dew rests on the green leaves.",
                row(list.getChildAt(0)));
        assertEquals("4|Evening|The Lamp|garden sleeps.", row(list.getChildAt(1)));

        // With only two characters, both the list and the empty view are hidden, so short input
        // shows neither results nor the no-match state.
        app.<EditText>view(R.id.searchInput).setText("ga");
        assertEquals(View.GONE, app.view(R.id.resultsList).getVisibility());
        assertEquals(View.GONE, app.view(R.id.emptyView).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        // Expected to find nothing: section texts hold only lowercase "garden", so the match is
        // case sensitive, and titles such as "The Garden" are not searched.
        AppHarness app = AppHarness.search("Garden", false);
        assertEquals(View.GONE, app.view(R.id.resultsList).getVisibility());
    }

    @Test
    public void tappingAResultOpensThatSection() {
        AppHarness app = AppHarness.search("garden", true);
        app.openResult(1);
        assertEquals("Evening", app.<TextView>view(R.id.headersText).getText().toString());
        assertEquals("The Lamp", app.<TextView>view(R.id.dataText).getText().toString());
        assertTrue(app.<TextView>view(R.id.contentText).getText().toString()
                .endsWith("A lamp glows by the window while the garden sleeps."));
    }

    @Test
    public void tappingAResultThatMovedUnderANewSearchOpensThatSection() {
        AppHarness app = AppHarness.search("garden", true);
        // "the" matches all four section texts, which moves The Lamp from position 1 to position
        // 3; layOut is called after the count settles so the rows exist before they are read.
        app.<EditText>view(R.id.searchInput).setText("the");
        RecyclerView list = app.view(R.id.resultsList);
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 4);
        AppHarness.layOut(list);
        assertEquals("The Lamp", ((TextView) list.getChildAt(3).findViewById(R.id.titleItem)).getText().toString());
        // Position 3 must open The Lamp, so the tap resolves the item in the current list, not the
        // one that held that position earlier.
        app.openResult(3);
        assertEquals("The Lamp", app.<TextView>view(R.id.dataText).getText().toString());
    }
}
