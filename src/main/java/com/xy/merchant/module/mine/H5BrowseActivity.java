/*
 * Shows a web page in a WebView under a title bar, using the autowired webUrl and title fields as
 * they stand when init runs. getLayoutId supplies the layout whose views are bound to the two view
 * fields. The back icon only finishes the activity.
 */
package com.xy.merchant.module.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.xy.merchant.R;
import com.xy.merchant.module.BaseActivity;

/**
 * @Description: 网页浏览，显示WebUrl指向的页面，标题为Title
 */
public class H5BrowseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv_browse)
    WebView wv_browse;

    /**
     * Stays null if the intent carries no "WebUrl" extra.
     */
    @Autowired(name = "WebUrl")
    String webUrl;
    @Autowired(name = "Title")
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_h5_browse;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv_title.setText(title);
        // A WebViewClient keeps links and redirects inside this screen instead of a browser app.
        wv_browse.setWebViewClient(new WebViewClient());
        wv_browse.loadUrl(webUrl);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
