/*
 * Drives the home screen through MainActivity under Robolectric, mostly through AppHarness, and
 * checks what the user sees. It covers the loading state, the index and book browse modes, the
 * text-size buttons, the privacy and search buttons, and opening a section from its title. INDEX
 * is the text homeText() should return in index mode: two chapters, each followed by its two
 * section titles indented by two spaces. Browse mode and text size are read back from the
 * activity's own preferences under "browse" and "textSize". The last test skips the UI and builds
 * a ReaderViewModel over a proxied BookDao to see how one failed chapter query is handled.
 */
package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.reader.ReaderViewModel;

import com.dalsarix.albeanandtbean.data.BookDataBase;
import com.dalsarix.albeanandtbean.home.HomeFragment;
import com.dalsarix.albeanandtbean.page.PageFragment;
import com.dalsarix.albeanandtbean.search.SearchFragment;

import dao.BookDao;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String INDEX = "Morning\n  The Garden\n  The Kitchen\n"
            + "Evening\n  The River\n  The Lamp\n";

    @After
    public void closeDatabase() {
        AppHarness.resetDatabase();
    }

    @Test
    public void indexModeShowsLoadingUntilTheChaptersArriveThenOneGroupOpenAtATime() {
        AppHarness.resetDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        List<Integer> loadingAtStart = new ArrayList<>();
        // Registered before setup() so that it fires when HomeFragment's view is first created,
        // which records the loading views' visibility before the chapters are shown; true makes
        // the callback watch nested fragments as well.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v,
                            android.os.Bundle state) {
                        if (f instanceof HomeFragment) {
                            loadingAtStart.add(v.findViewById(R.id.loadingIndicator).getVisibility());
                            loadingAtStart.add(v.findViewById(R.id.loadingMessage).getVisibility());
                        }
                    }
                }, true);
        // setup() carries the activity through create, start, resume and visible; by the end, both
        // loading views must be gone and the index text in place.
        AppHarness app = new AppHarness(controller.setup());
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), loadingAtStart);
        assertEquals(View.GONE, app.view(R.id.loadingIndicator).getVisibility());
        assertEquals(View.GONE, app.view(R.id.loadingMessage).getVisibility());
        assertEquals(INDEX, app.homeText());

        ExpandableListView list = app.homeList();
        // ExpandableListView on its own lets several groups stay open, so group 0 closing when
        // group 1 opens shows the home screen's one-group-at-a-time behaviour.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    /**
     * The active mode's button must show its green icon and be disabled, while the other shows its
     * gray icon and stays enabled; icons are compared by the resource id Robolectric records when
     * a drawable is created.
     */
    private static void assertMode(AppHarness app, int activeId, int activeImage, int otherId,
            int otherImage) {
        ImageButton active = app.view(activeId);
        ImageButton other = app.view(otherId);
        assertEquals(activeImage, shadowOf(active.getDrawable()).getCreatedFromResId());
        assertFalse(active.isEnabled());
        assertEquals(otherImage, shadowOf(other.getDrawable()).getCreatedFromResId());
        assertTrue(other.isEnabled());
    }

    @Test
    public void modeButtonsSwitchMarkAndRememberTheMode() {
        AppHarness app = new AppHarness();
        assertMode(app, R.id.indexModeButton, R.drawable.ic_book_green, R.id.bookModeButton,
                R.drawable.ic_vertical_gray);

        // Book mode replaces each chapter's section titles with the section texts, still indented
        // by two spaces under the chapter name.
        app.click(R.id.bookModeButton);
        String book = "Morning\n  The garden wakes early. Dew rests on the green leaves.\n"
                + "  Bread is warm on the table. The kettle sings softly.\n"
                + "Evening\n  The river runs slowly past the old stone bridge.\n"
                + "  A lamp glows by the window while the garden sleeps.\n";
        assertEquals(book, app.homeText());
        assertMode(app, R.id.bookModeButton, R.drawable.ic_vertical_green, R.id.indexModeButton,
                R.drawable.ic_book_gray);
        // The mode goes to the activity's private preferences (mode 0) as "book"; switching back
        // later stores "index".
        assertEquals("book", app.activity.getPreferences(0).getString("browse", null));

        // The first activity is torn down completely before a new one is built, so the book mode
        // seen next can only come from the saved preference.
        app.controller.pause().stop().destroy();
        AppHarness again = new AppHarness();
        assertEquals(book, again.homeText());
        assertMode(again, R.id.bookModeButton, R.drawable.ic_vertical_green,
                R.id.indexModeButton, R.drawable.ic_book_gray);

        again.click(R.id.indexModeButton);
        assertEquals(INDEX, again.homeText());
        assertMode(again, R.id.indexModeButton, R.drawable.ic_book_green, R.id.bookModeButton,
                R.drawable.ic_vertical_gray);
        assertEquals("index", again.activity.getPreferences(0).getString("browse", null));
    }

    /**
     * Asks the adapter for a new child view of group 0, child 0 instead of reading an on-screen
     * row, so the group does not have to be expanded and the size is whatever the adapter builds
     * now.
     */
    private static float childTextSize(AppHarness app) {
        ExpandableListView list = app.homeList();
        return ((TextView) list.getExpandableListAdapter()
                .getChildView(0, 0, false, null, list)).getTextSize();
    }

    @Test
    public void textSizeButtonsRebuildTheListAtTheSavedSize() {
        AppHarness app = new AppHarness();
        // getTextSize returns pixels, so it is compared with the saved sp value; 18 is the
        // starting size.
        assertEquals(18f, childTextSize(app), 0.01f);
        app.click(R.id.textSizeUpButton);
        app.click(R.id.textSizeUpButton);
        // Two presses from 18 give 20, so each press moves the size by one, and the new size is
        // saved at once.
        assertEquals(20f, childTextSize(app), 0.01f);
        assertEquals(20, app.activity.getPreferences(0).getInt("textSize", 0));
        app.click(R.id.textSizeDownButton);
        // One press down takes 20 to 19, and the saved value follows.
        assertEquals(19f, childTextSize(app), 0.01f);
        assertEquals(19, app.activity.getPreferences(0).getInt("textSize", 0));
    }

    @Test
    public void privacyPolicyOpensThePolicyAddress() {
        AppHarness app = new AppHarness();
        app.click(R.id.privacyPolicyButton);
        // getNextStartedActivity returns the next intent Robolectric recorded and removes it from
        // the queue.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://apps.example/privacy_policy.html", intent.getDataString());
    }

    @Test
    public void searchButtonOpensTheSearchScreen() {
        AppHarness app = new AppHarness();
        app.click(R.id.searchButton);
        assertTrue(app.screen() instanceof SearchFragment);
    }

    @Test
    public void titleInIndexModeOpensThatSection() {
        AppHarness app = new AppHarness();
        // Group 1, "The Lamp", is the second section of Evening; the page then shows the chapter,
        // the title, and the section text with a leading newline.
        app.openTitle(1, "The Lamp");
        assertTrue(app.screen() instanceof PageFragment);
        assertEquals("Evening", app.<TextView>view(R.id.headersText).getText().toString());
        assertEquals("The Lamp", app.<TextView>view(R.id.dataText).getText().toString());
        assertEquals("\nA lamp glows by the window while the garden sleeps.",
                app.<TextView>view(R.id.contentText).getText().toString());
        // Null means the section opened inside this activity without starting another one.
        assertNull(shadowOf(app.activity).getNextStartedActivity());
    }

    @Test
    public void aChapterWhoseSectionsFailToLoadListsNoneAndTheNextKeepsItsOwn() {
        Application application = RuntimeEnvironment.getApplication();
        BookDao real = BookDataBase.Companion.getDatabase(application).getBookDao();
        // The proxy throws only for getChapterRows when the first argument is "Morning"; every
        // other call, including the one for Evening, is forwarded to the real DAO by reflection.
        BookDao failing = (BookDao) Proxy.newProxyInstance(BookDao.class.getClassLoader(),
                new Class<?>[] {BookDao.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getChapterRows") && "Morning".equals(args[0])) {
                        throw new IllegalStateException("disk I/O error");
                    }
                    return method.invoke(real, args);
                });
        // The view model is built directly over the failing DAO, outside any activity or fragment.
        ReaderViewModel model = new ReaderViewModel(failing, application);
        AppHarness.waitFor(() -> model.getResults().getValue() != null);
        // Both chapters still get a rows entry: Morning's is empty and Evening's starts with its
        // first section text, so one failed chapter neither drops nor shifts the next one.
        assertEquals(2, model.getRows().size());
        assertEquals(0, model.getRows().get(0).length);
        assertEquals("The river runs slowly past the old stone bridge.", model.getRows().get(1)[0]);
    }
}
