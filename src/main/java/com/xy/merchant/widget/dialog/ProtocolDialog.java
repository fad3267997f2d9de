package com.xy.merchant.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPStaticUtils;
import com.xy.merchant.R;
import com.xy.merchant.core.http.HttpMethods;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.MainActivity;

/**
 * The first-run agreement. Its link opens the agreement page; agreeing is remembered so the
 * dialog does not show again, refusing closes the main screen and so leaves the app.
 */
public class ProtocolDialog extends Dialog {

    /**
     * The agreement page, served by the backend under its base address.
     */
    public static String protocolUrl() {
        return HttpMethods.getInstance().getBaseUrl() + "protocol.html";
    }

    public ProtocolDialog(MainActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_protocol);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back does not close it: the user has to agree or refuse.
        setCancelable(false);

        String title = activity.getString(R.string.widget_protocol_title);
        String link = activity.getString(R.string.widget_protocol_link, title);
        String content = activity.getString(R.string.widget_protocol_content, link);
        SpannableString text = new SpannableString(content);
        int start = content.indexOf(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build(ArouterPath.MINE_ACTIVITY_H5_BROWSE)
                        .withString("WebUrl", protocolUrl())
                        .withString("Title", title)
                        .navigation(activity);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvContent = findViewById(R.id.tv_protocol_content);
        tvContent.setText(text);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.tv_protocol_agree).setOnClickListener(v -> {
            SPStaticUtils.put(Constant.READ_PROTOCOL, true);
            dismiss();
        });
        findViewById(R.id.tv_protocol_refuse).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}
