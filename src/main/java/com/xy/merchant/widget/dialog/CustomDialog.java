/*
 * Inflates widget_dialog_custom into an untitled dialog, fills its title, text and button labels
 * from the constructor, and hooks both buttons to the caller's listener.
 */
package com.xy.merchant.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.xy.merchant.R;

/**
 * A confirm dialog: title, text and two buttons. Either button dismisses it and then tells the
 * listener which was pressed.
 */
public class CustomDialog extends Dialog {

    public interface CustomDialogListener {
        void clickSure();

        void clickCancel();
    }

    /**
     * Both buttons call listener without a null check, so a listener must be given.
     */
    public CustomDialog(Activity activity, String title, String content, String sure, String cancel,
                        CustomDialogListener listener) {
        super(activity);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_custom);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        TextView tvSure = findViewById(R.id.tv_dialog_sure);
        tvSure.setText(sure);
        tvSure.setOnClickListener(v -> {
            // Dismissing first means a listener that opens another dialog or finishes the activity
            // does so with this one already closed.
            dismiss();
            listener.clickSure();
        });
        TextView tvCancel = findViewById(R.id.tv_dialog_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            listener.clickCancel();
        });
    }
}
