/*
 * Pinch-to-zoom image view built on a ScaleGestureDetector. On the first pinch, ScaleListener
 * saves the layout's scale type, copies the current image matrix and switches to matrix scaling,
 * so zooming starts from the image as shown. onTouchEvent feeds every event to the detector; while
 * a pinch runs or the image is zoomed, it pans with one finger and keeps the parent from taking
 * the gesture. Shrinking back to 1x restores the saved scale type through resetZoom.
 */
package com.jalrivio.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can pinch to zoom (1x to 4x). Until the first pinch it draws like a plain
 * image view, so product cards that only show an image are unchanged.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float currentScale = 1f;
    /**
     * Non-null only while matrix scaling is active; null means the view draws with its layout's
     * scale type.
     */
    private ScaleType originalScaleType;
    private float lastTouchX;
    private float lastTouchY;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public float getCurrentZoom() {
        return currentScale;
    }

    /** Back to the unzoomed image and the layout's scale type. */
    public void resetZoom() {
        currentScale = 1f;
        zoomMatrix.reset();
        if (originalScaleType != null) {
            setScaleType(originalScaleType);
            originalScaleType = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() || currentScale > MIN_SCALE) {
            int index = 0;
            // When the first finger lifts while another stays down, the last position is taken
            // from the remaining pointer, so the next move does not jump.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0
                    && event.getPointerCount() > 1) {
                index = 1;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                    && !scaleDetector.isInProgress() && originalScaleType != null) {
                // Pans by the distance moved since the previous event, only with one finger,
                // outside a pinch and once matrix mode is on.
                zoomMatrix.postTranslate(event.getX() - lastTouchX, event.getY() - lastTouchY);
                setImageMatrix(zoomMatrix);
            }
            lastTouchX = event.getX(index);
            lastTouchY = event.getY(index);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // Clamps the total scale, then scales the matrix by just the remaining step: at 3.5x
            // with factor 1.5, the target 5.25 becomes 4 and the factor about 1.14.
            float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, currentScale * factor));
            factor = target / currentScale;
            currentScale = target;
            if (originalScaleType == null) {
                originalScaleType = getScaleType();
                zoomMatrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(zoomMatrix);
            // Reaching 1x drops any pan offset along with the zoom.
            if (currentScale <= MIN_SCALE) {
                resetZoom();
            }
            return true;
        }
    }
}
