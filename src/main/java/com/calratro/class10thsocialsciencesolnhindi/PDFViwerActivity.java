/*
 * Shows one PDF asset chosen on the home screen, with an ad banner, and keeps the title showing
 * the document name and current page. onCreate reads the path and name extras, then loads the
 * PDFView with this activity registered for page-change and scroll callbacks.
 */
package com.calratro.class10thsocialsciencesolnhindi;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.chapters.StringDecoder;

public class PDFViwerActivity extends AppCompatActivity implements OnPageChangeListener, OnPageScrollListener {
    private PDFView pdfView;
    private LinearLayout bannerContainer;
    private String fileDisplayName = "";
    private String filePath = "";
    /**
     * Zero-based page; onCreate passes it as defaultPage before any page change, so loading starts
     * at the first page.
     */
    private int pageIndex = 0;

    @Override
    public void onPageChanged(int page, int pageCount) {
        this.pageIndex = page;
        // The page is zero-based, so page 0 of 12 is shown as 1 and 12 in the format from index
        // 129, after the display name.
        setTitle(String.format(StringDecoder.decode(129), this.fileDisplayName, page + 1, pageCount));
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(getApplicationContext());
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.startapp_app_id));
        setContentView(R.layout.activity_pdfviwer);
        bannerContainer=findViewById(R.id.banner_container);
        Banner banner = new Banner(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerContainer.addView(banner, layoutParams);
        // getExtras() is null when the intent carries no extras, so this activity must be started
        // with the filePath and fileDisplayName that MainActivity puts.
        this.filePath = getIntent().getExtras().getString("filePath");
        this.fileDisplayName = getIntent().getExtras().getString("fileDisplayName");
        setTitle(this.fileDisplayName);
        this.pdfView = findViewById(R.id.pdfView);
        this.pdfView.useBestQuality(true);
        // fromAsset reads filePath from the app's assets; the password comes from index 128.
        this.pdfView.fromAsset(this.filePath).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(this.pageIndex).onPageChange(this).onPageScroll(this).enableAnnotationRendering(false).password(StringDecoder.decode(128)).enableAntialiasing(true).load();
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {
        // Asks the view to load pages on every scroll step.
        this.pdfView.loadPages();
    }
}
