// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served.
// The settings a picker is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public CustomListener customListener;
    public int layoutRes;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public boolean cancelable = true;
    public boolean isCenterLabel = true;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor;
    public int bgColorWheel;
    public String textContentTitle = "";
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};

    /**
     * buildType is ignored here. The library uses it to pick its default options or time layout,
     * whereas layoutRes stays 0 here and BasePickerView builds its own bar and wheels.
     */
    public PickerOptions(int buildType) {
    }
}
