/*
 * Loads the province/city/county hierarchy from the bundled "area.json" asset into the shared
 * AreaProvider on an io thread. Names go into three parallel nested lists, addressed by province
 * index and city index. Each code is also mapped to its name, and the parsed bean list is stored
 * last. The caller gets nothing back, because the subscriber ignores values and completion.
 */
package com.xy.merchant.utils;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.reflect.TypeToken;
import com.xy.merchant.domain.bean.staff.AreaBean;
import com.xy.merchant.domain.provider.AreaProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AreaUtils {

    public static void analysisArea(){

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Parsed once per process: a later MainActivity (after logging in again) finds the
            // lists filled and would otherwise add every area again.
            if (!AreaProvider.getInstance().getProvinceList().isEmpty()) {
                return;
            }
            String areaJson = ResourceUtils.readAssets2String("area.json");
            // Gson parses a top-level array of provinces. Each province holds city children, and
            // each city holds county children; the loops read every children list without a null
            // check.
            List<AreaBean> areaBeans = GsonUtils.gsonToNestingBean(areaJson,new TypeToken<List<AreaBean>>(){}.getType());
            for (int pi = 0; pi < areaBeans.size(); pi++) { //省(一级)
                AreaBean province = areaBeans.get(pi);
                AreaProvider.getInstance().getProvinceList().add(province.getName()); // 添加省的名称
                // Adding one empty city list and one empty county list per province keeps
                // getCityList().get(pi) and getCountyList().get(pi) aligned with
                // getProvinceList().get(pi).
                AreaProvider.getInstance().getCityList().add(new ArrayList<>()); //存放省对应的市名称
                AreaProvider.getInstance().getCountyList().add(new ArrayList<>());//存放省对应的市对应的区名称

                // Codes from all three levels go through the same putArea call as strings made by
                // String.valueOf.
                AreaProvider.getInstance().putArea(String.valueOf(province.getCode()),province.getName()); //添加省和省code关系

                for (int ci = 0; ci < province.getChildren().size(); ci++) {  //市(二级)
                    AreaBean city = province.getChildren().get(ci);

                    AreaProvider.getInstance().getCityList().get(pi).add(city.getName());//添加市
                    // One county list per city, so getCountyList().get(pi).get(ci) holds the
                    // counties of the city at getCityList().get(pi).get(ci).
                    AreaProvider.getInstance().getCountyList().get(pi).add(new ArrayList());//存放市对应的区名称
                    AreaProvider.getInstance().putArea(String.valueOf(city.getCode()),city.getName()); //添加市和市code关系

                    for (int ai = 0; ai < city.getChildren().size(); ai++) {
                        AreaBean county = city.getChildren().get(ai);

                        AreaProvider.getInstance().getCountyList().get(pi).get(ci).add(county.getName());
                        AreaProvider.getInstance().putArea(String.valueOf(county.getCode()),county.getName()); //添加区和区code关系

                    }
                }
            }
            AreaProvider.getInstance().setAreaBeanList(areaBeans);

            // Reached only after a full parse. The early return above emits nothing, and
            // onComplete is never signalled from this source.
            emitter.onNext(true);


        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) { }
                    @Override
                    public void onNext(Boolean value) { }
                    @Override
                    public void onError(Throwable e) {
                        // Read or parse errors end here and only print an empty line, so a failed
                        // load keeps whatever entries were added before the failure.
                        System.out.println();
                    }
                    @Override
                    public void onComplete() { }
                });
    }
}
