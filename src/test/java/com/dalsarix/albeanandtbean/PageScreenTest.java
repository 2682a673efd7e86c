/*
 * Tests the page screen, reached by opening a section title from the home index. open() gets there
 * through AppHarness. It then waits on the screen's ChapterViewModel until both the current
 * chapter and the page count have values, and only after that are the buttons pressed. step()
 * clicks a button, waits until the title view shows the expected section, then checks the chapter
 * heading. The tests cover stepping through sections, text size, sharing, and the return home by
 * two routes.
 */
package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.reader2.ChapterViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page screen, opened from a title in the home screen's index. */
@RunWith(RobolectricTestRunner.class)
public class PageScreenTest {

    @After
    public void closeDatabase() {
        AppHarness.resetDatabase();
    }

    /** Opens the section and waits until the page knows its number and the page count. */
    private static AppHarness open(int group, String title) {
        AppHarness app = new AppHarness();
        app.openTitle(group, title);
        // The provider is scoped to the fragment that screen() returns.
        ChapterViewModel model = new ViewModelProvider(app.screen()).get(ChapterViewModel.class);
        AppHarness.waitFor(() -> model.getChapterLive().getValue() != null
                && model.getPageCountLive().getValue() != null);
        return app;
    }

    private static String text(AppHarness app, int id) {
        return app.<TextView>view(id).getText().toString();
    }

    private static void step(AppHarness app, int button, String chapter, String title) {
        app.click(button);
        // Waits on the title rather than asserting at once, because the new section may show after
        // the click returns.
        AppHarness.waitFor(() -> text(app, R.id.dataText).equals(title));
        assertEquals(chapter, text(app, R.id.headersText));
    }

    @Test
    public void nextAndPreviousStepThroughTheSectionsWithinTheBook() {
        AppHarness app = open(0, "The Garden");
        assertEquals("Morning", text(app, R.id.headersText));
        assertEquals("The Garden", text(app, R.id.dataText));
        assertEquals("\nThe garden wakes early. Dew rests on the green leaves.",
                text(app, R.id.contentText));
        // Previous on the book's first section leaves it in place; stepping stops at the start
        // instead of wrapping.
        step(app, R.id.previousButton, "Morning", "The Garden");
        step(app, R.id.nextButton, "Morning", "The Kitchen");
        // After a step, the content has no leading newline, unlike the text shown when the page
        // was first opened.
        assertEquals("Bread is warm on the table. The kettle sings softly.",
                text(app, R.id.contentText));
        // Next from Morning's last section moves to Evening's first, so stepping crosses chapter
        // boundaries.
        step(app, R.id.nextButton, "Evening", "The River");
        step(app, R.id.nextButton, "Evening", "The Lamp");
        // Next on the book's last section stays on The Lamp, and Previous from there goes back
        // one.
        step(app, R.id.nextButton, "Evening", "The Lamp");
        step(app, R.id.previousButton, "Evening", "The River");
    }

    @Test
    public void textSizeButtonsResizeTheContentAndSaveTheSize() {
        AppHarness app = open(1, "The River");
        // One press up from the starting 18 gives 19; two presses down then give 17, and each
        // change is saved under "textSize".
        app.click(R.id.increaseTextButton);
        assertEquals(19f, app.<TextView>view(R.id.contentText).getTextSize(), 0.01f);
        assertEquals(19, app.activity.getPreferences(0).getInt("textSize", 0));
        app.click(R.id.decreaseTextButton);
        app.click(R.id.decreaseTextButton);
        assertEquals(17f, app.<TextView>view(R.id.contentText).getTextSize(), 0.01f);
        assertEquals(17, app.activity.getPreferences(0).getInt("textSize", 0));
    }

    @Test
    public void shareOffersTheSectionAsText() {
        AppHarness app = open(0, "The Garden");
        app.click(R.id.shareButton);
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes out through a chooser, and the plain-text ACTION_SEND sits inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the app name, the title padded with spaces, an empty line, the
        // newline-led section text, and a store link, in that order.
        assertEquals("Book Reader\n The Garden \n \nThe garden wakes early. Dew rests on the green"
                + " leaves. \nhttps://play.google.com/store/apps/dev?id=DEVELOPER_ID",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backKeyAndHomeButtonGoHomeWithoutGrowingTheStack() {
        // The first route opens the page from a search result and leaves it with the back key.
        AppHarness app = AppHarness.search("garden", true);
        app.openResult(0);
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        app.waitForHome();

        app.openTitle(1, "The Lamp");
        // The second route opens the page from the home index and leaves it with the page's home
        // button.
        app.click(R.id.homeButton);
        app.waitForHome();
        // The activity is still alive after returning home, and a single back press then finishes
        // it, so neither route left extra screens stacked above home.
        assertFalse(app.activity.isFinishing());
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(app.activity.isFinishing());
    }
}
