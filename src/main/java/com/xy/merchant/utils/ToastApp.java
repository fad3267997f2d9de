/*
 * Shows centered, long-duration toasts with a custom layout, reusing one static Toast and its
 * inflated view between calls. The two overloads behave the same, one taking text and one a string
 * resource id. Any exception is caught and printed instead of thrown.
 */
package com.xy.merchant.utils;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.merchant.R;
import com.xy.merchant.global.XApp;

public class ToastApp {


    private static Toast mToast; //全局定义;


    public static void showToast(String text) {
        try {
            // On API 28 (VERSION_CODES.P), and on first use, a new Toast and view are built on
            // every call. On other versions the kept view gets the new text and the same Toast is
            // shown again.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || mToast == null) {
                mToast = new Toast(XApp.app);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                // Inflated with the application context and no parent; the toast layout must
                // contain tv_toast, which both branches look up.
                View layout = LayoutInflater.from(XApp.app).inflate(R.layout.toast, null);
                TextView mTextView = layout.findViewById(R.id.tv_toast);
                mTextView.setText(text);
                mToast.setView(layout);
                mToast.setDuration(Toast.LENGTH_LONG);
            } else {
                View view = mToast.getView();
                TextView mTextView = view.findViewById(R.id.tv_toast);
                mTextView.setText(text);
                mToast.setView(view);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(int textId) {
        try {
            // Same branching as the String overload; setText(int) resolves the id against the
            // app's string resources.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || mToast == null) {
                mToast = new Toast(XApp.app);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                View layout = LayoutInflater.from(XApp.app).inflate(R.layout.toast, null);
                TextView mTextView = layout.findViewById(R.id.tv_toast);
                mTextView.setText(textId);
                mToast.setView(layout);
                mToast.setDuration(Toast.LENGTH_LONG);
            } else {
                View view = mToast.getView();
                TextView mTextView = view.findViewById(R.id.tv_toast);
                mTextView.setText(textId);
                mToast.setView(view);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
