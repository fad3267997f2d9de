package com.xy.merchant;

import com.blankj.utilcode.util.SPStaticUtils;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.global.Constant;
import com.xy.merchant.global.XApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import stubs.backend.Backend;

/**
 * The app's XApp for tests. Robolectric keeps one class loader for the whole run while each test
 * gets a new Application, so the process-wide state of the libraries and the app's singletons is
 * put back as a new process has it before XApp starts. The stand-in backend runs once for the run
 * and server.url and cdn.url point the app at it and its picture store.
 */
public class TestApp extends XApp {

    static Backend backend;

    @Override
    public void onCreate() {
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("server.url", backend.url());
            System.setProperty("cdn.url", backend.cdnUrl());
        }
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            ((Map<?, ?>) getStatic("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP")).clear();
            setStatic("com.xy.merchant.utils.ToastApp", "mToast", null);
            setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            setStatic("com.xy.merchant.domain.provider.AreaProvider", "instance", null);
            setStatic("com.xy.merchant.utils.OssClient", "instance", null);
            // ButterKnife turns clicks back on with a task on the main looper, which a test that
            // ends on a click leaves undone.
            setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SPStaticUtils.setDefaultSPUtils(null);
        StaffProvider.getInst().setStaffBean(null);
        Constant.isBackFlag = true;
        super.onCreate();
    }

    private static Field field(String className, String name) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object getStatic(String className, String name) throws ReflectiveOperationException {
        return field(className, name).get(null);
    }

    private static void setStatic(String className, String name, Object value) throws ReflectiveOperationException {
        field(className, name).set(null, value);
    }
}
