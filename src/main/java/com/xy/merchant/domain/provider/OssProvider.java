/*
 * Lazily created singleton holding one OssBean, which stays null until setOssBean runs; the bean
 * field itself has no locking.
 */
package com.xy.merchant.domain.provider;

import com.xy.merchant.domain.bean.OssBean;

public class OssProvider {

    /**
     * volatile lets the double-checked lock publish a fully built instance.
     */
    private static volatile OssProvider instance;

    public static OssProvider getInstance() {
        if (instance == null) {
            synchronized (OssProvider.class) {
                if (instance == null) {
                    instance = new OssProvider();
                }
            }
        }
        return instance;
    }

    private OssProvider() {
    }

    private OssBean ossBean;

    public OssBean getOssBean() {
        return ossBean;
    }

    public void setOssBean(OssBean ossBean) {
        this.ossBean = ossBean;
    }
}
