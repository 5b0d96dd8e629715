// Stand-in for the library RxPermissions (com.tbruyelle.rxpermissions2).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions)
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (granted)
            return Observable.just(true);
        return Observable.create(emitter -> {
            Runnable start = () -> {
                // Unlike the library, which keeps a single fragment in the activity for all
                // requests, this stub adds a fresh fragment for each request and removes it once
                // the result arrives.
                PermissionFragment fragment = new PermissionFragment();
                fragment.emitter = emitter;
                activity.getSupportFragmentManager().beginTransaction()
                        .add(fragment, "RxPermissions").commitNowAllowingStateLoss();
                fragment.requestPermissions(permissions, 1);
            };
            if (Looper.myLooper() == Looper.getMainLooper()) start.run();
            else new Handler(Looper.getMainLooper()).post(start);
        });
    }

    public static class PermissionFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults)
                granted &= result == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
