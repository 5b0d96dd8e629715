/*
 * Checks for the camera and storage-read permissions, asks for them when needed, and then reports
 * the request type to a listener. Setting the listener starts the flow for the type given to the
 * constructor. When the permissions are already held, or the device is below Android M, the
 * listener fires at once; otherwise the system prompt or an explanatory dialog appears. The host
 * Activity must forward its permission callback to onRequestPermissionsResult, which fires the
 * listener on a grant and records denials in SharedPreferences. A recorded denial later sends the
 * dialog's OK button to the app's settings page instead of another prompt. The context must be an
 * Activity for the prompts.
 */
package com.dordefen.quickpass.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dordefen.quickpass.R;

public class ImageGallery {
    /**
     * Request types: ALL needs both permissions, TAKE_PHOTO only the camera, and GALLERY only
     * storage read. Any other value starts nothing.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int GALLERY = 2;
    public static final int ALL = 0;

    /**
     * These codes are passed to requestPermissions and matched again in
     * onRequestPermissionsResult, so they must not clash with other codes used by the host
     * Activity.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS_ALL = 110;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_TAKE_PHOTO = 112;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_GALLERY = 113;

    private ImageGalleryListener imageGalleryListener;
    private Context context;
    /**
     * Fixed at construction and passed back to the listener unchanged.
     */
    private int requestType;

    public ImageGallery(Context context,int requestType){
        this.context = context;
        this.requestType = requestType;
    }

    /**
     * Call this last: it both stores the listener and starts the permission check, which can call
     * the listener synchronously.
     */
    public void setOnImageGalleryListener(ImageGalleryListener imageGalleryListener){
        this.imageGalleryListener = imageGalleryListener;
        if(requestType == ALL)
            initRequestALL();
        else if(requestType == TAKE_PHOTO)
            initRequestTakePhoto();
        else if(requestType == GALLERY)
            initRequestGallery();

    }

