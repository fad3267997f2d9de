// Stand-in for BGA QRCode's ScanBoxView: the framed box a code is held in, with the tip text in
// it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ScanBoxView extends AppCompatTextView {
    ScanBoxView(Context context) {
        super(context);
        int px = Math.round(getResources().getDisplayMetrics().density);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(2 * px, Color.WHITE);
        setBackground(frame);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setPadding(8 * px, 8 * px, 8 * px, 8 * px);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
