/*
 * Serves an expandable list from a list of group labels and a map from each label to its child
 * labels. Every position resolves through its label: group i is groups.get(i), and its children
 * are the map's entry for that label. Every group label must therefore be a key of the map, or the
 * count and child lookups throw a NullPointerException. Group and child rows come from one helper
 * and differ only in their left padding.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** Months as groups, each with its dates as children (the current-affairs archive). */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groups;
    private final Map<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> groups, Map<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With groups ["Jan","Feb"] and Feb mapped to three dates, position 1 gives 3.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * False because ids are plain positions, and child ids repeat in every group; for example,
     * each group's first child has id 0.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, parent, (String) getGroup(groupPosition), true);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, parent, (String) getChild(groupPosition, childPosition), false);
    }

    private View row(View convertView, ViewGroup parent, String text, boolean group) {
        // A recycled row is reused when one is given. Either way the text and padding are set
        // again, so nothing carries over from an earlier label.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView label = (TextView) convertView.findViewById(android.R.id.text1);
        label.setText(text);
        // Padding is in raw pixels, not dp. Children are indented by 64 against 24 for groups,
        // which shows the nesting.
        label.setPadding(group ? 24 : 64, 16, 16, 16);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, so child clicks reach the list's listeners.
        return true;
    }
}
