package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsarix.albeanandtbean.page.PageFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8 and 9: the search screen, opened from the home screen's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @After
    public void closeDatabase() {
        AppHarness.resetDatabase();
    }

    /** Types the text and waits for results, or for the empty view where none are expected. */
    private static AppHarness search(String text, boolean results) {
        AppHarness app = new AppHarness();
        app.click(R.id.searchButton);
        app.<EditText>view(R.id.searchInput).setText(text);
        RecyclerView list = app.view(R.id.resultsList);
        AppHarness.waitFor(() -> results ? list.getAdapter().getItemCount() > 0
                : app.view(R.id.emptyView).getVisibility() == View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return app;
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
        AppHarness app = search("garden", true);
        RecyclerView list = app.view(R.id.resultsList);
        assertEquals(View.GONE, app.view(R.id.emptyView).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("1|Morning|The Garden|garden wakes early. Dew rests on the green leaves.",
                row(list.getChildAt(0)));
        assertEquals("4|Evening|The Lamp|garden sleeps.", row(list.getChildAt(1)));

        app.<EditText>view(R.id.searchInput).setText("ga");
        assertEquals(View.GONE, app.view(R.id.resultsList).getVisibility());
        assertEquals(View.GONE, app.view(R.id.emptyView).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        AppHarness app = search("Garden", false);
        assertEquals(View.GONE, app.view(R.id.resultsList).getVisibility());
    }

    @Test
    public void tappingAResultOpensThatSection() {
        AppHarness app = search("kettle", true);
        RecyclerView list = app.view(R.id.resultsList);
        list.getChildAt(0).findViewById(R.id.contentItem).performClick();
        AppHarness.waitFor(() -> app.screen() instanceof PageFragment);
        assertEquals("Morning", app.<TextView>view(R.id.headersText).getText().toString());
        assertEquals("The Kitchen", app.<TextView>view(R.id.dataText).getText().toString());
        assertTrue(app.<TextView>view(R.id.contentText).getText().toString()
                .endsWith("Bread is warm on the table. The kettle sings softly."));
    }
}
