// Stand-in for the library RxActivityResult (rx_activity_result2).
package rx_activity_result2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxActivityResult {

    public static <T extends FragmentActivity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends FragmentActivity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            // Unlike the library, which needs register(application) first and starts through its
            // own holder activity, this stub starts the intent from a fragment added to the given
            // activity.
            return Observable.create(emitter -> {
                Runnable start = () -> {
                    ResultFragment<T> fragment = new ResultFragment<>();
                    fragment.activity = activity;
                    fragment.emitter = emitter;
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(fragment, "RxActivityResult").commitNowAllowingStateLoss();
                    fragment.startActivityForResult(intent, 1);
                };
                if (Looper.myLooper() == Looper.getMainLooper()) start.run();
                else new Handler(Looper.getMainLooper()).post(start);
            });
        }
    }

    public static class ResultFragment<T extends FragmentActivity> extends Fragment {
        T activity;
        ObservableEmitter<Result<T>> emitter;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            emitter.onNext(new Result<>(activity, resultCode, data));
            emitter.onComplete();
        }
    }
}
