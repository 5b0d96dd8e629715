/*
 * Reads the current theme's actionBarSize and converts it to whole pixels.
 */
package com.dordefen.quickpass.utilities;

import android.content.Context;
import android.content.res.TypedArray;

import com.dordefen.quickpass.R;

public class Utils {

    /**
     * The theme's action bar height in pixels.
     */
    public static int getToolbarHeight(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        // getDimension scales the dp value to pixels and the cast drops any fraction: 56dp at
        // density 2.625 gives 147. A theme without the attribute yields 0.
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return toolbarHeight;
    }
}
