/*
 * Static helpers for date conversion, input checks, simple dialogs, bitmap resizing and file
 * queries. The date methods read the app's language code from SharedPreferences and build
 * locale-aware SimpleDateFormat instances from it. When that code is "th" they shift the year by
 * 543, adding it when formatting and removing it when parsing, so text formatted by one method
 * parses back through another. convertDateFromFormatToFormat chains a parse and a format through a
 * millisecond value. resizeImage relies on calculateInSampleSize to decode a smaller bitmap, then
 * scales it to the requested width and rotates it by its EXIF orientation tag.
 */
package com.dordefen.quickpass.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.quickpass.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class Help {

    /**
     * Builds a local date from the given fields, with a zero-based month as in Calendar, and
     * formats it in the stored language. For th the year moves forward 543, so 2020 becomes 2563.
     * With isICT the formatter renders in GMT+07:00, so the output shifts from the device zone the
     * calendar was built in.
     */
    public static String convertDateToFormat(Context context, int year, int month, int day, int hour, int minute, String format, boolean isICT){
        // The preference file and the key inside it share the keyLanguage string. A missing value
        // yields an empty language code.
        String keyLanguage = context.getSharedPreferences(context.getString(R.string.keyLanguage),Context.MODE_PRIVATE).getString(context.getString(R.string.keyLanguage), "");
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, new Locale(keyLanguage));
        GregorianCalendar lcDate = new GregorianCalendar(year, month, day, hour, minute);
        if(keyLanguage.equals("th")){
            lcDate.add(Calendar.YEAR, 543);
        }
        if(isICT)
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+07:00"));

        return dateFormat.format(lcDate.getTime());
    }

    /**
     * Parses in the stored language, then for th takes 543 off the year, so a shifted year maps
     * back to the real instant. A string that does not match the format returns 0 instead of
     * throwing, so 0 marks a failed parse.
     */
    public static long dateStringToMillisecond(Context context, String date, String format, boolean isICT){
        String keyLanguage = context.getSharedPreferences(context.getString(R.string.keyLanguage),Context.MODE_PRIVATE).getString(context.getString(R.string.keyLanguage), "");
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, new Locale(keyLanguage));
        if(isICT)
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+07:00"));
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateFormat.parse(date));
            if(keyLanguage.equals("th")){
                cal.add(Calendar.YEAR, -543);
            }
            return cal.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Parses strDate with fromParse and reformats it with toParse, both in GMT+07:00, so the
     * wall-clock time is kept. The th year shift removed on parsing is added back on formatting.
     */
    public static String convertDateFromFormatToFormat(Context context, String strDate,String fromParse, String toParse){
        return convertTimemillisecondToString(convertDateStringToMillisecond(context, strDate, fromParse, true), toParse, context, true);
    }

    /**
     * Uses the default locale and zone, with no language or year shift. On any parse failure it
     * returns the current date and time instead.
     */
    public static Date convertStringDateToDate(String strDate,String parseFormat){
        SimpleDateFormat parseformat = new SimpleDateFormat(parseFormat);
        Date date=new Date();
        try {
            date = parseformat.parse(strDate);
        }catch (Exception ex){}
        return date;
    }
    /**
     * Gives the same result as dateStringToMillisecond, but the zone is GMT+07:00 whatever isICT
     * is, because the second setTimeZone replaces the first.
     */
    public static long convertDateStringToMillisecond(Context context, String strDate,String parseFormat, boolean isICT){
        String keyLanguage = context.getSharedPreferences(context.getString(R.string.keyLanguage),Context.MODE_PRIVATE).getString(context.getString(R.string.keyLanguage), "");

        SimpleDateFormat parseformat = new SimpleDateFormat(parseFormat, new Locale(keyLanguage));
        if(isICT) {
            parseformat.setTimeZone(TimeZone.getTimeZone("ICT"));
        }
        parseformat.setTimeZone(TimeZone.getTimeZone("GMT+07:00"));

        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(parseformat.parse(strDate));
            if(keyLanguage.equals("th")){
                cal.add(Calendar.YEAR, -543);
            }
            return cal.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to the four-argument overload with true.
     */
    public static String convertTimemillisecondToString(long timeInMillis, String toParse, Context context){
        return convertTimemillisecondToString(timeInMillis, toParse, context, true);
    }
    /**
     * Adds 543 to the year for th before formatting, the reverse of the parsing methods. The last
     * setTimeZone overrides the UTC one, so the formatter ends up in GMT+07:00 in every case. For
     * example, 0 ms formats as 1970-01-01 07:00, or year 2513 for th.
     */
    public static String convertTimemillisecondToString(long timeInMillis, String toParse, Context context, boolean isUTC){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        String keyLanguage = context.getSharedPreferences(context.getString(R.string.keyLanguage),Context.MODE_PRIVATE).getString(context.getString(R.string.keyLanguage), "");
        if(keyLanguage.equals("th")){
            cal.add(Calendar.YEAR, 543);
        }
        SimpleDateFormat parseformat = new SimpleDateFormat(toParse, new Locale(keyLanguage));
        if(isUTC) {
            parseformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        parseformat.setTimeZone(TimeZone.getTimeZone("GMT+07:00"));
        return parseformat.format(cal.getTime());

    }

    /**
     * A whitespace-only string counts as empty. A null argument throws NullPointerException.
     */
    public static boolean isStringEmpty(String s) {
        if (s.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Null or empty input returns false before the pattern runs. Otherwise the whole sequence must
     * match the platform email pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog. okListener runs on the positive
     * button.
     */
    public static void showMessageOKCancel(Context context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.OK, okListener)
                .setNegativeButton(R.string.Cancel, null)
                .create()
                .show();
    }

    public static void showMessageYESNO(Context context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.Yes, okListener)
                .setNegativeButton(R.string.No, null)
                .create()
                .show();
    }

    /**
     * The single button shows the literal "OK" rather than the string resource used by the
     * OK/Cancel dialog.
     */
    public static void showMessageOK(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .create()
                .show();
    }

    public static void showMessageOK(Context context, String title,String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .create()
                .show();
    }

    /**
     * Decodes the file at picUri's path, scales it to rWidth while keeping its ratio, and rotates
     * it by its EXIF orientation. The height follows the width: a 4000x3000 image at rWidth 1000
     * gives rHeight = 3000 * 1000 / 4000 = 750.
     */
    public static Bitmap  resizeImage(Uri picUri, int rWidth,int quality) {
        int rHeight;
        Bitmap original;

        // Read the image dimensions only
        BitmapFactory.Options dimensions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        dimensions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picUri.getPath(),dimensions);
        int height = dimensions.outHeight;
        int width = dimensions.outWidth;
        rHeight = (int) (height * ((float) rWidth / width));

        // Pick a sample size for decoding
        dimensions.inSampleSize = calculateInSampleSize(rWidth,rHeight,width,height);
        // Reset so that the second decode returns pixels at the chosen sample size.
        dimensions.inJustDecodeBounds = false;
        Bitmap tmp = BitmapFactory.decodeFile(picUri.getPath(), dimensions);

        // Scale down to the requested width if the image is wider
        if(width > rWidth) {
            // The scale keeps the source's width:height ratio, landscape or portrait.
            original = Bitmap.createScaledBitmap(tmp, rWidth, rHeight, true);
        } else {
            // An image at or below rWidth is kept at its source size and never enlarged.
            original = Bitmap.createScaledBitmap(tmp, width, height, true);
        }
        // Read orientation information from the original file
        try
        {
            ExifInterface exif = new ExifInterface(picUri.getPath());
            String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            Matrix matrix = new Matrix();
            // Only orientation values "6", "3" and "8" rotate the bitmap, by 90, 180 and 270
            // degrees. Any other value leaves it as is. A rotation of 90 or 270 swaps the bitmap's
            // width and height.
            if (orientString != null && !orientString.equals(ExifInterface.ORIENTATION_NORMAL)) {
                if (orientString.equals("6")) {
                    matrix.postRotate(90);
                    original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, false);
                } else if (orientString.equals("3")) {
                    matrix.postRotate(180);
                    original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, false);
                } else if (orientString.equals("8")) {
                    matrix.postRotate(270);
                    original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, false);
                }
            }
        }
        catch (IOException e)
        {
            // If the EXIF data can't be read, the scaled but unrotated bitmap is returned.
            e.printStackTrace();
        }


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if(original != null){
            original.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }

        return original;
    }

    /**
     * Returns the largest step that keeps the decoded width at or above reqWidth. For width 4000
     * and reqWidth 1000, the loop stops at 4 (4000 / 4 = 1000); that is not below reqWidth, so 4
     * stays. For width 3500, the loop stops at 4 (875), which is below 1000, so it steps back to 3
     * (1166).
     */
    public static int calculateInSampleSize(int reqWidth,int reqHeight,int width,int height){
        // Only the width is checked in the loop.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            while ((width / inSampleSize) > reqWidth) {
                inSampleSize++;
            }
            // One step back when that decodes narrower than reqWidth, so the image is not scaled
            // back up.
            if ((width / inSampleSize) < reqWidth && inSampleSize > 1)
                inSampleSize--;
        }
        return inSampleSize;
    }

    /**
     * Resolves the MIME type through the ContentResolver, so content URIs whose paths carry no
     * extension still get one.
     */
    public static String getFileExtension(Uri mUri, Context mContext) {
        ContentResolver cr = mContext.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The extension of the content's MIME type, such as "jpg". An unknown type gives "".
        String extension = mime.getExtensionFromMimeType(cr.getType(mUri));
        return extension == null ? "" : extension;
    }

    /**
     * True for any existing path, a directory included.
     */
    public static boolean isHasFile(String path){
        File file = new File(path);
        if (file.exists()) {
            return true;
        }else{
            return false;
        }
    }
}
