/*
 * Edits one product's name, price type, price, brand and description, and saves them through
 * ProductService. The product and its row position arrive as launch extras. init fills the form
 * from the bean, onClick checks the input in a fixed order, and updateProduct sends it. The price
 * type is picked in a dialog whose choice comes back as a ChoosePriceTypeEvent. After a save it
 * posts refresh events for both product lists and closes.
 */
package com.xy.merchant.module.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.product.ChoosePriceTypeEvent;
import com.xy.merchant.event.product.RefreshProductEvent;
import com.xy.merchant.event.product.RefreshProductSearchEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.service.ProductService;
import com.xy.merchant.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateProductActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;
    @BindView(R.id.et_product_price)
    EditText et_product_price;
    @BindView(R.id.et_brand)
    EditText et_brand;
    @BindView(R.id.et_intro)
    EditText et_intro;

    // filled from the intent extras "ProductPos" and "ProductBean"
    int productPos;
    ProductBean bean;
    /**
     * Starts as the bean's currency type and changes only through the dialog event. A value of 0
     * is treated as not chosen when saving.
     */
    private int priceType;

    @Override
    protected int getLayoutId() {
        return R.layout.product_act_update;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered before the price type dialog can be opened, because the dialog's choice is
        // delivered as an event.
        EventBus.getDefault().register(this);

        tv_title.setText(R.string.update_product);
        et_product_name.setText(bean.getName());
        priceType = bean.getCurrency_type();
        // Any type other than TYPE_COIN is labelled as score here. The event handler differs: it
        // changes the label only for the two known types.
        tv_price_type.setText((priceType == Constant.TYPE_COIN) ? R.string.x_coin : R.string.score);
        et_product_price.setText(MathUtils.getCustomDecimalStr(bean.getTrans_price()));
        et_brand.setText(bean.getBrand());
        et_intro.setText(bean.getIntro());
    }

    @OnClick({R.id.iv_back, R.id.tv_price_type, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // The checks run in order and stop at the first failure: empty name, unchosen
                // type, bad price, empty description. Brand may be empty.
                String productName = et_product_name.getText().toString().trim();
                if (TextUtils.isEmpty(productName)) {
                    ToastUtils.showShort(R.string.please_input_product_name);
                } else if (priceType == 0) {
                    ToastUtils.showShort(R.string.please_choose_price_type);
                } else {
                    String priceStr = et_product_price.getText().toString().trim();
                    int price = 0;
                    // Only a whole number parses. Text such as "12.5" or an empty box throws,
                    // leaves price at 0 and shows the price error, as an entered 0 does.
                    try {
                        price = Integer.parseInt(priceStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (price == 0) {
                        ToastUtils.showShort(R.string.product_price_error);
                    } else {
                        String brand = et_brand.getText().toString().trim();
                        String intro = et_intro.getText().toString().trim();
                        if (TextUtils.isEmpty(intro)) {
                            ToastUtils.showShort(R.string.please_input_product_detail);
                        } else {
                            updateProduct(productName, price, brand, intro);
                        }
                    }
                }
                break;
            case R.id.tv_price_type:
                // The dialog is given the current type to start from, and its selection comes back
                // through onEventMainThread, not as a return value.
                PriceTypeDialogFragment priceTypeDialogFragment = (PriceTypeDialogFragment) ARouter.getInstance().build(ArouterPath.PRODUCT_FRAG_PRICE_TYPE)
                        .withInt("PriceType", priceType).navigation();
                priceTypeDialogFragment.show(getSupportFragmentManager(), CustomDialogFragment.class.toString());
                break;

        }
    }

    /**
     * The commodity id and serial number come unchanged from the launch bean. The whole-number
     * price is multiplied by 100 before sending, so 12 is sent as 1200.
     */
    private void updateProduct(String productName, int price, String brand, String intro) {
        ProductService.updateProduct(StaffProvider.getInst().getStaffId(), bean.getCommodity_id(), productName,
                bean.getCommodity_sn(), priceType, price * 100, brand, intro, bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
                    @Override
                    public void onSuccess(RespBean<EmptyData> result) {
                        // Both events are posted before finish, so the main list reloads and an
                        // open SearchProductActivity reruns its search.
                        EventBus.getDefault().post(new RefreshProductEvent());
                        EventBus.getDefault().post(new RefreshProductSearchEvent());
                        ToastUtils.showShort(R.string.update_success);
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChoosePriceTypeEvent event) {
        priceType = event.getPriceType();
        switch (priceType) {
            case Constant.TYPE_COIN:
                tv_price_type.setText(R.string.x_coin);
                break;
            case Constant.TYPE_SCORE:
                tv_price_type.setText(R.string.score);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistered only when finishing or being recreated, so a dialog result still arrives
        // while this screen is stopped but alive.
        if (isFinishing() || isChangingConfigurations()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
