/*
 * Builds the home screen: an ad banner at the bottom of its container and an expandable list of
 * four groups, each holding entries that pair a file path with a display name. onCreate fills
 * groupTitles and childItems through initData and only then hands both to ChapterAdapter. Tapping
 * a child looks up its entry by group title and child position in those same two fields. It then
 * opens PDFViwerActivity with the entry's path and name as intent extras. The group click, expand
 * and collapse listeners add no behaviour of their own.
 */
package com.calratro.class10thsocialsciencesolnhindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.chapters.ChapterAdapter;
import app.chapters.PdfEntry;
import app.chapters.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private LinearLayout bannerContainer;
    private ChapterAdapter adapter;
    private ExpandableListView expandableList;
    /**
     * Group titles in display order; a title's list position is the group position the
     * ExpandableListView reports, and the title itself is the key into childItems.
     */
    private List<String> groupTitles;
    /**
     * Maps each group title to its entries; since lookups go through the title, two equal titles
     * would share one key and the later put would replace the earlier list.
     */
    private HashMap<String, List<PdfEntry>> childItems;

    // Four group titles, each keyed to its list of (file path, display name) entries.
    private void initData() {
        groupTitles = new ArrayList<String>();
        childItems = new HashMap<String, List<PdfEntry>>();

        // Indexes 8 to 11 give the four group titles, in the order the list shows them.
        groupTitles.add(StringDecoder.decode(8));
        groupTitles.add(StringDecoder.decode(9));
        groupTitles.add(StringDecoder.decode(10));
        groupTitles.add(StringDecoder.decode(11));

        List<PdfEntry> child1 = new ArrayList<PdfEntry>();
        List<PdfEntry> child2 = new ArrayList<PdfEntry>();
        List<PdfEntry> child3 = new ArrayList<PdfEntry>();
        List<PdfEntry> child4 = new ArrayList<PdfEntry>();

        // Each entry uses two consecutive indexes: the file path at the even one and the display
        // name at the odd one after it. Indexes 12 to 43 give this group 16 entries.
        child1.add(new PdfEntry(StringDecoder.decode(12), StringDecoder.decode(13)));
        child1.add(new PdfEntry(StringDecoder.decode(14), StringDecoder.decode(15)));
        child1.add(new PdfEntry(StringDecoder.decode(16), StringDecoder.decode(17)));
        child1.add(new PdfEntry(StringDecoder.decode(18), StringDecoder.decode(19)));
        child1.add(new PdfEntry(StringDecoder.decode(20), StringDecoder.decode(21)));
        child1.add(new PdfEntry(StringDecoder.decode(22), StringDecoder.decode(23)));
        child1.add(new PdfEntry(StringDecoder.decode(24), StringDecoder.decode(25)));

        child1.add(new PdfEntry(StringDecoder.decode(26), StringDecoder.decode(27)));
        child1.add(new PdfEntry(StringDecoder.decode(28), StringDecoder.decode(29)));
        child1.add(new PdfEntry(StringDecoder.decode(30), StringDecoder.decode(31)));
        child1.add(new PdfEntry(StringDecoder.decode(32), StringDecoder.decode(33)));
        child1.add(new PdfEntry(StringDecoder.decode(34), StringDecoder.decode(35)));
        child1.add(new PdfEntry(StringDecoder.decode(36), StringDecoder.decode(37)));
        child1.add(new PdfEntry(StringDecoder.decode(38), StringDecoder.decode(39)));
        child1.add(new PdfEntry(StringDecoder.decode(40), StringDecoder.decode(41)));

        child1.add(new PdfEntry(StringDecoder.decode(42), StringDecoder.decode(43)));

        // Indexes 44 to 63 give this group 10 entries.
        child2.add(new PdfEntry(StringDecoder.decode(44), StringDecoder.decode(45)));
        child2.add(new PdfEntry(StringDecoder.decode(46), StringDecoder.decode(47)));
        child2.add(new PdfEntry(StringDecoder.decode(48), StringDecoder.decode(49)));
        child2.add(new PdfEntry(StringDecoder.decode(50), StringDecoder.decode(51)));
        child2.add(new PdfEntry(StringDecoder.decode(52), StringDecoder.decode(53)));
        child2.add(new PdfEntry(StringDecoder.decode(54), StringDecoder.decode(55)));
        child2.add(new PdfEntry(StringDecoder.decode(56), StringDecoder.decode(57)));
        child2.add(new PdfEntry(StringDecoder.decode(58), StringDecoder.decode(59)));
        child2.add(new PdfEntry(StringDecoder.decode(60), StringDecoder.decode(61)));
        child2.add(new PdfEntry(StringDecoder.decode(62), StringDecoder.decode(63)));

        // Indexes 64 to 91 give this group 14 entries.
        child3.add(new PdfEntry(StringDecoder.decode(64), StringDecoder.decode(65)));
        child3.add(new PdfEntry(StringDecoder.decode(66), StringDecoder.decode(67)));
        child3.add(new PdfEntry(StringDecoder.decode(68), StringDecoder.decode(69)));
        child3.add(new PdfEntry(StringDecoder.decode(70), StringDecoder.decode(71)));
        child3.add(new PdfEntry(StringDecoder.decode(72), StringDecoder.decode(73)));
        child3.add(new PdfEntry(StringDecoder.decode(74), StringDecoder.decode(75)));
        child3.add(new PdfEntry(StringDecoder.decode(76), StringDecoder.decode(77)));
        child3.add(new PdfEntry(StringDecoder.decode(78), StringDecoder.decode(79)));
        child3.add(new PdfEntry(StringDecoder.decode(80), StringDecoder.decode(81)));
        child3.add(new PdfEntry(StringDecoder.decode(82), StringDecoder.decode(83)));
        child3.add(new PdfEntry(StringDecoder.decode(84), StringDecoder.decode(85)));
        child3.add(new PdfEntry(StringDecoder.decode(86), StringDecoder.decode(87)));
        child3.add(new PdfEntry(StringDecoder.decode(88), StringDecoder.decode(89)));
        child3.add(new PdfEntry(StringDecoder.decode(90), StringDecoder.decode(91)));

        // Indexes 92 to 123 give this group 16 entries.
        child4.add(new PdfEntry(StringDecoder.decode(92), StringDecoder.decode(93)));
        child4.add(new PdfEntry(StringDecoder.decode(94), StringDecoder.decode(95)));
        child4.add(new PdfEntry(StringDecoder.decode(96), StringDecoder.decode(97)));
        child4.add(new PdfEntry(StringDecoder.decode(98), StringDecoder.decode(99)));
        child4.add(new PdfEntry(StringDecoder.decode(100), StringDecoder.decode(101)));
        child4.add(new PdfEntry(StringDecoder.decode(102), StringDecoder.decode(103)));
        child4.add(new PdfEntry(StringDecoder.decode(104), StringDecoder.decode(105)));
        child4.add(new PdfEntry(StringDecoder.decode(106), StringDecoder.decode(107)));
        child4.add(new PdfEntry(StringDecoder.decode(108), StringDecoder.decode(109)));
        child4.add(new PdfEntry(StringDecoder.decode(110), StringDecoder.decode(111)));
        child4.add(new PdfEntry(StringDecoder.decode(112), StringDecoder.decode(113)));
        child4.add(new PdfEntry(StringDecoder.decode(114), StringDecoder.decode(115)));
        child4.add(new PdfEntry(StringDecoder.decode(116), StringDecoder.decode(117)));
        child4.add(new PdfEntry(StringDecoder.decode(118), StringDecoder.decode(119)));
        child4.add(new PdfEntry(StringDecoder.decode(120), StringDecoder.decode(121)));
        child4.add(new PdfEntry(StringDecoder.decode(122), StringDecoder.decode(123)));

        // Keys are taken from groupTitles by position, so groupTitles.get(g) in ChildClickListener
        // finds the list built for group g.
        childItems.put(groupTitles.get(0), child1);
        childItems.put(groupTitles.get(1), child2);
        childItems.put(groupTitles.get(2), child3);
        childItems.put(groupTitles.get(3), child4);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the activity after the default back handling has run.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised with the app id from resources before the layout and the
        // Banner are created.
        StartAppSDK.init(this, getString(R.string.startapp_app_id));
        setContentView(R.layout.activity_main);
        // getSupportActionBar() returns null when the theme supplies no action bar, so this line
        // needs a theme that has one.
        getSupportActionBar().hide();
        bannerContainer=findViewById(R.id.banner_container);
        Banner banner = new Banner(this);
        // The banner wraps its content and is given rules to centre it horizontally and align it
        // to the bottom of its parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerContainer.addView(banner, layoutParams);
        expandableList = findViewById(R.id.expListView);
        // initData has to run before the adapter is built, because groupTitles and childItems are
        // null until it fills them.
        initData();
        adapter = new ChapterAdapter(MainActivity.this, groupTitles, childItems);
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupClickListener(new GroupClickListener());
        expandableList.setOnGroupExpandListener(new GroupExpandListener());
        expandableList.setOnGroupCollapseListener(new GroupCollapseListener());
        expandableList.setOnChildClickListener(new ChildClickListener());
    }

    class GroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning false leaves the click unconsumed, so the list still expands or collapses
            // the group itself.
            return false;
        }
    }

    /**
     * Empty handler; registering it changes nothing about how groups expand.
     */
    class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
        @Override
        public void onGroupExpand(int groupPosition) {
        }
    }

    /**
     * Empty handler; registering it changes nothing about how groups collapse.
     */
    class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
        @Override
        public void onGroupCollapse(int groupPosition) {
        }
    }

    class ChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The entry is found as
            // childItems.get(groupTitles.get(groupPosition)).get(childPosition); for example group
            // 1, child 3 is the fourth entry of the second group, built from indexes 50 and 51,
            // and both extras are read back by PDFViwerActivity.onCreate under the same keys.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), PDFViwerActivity.class).putExtra("filePath", childItems.get(groupTitles.get(groupPosition)).get(childPosition).getFilePath());
            intent.setClass(getApplicationContext(), PDFViwerActivity.class).putExtra("fileDisplayName", childItems.get(groupTitles.get(groupPosition)).get(childPosition).getDisplayName());
            startActivity(intent);
            // Returning false reports the click as not handled; the viewer has already been
            // started above.
            return false;
        }
    }

}
