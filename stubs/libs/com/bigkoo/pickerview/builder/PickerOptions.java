// Stand-in for Android-PickerView's picker settings: what OptionsPickerBuilder collects for
// OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener listener;
    public String titleText;
    public String submitText;
    public String cancelText;
    public int submitColor;
    public int cancelColor;
    public int titleBgColor;
    public int bgColor;
    public int dividerColor;
    /** In sp. */
    public int contentTextSize;
    /**
     * Unset, it stays 0 here and rows get no height; the library defaults to nonzero spacing.
     */
    public float lineSpacingMultiplier;
    public int itemVisibleCount;
    public boolean outSideCancelable;
}
