// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with three linked columns
// (the second lists the children of the first's choice, the third those of the second's) and a
// title bar with cancel, title and submit.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.PickerOptions;

import java.util.List;

/**
 * Tapping an item in a column chooses it and starts the later columns at their first item. Submit
 * reports the three chosen positions and closes; cancel closes.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    private final int[] selected = new int[3];
    private final int rowHeight;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        dialog = new Dialog(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = Math.round(12 * metrics.density);
        rowHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize, metrics)
                * options.lineSpacingMultiplier);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.titleBgColor);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView cancel = titleBarText(options.cancelText);
        cancel.setTextColor(options.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = titleBarText(options.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = titleBarText(options.submitText);
        submit.setTextColor(options.submitColor);
        submit.setOnClickListener(v -> {
            options.listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            dialog.dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        LinearLayout columnRow = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            ListView column = new ListView(context);
            column.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            column.setDivider(new ColorDrawable(options.dividerColor));
            column.setDividerHeight(1);
            int index = i;
            column.setOnItemClickListener((parent, view, position, id) -> select(index, position));
            // Each column is a plain ListView, itemVisibleCount rows tall, that scrolls and stops
            // at its ends rather than turning as a wheel.
            columnRow.addView(column, new LinearLayout.LayoutParams(0, rowHeight * options.itemVisibleCount, 1));
            columns[i] = column;
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        root.addView(titleBar);
        root.addView(columnRow);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void show() {
        bindColumns(0);
        dialog.show();
    }

    private void select(int column, int position) {
        selected[column] = position;
        for (int i = column + 1; i < columns.length; i++) {
            selected[i] = 0;
        }
        bindColumns(column + 1);
    }

    /** Fills the columns from the given one on with the items the earlier choices lead to. */
    private void bindColumns(int from) {
        for (int i = from; i < columns.length; i++) {
            // Unlike the library, which hides a column whose list is null, this stub reads every
            // list it is given, so all three must be set and hold the chosen positions.
            List<T> items = i == 0 ? options1Items
                    : i == 1 ? options2Items.get(selected[0])
                    : options3Items.get(selected[0]).get(selected[1]);
            columns[i].setAdapter(new ArrayAdapter<T>(options.context, 0, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView row = convertView != null ? (TextView) convertView : columnText();
                    // Rows show String.valueOf of the item, where the library shows
                    // getPickerViewText() for items that implement IPickerViewData.
                    row.setText(String.valueOf(getItem(position)));
                    return row;
                }
            });
            // The chosen row is marked only by its activated text colour in the list; the library
            // instead centres it between two divider lines.
            columns[i].setItemChecked(selected[i], true);
            columns[i].setSelection(selected[i]);
        }
    }

    private TextView titleBarText(String text) {
        TextView view = new TextView(options.context);
        view.setText(text);
        return view;
    }

    /** A row of a column; the chosen row's text takes the submit colour. */
    private TextView columnText() {
        TextView row = new TextView(options.context);
        row.setGravity(Gravity.CENTER);
        row.setHeight(rowHeight);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
        row.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_activated}, {}},
                new int[]{options.submitColor, row.getCurrentTextColor()}));
        return row;
    }
}
