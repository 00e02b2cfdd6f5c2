// Stand-in for MPAndroidChart's PieChart (MPAndroidChart is not served here): a plain View that
// draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
