/*
 * Lets greenDAO store a MerchantInfoBean property as a single JSON string column, using GsonUtils
 * in both directions.
 */
package com.xy.merchant.domain.bean.staff.converter;

import com.xy.merchant.domain.bean.staff.MerchantInfoBean;
import com.xy.merchant.utils.GsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MerchantnfoConverter implements PropertyConverter<MerchantInfoBean,String> {
    @Override
    public MerchantInfoBean convertToEntityProperty(String databaseValue) {
        // Unlike ListConverter, this converter has no null check. A null column is passed straight
        // to GsonUtils, and whatever that method does with null decides the result.
        return GsonUtils.gsonToBean(databaseValue, MerchantInfoBean.class);
    }

    @Override
    public String convertToDatabaseValue(MerchantInfoBean entityProperty) {
        return GsonUtils.gsonString(entityProperty);
    }
}
