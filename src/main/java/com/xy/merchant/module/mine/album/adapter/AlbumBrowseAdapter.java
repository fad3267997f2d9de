/*
 * Shows album pictures one per item, each loaded by Glide into a zoomable PhotoView. There is a
 * single view type, and adapter positions map directly to list indices with no offset.
 */
package com.xy.merchant.module.mine.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.merchant.MerchantAlbumBean;

import java.util.List;

public class AlbumBrowseAdapter extends RecyclerView.Adapter<AlbumBrowseAdapter.PhotoBrowseHolder> {

    private Context context;
    private List<MerchantAlbumBean> dataList;

    public AlbumBrowseAdapter(Context context, List<MerchantAlbumBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public PhotoBrowseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        return new PhotoBrowseHolder(LayoutInflater.from(context).inflate(R.layout.mine_item_album_browse, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoBrowseHolder holder, int position) {
        MerchantAlbumBean merchantAlbumBean = dataList.get(position);
        // No transform is applied here, so the full picture stays available for zooming.
        Glide.with(context).load(merchantAlbumBean.getImg_url()).into(holder.pv_photo);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never called to read it.
        return dataList == null ? 0 : dataList.size();
    }

    class PhotoBrowseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pv_photo)
        PhotoView pv_photo;

        PhotoBrowseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