    /**
     * Both results start at 0, which equals PERMISSION_GRANTED, but on pre-M devices the first
     * branch returns before they are read.
     */
    private void initRequestALL(){
        int hasCameraPermission = 0;
        int hasReadStoragePermission = 0;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            hasCameraPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            hasReadStoragePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            returnOnListenner(requestType);

        } else if(hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {

            returnOnListenner(requestType);

        } else {

            // When a rationale should be shown for both permissions, the system prompt is
            // requested directly. Otherwise the app's own OK/Cancel dialog comes first.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.CAMERA) && ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions((Activity)context, new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_ALL);

            } else {

                Help.showMessageOKCancel(context, context.getString(R.string.allow_camera_gallery),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both flags default to true and turn false only after
                                // onRequestPermissionsResult records a denial. Either recorded
                                // denial sends the user to settings.
                                boolean isGalleryFirst = context.getSharedPreferences(context.getString(R.string.keyShare), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.keyGalleryDenied), true);
                                boolean isCameraFirst = context.getSharedPreferences(context.getString(R.string.keyShare), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.keyCamera), true);
                                if (isGalleryFirst && isCameraFirst) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        ((Activity) context).requestPermissions(
                                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                                REQUEST_CODE_ASK_PERMISSIONS_ALL);
                                    }

                                } else {
                                    openSetting();

                                }
                            }


                        });
            }
        }

    }

    private void initRequestTakePhoto(){
        int hasCameraPermission = 0;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            hasCameraPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            returnOnListenner(requestType);
        } else if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            returnOnListenner(requestType);
        } else {

            // Without the rationale flag the dialog shows first. With it, the system prompt is
            // requested directly.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.CAMERA)) {

                Help.showMessageOKCancel(context, context.getString(R.string.allow_camera),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                boolean isCameraFirst = context.getSharedPreferences(context.getString(R.string.keyShare), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.keyCamera), true);
                                if (isCameraFirst) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        ((Activity) context).requestPermissions(
                                                new String[]{Manifest.permission.CAMERA},
                                                REQUEST_CODE_ASK_PERMISSIONS_TAKE_PHOTO);
                                    }
                                } else {
                                    openSetting();
                                }
                            }
                        });
            } else {
                ActivityCompat.requestPermissions((Activity)context, new String[] {Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS_TAKE_PHOTO);
            }
        }
    }

    private void initRequestGallery(){
        int hasReadStoragePermission = 0;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            hasReadStoragePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            returnOnListenner(requestType);
        } else if (hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
            returnOnListenner(requestType);
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Help.showMessageOKCancel(context, context.getString(R.string.allow_gallery),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the flag that setStateGalleryDenied clears. Once it is
                                // false, OK opens settings instead of prompting.
                                boolean isGalleryFirst = context.getSharedPreferences(context.getString(R.string.keyShare), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.keyGalleryDenied), true);
                                if (isGalleryFirst) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        ((Activity) context).requestPermissions(
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                REQUEST_CODE_ASK_PERMISSIONS_GALLERY);
                                    }
                                } else {
                                    openSetting();
                                }
                            }
                        });
            } else {
                ActivityCompat.requestPermissions((Activity)context, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_GALLERY);

            }
        }

    }


    /**
     * Opens this app's details page in system settings, where the permissions can be switched on
     * by hand. NEW_TASK lets a non-Activity context start it. NO_HISTORY and EXCLUDE_FROM_RECENTS
     * keep the settings screen out of the back stack and the recents list.
     */
    private void openSetting() {
        Intent requestPermissions = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        requestPermissions.addCategory(Intent.CATEGORY_DEFAULT);
        requestPermissions.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        requestPermissions.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        requestPermissions.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        requestPermissions.setData(uri);
        context.startActivity(requestPermissions);
    }
    private void setStateCameraDenied() {
        // Stores false under keyCamera in the keyShare file. commit writes synchronously, so the
        // next check sees it.
        SharedPreferences.Editor pref = context.getSharedPreferences(context.getString(R.string.keyShare), Context.MODE_PRIVATE).edit();
        pref.putBoolean(context.getString(R.string.keyCamera), false);
        pref.commit();

    }
    private void setStateGalleryDenied() {
        SharedPreferences.Editor pref = context.getSharedPreferences(context.getString(R.string.keyShare), Context.MODE_PRIVATE).edit();
        pref.putBoolean(context.getString(R.string.keyGalleryDenied), false);
        pref.commit();
    }
    /**
     * Must be called from the host Activity's callback. It assumes grantResults is as long as
     * permissions. An empty result comes when the request is interrupted: it is a cancellation,
     * with nothing granted or denied.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (grantResults.length == 0) return;
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_ALL:
                boolean isResult = true;
                // Stops at the first denied permission: only that one is recorded and shown in a
                // toast, and the listener is not called. Any denied permission other than CAMERA
                // is treated as the storage one.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isResult = false;

                        if(permissions[i].equals(Manifest.permission.CAMERA)){
                            setStateCameraDenied();
                            Toast.makeText(context, context.getString(R.string.permission_camera_denied), Toast.LENGTH_SHORT).show();
                        }else{
                            setStateGalleryDenied();
                            Toast.makeText(context, context.getString(R.string.permission_gallery_denied), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }

                if (isResult) {
                    returnOnListenner(requestType);
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_TAKE_PHOTO:
                // A single-permission request reads only the first result.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   returnOnListenner(requestType);
                } else {
                    setStateCameraDenied();
                    Toast.makeText(context, context.getString(R.string.permission_camera_denied), Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_GALLERY:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    returnOnListenner(requestType);
                } else {
                    setStateGalleryDenied();
                    Toast.makeText(context, context.getString(R.string.permission_gallery_denied), Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    /**
     * Does nothing when no listener is set.
     */
    private void returnOnListenner(int requestType) {
        if (imageGalleryListener != null)
            imageGalleryListener.onImageGalleryListener(requestType);
    }

    /**
     * Receives the request type (ALL, TAKE_PHOTO or GALLERY) once its permissions are available.
     */
    public interface ImageGalleryListener{
        void onImageGalleryListener(int type );
    }

}
