/*
 * A FrameLayout that sizes itself to a fixed width:height ratio read from XML attributes,
 * defaulting to 1:1. The constructors that receive attributes read the ratio once. onMeasure then
 * takes the available width, derives the height from the ratio, shrinks both when the height is
 * bounded and too small, and passes exact sizes down so the children measure against the final
 * box.
 */
package com.dordefen.quickpass.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordefen.quickpass.R;

public class FixedAspectRatioFrameLayout extends FrameLayout{
    /**
     * The ratio terms are whole numbers. The one-argument constructor has no attributes to read,
     * so it keeps these 1:1 defaults.
     */
    private int mAspectRatioHeight = 1;
    private int mAspectRatioWidth = 1;

    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init(context, attrs);
    }

    /**
     * Reads ratioWidth and ratioHeight from the ScaleView styleable, each defaulting to 1 when
     * absent. recycle releases the TypedArray, so it must come after both reads.
     */
    private void Init(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
        mAspectRatioWidth = a.getInt(R.styleable.ScaleView_ratioWidth, 1);
        mAspectRatioHeight = a.getInt(R.styleable.ScaleView_ratioHeight, 1);
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Integer math truncates: a width of 1000 at 16:9 gives 1000 * 9 / 16 = 562.
        int calculatedHeight = originalWidth * mAspectRatioHeight / mAspectRatioWidth;
        int finalWidth, finalHeight;
        // If the width-driven height would overflow the space, fit to the height instead. A 16:9
        // ratio in 1000x400 gives 400 * 16 / 9 = 711 by 400. An unspecified height sets no limit.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && calculatedHeight > originalHeight)
        {
            finalWidth = originalHeight * mAspectRatioWidth / mAspectRatioHeight;
            finalHeight = originalHeight;
        } else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }

        // Both specs become EXACTLY, so the FrameLayout sizes itself and its children to the
        // computed box rather than to their content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }

}
