/*
 * Keeps a frame's height tied to its width by a width:height ratio read from XML attributes.
 * Measuring, or a layout that changed the bounds, registers the view as a global layout listener.
 * On the next layout pass onGlobalLayout unregisters it and calls scale. scale computes the height
 * from the inner width and writes it into the layout params.
 */
package com.dordefen.quickpass.utilities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dordefen.quickpass.R;

public class ScaleView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    static final String TAG = "ScaleView";
    /**
     * Set from the ratioWidth and ratioHeight attributes only in the two-argument constructor,
     * which is the one layout inflation calls.
     */
    public float ratioWidth, ratioHeight;
    private float scaledHeight;
    private Context context;
    private AttributeSet attrs;

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.attrs = attrs;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleView, 0, 0);

        if (typedArray == null)
            TWLog.d(TAG, "typedArray");

        try {
            // Both default to 1, which gives a square frame.
            ratioWidth = typedArray.getFloat(R.styleable.ScaleView_ratioWidth, 1f);
            ratioHeight = typedArray.getFloat(R.styleable.ScaleView_ratioHeight, 1f);
        } finally {
            typedArray.recycle();
        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.attrs = attrs;

    }

    public void scaleObserver() {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a layout that changed the frame's bounds re-registers the listener, so scale runs
        // again after a size change.
        if (changed)
            scaleObserver();
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = getViewTreeObserver();
        // removeOnGlobalLayoutListener exists from API 16 on; below that the listener stays
        // registered and scale runs on every later layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            obs.removeOnGlobalLayoutListener(this);
        }
        scale();
    }

    public void scale() {
        // Example: ratioWidth 16 and ratioHeight 9 give 1.78. A 340 px frame with 10 px padding on
        // each side is 320 px wide inside, so scaledHeight is 320 / 1.78 = 180.
        float ratio = ratioWidth / ratioHeight;

        int width = getWidth();

        // height follows the inner width and the width:height ratio
        float widthPadding = width - getPaddingLeft() - getPaddingRight();
        scaledHeight = widthPadding / ratio;


        // The cast requires the parent to hand out LinearLayout params; other params throw
        // ClassCastException. The int cast truncates the float height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.height = (int) scaledHeight;

        TWLog.d("TAG", "scaledHeight " + scaledHeight);

        TWLog.d(TAG, "getHeight " + getHeight());
        // setLayoutParams is skipped when the height already matches, which stops a layout pass
        // from triggering another one indefinitely.
        if (layoutParams.height != getHeight()) {
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Registering here makes scale run after the layout pass that follows this measure.
        scaleObserver();
    }
}
