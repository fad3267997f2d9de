/*
 * Shows the photos of one album type in a two-column grid and opens AlbumBrowseFragment at the
 * tapped index. It subscribes to the event bus in init and unsubscribes in onDestroyView. Between
 * those calls it handles RefreshAlbumEvent by putting the new photo first, and DeleteAlbumEvent by
 * sending a delete request to the server. Events whose album type differs from this fragment's
 * albumType are ignored.
 */
package com.xy.merchant.module.mine.album;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.merchant.MerchantAlbumBean;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.merchant.DeleteAlbumEvent;
import com.xy.merchant.event.merchant.RefreshAlbumEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.module.BaseFragment;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.module.mine.album.adapter.AlbumAdapter;
import com.xy.merchant.service.MerchantService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumFragment extends BaseFragment {

    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    private AlbumAdapter albumAdapter;
    /**
     * Decides which events this instance reacts to, and is passed on to the adapter and the browse
     * sheet.
     */
    @Autowired(name = "AlbumType")
    int albumType;
    @Autowired(name = "AlbumList")
    ArrayList<MerchantAlbumBean> albumList;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_frag_album;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        rv_album.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv_album.setHasFixedSize(true);
        albumAdapter = new AlbumAdapter(mActivity, albumType, albumList, albumListener);
        rv_album.setAdapter(albumAdapter);
    }

    private AlbumAdapter.AlbumListener albumListener = new AlbumAdapter.AlbumListener() {
        @Override
        public void clickAlbum(int pos) {
            // For a fragment route navigation() returns a new fragment instance carrying these
            // arguments; the keys must match the names in AlbumBrowseFragment's @Autowired fields.
            AlbumBrowseFragment fragment = (AlbumBrowseFragment) ARouter.getInstance().build(ArouterPath.MINE_FRAG_ALBUM_BROWSE)
                    .withInt("AlbumPos", pos).withInt("AlbumType", albumType).withParcelableArrayList("AlbumList", albumList).navigation();
            fragment.show(getChildFragmentManager(), CustomDialogFragment.class.toString());
        }
    };

    /**
     * Sends only the album id with the staff id; on success it just redraws the grid and shows a
     * toast, and a failure does nothing.
     */
    private void deleteAlbum(final int albumId) {
        MerchantService.deleteAlbum(StaffProvider.getInst().getStaffId(), albumId, null, new OnNetSubscriber<RespBean<EmptyData>>() {
            @Override
            public void onSuccess(RespBean<EmptyData> response) {
                albumAdapter.notifyDataSetChanged();
                ToastUtils.showShort(R.string.delete_success);
            }

            @Override
            public void onFail(int code, String failMsg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAlbumEvent event) {
        if (event.getAlbumType() == albumType) {
            //刷新相册
            albumList.add(0, new MerchantAlbumBean(event.getAlbum_id(), StaffProvider.getInst().getMerchantId(), albumType, event.getAlbumPath()));
            albumAdapter.notifyItemInserted(0);
            // Every older photo moved down by one index, so all rows are rebound, not only the
            // inserted one.
            albumAdapter.notifyItemRangeChanged(0, albumList.size());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAlbumEvent event) {
        if (event.getAlbumType() == albumType) {
            // Only the id from the event is used here; its position is not read.
            deleteAlbum(event.getAlbumId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


}
