/*
 * Starts MainActivity through its full lifecycle under Robolectric and checks the screen it
 * builds. The action bar is hidden, a banner is the first child of the banner container, and the
 * list adapter has four groups holding 16, 10, 14 and 16 entries. Titles and row texts are
 * compared against StringDecoder.decode at fixed indices, so the test depends on the order of that
 * table. Finally, back press must finish the activity.
 */
package com.calratro.class10thsocialsciencesolnhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.sdk.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chapters.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheFourGroupsAndTheirEntriesByName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(activity.getSupportActionBar().isShowing());
        LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
        assertTrue(bannerContainer.getChildAt(0) instanceof Banner);

        ExpandableListView list = activity.findViewById(R.id.expListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int[] sizes = {16, 10, 14, 16};
        assertEquals(4, adapter.getGroupCount());
        for (int group = 0; group < 4; group++) {
            // Group titles are expected at decode indices 8 to 11, one per group in order.
            assertEquals(StringDecoder.decode(8 + group), adapter.getGroup(group));
            assertEquals(sizes[group], adapter.getChildrenCount(group));
        }

        list.expandGroup(1);
        // Idling the main looper lets the list lay out the expanded rows before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        // Visible rows are counted flat. Index 0 is group 0's header (collapsed), index 1 is group
        // 1's header, and indices 2 and 3 are group 1's first two entries.
        assertEquals(StringDecoder.decode(9), ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(StringDecoder.decode(45), ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals(StringDecoder.decode(47), ((TextView) list.getChildAt(3)).getText().toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
