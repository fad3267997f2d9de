/*
 * Shows up to three picked banner image Uris in a RecyclerView, plus an add slot while fewer than
 * three are picked. getItemCount() decides whether the last row is an image or the add slot, and
 * onBindViewHolder() checks that same last position. Image rows load the Uri through Glide with
 * centre crop and rounded corners and report delete taps by position. The add slot clears the
 * picture and reports taps to add(). The adapter keeps the caller's list reference, so the caller
 * changes that list and notifies the adapter for rows to update.
 */
package com.xy.merchant.module.product.adapter;

import android.content.Context;
import android.net.Uri;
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

import java.util.List;

public class BannerPicAdapter extends RecyclerView.Adapter<BannerPicAdapter.BannerPicHolder> {

    private Context context;
    private List<Uri> dataList;
    private BannerPicListener listener;

    public BannerPicAdapter(Context context, List<Uri> dataList, BannerPicListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public BannerPicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerPicHolder(LayoutInflater.from(context).inflate(R.layout.product_item_banner_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerPicHolder holder, int position) {
        // The last row is an image only when the list already holds three or more. For example,
        // with 2 Uris there are 3 rows and position 2 is the add slot; with 3 Uris position 2
        // shows the third Uri.
        if (position == getItemCount() - 1) {
            if (dataList.size() >= 3) { //添加最后一个图片加了删除图标
                holder.iv_delete.setVisibility(View.VISIBLE);
                Glide.with(context).load(dataList.get(position)).error(R.color.FFEEEEEE)
                        .transform(new CenterCrop(), new RoundedCorners(10))
                        .into(holder.iv_pic);
                holder.iv_delete.setOnClickListener(view -> listener.delete(position));
                // Holders are recycled, so a holder last bound as the add slot would otherwise
                // still call add() when its row is tapped.
                holder.itemView.setOnClickListener(null);
            } else { //添加最后一个图片切是添加图片按钮
                // Resource id 0 clears any picture left from a recycled image row.
                holder.iv_pic.setImageResource(0);
                holder.iv_delete.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(view -> listener.add());
            }
        } else {
            holder.iv_delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(dataList.get(position)).error(R.color.FFEEEEEE)
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .into(holder.iv_pic);
            // The lambda captures the bind-time position, which stays correct only while the
            // adapter is rebound after the list changes.
            holder.iv_delete.setOnClickListener(view -> listener.delete(position));
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at 3. With 0, 1 or 2 Uris one add row is appended, giving 1, 2 or 3 rows;
        // with 3 or more, only the first three Uris show and there is no add row.
        return dataList.size() >= 3 ? 3 : dataList.size() + 1;
    }

    class BannerPicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic_bg)
        ImageView iv_pic_bg;
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public BannerPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Callbacks to the owner: add() from the add slot, and delete(position) with the index into
     * the Uri list.
     */
    public interface BannerPicListener {
        void add();

        void delete(int position);
    }
}
