/*
 * Shows a merchant album as a grid whose first cell is always an upload tile, followed by one cell
 * per picture in dataList. getItemViewType gives type 0 to position 0 and type 1 to every other
 * position, and onCreateViewHolder inflates the upload or picture layout from that type.
 * onBindViewHolder then maps adapter positions back to list indices. Tapping the upload tile posts
 * an UploadMerchantAlbumEvent carrying albumType on the default EventBus. Tapping a picture
 * reports its list index to the AlbumListener.
 */
package com.xy.merchant.module.mine.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.merchant.MerchantAlbumBean;
import com.xy.merchant.event.merchant.UploadMerchantAlbumEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Passed unchanged into every upload event, so the receiver can tell which album the new
     * picture belongs to.
     */
    private int albumType;
    /**
     * Held by reference, not copied: the item count and the picture lookups read the caller's list
     * as it is at each call.
     */
    private ArrayList<MerchantAlbumBean> dataList;
    private AlbumListener listener;


    public AlbumAdapter(Context context, int albumType, ArrayList<MerchantAlbumBean> dataList, AlbumListener listener) {
        this.context = context;
        this.albumType = albumType;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is returned only for position 0, so at most one upload tile exists at a time.
        if (viewType == 0) {
            return new UploadHolder(LayoutInflater.from(context).inflate(R.layout.mine_item_upload_pic, parent, false));
        } else {
            return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.mine_item_ablum_pic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UploadHolder) {
            UploadHolder uploadHolder = (UploadHolder) holder;
            uploadHolder.itemView.setOnClickListener(view -> EventBus.getDefault().post(new UploadMerchantAlbumEvent(albumType)));
        } else if (holder instanceof AlbumHolder) {
            AlbumHolder albumHolder = (AlbumHolder) holder;
            // position 0 is the upload item, so album entries are shifted by one
            MerchantAlbumBean merchantAlbumBean = dataList.get(position - 1);
            // The picture is centre-cropped to fill the cell, then its corners are rounded with a
            // radius of 10 pixels.
            Glide.with(context).load(merchantAlbumBean.getImg_url()).transform(new CenterCrop(), new RoundedCorners(10)).into(albumHolder.iv_album);

            // The lambda captures the position at bind time. The picture at adapter position 3
            // reports list index 2.
            albumHolder.itemView.setOnClickListener(view -> listener.clickAlbum(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the upload tile: 4 pictures give 5 cells, and an empty list still
        // shows the upload tile.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Has no bound views; its click handler is attached in onBindViewHolder instead.
     */
    class UploadHolder extends RecyclerView.ViewHolder {

        UploadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AlbumHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_album)
        ImageView iv_album;

        AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position argument is an index into dataList, already shifted past the upload tile.
     */
    public interface AlbumListener {
        void clickAlbum(int position);
    }
}
