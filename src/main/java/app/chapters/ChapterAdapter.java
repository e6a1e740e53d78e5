/*
 * Feeds an ExpandableListView with chapter data. Group rows come from groupTitles by position.
 * Child rows come from the list that childItems holds under that title, so both lookups go through
 * groupTitles first. A row view is inflated from list_group or list_item only when the list offers
 * no recycled view; otherwise the recycled view is reused with just its text replaced.
 */
package app.chapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calratro.class10thsocialsciencesolnhindi.R;

import java.util.HashMap;
import java.util.List;

/**
 * Group rows show the titles of groupTitles, child rows the display names of the entries that
 * childItems keys to each title, both in list order.
 */
public class ChapterAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groupTitles;
    private final HashMap<String, List<PdfEntry>> childItems;

    public ChapterAdapter(Context context, List<String> groupTitles, HashMap<String, List<PdfEntry>> childItems) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childItems = childItems;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every title in groupTitles must be a key of childItems. For a missing key, HashMap.get
        // returns null and the size() call throws NullPointerException; getChild fails the same
        // way.
        return childItems.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so the same child id recurs in every group: the first child of
        // any group gets 0. hasStableIds() reports this by returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent; the list attaches the row itself.
            convertView = inflater().inflate(R.layout.list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.listTitle)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater().inflate(R.layout.list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.expandedListItem)).setText(((PdfEntry) getChild(groupPosition, childPosition)).getDisplayName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private LayoutInflater inflater() {
        // The inflater is looked up again on every inflation. The decoded name must select the
        // layout inflater service, or the cast or the inflate call fails.
        return (LayoutInflater) context.getSystemService(StringDecoder.decode(0));
    }
}
