/*
 * Checks each BookDao query against the bundled four-row book, with Morning in rows 1 and 2 and
 * Evening in rows 3 and 4. Each query runs on a new single-thread executor and its ids or names
 * are compared with expected lists. The field asks for the database when each test instance is
 * made, and the After method closes the shared instance and clears it so the next test opens it
 * again.
 */
package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.data.ChapterItem;

import com.dalsarix.albeanandtbean.data.BookDataBase;

import dao.BookDao;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BookDao's queries on the bundled database, run off the main thread as the view models do. */
@RunWith(RobolectricTestRunner.class)
public class BookDaoTest {
    private final BookDao dao =
            BookDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getBookDao();

    @After
    public void closeDatabase() {
        AppHarness.resetDatabase();
    }

    /**
     * get blocks until the query finishes and rethrows any failure wrapped in ExecutionException,
     * which fails the test.
     */
    private static <T> T io(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private static List<Integer> ids(List<ChapterItem> items) {
        return items.stream().map(ChapterItem::getId).collect(Collectors.toList());
    }

    @Test
    public void chapterNamesComeOnceEachInReadingOrderAndFollowBothFilters() throws Exception {
        // Empty strings match every row, so both chapters appear once each, Morning first because
        // its lowest id, 1, is below Evening's 3.
        assertEquals(List.of("Morning", "Evening"), io(() -> dao.getChapterNames("", "")));
        // instr matches inside a name: ven is in Evening but not in Morning.
        assertEquals(List.of("Evening"), io(() -> dao.getChapterNames("ven", "")));
        // garden occurs in rows 1 and 4, one in each chapter, so both chapters still appear once
        // each.
        assertEquals(List.of("Morning", "Evening"), io(() -> dao.getChapterNames("", "garden")));
        assertEquals(List.of("Morning"), io(() -> dao.getChapterNames("", "kettle")));
        // Matching is case-sensitive: Kettle with a capital K finds nothing, although kettle is in
        // row 2.
        assertEquals(List.of(), io(() -> dao.getChapterNames("", "Kettle")));
        assertEquals(List.of(), io(() -> dao.getChapterNames("Night", "")));
    }

    @Test
    public void chapterRowsAreOneWholeChapterInReadingOrderFilteredByContent() throws Exception {
        assertEquals(List.of(3, 4), ids(io(() -> dao.getChapterRows("Evening", ""))));
        assertEquals(List.of(4), ids(io(() -> dao.getChapterRows("Evening", "lamp"))));
        // getChapterRows compares chapter with =, unlike getChapterNames, so the partial name Even
        // matches no rows.
        assertEquals(List.of(), ids(io(() -> dao.getChapterRows("Even", ""))));
    }

    @Test
    public void searchIsCaseSensitiveInReadingOrder() throws Exception {
        assertEquals(List.of(1, 4), ids(io(() -> dao.search("garden"))));
        assertEquals(List.of(), ids(io(() -> dao.search("Garden"))));
        assertEquals(List.of(1, 2, 3, 4), ids(io(() -> dao.search(""))));
    }

    @Test
    public void pageNumberCountAndRow() throws Exception {
        assertEquals(4, (int) io(() -> dao.getPageNumber("Evening", "The Lamp")));
        // The Lamp belongs to Evening, so this pair matches no row and the 0 default of __queryInt
        // comes back.
        assertEquals(0, (int) io(() -> dao.getPageNumber("Morning", "The Lamp")));
        assertEquals(4, (int) io(() -> dao.getPageCount()));
        assertEquals(new ChapterItem(2, "Morning", "The Kitchen",
                "Bread is warm on the table. The kettle sings softly."), io(() -> dao.getRow(2)));
        // Id 5 is past the four rows, so getRow returns null instead of throwing.
        assertNull(io(() -> dao.getRow(5)));
    }
}
