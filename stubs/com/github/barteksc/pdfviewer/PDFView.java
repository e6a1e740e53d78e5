// Stand-in for the PDF viewer library's view: the library renders through Pdfium's native
// Android libraries, which don't load under Robolectric. It draws no page (no renderer is
// rebuilt), but opens the asset with its password through PDFBox, counts its pages and reports
// page changes and scrolls, taking one view height as one page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();

    private OnPageChangeListener onPageChange;
    private OnPageScrollListener onPageScroll;
    private int currentPage;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Render quality flag; nothing is rendered here. */
    public void useBestQuality(boolean bestQuality) {
    }

    /** Asks the view to load its visible pages again. */
    public void loadPages() {
        invalidate();
    }

    /** Starts the configuration of a document read from the app's assets. */
    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    private void open(String assetName, String password, int defaultPage, OnPageChangeListener onPageChange, OnPageScrollListener onPageScroll) {
        this.onPageChange = onPageChange;
        this.onPageScroll = onPageScroll;
        try (InputStream in = getContext().getAssets().open(assetName);
             PDDocument document = Loader.loadPDF(in.readAllBytes(), password)) {
            pageCount = document.getNumberOfPages();
        } catch (IOException e) {
            // Without an error listener, a document that can't be opened is only logged.
            Log.e(TAG, "load pdf error", e);
            return;
        }
        currentPage = Math.min(Math.max(defaultPage, 0), pageCount - 1);
        if (onPageChange != null) {
            onPageChange.onPageChanged(currentPage, pageCount);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int height = getHeight();
        if (pageCount == 0 || height == 0 || t == oldt) {
            return;
        }
        int page = Math.min(Math.max(t, 0) / height, pageCount - 1);
        if (onPageScroll != null) {
            // Here the offset is the fraction scrolled within the current page; the library's
            // positionOffset is the scroll position over the whole document, from 0 to 1.
            onPageScroll.onPageScrolled(page, (float) (t - page * height) / height);
        }
        if (page != currentPage) {
            currentPage = page;
            if (onPageChange != null) {
                onPageChange.onPageChanged(page, pageCount);
            }
        }
    }

    public class Configurator {

        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnPageScrollListener onPageScroll;
        private String password;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator enableSwipe(boolean enabled) {
            return this;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator swipeHorizontal(boolean enabled) {
            return this;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator enableDoubletap(boolean enabled) {
            return this;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator enableAnnotationRendering(boolean enabled) {
            return this;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator enableAntialiasing(boolean enabled) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScroll) {
            this.onPageScroll = onPageScroll;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public void load() {
            open(assetName, password, defaultPage, onPageChange, onPageScroll);
        }
    }
}
