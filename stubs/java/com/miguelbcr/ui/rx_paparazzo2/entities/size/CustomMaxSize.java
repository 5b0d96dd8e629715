// Stand-in for the library RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2).
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public class CustomMaxSize {
    private final int maxSize;

    public CustomMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
