package com.xy.merchant.domain.provider;

import com.xy.merchant.domain.bean.staff.AreaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide holder of the areas parsed from assets/area.json: the area tree, the names for the
 * three picker columns (parallel by index) and each code's name.
 */
public class AreaProvider {

    private static volatile AreaProvider instance;

    public static AreaProvider getInstance() {
        if (instance == null) {
            synchronized (AreaProvider.class) {
                if (instance == null) {
                    instance = new AreaProvider();
                }
            }
        }
        return instance;
    }

    private AreaProvider() {
    }

    private List<AreaBean> areaBeanList = new ArrayList<>();
    private final List<String> provinceList = new ArrayList<>();
    private final List<List<String>> cityList = new ArrayList<>();
    private final List<List<List<String>>> countyList = new ArrayList<>();
    private final Map<String, String> areaMap = new HashMap<>();

    public List<AreaBean> getAreaBeanList() {
        return areaBeanList;
    }

    public void setAreaBeanList(List<AreaBean> areaBeanList) {
        this.areaBeanList = areaBeanList;
    }

    public List<String> getProvinceList() {
        return provinceList;
    }

    public List<List<String>> getCityList() {
        return cityList;
    }

    public List<List<List<String>>> getCountyList() {
        return countyList;
    }

    public void putArea(String code, String name) {
        areaMap.put(code, name);
    }
}
