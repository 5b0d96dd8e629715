// Stand-in for the library AndroidPdfViewer (com.joanzapata.pdfview).
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
