/*
 * Describes one image attached to a commodity as the album id, the commodity id, a type code and
 * the image URL. Parcelable support lets it travel between Android components. writeToParcel and
 * the Parcel constructor must keep the same field order, and CREATOR connects the constructor to
 * the framework.
 */
package com.xy.merchant.domain.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductAlbumBean implements Parcelable {

    /**
     * album_id : 1
     * commodity_id : 1
     * img_type : 1
     */

    private int album_id;
    private int commodity_id;
    private int img_type;
    /**
     * May be null. writeString and readString carry a null through the parcel unchanged.
     */
    private String img_url;

    public ProductAlbumBean() {
    }

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getImg_type() {
        return img_type;
    }

    public void setImg_type(int img_type) {
        this.img_type = img_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, int, int, string. It must match the reads in the Parcel constructor
        // exactly, or values shift into the wrong fields.
        dest.writeInt(this.album_id);
        dest.writeInt(this.commodity_id);
        dest.writeInt(this.img_type);
        dest.writeString(this.img_url);
    }

    protected ProductAlbumBean(Parcel in) {
        this.album_id = in.readInt();
        this.commodity_id = in.readInt();
        this.img_type = in.readInt();
        this.img_url = in.readString();
    }

    /**
     * The framework finds this static CREATOR by name to rebuild single instances and arrays.
     */
    public static final Creator<ProductAlbumBean> CREATOR = new Creator<ProductAlbumBean>() {
        @Override
        public ProductAlbumBean createFromParcel(Parcel source) {
            return new ProductAlbumBean(source);
        }

        @Override
        public ProductAlbumBean[] newArray(int size) {
            return new ProductAlbumBean[size];
        }
    };
}
