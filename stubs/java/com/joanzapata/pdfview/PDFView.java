// Stand-in for the library AndroidPdfViewer (com.joanzapata.pdfview).
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private OnDrawListener onDrawListener;
    private int currentPage;
    private int pageCount;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount == 0) return;
        // Only a blank white page is drawn before the listener layer; the library renders the PDF
        // page's own content here.
        canvas.drawColor(Color.WHITE);
        if (onDrawListener != null)
            onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), currentPage);
    }

    static int countPages(File file) {
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return 0;
        }
        int count = 0;
        Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text);
        while (page.find()) count++;
        if (count > 0) return count;
        Matcher pages = Pattern.compile("/Type\\s*/Pages[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages").matcher(text);
        while (pages.find())
            count = Math.max(count, Integer.parseInt(pages.group(1) != null ? pages.group(1) : pages.group(2)));
        return count;
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private OnDrawListener onDraw;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * The argument is ignored and no minimap is ever drawn, whereas the library shows one when
         * asked.
         */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        /**
         * The argument is ignored, and the view has no touch handling, so pages never change by
         * swiping as they can in the library.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public void load() {
            pageCount = countPages(file);
            currentPage = defaultPage;
            onDrawListener = onDraw;
            // the library decodes in the background and reports afterwards
            post(() -> {
                if (onLoad != null) onLoad.loadComplete(pageCount);
                if (onPageChange != null) onPageChange.onPageChanged(currentPage, pageCount);
                invalidate();
            });
        }
    }
}
