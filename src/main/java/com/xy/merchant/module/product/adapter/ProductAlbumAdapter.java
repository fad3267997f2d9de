/*
 * Shows a product's album in a RecyclerView whose first row is always an upload tile, followed by
 * one tile per album image. getItemViewType() marks position 0 as the upload type, so each album
 * row sits one position after its list index. onBindViewHolder() subtracts one before reading the
 * list or reporting a click. The upload tile posts an UploadProductAlbumEvent on the default
 * EventBus instead of calling the listener, so whatever handles uploads must be subscribed to that
 * event.
 */
package com.xy.merchant.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.product.ProductAlbumBean;
import com.xy.merchant.event.product.UploadProductAlbumEvent;
import com.xy.merchant.global.Constant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductAlbumBean> dataList;
    private AlbumListener listener;

    public ProductAlbumAdapter(Context context, List<ProductAlbumBean> dataList, AlbumListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new UploadHolder(LayoutInflater.from(context).inflate(R.layout.mine_item_upload_pic, parent, false));
        } else {
            return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.product_item_ablum_pic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof UploadHolder) {
            UploadHolder holder = (UploadHolder) viewHolder;

            holder.itemView.setOnClickListener(view -> EventBus.getDefault().post(new UploadProductAlbumEvent()));

        } else if (viewHolder instanceof AlbumHolder) {
            AlbumHolder holder = (AlbumHolder) viewHolder;
            // Offset by one for the upload tile: position 3 reads dataList index 2.
            ProductAlbumBean bean = dataList.get(position - 1);

            // The cover marker shows only when the image type equals Constant.ALBUM_TYPE_COVER. It
            // is hidden otherwise so recycled tiles drop a stale marker.
            holder.cl_cover.setVisibility(bean.getImg_type() == Constant.ALBUM_TYPE_COVER ? View.VISIBLE : View.GONE);

            Glide.with(context).load(bean.getImg_url())
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .into(holder.iv_album);

            // The listener receives the list index, not the adapter position.
            holder.itemView.setOnClickListener(view -> listener.clickAlbum(position - 1));

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the upload tile, so an empty list still gives 1 row. size() is called
        // without a null check, so the list must be non-null.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    class AlbumHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_album)
        ImageView iv_album;
        @BindView(R.id.cl_cover)
        ConstraintLayout cl_cover;

        AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound views; the whole row serves as the upload tap target.
     */
    class UploadHolder extends RecyclerView.ViewHolder {

        UploadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AlbumListener {
        void clickAlbum(int position);
    }
}
