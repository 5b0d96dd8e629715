// Stand-in for the library AndroidPdfViewer (com.joanzapata.pdfview).
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
