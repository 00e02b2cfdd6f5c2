// Stand-in for amulyakhare's TextDrawable (the library is not served here): a rounded
// rectangle of one colour with a short text centred on it.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;
import java.util.Locale;

/**
 * Fills a rounded rectangle with one colour and centres the text at half the shorter side's
 * height; there is no border, font or bold option, unlike the library's builder.
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private TextDrawable(Builder builder, String text, int color, int radius) {
        super(roundRect(radius));
        this.text = builder.toUpperCase ? text.toUpperCase(Locale.getDefault()) : text;
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static RoundRectShape roundRect(int radius) {
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        return new RoundRectShape(radii, null, null);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    public static class Builder {
        private int textColor = 0xFFFFFFFF;
        private boolean toUpperCase;

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(this, text, color, radius);
        }
    }
}
