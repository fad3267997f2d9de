/*
 * Lists products in a RecyclerView, falling back to a single no-data row when the list is null or
 * empty. getItemViewType() and getItemCount() use the same emptiness test. This lets
 * onCreateViewHolder() inflate the matching layout and onBindViewHolder() branch on the holder
 * class. Product rows show the number, name, cover, currency label, formatted price and stock.
 * They forward album, stock and update taps to the listener with the row's position and bean. The
 * last row shows a no-more note when its bean reports that everything has loaded.
 */
package com.xy.merchant.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xy.merchant.R;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.global.Constant;
import com.xy.merchant.utils.MathUtils;
import com.xy.merchant.widget.MarqueeTextView;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductBean> dataList;
    private ProductListener listener;

    public ProductAdapter(Context context, List<ProductBean> dataList, ProductListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes only from a null or empty list, so only then is the no-data layout used.
        if (viewType == 0) {
            return new NoDataHolder(LayoutInflater.from(context).inflate(R.layout.item_no_data, parent, false));
        } else {
            return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.product_item_info, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductHolder) {
            ProductHolder holder = (ProductHolder) viewHolder;
            // Position can index the list directly: product rows exist only when the row count
            // equals the list size.
            ProductBean bean = dataList.get(position);

            holder.tv_product_id.setText(bean.getCommodity_sn());
            holder.tv_product_name.setText(bean.getName());
            Glide.with(context).load(bean.getCover_url()).error(R.color.FFEEEEEE).into(holder.iv_cover);
            // Shows the coin label when the type equals Constant.TYPE_COIN; any other value shows
            // the score label.
            holder.tv_currency.setText(bean.getCurrency_type() == Constant.TYPE_COIN ? R.string.x_coin : R.string.score);
            holder.tv_price.setText(MathUtils.getCustomDecimalStr(bean.getTrans_price()));
            holder.tv_stock.setText(String.valueOf(bean.getStock()));

            // Each lambda captures the bind-time position and bean, so the listener gets the row
            // as it was when last bound.
            holder.btn_album.setOnClickListener(view -> listener.album(position, bean));
            holder.btn_stock.setOnClickListener(view -> listener.stock(position, bean));
            holder.btn_update.setOnClickListener(view -> listener.update(position, bean));

            // The note needs more than two rows, the last position and a true loadAll flag on that
            // bean. With 5 products and the fifth flagged, only row 4 shows it; with 2 products it
            // never shows. The else branch hides it again on recycled holders.
            if (getItemCount() > 2 && position == getItemCount() - 1 && bean.isLoadAll()) {
                holder.tv_no_more.setVisibility(View.VISIBLE);
            } else {
                holder.tv_no_more.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof NoDataHolder) {
            NoDataHolder holder = (NoDataHolder) viewHolder;
            holder.tv_no_data.setText(R.string.have_no_products);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 1 row so the no-data row can appear; otherwise there is one row
        // per product.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList != null && dataList.size() > 0 ? 1 : 0;
    }

    class ProductHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_id)
        TextView tv_product_id;
        @BindView(R.id.tv_product_name)
        MarqueeTextView tv_product_name;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_currency)
        TextView tv_currency;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_stock)
        TextView tv_stock;
        @BindView(R.id.btn_delete)
        Button btn_delete;
        @BindView(R.id.btn_update)
        Button btn_update;
        @BindView(R.id.btn_stock)
        Button btn_stock;
        @BindView(R.id.btn_album)
        Button btn_album;
        @BindView(R.id.tv_no_more)
        TextView tv_no_more;


        ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoDataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        NoDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the row buttons, each receiving the row's position and its bean.
     */
    public interface ProductListener {
        void album(int position, ProductBean bean);

        void stock(int position, ProductBean bean);

        void update(int position, ProductBean bean);
    }
}
