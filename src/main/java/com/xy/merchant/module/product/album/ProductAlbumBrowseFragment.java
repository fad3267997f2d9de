package com.xy.merchant.module.product.album;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.product.ProductAlbumBean;
import com.xy.merchant.event.product.DeleteProductAlbumEvent;
import com.xy.merchant.event.product.RefreshProductAlbumEvent;
import com.xy.merchant.event.product.SetProductAlbumTypeEvent;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.product.adapter.ProductAlbumBrowseAdapter;
import com.xy.merchant.widget.dialog.CustomDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen bottom sheet that pages through one product's pictures, cover included. Deleting and
 * changing a picture's type are done by ProductAlbumActivity on the posted events; when the sheet
 * closes after such a change it asks the activity to reload the pictures.
 */
public class ProductAlbumBrowseFragment extends BottomSheetDialogFragment {

    @BindView(R.id.vp_photo)
    ViewPager2 vp_photo;
    @BindView(R.id.btn_set_cover)
    Button btn_set_cover;
    @BindView(R.id.btn_set_banner)
    Button btn_set_banner;
    private Unbinder unbinder;
    private BottomSheetBehavior mBehavior;
    @Autowired(name = "AlbumPos")
    int albumPos;
    /**
     * The activity's own list: a picture deleted here is gone from it too, until the reload.
     */
    @Autowired(name = "AlbumList")
    ArrayList<ProductAlbumBean> albumList;
    private int curAlbumPos = 0;
    private ProductAlbumBrowseAdapter adapter;
    /**
     * Set by a delete or a type change, so that closing the sheet reloads the activity's pictures.
     */
    private boolean isChanged = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.product_frag_album_browse, null);
        unbinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);

        // The view takes the whole screen height so the sheet covers the screen.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight()));

        dialog.setContentView(view);
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The callback is registered after the first setCurrentItem, so curAlbumPos is seeded here.
        curAlbumPos = albumPos;
        adapter = new ProductAlbumBrowseAdapter(getActivity(), albumList);
        vp_photo.setAdapter(adapter);
        vp_photo.setCurrentItem(albumPos, false);
        vp_photo.registerOnPageChangeCallback(onPageChangeCallback);
        showAlbumType();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick({R.id.iv_close, R.id.btn_delete, R.id.iv_left, R.id.iv_right, R.id.btn_set_cover, R.id.btn_set_banner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_delete:
                new CustomDialog(getActivity(), StringUtils.getString(R.string.tips), StringUtils.getString(R.string.are_you_sure_to_delete), StringUtils.getString(R.string.sure), StringUtils.getString(R.string.cancel),
                        new CustomDialog.CustomDialogListener() {
                            @Override
                            public void clickSure() {
                                deleteAlbum();
                            }

                            @Override
                            public void clickCancel() {

                            }
                        }).show();
                break;
            case R.id.iv_left:
                // Selecting a page updates curAlbumPos through the callback.
                if (curAlbumPos > 0) {
                    vp_photo.setCurrentItem(curAlbumPos - 1, true);
                }
                break;
            case R.id.iv_right:
                if (curAlbumPos < albumList.size() - 1) {
                    vp_photo.setCurrentItem(curAlbumPos + 1, true);
                }
                break;
            case R.id.btn_set_cover:
                setCover();
                break;
            case R.id.btn_set_banner:
                setBanner();
                break;
        }
    }

    /**
     * Removes the picture on the current page; the same index then shows the following picture,
     * or the previous one when the last was deleted. An empty list closes the sheet.
     */
    private void deleteAlbum() {
        ProductAlbumBean bean = albumList.remove(curAlbumPos);
        adapter.notifyDataSetChanged();
        isChanged = true;
        EventBus.getDefault().post(new DeleteProductAlbumEvent(bean));
        if (albumList.size() == 0) {
            dismiss();
            return;
        }
        if (curAlbumPos == albumList.size()) {
            curAlbumPos = albumList.size() - 1;
        }
        vp_photo.setCurrentItem(curAlbumPos, false);
        showAlbumType();
    }

    /**
     * The activity makes the current picture the cover and the old cover a banner; the types shown
     * here follow.
     */
    private void setCover() {
        ProductAlbumBean bean = albumList.get(curAlbumPos);
        for (ProductAlbumBean album : albumList) {
            if (album.getImg_type() == Constant.ALBUM_TYPE_COVER) {
                album.setImg_type(Constant.ALBUM_TYPE_BANNER);
            }
        }
        bean.setImg_type(Constant.ALBUM_TYPE_COVER);
        isChanged = true;
        EventBus.getDefault().post(new SetProductAlbumTypeEvent(bean, true));
        showAlbumType();
    }

    /**
     * The activity makes the current cover a banner and its first banner the new cover; the types
     * shown here follow.
     */
    private void setBanner() {
        ProductAlbumBean bean = albumList.get(curAlbumPos);
        firstBanner().setImg_type(Constant.ALBUM_TYPE_COVER);
        bean.setImg_type(Constant.ALBUM_TYPE_BANNER);
        isChanged = true;
        EventBus.getDefault().post(new SetProductAlbumTypeEvent(bean, false));
        showAlbumType();
    }

    private ProductAlbumBean firstBanner() {
        for (ProductAlbumBean album : albumList) {
            if (album.getImg_type() == Constant.ALBUM_TYPE_BANNER) {
                return album;
            }
        }
        return null;
    }

    /**
     * A banner can become the cover. The cover can become a banner only when a banner is there to
     * take its place. After a change neither shows: the activity's cover and banners are current
     * again only once it reloads them when the sheet closes.
     */
    private void showAlbumType() {
        boolean isCover = albumList.get(curAlbumPos).getImg_type() == Constant.ALBUM_TYPE_COVER;
        btn_set_cover.setVisibility(isCover || isChanged ? View.GONE : View.VISIBLE);
        btn_set_banner.setVisibility(isCover && !isChanged && firstBanner() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isChanged) {
            EventBus.getDefault().post(new RefreshProductAlbumEvent());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The visible page. Delete and the type buttons act on this index.
            curAlbumPos = position;
            showAlbumType();
        }
    };
}
