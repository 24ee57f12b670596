// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served.
// One wheel of the given items; returnData() reports the index it shows.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker picker;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(options.cyclic1);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (mPickerOptions.optionsSelectChangeListener != null) mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
        });
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setPicker(List<T> optionsItems) {
        String[] values = new String[Math.max(1, optionsItems.size())];
        for (int i = 0; i < optionsItems.size(); i++) values[i] = String.valueOf(optionsItems.get(i));
        if (optionsItems.isEmpty()) values[0] = "";
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }

    public void setSelectOptions(int option1) {
        picker.setValue(option1);
    }

    @Override
    public void returnData() {
        // Only one wheel exists, so the second and third indices are always 0 and the view is
        // null. The library passes all three wheel indices and the clicked view.
        if (mPickerOptions.optionsSelectListener != null) mPickerOptions.optionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0, null);
    }
}
