// Stand-in for the library RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2).
package com.miguelbcr.ui.rx_paparazzo2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.CustomMaxSize;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import rx_activity_result2.RxActivityResult;

public final class RxPaparazzo {

    public static <T extends FragmentActivity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static class SingleSelectionBuilder<T extends FragmentActivity> {
        private final T activity;
        private int maxSize = Integer.MAX_VALUE;

        SingleSelectionBuilder(T activity) {
            this.activity = activity;
        }

        public SingleSelectionBuilder<T> size(CustomMaxSize size) {
            maxSize = size.getMaxSize();
            return this;
        }

        public Observable<Response<T, FileData>> usingCamera() {
            // Without an output location, the camera app returns only a small thumbnail bitmap in
            // the "data" extra, so photos come out far smaller than the full-size picture the
            // library saves through its file provider.
            return pick(Manifest.permission.CAMERA, new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    data -> (Bitmap) data.getParcelableExtra("data"));
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return pick(Manifest.permission.READ_EXTERNAL_STORAGE, new Intent(Intent.ACTION_PICK).setType("image/*"),
                    data -> {
                        Uri uri = data.getData();
                        if (uri == null) return null;
                        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                            return BitmapFactory.decodeStream(in);
                        }
                    });
        }

        private Observable<Response<T, FileData>> pick(String permission, Intent intent, Function<Intent, Bitmap> read) {
            return new RxPermissions(activity).request(permission).flatMap(granted -> {
                if (!granted)
                    return Observable.just(new Response<T, FileData>(activity, null, 2));
                return RxActivityResult.on(activity).startIntent(intent).map(result -> {
                    Bitmap bitmap = result.resultCode() == Activity.RESULT_OK && result.data() != null
                            ? read.apply(result.data()) : null;
                    if (bitmap == null)
                        return new Response<T, FileData>(activity, null, Activity.RESULT_CANCELED);
                    return new Response<>(activity, new FileData(save(bitmap)), Activity.RESULT_OK);
                });
            });
        }

        private File save(Bitmap bitmap) throws Exception {
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > maxSize) {
                float scale = (float) maxSize / longer;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File file = File.createTempFile("IMG_", ".jpg", activity.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        }
    }
}
