package index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import app.reader.HomeFragmentDirections;

import book.BookExpandableAdapter;

import java.util.List;

/**
 * Index mode of the home list: each group is a chapter name and its children are the titles of
 * the chapter's sections; tapping a title opens that section on the page screen.
 */
public class IndexExpandableAdapter extends BookExpandableAdapter {
    /**
     * Passed on unchanged to the page screen on every child tap.
     */
    private final String chapter;

    public IndexExpandableAdapter(Context context, String[] groups, List rows, List rowMaps,
            int textSize, String chapter) {
        super(context, groups, rows, rowMaps, textSize);
        this.chapter = chapter;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // rowMaps maps each content to {title}, so element 0 is the title. Sections with equal
        // content share one key and show the same title.
        return rowMaps.get(groupPosition).get(content(groupPosition, childPosition))[0];
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView,
                parent);
        // Sends the group name as headers, the content as a one-element child array and the title
        // as data.
        view.setOnClickListener(v -> Navigation.findNavController(v).navigate(
                HomeFragmentDirections.actionHomeFragmentToPageFragment(chapter,
                        groups[groupPosition],
                        new String[] {content(groupPosition, childPosition)},
                        (String) getChild(groupPosition, childPosition))));
        return view;
    }

    private String content(int groupPosition, int childPosition) {
        return rows.get(groupPosition)[childPosition];
    }
}
