/*
 * Lets the user change the stock count of one product. init shows the product's name and current
 * stock from bean. The confirm button parses the entered number and posts it, along with
 * productPos and bean, as a SetStockEvent and a SetStockSearchEvent, then closes the screen. The
 * button is enabled only while the field holds non-blank text.
 */
package com.xy.merchant.module.product;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.event.product.SetStockEvent;
import com.xy.merchant.event.product.SetStockSearchEvent;
import com.xy.merchant.module.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * This is the modify the stock of the commodity
 */

public class EditStockActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.et_stock)
    EditText et_stock;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    /**
     * Package-private so that the injector in this package can assign them from the Intent. init
     * reads bean without a null check, so it must be set before init runs.
     */
    int productPos;
    ProductBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.product_act_edit_stock;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // For example, a bean with stock 5 starts the field with the text 5.
        tv_title.setText(R.string.set_num);
        tv_product_name.setText(bean.getName());
        et_stock.setText(String.valueOf(bean.getStock()));
    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.btn_sure: {
                String stockStr = et_stock.getText().toString().trim();
                // Text that is not an int, such as a number too large for one, is refused and
                // nothing is posted. Empty text never gets here, because the button is disabled
                // then.
                int stock = 0;
                try {
                    stock = Integer.parseInt(stockStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.invalid_data);
                    return;
                }
                // Both events carry the same position, bean and stock; this screen does not change
                // bean itself.
                EventBus.getDefault().post(new SetStockEvent(productPos, bean, stock));
                EventBus.getDefault().post(new SetStockSearchEvent(productPos, bean, stock));
                finish();
                break;
            }
        }
    }

    @OnTextChanged(value = R.id.et_stock, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        String stockStr = et_stock.getText().toString().trim();
        // Text is trimmed first, so a field holding only spaces also disables the button.
        if (TextUtils.isEmpty(stockStr)) {
            btn_sure.setEnabled(false);
        } else {
            btn_sure.setEnabled(true);
        }
    }
}
