/*
 * Robolectric tests of the chapter viewer. The first test taps an entry in MainActivity's list,
 * follows the started intent into PDFViwerActivity, and checks the extras, the page-numbered title
 * and the banner. It then scrolls one view height to reach page 2. The second test opens the
 * viewer with an asset name that does not exist and checks that the title stays the plain display
 * name, even after scrolling. PDFView here counts the asset's pages and treats one view height as
 * one page.
 */
package com.calratro.class10thsocialsciencesolnhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.github.barteksc.pdfviewer.PDFView;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chapters.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class PDFViwerActivityTest {

    @Test
    public void opensTheTappedChapterAndFollowsItsPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = main.findViewById(R.id.expListView);
        list.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With group 0 expanded, flat position 0 is its header, so position 2 is the group's
        // second entry.
        View row = list.getChildAt(2);
        list.performItemClick(row, 2, list.getItemIdAtPosition(2));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFViwerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(StringDecoder.decode(14), intent.getStringExtra("filePath"));
        assertEquals(StringDecoder.decode(15), intent.getStringExtra("fileDisplayName"));

        PDFViwerActivity viewer = Robolectric.buildActivity(PDFViwerActivity.class, intent).setup().get();
        String name = StringDecoder.decode(15);
        // The first page is shown as 1 of 2, so the asset opened must have two pages.
        assertEquals(String.format(StringDecoder.decode(129), name, 1, 2), viewer.getTitle().toString());
        assertTrue(((ViewGroup) viewer.findViewById(R.id.banner_container)).getChildAt(0) instanceof Banner);

        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        // Scrolling by exactly one view height moves to page index 1, which the title shows as
        // page 2.
        pdfView.scrollBy(0, pdfView.getHeight());
        assertEquals(String.format(StringDecoder.decode(129), name, 2, 2), viewer.getTitle().toString());

        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aMissingPdfLeavesTheTitleAndTheAppRunning() {
        Intent intent = new Intent()
                .putExtra("filePath", "missing.pdf")
                .putExtra("fileDisplayName", StringDecoder.decode(13));
        PDFViwerActivity viewer = Robolectric.buildActivity(PDFViwerActivity.class, intent).setup().get();

        // Opening fails, so no page change is reported and pageCount stays 0. The scroll below
        // then returns early, and the title keeps the display name.
        assertEquals(StringDecoder.decode(13), viewer.getTitle().toString());
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        pdfView.scrollBy(0, pdfView.getHeight());
        assertEquals(StringDecoder.decode(13), viewer.getTitle().toString());
    }
}
