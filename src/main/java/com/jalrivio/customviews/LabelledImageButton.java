package com.jalrivio.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button whose placeholder icon carries its word: the content description is drawn
 * beside the icon, so the word shows and hides with the button.
 */
public class LabelledImageButton extends AppCompatImageButton {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public LabelledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF212121);
    }

    private String word() {
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The icon keeps a square at the start; the word takes the width after it.
        int width = getMeasuredHeight() + (int) paint.measureText(word()) + getPaddingEnd();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(word(), getHeight(), baseline, paint);
    }
}
