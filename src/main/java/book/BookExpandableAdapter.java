/*
 * Feeds an ExpandableListView from parallel structures: groups[i] is the header of group i and
 * rows.get(i) holds its children, so both must have the same length and order. Each group and
 * child view is inflated new from a stock Android layout through textView, which sets its text and
 * textSize; convertView is not reused. Ids are list positions. rowMaps is not read in this class;
 * IndexExpandableAdapter reads it to map a child's content to its title.
 */
package book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Book mode of the home list: each group is a chapter name and its children are the chapter's
 * sections, read in place at the given text size.
 */
public class BookExpandableAdapter extends BaseExpandableListAdapter {
    protected final Context context;
    protected final String[] groups;
    /**
     * rows[i] holds the contents of chapter i's sections in reading order.
     */
    protected final List<String[]> rows;
    /**
     * rowMaps[i] maps each content of chapter i to {its title}.
     */
    protected final List<Map<String, String[]>> rowMaps;
    protected final int textSize;

    public BookExpandableAdapter(Context context, String[] groups, List rows, List rowMaps,
            int textSize) {
        this.context = context;
        this.groups = groups;
        this.rows = rows;
        this.rowMaps = rowMaps;
        this.textSize = textSize;
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null entry in rows at this position throws NullPointerException; an empty array gives
        // a group with no children.
        return rows.get(groupPosition).length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return rows.get(groupPosition)[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so child 0 of group 1 and child 0 of group 2 share
        // id 0; hasStableIds returning false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        return textView(android.R.layout.simple_expandable_list_item_1, parent,
                (String) getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        return textView(android.R.layout.simple_list_item_1, parent,
                (String) getChild(groupPosition, childPosition));
    }

    private TextView textView(int layout, ViewGroup parent, String text) {
        // The cast holds because both stock layouts used here have a TextView as their root;
        // attachToRoot false applies parent's layout params without adding the view, which the
        // list adds itself.
        TextView view = (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
        view.setText(text);
        // setTextSize with a plain number reads it as scaled pixels, so a textSize of 18 shows
        // 18sp text.
        view.setTextSize(textSize);
        return view;
    }
}
