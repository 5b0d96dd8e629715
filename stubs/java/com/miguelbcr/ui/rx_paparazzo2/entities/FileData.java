// Stand-in for the library RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2).
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

public class FileData {
    private final File file;

    public FileData(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
