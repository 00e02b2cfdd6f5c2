/*
 * Builds its label and spinner in code and forwards the spinner's selection events to one optional
 * listener, adding itself as the first argument. The label text comes from android:text in XML or
 * from setLabelText. The items come from setItemsArray, which replaces the adapter on each call.
 * getLabel and getSpinner expose both children for direct styling.
 */
package com.jalrivio.mlkit.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/**
 * A spinner with a label above it. The chosen item is reported with this view as the first
 * argument, so one listener can serve several spinners and tell them apart by id.
 */
public class LabelledSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {

    /**
     * Both calls pass the LabelledSpinner first, then the spinner's own AdapterView arguments
     * unchanged.
     */
    public interface OnItemChosenListener {
        void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id);

        void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView);
    }

    private final TextView label;
    private final AppCompatSpinner spinner;
    /**
     * May stay null, and the selection callbacks then do nothing.
     */
    private OnItemChosenListener onItemChosenListener;

    public LabelledSpinner(Context context) {
        this(context, null);
    }

    public LabelledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the label, added first, sits above the spinner.
        setOrientation(VERTICAL);
        label = new TextView(context);
        spinner = new AppCompatSpinner(context);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This view is the spinner's listener, so callers attach theirs through
        // setOnItemChosenListener. Setting a listener on getSpinner() directly would replace this
        // one and silence onItemChosen.
        spinner.setOnItemSelectedListener(this);
        if (attrs != null) {
            // getAttributeValue gives the raw attribute value, so a resource reference is not
            // looked up here.
            CharSequence text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (text != null) {
                label.setText(text);
            }
        }
    }

    public TextView getLabel() {
        return label;
    }

    public AppCompatSpinner getSpinner() {
        return spinner;
    }

    public void setLabelText(CharSequence text) {
        label.setText(text);
    }

    public void setItemsArray(List<?> items) {
        // Each item is shown by its toString; calling this again replaces the adapter and so the
        // whole item set.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, (List<Object>) items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public void setSelection(int position) {
        // Goes straight to the spinner, so a changed selection reaches onItemChosen just as a
        // user's choice would.
        spinner.setSelection(position);
    }

    public void setOnItemChosenListener(OnItemChosenListener listener) {
        this.onItemChosenListener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (onItemChosenListener != null) {
            onItemChosenListener.onItemChosen(this, parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (onItemChosenListener != null) {
            onItemChosenListener.onNothingChosen(this, parent);
        }
    }
}
