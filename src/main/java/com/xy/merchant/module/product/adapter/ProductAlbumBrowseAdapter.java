/*
 * Shows a product's album images one per row in PhotoViews, loading each bean's image URL through
 * Glide. There is no upload row, so adapter positions map straight onto list indices.
 */
package com.xy.merchant.module.product.adapter;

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
import com.xy.merchant.domain.bean.product.ProductAlbumBean;

import java.util.List;

public class ProductAlbumBrowseAdapter extends RecyclerView.Adapter<ProductAlbumBrowseAdapter.PhotoBrowseHolder> {

    private Context context;
    private List<ProductAlbumBean> dataList;

    public ProductAlbumBrowseAdapter(Context context, List<ProductAlbumBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public PhotoBrowseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoBrowseHolder(LayoutInflater.from(context)
                .inflate(R.layout.mine_item_album_browse, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoBrowseHolder holder, int position) {
        ProductAlbumBean bean = dataList.get(position);
        Glide.with(context).load(bean.getImg_url()).into(holder.pv_photo);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder() is never reached with it.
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
