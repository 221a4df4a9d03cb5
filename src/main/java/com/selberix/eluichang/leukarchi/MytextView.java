/*
 * A text view that grows or shrinks its text with a two-finger pinch, between its starting size
 * and zoomLimit times that size. Every touch event goes both to the normal text view handling and
 * to a ScaleGestureDetector, whose listener rescales the text.
 */
package com.selberix.eluichang.leukarchi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class MytextView extends AppCompatTextView {
    private static final String TAG = "MytextView";
    private float mScaleFactor = 1.f;
    private ScaleGestureDetector mScaleDetector;
    private float defaultSize;

    // Maximum zoom factor of the text size
    private float zoomLimit = 3;

    public MytextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public MytextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MytextView(Context context) {
        super(context);
        initialize();
    }

    private void initialize(){
        // The text size in pixels at construction, including any value set in XML; every zoom is
        // computed from it, not from the current size.
        this.defaultSize = this.getTextSize();
        mScaleDetector = new ScaleGestureDetector(this.getContext(), new ScaleListener());
    }

    public void setZoomLimit(float limit){
        zoomLimit = limit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

   @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {

        // let the super class handle the onTouch event
        super.onTouchEvent(ev);

        mScaleDetector.onTouchEvent(ev);

        // Returning true claims the whole gesture so later move events keep reaching the scale
        // detector.
        return true;
    }
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.

            mScaleFactor = Math.max(1f, Math.min(mScaleFactor, zoomLimit));
            // The factor accumulates across gestures and is clamped to [1, zoomLimit]. For
            // example, 2.5 × 1.5 = 3.75 becomes 3 with the default limit, so a 16 px starting size
            // grows to 48 px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize * mScaleFactor);
            Log.e(TAG, String.valueOf(mScaleFactor));
            return true;
        }
    }
}
