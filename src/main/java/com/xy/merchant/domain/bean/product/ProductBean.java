/*
 * Holds one commodity's data: identifiers, name, serial number, currency, price, brand, intro,
 * stock link and count, and a cover image. It also holds two boolean flags. The class is
 * Parcelable so a whole product can be handed between Android components. writeToParcel lays out
 * the fields in a fixed sequence, the Parcel constructor reads them back in that same sequence,
 * and CREATOR is the framework's entry point to that constructor. Any field added later has to be
 * written and read at the same position in both methods.
 */
package com.xy.merchant.domain.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBean implements Parcelable {

    /**
     * commodity_id : 1
     * merchant_id : 1
     * currency_type : 1
     * trans_price : 12
     * brand :
     * commodity_stock_id : 1
     * stock : 4
     */

    private int commodity_id;
    private int merchant_id;
    private String name;
    private String commodity_sn;
    private int currency_type;
    /**
     * Declared long here, while ProductStockBean stores its trans_price as an int.
     */
    private long trans_price;
    private String brand;
    private String intro;
    /**
     * Links the product to a stock record. It travels alongside stock but is set independently.
     */
    private int commodity_stock_id;
    private int stock;
    private String cover_url;
    /**
     * Not part of the sample fields in the class comment. It is still parcelled, so its value
     * survives a trip through a Parcel.
     */
    private boolean isStockEnable;
    /**
     * Like isStockEnable, this flag is carried across parcelling as a byte.
     */
    private boolean isLoadAll;

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommodity_sn() {
        return commodity_sn;
    }

    public void setCommodity_sn(String commodity_sn) {
        this.commodity_sn = commodity_sn;
    }

    public int getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(int currency_type) {
        this.currency_type = currency_type;
    }

    public long getTrans_price() {
        return trans_price;
    }

    public void setTrans_price(long trans_price) {
        this.trans_price = trans_price;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public boolean isStockEnable() {
        return isStockEnable;
    }

    /**
     * Named in JavaBean boolean style, so the accessor pair is isStockEnable/setStockEnable and
     * not a get-prefixed getter.
     */
    public void setStockEnable(boolean stockEnable) {
        isStockEnable = stockEnable;
    }

    public int getCommodity_stock_id() {
        return commodity_stock_id;
    }

    public void setCommodity_stock_id(int commodity_stock_id) {
        this.commodity_stock_id = commodity_stock_id;
    }

    public boolean isLoadAll() {
        return isLoadAll;
    }

    public void setLoadAll(boolean loadAll) {
        isLoadAll = loadAll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes follow a fixed sequence: int, int, string, string, int, long, string, string,
        // int, int, string, byte, byte. The Parcel constructor reads the same sequence.
        dest.writeInt(this.commodity_id);
        dest.writeInt(this.merchant_id);
        dest.writeString(this.name);
        dest.writeString(this.commodity_sn);
        dest.writeInt(this.currency_type);
        // The price is written with writeLong to match the long field. Writing it as an int would
        // misalign every read that follows.
        dest.writeLong(this.trans_price);
        dest.writeString(this.brand);
        dest.writeString(this.intro);
        dest.writeInt(this.commodity_stock_id);
        dest.writeInt(this.stock);
        dest.writeString(this.cover_url);
        // Each boolean is stored as one byte, 1 for true and 0 for false. writeByte is used
        // because Parcel has no boolean writer on older API levels.
        dest.writeByte(isStockEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(isLoadAll ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every numeric field at 0, every string null and both flags false until setters fill
     * them.
     */
    public ProductBean() {
    }

    protected ProductBean(Parcel in) {
        this.commodity_id = in.readInt();
        this.merchant_id = in.readInt();
        this.name = in.readString();
        this.commodity_sn = in.readString();
        this.currency_type = in.readInt();
        this.trans_price = in.readLong();
        this.brand = in.readString();
        this.intro = in.readString();
        this.commodity_stock_id = in.readInt();
        this.stock = in.readInt();
        this.cover_url = in.readString();
        // Any nonzero byte is read as true, so only 0 gives false.
        this.isStockEnable = in.readByte() != 0;
        this.isLoadAll = in.readByte() != 0;
    }

    /**
     * Android requires a static field named CREATOR to rebuild ProductBean objects and arrays from
     * a Parcel.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
}
