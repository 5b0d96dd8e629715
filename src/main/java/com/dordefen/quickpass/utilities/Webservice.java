/*
 * Runs HTTP GET and POST requests through the AsyncHttpClient it extends. Each outcome goes to one
 * RequestHandleListener, to optional error UI and to the fectData hook that subclasses override.
 * Callers first set the error style, cookie key and progress view, then call getRequest or
 * postRequest. When the connectivity check is on and CheckConnectInternet reports no connection,
 * the response last cached in SharedPreferences under keyCookie is replayed instead.
 * Form-parameter requests go through ResponseHandler, which needs a JSON body whose result field
 * equals success. JSON-entity requests go through ResponseHandlerEntity, which accepts any
 * successful HTTP body.
 */
package com.dordefen.quickpass.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.quickpass.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;
import com.nispok.snackbar.listeners.ActionClickListener;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Webservice extends AsyncHttpClient {

    public final String TAG = "Webservice";
    /**
     * Values for errorType, which selects what showError displays: nothing, a snackbar (the
     * default) or an alert dialog.
     */
    private final int NOT_SHOW = 0;
    private final int SNACK_BAR = 1;
    private final int ALERT = 2;
    public Context context;
    /**
     * Names both the SharedPreferences file and the key that hold the last stored response. Null
     * or empty turns caching and offline replay off.
     */
    public String keyCookie = "";
    public boolean isCheckInternet = true;
    public ProgressBar progressBar;
    /**
     * Field names and the expected value that ResponseHandler checks in JSON responses. They are
     * mutable, so a caller can set them to another response shape before a request.
     */
    public String RESULT = "result";
    public String SUCCESS = "success";
    public String DESC = "desc";
    public List results;
    private int errorType = SNACK_BAR;
    private FrameLayout backgroundProgressBar;
    private ViewGroup parentView;
    /**
     * One field is shared by all requests from this instance. Each request call replaces it, so
     * callbacks of any request still running go to the newest listener.
     */
    private RequestHandleListener requestHandleListener;
    private DialogInterface.OnClickListener onClickListener;
    private boolean isNotMindFail;

    public Webservice(Context context) {
        super();
        this.context = context;
    }

    public void setRequestHandleListener(RequestHandleListener requestHandleListener) {
        this.requestHandleListener = requestHandleListener;
    }

    public void setKeyCookie(String keyCookie) {
        this.keyCookie = keyCookie;
    }

    public void setOnClickListenerAlert(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShowErrorAlert() {
        this.errorType = ALERT;
    }

    public void setIsCheckInternet(boolean isCheckInternet) {
        this.isCheckInternet = isCheckInternet;
    }

    public void setShowErrorNone() {
        this.errorType = NOT_SHOW;
    }

    /**
     * When the server result is not a success, hand the data to fectData() and onComplete()
     * instead of showing an error and calling onFail()
     */
    public void setIsNotMindFail() {
        this.isNotMindFail = true;
    }

    public void setShowErrorSnackbar() {
        this.errorType = SNACK_BAR;
    }

    /**
     * All four request methods share one shape. Each stores the listener and dismisses any
     * connectivity dialog. It then either sends the request or, when isCheckInternet is set and
     * the device is offline, falls back to requestHandleOffline.
     */
    public RequestHandle postRequest(String url, RequestParams params, RequestHandleListener requestHandleListener) {
        this.requestHandleListener = requestHandleListener;
        CheckConnectInternet.getInstance().dismissDialog();
        if (isCheckInternet) {
            if (CheckConnectInternet.getInstance().isOnline(context))
                return postLocal(url, params);
            else {
                // Returns null here, so callers must accept a missing RequestHandle when offline.
                return requestHandleOffline();
            }
        } else
            return postLocal(url, params);
    }

    public RequestHandle postRequest(String url, StringEntity para, RequestHandleListener requestHandleListener) {//Post Entity
        this.requestHandleListener = requestHandleListener;
        CheckConnectInternet.getInstance().dismissDialog();
        if (isCheckInternet) {
            if (CheckConnectInternet.getInstance().isOnline(context))
                return postLocal(url, para);
            else {
                return requestHandleOffline();
            }
        } else
            return postLocal(url, para);
    }

    public RequestHandle getRequest(String url, RequestParams params, RequestHandleListener requestHandleListener) {
        this.requestHandleListener = requestHandleListener;
        CheckConnectInternet.getInstance().dismissDialog();
        if (isCheckInternet) {
            if (CheckConnectInternet.getInstance().isOnline(context))
                return getLocal(url, params);
            else {
                return requestHandleOffline();
            }
        } else
            return getLocal(url, params);
    }

    public RequestHandle getRequest(String url, StringEntity para, RequestHandleListener requestHandleListener) {
        this.requestHandleListener = requestHandleListener;
        CheckConnectInternet.getInstance().dismissDialog();
        if (isCheckInternet) {
            if (CheckConnectInternet.getInstance().isOnline(context))
                return getLocal(url, para);
            else {
                return requestHandleOffline();
            }
        } else
            return getLocal(url, para);
    }

    private RequestHandle requestHandleOffline() {
        // Without a cache key there is nothing to replay, so the request fails at once. onFinal is
        // called here because no response handler runs to call it.
        if (keyCookie == null || keyCookie.equals("")) {
            if (requestHandleListener != null) {
                requestHandleListener.onFail("This app request to connect internet");
                requestHandleListener.onFinal();
                CheckConnectInternet.getInstance().aLertDialog(context);
            }
        } else {
            checkFectOfflineData();
        }
        return null;
    }

    /**
     * Replays the cached body the way a live success is delivered, fectData first and then
     * onComplete, but without onBegin or progress callbacks.
     */
    private void checkFectOfflineData() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(keyCookie,
                Context.MODE_PRIVATE);
        String strData = sharedPreferences.getString(keyCookie, "");
        // An empty string is the default getString returns when nothing was stored, so it counts
        // as no cache.
        if (!strData.equals("")) {
            fectData(strData.getBytes());
            if (requestHandleListener != null) {
                requestHandleListener.onComplete(strData.getBytes());
                requestHandleListener.onFinal();
            }
        } else {
            if (requestHandleListener != null) {
                requestHandleListener.onFail("This app request to connect internet");
                requestHandleListener.onFinal();
            }
            CheckConnectInternet.getInstance().aLertDialog(context);
        }
    }

    private RequestHandle postLocal(String url, StringEntity para) {
        // JSON bodies are sent with an explicit UTF-8 JSON content type and handled without the
        // result check that ResponseHandler applies.
        return post(context, url, para, "application/json;charset=utf-8",
                new ResponseHandlerEntity());
    }

    private RequestHandle postLocal(String url, RequestParams params) {
        return post(url, params, new ResponseHandler());
    }

    private RequestHandle getLocal(String url, StringEntity para) {
        return get(context, url, para, "application/json;charset=utf-8",
                new ResponseHandlerEntity());
    }

    private RequestHandle getLocal(String url, RequestParams params) {
        return get(url, params, new ResponseHandler());
    }

    public void initProgressWithAcitivity() {
        // The context must be an Activity for this cast; the overlay goes into the root view of
        // its content frame.
        initProgress((ViewGroup) ((Activity) context).findViewById(android.R.id.content)
                .getRootView());
    }

    public void initProgressWithFragment(ViewGroup view) {
        initProgress(view);
    }

    /**
     * Builds a FrameLayout holding a spinner centred by its gravity; nothing is attached until
     * showProgress. With a null context the progress bar stays null, so showProgress and
     * dismissProgress do nothing.
     */
    private void initProgress(ViewGroup view) {
        parentView = view;
        if (context != null) {
            progressBar = new ProgressBar(context);
            backgroundProgressBar = new FrameLayout(context);
            backgroundProgressBar.addView(progressBar);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            progressBar.setLayoutParams(layoutParams);
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            // Pair each call with dismissProgress: the same overlay view is added every time, and
            // a view can have only one parent.
            parentView.addView(backgroundProgressBar);
        }
    }

    public void dismissProgress() {
        if (progressBar != null) {
            parentView.removeView(backgroundProgressBar);
        }
    }

    public void showError(String message) {
        // With NOT_SHOW neither branch runs and the error is only passed on to the listener by the
        // caller of showError.
        if (errorType == SNACK_BAR) {
            SnackbarManager.show(
                    Snackbar.with(context)
                            .text(message) // text to display
                            .type(SnackbarType.MULTI_LINE)
                            .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                            .actionLabel(context.getString(R.string.ok))
                            .actionListener(new ActionClickListener() {
                                @Override
                                public void onActionClicked(Snackbar snackbar) {
                                }
                            })
            );
        } else if (errorType == ALERT) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setMessage(message);
            // A listener from setOnClickListenerAlert replaces the default OK action, which only
            // cancels the dialog.
            if (onClickListener != null)
                alertDialog.setPositiveButton(context.getString(R.string.ok), onClickListener);
            else
                alertDialog.setPositiveButton(context.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
            alertDialog.show();
        }
    }

    public void setCookie(String strData) {
        // commit writes synchronously; with a null or empty key nothing is stored.
        if (keyCookie != null && !keyCookie.equals("")) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(keyCookie,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(keyCookie, strData);
            editor.commit();
        }
    }

    /**
     * Receive success result
     */
    public void fectData(byte[] strData) {
    }

    /**
     * Handles form-parameter requests. The library calls onStart, then onSuccess or onFailure,
     * then onFinish, and each one is passed to the listener when one is set.
     */
    class ResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] strData) {
            // Decoded with the platform default charset.
            String string = new String(strData);
            TWLog.i(TAG, string);
            try {
                JSONObject jsonObject = new JSONObject(string);
                // Example: {"result":"error","desc":"Bad code"} shows Bad code and passes it to
                // onFail, with nothing cached. With isNotMindFail the same body goes to fectData
                // and onComplete instead. A body that lacks result or desc, or is not JSON, throws
                // JSONException and takes the catch path.
                if (jsonObject.getString(RESULT).equals(SUCCESS)) {
                    // From this handler only success bodies are cached, so an error response from
                    // a form request is never replayed offline.
                    setCookie(string);
                    fectData(strData);
                    if (requestHandleListener != null)
                        requestHandleListener.onComplete(strData);
                } else {
                    if (isNotMindFail) {
                        fectData(strData);
                        if (requestHandleListener != null)
                            requestHandleListener.onComplete(strData);
                    } else {
                        showError(jsonObject.getString(DESC));
                        if (requestHandleListener != null)
                            requestHandleListener.onFail(jsonObject.getString(DESC));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (isNotMindFail) {
                    fectData(strData);
                    if (requestHandleListener != null)
                        requestHandleListener.onComplete(strData);
                } else {
                    showError(e.getLocalizedMessage());
                    if (requestHandleListener != null)
                        requestHandleListener.onFail(e.getLocalizedMessage());
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // Covers HTTP error statuses and network failures reported by the library. The error
            // is shown and reported, and onFinal still follows through onFinish.
            showError(throwable.getLocalizedMessage());
            if (requestHandleListener != null) {
                requestHandleListener.onFail(throwable.getLocalizedMessage());
            }
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            super.onProgress(bytesWritten, totalSize);
            if (requestHandleListener != null) {
                requestHandleListener.onInProgress(bytesWritten, totalSize);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (requestHandleListener != null) {
                requestHandleListener.onBegin();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (requestHandleListener != null) {
                requestHandleListener.onFinal();
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (requestHandleListener != null) {
                requestHandleListener.onCancelRequest();
            }
        }
    }

    /**
     * Handles JSON-entity requests and differs from ResponseHandler only in onSuccess. It caches
     * and delivers any body without parsing it or applying isNotMindFail.
     */
    class ResponseHandlerEntity extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] strData) {
            String stringLog = new String(strData);
            TWLog.i(TAG, stringLog);
            setCookie(stringLog);
            fectData(strData);
            if (requestHandleListener != null) {
                requestHandleListener.onComplete(strData);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            showError(throwable.getLocalizedMessage());
            if (requestHandleListener != null) {
                requestHandleListener.onFail(throwable.getLocalizedMessage());
            }
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            super.onProgress(bytesWritten, totalSize);
            if (requestHandleListener != null) {
                requestHandleListener.onInProgress(bytesWritten, totalSize);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (requestHandleListener != null) {
                requestHandleListener.onBegin();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (requestHandleListener != null) {
                requestHandleListener.onFinal();
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (requestHandleListener != null) {
                requestHandleListener.onCancelRequest();
            }
        }
    }

}
