/*
 * Describes one image in a merchant's album as the album id, the owning merchant id, an image type
 * code and the image URL. It implements Parcelable, so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR ties the two together for the framework.
 */
package com.xy.merchant.domain.bean.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantAlbumBean implements Parcelable {
    /**
     * album_id : 1
     * merchant_id : 1
     * img_type : 1
     */


    private int album_id;
    private int merchant_id;
    /**
     * Expected to hold ALBUM_TYPE_MERCHANT (1) or ALBUM_TYPE_DISH (2). Nothing here checks the
     * value, so any int is stored.
     */
    private int img_type;
    private String img_url;

    /** 商家图片 **/
    public static final int ALBUM_TYPE_MERCHANT = 1;
    /** 菜品图片 **/
    public static final int ALBUM_TYPE_DISH = 2;

    public MerchantAlbumBean() {
    }

    /**
     * Sets all four fields in one call. The no-arg constructor leaves the ints at 0 and the URL
     * null.
     */
    public MerchantAlbumBean(int album_id, int merchant_id, int img_type, String img_url) {
        this.album_id = album_id;
        this.merchant_id = merchant_id;
        this.img_type = img_type;
        this.img_url = img_url;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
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
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (three ints, then the string) must match the read order in the
        // Parcel constructor. Swapping two writes would silently put one id into another id's
        // field.
        dest.writeInt(this.album_id);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.img_type);
        dest.writeString(this.img_url);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A null img_url comes back as
     * null.
     */
    protected MerchantAlbumBean(Parcel in) {
        this.album_id = in.readInt();
        this.merchant_id = in.readInt();
        this.img_type = in.readInt();
        this.img_url = in.readString();
    }

    /**
     * Android looks up a static field named exactly CREATOR to rebuild instances and arrays of
     * this class from a Parcel.
     */
    public static final Creator<MerchantAlbumBean> CREATOR = new Creator<MerchantAlbumBean>() {
        @Override
        public MerchantAlbumBean createFromParcel(Parcel source) {
            return new MerchantAlbumBean(source);
        }

        @Override
        public MerchantAlbumBean[] newArray(int size) {
            return new MerchantAlbumBean[size];
        }
    };
}
