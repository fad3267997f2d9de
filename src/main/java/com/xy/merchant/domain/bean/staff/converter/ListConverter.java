/*
 * Lets greenDAO keep a List<Long> entity property in one string column by turning it to and from
 * JSON through GsonUtils.
 */
package com.xy.merchant.domain.bean.staff.converter;

import com.google.gson.reflect.TypeToken;
import com.xy.merchant.utils.GsonUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ListConverter implements PropertyConverter<List<Long>,String> {
    @Override
    public List<Long> convertToEntityProperty(String databaseValue) {
        // A null column gives a null list, and a null list is stored as null, so the two
        // directions mirror each other.
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type List<Long> at runtime. Without
        // it Gson would read plain JSON numbers, such as in [3,7], as Doubles instead of Longs.
        return GsonUtils.gsonToNestingBean(databaseValue,new TypeToken<List<Long>>(){}.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Long> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtils.gsonString(entityProperty);
    }
}
