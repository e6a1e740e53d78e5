// Stand-in for the PDF viewer library's view, which no registry here serves. It draws no page
// (no renderer is rebuilt), but opens the asset with its password through PDFBox, counts its
// pages and reports page changes and scrolls, taking one view height as one page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

import p0.d_2;
import p0.g_2;

public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();

    private d_2 onPageChange;
    private g_2 onPageScroll;
    private int currentPage;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Render quality flag; nothing is rendered here. */
    public void Z(boolean bestQuality) {
    }

    /** Asks the view to load its visible pages again. */
    public void B() {
        invalidate();
    }

    /** Starts the configuration of a document read from the app's assets. */
    public Configurator C(String assetName) {
        return new Configurator(assetName);
    }

    private void load(String assetName, String password, int defaultPage, d_2 onPageChange, g_2 onPageScroll) {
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
            onPageChange.k(currentPage, pageCount);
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
            onPageScroll.j(page, (float) (t - page * height) / height, t);
        }
        if (page != currentPage) {
            currentPage = page;
            if (onPageChange != null) {
                onPageChange.k(page, pageCount);
            }
        }
    }

    public class Configurator {

        private final String assetName;
        private int defaultPage;
        private d_2 onPageChange;
        private g_2 onPageScroll;
        private String password;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator j(boolean enabled) {
            return this;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator o(boolean enabled) {
            return this;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator i(boolean enabled) {
            return this;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator g(boolean enabled) {
            return this;
        }

        /** Display flag; nothing is drawn here. */
        public Configurator h(boolean enabled) {
            return this;
        }

        public Configurator f(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator l(d_2 onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator m(g_2 onPageScroll) {
            this.onPageScroll = onPageScroll;
            return this;
        }

        public Configurator n(String password) {
            this.password = password;
            return this;
        }

        public void k() {
            load(assetName, password, defaultPage, onPageChange, onPageScroll);
        }
    }
}
