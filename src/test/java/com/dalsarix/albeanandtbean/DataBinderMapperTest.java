/*
 * Checks the app's generated data-binding mapper in two ways. It goes through DataBindingUtil on
 * inflated layouts, and it also calls getDataBinder directly on a bare View so the tag checks can
 * be reached. The first test expects a binding for the app's own search list item and nothing for
 * a platform layout. The second pins the exception type and message in two cases: a view with no
 * tag, and a view whose tag names a different layout.
 */
package com.dalsarix.albeanandtbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import databinding.SearchListItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's data-binding mapper, as DataBindingUtil reaches it and on views it must refuse. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void bindsItsOwnLayoutsOnlyByTheirTags() {
        View item = inflater.inflate(R.layout.search_list_item, null);
        assertTrue(DataBindingUtil.bind(item) instanceof SearchListItemBinding);
        // simple_list_item_1 comes from the platform rather than from the app, so the mapper has
        // no binding for it, and inflate returns null instead of throwing.
        assertNull(DataBindingUtil.inflate(inflater, android.R.layout.simple_list_item_1, null, false));
    }

    @Test
    public void refusesAViewWithoutATagOrWithAnotherLayoutsTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        assertEquals("view must have a tag", assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.fragment_home)).getMessage());
        // The tag has the layout-name-and-index form, but it names fragment_page rather than
        // fragment_home, so this time the per-layout name check rejects it instead of the
        // missing-tag check.
        view.setTag("layout/fragment_page_0");
        assertEquals("The tag for fragment_home is invalid. Received: layout/fragment_page_0",
                assertThrows(IllegalArgumentException.class,
                        () -> mapper.getDataBinder(null, view, R.layout.fragment_home)).getMessage());
    }
}
