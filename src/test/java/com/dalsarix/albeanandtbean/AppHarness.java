package com.dalsarix.albeanandtbean;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsarix.albeanandtbean.data.BookDataBase;
import com.dalsarix.albeanandtbean.page.PageFragment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user does and waits for its screens; each test gets a fresh database.
 */
public final class AppHarness {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    /** Starts the app on a fresh database and waits for the home list. */
    public AppHarness() {
        this(startActivity());
    }

    /** Waits for the home list of an activity that has been started. */
    public AppHarness(ActivityController<MainActivity> controller) {
        this.controller = controller;
        activity = controller.get();
        // Blocks until the home list has its adapter, so every test starts on a loaded home
        // screen.
        waitForHome();
    }

    public void waitForHome() {
        // Checks the adapter as well as the list, because homeText and openTitle read through the
        // adapter.
        waitFor(() -> homeList() != null && homeList().getExpandableListAdapter() != null);
    }

    private static ActivityController<MainActivity> startActivity() {
        // Resets before building the activity, so the app opens a new database instead of the
        // previous test's instance.
        resetDatabase();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static void resetDatabase() {
        BookDataBase database = BookDataBase.getInstance();
        if (database != null) {
            database.close();
        }
        // Clearing the instance makes the next start open the database again. When it is already
        // null, there is nothing to close.
        BookDataBase.setInstance(null);
    }

    /** Idles the main looper until the condition holds, for five seconds at the most. */
    public static void waitFor(BooleanSupplier condition) {
        // Deadline of 5000 ms of wall-clock time. The condition is checked after every idle, so a
        // condition already true costs one idle.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The pause lets background threads, such as database queries, post their results
                // to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // Returns the fragment currently shown by the nav host, which may be null early in
        // start-up.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public <T extends View> T view(int id) {
        // Idles first so that pending navigation and fragment transactions have run.
        shadowOf(getMainLooper()).idle();
        return screen().requireView().findViewById(id);
    }

    public ExpandableListView homeList() {
        Fragment screen = screen();
        // Returns null instead of throwing, because waitForHome polls this while the screen is
        // still being created.
        return screen == null || screen.getView() == null ? null
                : screen.requireView().findViewById(R.id.expandableListView);
    }

    public void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the app, opens the search screen, types the text and waits for results, or for
     * the empty view where none are expected. */
    public static AppHarness search(String text, boolean results) {
        AppHarness app = new AppHarness();
        app.click(R.id.searchButton);
        app.<EditText>view(R.id.searchInput).setText(text);
        RecyclerView list = app.view(R.id.resultsList);
        // results chooses the condition: either a non-empty adapter, or a visible empty view.
        waitFor(() -> results ? list.getAdapter().getItemCount() > 0
                : app.view(R.id.emptyView).getVisibility() == View.VISIBLE);
        // RecyclerView creates its children only during layout, and openResult reads them by
        // index.
        layOut(list);
        return app;
    }

    /** Taps the content of a search result and waits for the page screen. */
    public void openResult(int row) {
        RecyclerView list = view(R.id.resultsList);
        // row is an index among laid-out children, so only rows that fit in the 480 by 800 area
        // can be tapped.
        list.getChildAt(row).findViewById(R.id.contentItem).performClick();
        waitFor(() -> screen() instanceof PageFragment);
    }

    static void layOut(View list) {
        // Fixed size of 480 by 800 pixels, used for every measure and layout in the tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Opens a group of the home list and taps the child that shows the text. */
    public void openTitle(int group, String text) {
        waitForHome();
        ExpandableListView list = homeList();
        list.expandGroup(group);
        // Expanding a group only changes state; the child views appear after this layout pass.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // contentEquals compares the shown CharSequence with the text exactly, including case.
            if (text.contentEquals(((TextView) child).getText())) {
                child.performClick();
                // Waits for the page's content view to exist, not only for the fragment to be
                // created.
                waitFor(() -> screen() != null && screen().getView() != null
                        && screen().requireView().findViewById(R.id.contentText) != null);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The home list's groups, each with its children, as the screen lists them. */
    public String homeText() {
        ExpandableListAdapter adapter = homeList().getExpandableListAdapter();
        StringBuilder text = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            text.append(adapter.getGroup(g)).append('\n');
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                text.append("  ").append(adapter.getChild(g, c)).append('\n');
            }
        }
        return text.toString();
    }
}
