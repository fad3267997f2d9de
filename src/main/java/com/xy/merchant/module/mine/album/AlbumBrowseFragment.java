/*
 * Shows a list of album photos full screen in a bottom sheet, one photo per page, with arrow,
 * close and delete buttons. The route arguments (start position, album type and list) are injected
 * in onCreateDialog. onStart then builds the pager on that list. The page callback and arrow taps
 * keep albumPos and curAlbumPos on the visible photo. Delete removes the visible photo from the
 * local list and posts a DeleteAlbumEvent so a listener can carry out the deletion, closing the
 * sheet once the list is empty.
 */
package com.xy.merchant.module.mine.album;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.merchant.MerchantAlbumBean;
import com.xy.merchant.event.merchant.DeleteAlbumEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.module.mine.album.adapter.AlbumBrowseAdapter;
import com.xy.merchant.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

@Route(path = ArouterPath.MINE_FRAG_ALBUM_BROWSE)
public class AlbumBrowseFragment extends BottomSheetDialogFragment {

    /**
     * Bound by the generated AlbumBrowseFragment_ViewBinding; the three views are null again after
     * onDestroyView unbinds them.
     */
    @BindView(R.id.vp_photo)
    ViewPager2 vp_photo;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    private Unbinder unbinder;
    /**
     * Captured in onCreateDialog so that onStart, which runs later, can expand the sheet.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * Index to show first, then kept equal to the selected page by the callback, the arrows and
     * delete.
     */
    @Autowired(name = "AlbumPos")
    int albumPos;
    @Autowired(name = "AlbumType")
    int albumType;
    @Autowired(name = "AlbumList")
    ArrayList<MerchantAlbumBean> albumList;
    /**
     * Index of the page on screen, which delete reads; updated only by onStart and onPageSelected.
     */
    private int curAlbumPos = 0;
    private AlbumBrowseAdapter adapter;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.mine_frag_album_browse, null);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Fills the three @Autowired fields from the arguments that AlbumFragment set when it
        // built this route, so they are ready before onStart reads them.
        ARouter.getInstance().inject(this);

        // Full screen height, so that the expanded sheet covers the whole screen rather than
        // wrapping its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight()));

        dialog.setContentView(view);
        // The behavior belongs to the sheet container that setContentView wraps the view in, so
        // this must run after setContentView, when the view has a parent.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        // A transparent color lets the layout's own background show instead of the sheet's.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @OnClick({R.id.iv_close, R.id.btn_delete, R.id.iv_left, R.id.iv_right})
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
                                // Stays 0 only if no entry matched, which cannot happen since the
                                // entry at curAlbumPos is itself in the list.
                                int album_id = 0;
                                // Removes the first entry whose id equals that of the visible
                                // photo. With unique ids this is the visible photo itself; the
                                // loop stops at the first match.
                                Iterator<MerchantAlbumBean> it = albumList.iterator();
                                while (it.hasNext()) {
                                    MerchantAlbumBean bean = it.next();
                                    if (bean.getAlbum_id() == albumList.get(curAlbumPos).getAlbum_id()) {
                                        album_id = bean.getAlbum_id();
                                        it.remove();
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // If the deleted item was the last one, the pager shows the new
                                // last photo. For example, deleting index 2 of 3 leaves size 2, so
                                // albumPos becomes 1. Otherwise the same index now holds the
                                // following photo.
                                if (curAlbumPos == albumList.size()) {
                                    albumPos = curAlbumPos - 1;
                                } else {
                                    albumPos = curAlbumPos;
                                }
                                // Sends the index as it was before removal, together with the
                                // removed id; AlbumFragment acts on the id when albumType matches
                                // its own.
                                EventBus.getDefault().post(new DeleteAlbumEvent(albumType, curAlbumPos, album_id));
                                // With nothing left to show, the sheet closes instead of leaving
                                // an empty pager.
                                if (albumList.size() == 0) {
                                    dismiss();
                                }
                            }

                            @Override
                            public void clickCancel() {

                            }
                        }).show();
                break;
            case R.id.iv_left:
                // The arrows keep albumPos within 0 to size-1. Arrow taps, deletes and swipes
                // change albumPos.
                if (albumPos > 0) {
                    vp_photo.setCurrentItem(--albumPos, true);
                }
                break;
            case R.id.iv_right:
                if (albumPos < albumList.size() - 1) {
                    vp_photo.setCurrentItem(++albumPos, true);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully at once, so it does not stop at its collapsed peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Seeds the delete index from the injected start position before any page callback has
        // fired.
        curAlbumPos = albumPos;
        adapter = new AlbumBrowseAdapter(getActivity(), albumList);
        vp_photo.setAdapter(adapter);
        // Jumps to the start position without animation; the callback is registered after this, so
        // the jump itself does not go through it.
        vp_photo.setCurrentItem(albumPos, false);
        vp_photo.registerOnPageChangeCallback(onPageChangeCallback);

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
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The visible page. Delete acts on this index and the arrows step from it.
            curAlbumPos = position;
            albumPos = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };
}
