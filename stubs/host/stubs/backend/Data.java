package stubs.backend;

import java.util.List;

/**
 * Stands in for the merchant backend's database: the rows the stand-in backend keeps in memory,
 * read from seed.json at start. Field names are the JSON names the app uses; picture fields
 * (logo, img_url) hold object keys such as "/merchant/logo/a.png", not full URLs.
 */
final class Data {

    List<Staff> staff;
    List<Merchant> merchants;
    List<Product> products;
    List<Stock> stocks;
    List<ProductAlbum> product_albums;
    List<MerchantAlbum> merchant_albums;
    List<SubOrder> sub_orders;

    static final class Staff {
        long staff_id;
        String staff_name;
        String account;
        /** MD5 hex of the password in upper case, as the app sends it. */
        String password_md5;
        List<Long> role_ids;
        int merchant_id;
    }

    static final class Merchant {
        int merchant_id;
        String name;
        String logo;
        String brand;
        String address;
        /** The business time. */
        String intro;
        String mobile;
        int province_id;
        int city_id;
        int district_id;
    }

    static final class Product {
        int commodity_id;
        int merchant_id;
        String name;
        String commodity_sn;
        int currency_type;
        /** In cents. */
        long trans_price;
        String brand;
        String intro;
    }

    static final class Stock {
        int commodity_stock_id;
        int commodity_id;
        int num;
    }

    static final class ProductAlbum {
        int album_id;
        int commodity_id;
        /** 1 cover, 2 banner. */
        int img_type;
        String img_url;
    }

    static final class MerchantAlbum {
        int album_id;
        int merchant_id;
        /** 1 merchant picture, 2 dish picture. */
        int img_type;
        String img_url;
    }

    static final class SubOrder {
        int sub_order_id;
        String sub_order_sn;
        int merchant_id;
        long user_id;
        long created_at;
        /** 1 init, 2 paid, 3 cancelled (refund asked), 4 finished, 5 refunded. */
        int status;
        List<Detail> details;
    }

    static final class Detail {
        String product_name;
        String standard_name;
        int product_cnt;
        int currency_type;
        long base_price;
        long trans_price;
    }
}
