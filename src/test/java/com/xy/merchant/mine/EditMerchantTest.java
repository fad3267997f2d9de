/*
 * Tests the merchant form reached from the mine tab's merchant entry. openLoaded opens it and
 * waits until the stored district shows, which for merchant 7 as the backend first holds it is
 * 东城区. save taps save, confirms, and returns the dialog showing after that; the failure tests wait
 * for that dialog to close. The area picker is a dialog of three ListView columns for province,
 * city and district, driven by item clicks and its 确定 text.
 */
package com.xy.merchant.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xy.merchant.R;
import com.xy.merchant.core.Api;
import com.xy.merchant.core.http.HttpMethods;
import com.xy.merchant.domain.bean.merchant.MerchantBean;
import com.xy.merchant.domain.provider.AreaProvider;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.MainActivity;
import com.xy.merchant.module.mine.merchant.EditMerchantActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing the merchant's area, address, business time, phone and logo; the form's checks;
 * the areas of area.json as AreaUtils parses them and the screen shows the stored one.
 */
public class EditMerchantTest extends MineScreens {

    private EditMerchantActivity openLoaded() {
        click(openMineTab().findViewById(R.id.cl_merchant_info));
        EditMerchantActivity edit = startNext(EditMerchantActivity.class);
        waitFor(() -> "东城区".equals(text(edit, R.id.tv_district)));
        return edit;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The picker's three columns, in order. */
    private static List<ListView> columns(Dialog picker) {
        return views(picker.getWindow().getDecorView(), ListView.class);
    }

    private static void clickText(View view, String text) {
        // Clicks every TextView with that exact text, not just the first one.
        for (TextView textView : views(view, TextView.class)) {
            if (text.equals(textView.getText().toString())) {
                textView.performClick();
            }
        }
    }

    /** Taps save and confirms it; returns the loading dialog the save shows. */
    private static Dialog save(EditMerchantActivity edit) {
        click(edit.findViewById(R.id.btn_sure));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        // Read after the confirm, so it is the dialog the save opened and not the confirm dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the form and the chooser's album, for the gallery's answer. */
    private EditMerchantActivity pickingLogo() {
        allowPictures();
        EditMerchantActivity edit = openLoaded();
        click(edit.findViewById(R.id.iv_logo));
        clickInSheet(edit.getSupportFragmentManager(), CameraAlbumDialogFragment.class, R.id.tv_album);
        return edit;
    }

    @Test
    public void savesPickedAreaContactsAndCameraLogo() throws Exception {
        allowPictures();
        EditMerchantActivity edit = openLoaded();

        click(edit.findViewById(R.id.tv_city));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = columns(picker);
        // Positions 1, 2, 1 pick 江苏省, then its third city 苏州市, then that city's second district
        // 吴中区, matching the lists the area test reads.
        columns.get(0).performItemClick(null, 1, 1);
        columns.get(1).performItemClick(null, 2, 2);
        columns.get(2).performItemClick(null, 1, 1);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("江苏省 苏州市 吴中区", text(edit, R.id.tv_province) + " " + text(edit, R.id.tv_city) + " " + text(edit, R.id.tv_district));
        type(edit, R.id.et_merchant_address_detail, "观前街 1 号");
        type(edit, R.id.et_merchant_business_time, "每天 9:00-21:00");
        type(edit, R.id.et_contact_phone_number, "13900001111");

        click(edit.findViewById(R.id.iv_logo));
        clickInSheet(edit.getSupportFragmentManager(), CameraAlbumDialogFragment.class, R.id.tv_camera);
        // A noise picture of 400 by 300, which the app shrinks before upload (the size check below
        // shows this), unlike the plain pictures.
        File photo = takePhoto(edit, noise(18, 400, 300));

        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("保存成功", latestToast());
        JsonObject merchant = backend.merchant(7);
        // The logo key carries a leading slash, unlike the album keys, and the saved logo address
        // only has to end with it.
        String key = key("/merchant/logo/", photo);
        assertTrue(merchant.get("logo").getAsString().endsWith(key));
        assertTrue(backend.object(key).length < photo.length());
        // The logo in StaffProvider serves the same bytes after saving, so the in-memory staff is
        // updated as well.
        assertArrayEquals(backend.object(key), served(StaffProvider.getInst().getStaffBean().getMerchant().getLogo()));
        // 江苏省, 苏州市 and 吴中区 are stored as 32, 5 and 6, and the business time is saved in the
        // merchant's intro field.
        assertEquals("32 5 6 观前街 1 号 每天 9:00-21:00 13900001111", merchant.get("province_id") + " " + merchant.get("city_id") + " "
                + merchant.get("district_id") + " " + merchant.get("address").getAsString() + " "
                + merchant.get("intro").getAsString() + " " + merchant.get("mobile").getAsString());
    }

    @Test
    public void formRefusesEmptyBusinessTimeAndPhone() {
        EditMerchantActivity edit = openLoaded();
        // Recorded first, so the final check proves that neither refused tap opened the confirm
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // A single space counts as empty, so the business time check fails first and its toast is
        // the one shown.
        type(edit, R.id.et_merchant_business_time, " ");
        click(edit.findViewById(R.id.btn_sure));
        assertEquals("请输入营业时间", latestToast());
        type(edit, R.id.et_merchant_business_time, "每天 9:00-21:00");
        type(edit, R.id.et_contact_phone_number, "");
        click(edit.findViewById(R.id.btn_sure));
        assertEquals("请输入您的联系电话", latestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void areaTreeParsedAndStoredAreaShownAtItsPickerPositions() {
        View mine = openMineTab();
        AreaProvider areas = AreaProvider.getInstance();
        waitFor(() -> areas.getAreaBeanList().size() == 4);
        // A second main screen is started and half a second of wall time is allowed to pass; the
        // lists must still hold exactly the four provinces afterwards.
        Robolectric.buildActivity(MainActivity.class).setup();
        long parsed = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > parsed);
        assertEquals(Arrays.asList("北京市", "江苏省", "浙江省", "广东省"), areas.getProvinceList());
        // Index 1 is 江苏省: getCityList().get(1) holds its cities, and getCountyList().get(1).get(2)
        // holds the districts of its third city, 苏州市.
        assertEquals(Arrays.asList("南京市", "无锡市", "苏州市"), areas.getCityList().get(1));
        assertEquals(Arrays.asList("虎丘区", "吴中区", "相城区"), areas.getCountyList().get(1).get(2));

        Api api = HttpMethods.getInstance().getHttpApi();
        // Writes the area ids through the API, outside the form, so that only the screen's mapping
        // of stored ids to picker positions is tested.
        MerchantBean stored = api.getMerchantInfo(StaffProvider.getInst().getStaffId(), 7).blockingFirst().getData();
        stored.setStaff_id(StaffProvider.getInst().getStaffId());
        stored.setProvince_id(32);
        stored.setCity_id(5);
        stored.setDistrict_id(6);
        // The update must answer code 0 before the form is reopened.
        assertEquals(0, api.updateMerchantInfo(stored).blockingFirst().getCode());
        click(mine.findViewById(R.id.cl_merchant_info));
        EditMerchantActivity edit = startNext(EditMerchantActivity.class);
        // 吴中区 replacing 东城区 shows that the form read the updated merchant.
        waitFor(() -> "吴中区".equals(text(edit, R.id.tv_district)));
        assertEquals("江苏省 苏州市", text(edit, R.id.tv_province) + " " + text(edit, R.id.tv_city));
        click(edit.findViewById(R.id.tv_province));
        List<ListView> columns = columns(ShadowDialog.getLatestDialog());
        // The stored ids 32, 5 and 6 come back as positions 1, 2 and 1, the same ones the saving
        // test clicks.
        assertEquals("1 2 1", columns.get(0).getCheckedItemPosition() + " " + columns.get(1).getCheckedItemPosition() + " "
                + columns.get(2).getCheckedItemPosition());
    }

    @Test
    public void aPickedLogoThatIsNoFileEndsTheSave() {
        EditMerchantActivity edit = pickingLogo();
        IntentForResult pick = startedForResult(edit);
        // This address names no file, so the logo upload fails once the save starts.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        Dialog loading = save(edit);
        waitFor(() -> !loading.isShowing());
        assertTrue(latestToast().startsWith("上传失败："));
    }

    @Test
    public void aRefusedTokenRequestEndsTheSave() throws Exception {
        EditMerchantActivity edit = pickingLogo();
        pickFromGallery(edit, noise(21, 40, 30), new File(app.getCacheDir(), "logo.png"));
        // Set after the pick, so only the token request made by the save fails; this test checks
        // only that the loading dialog closes.
        backend.failNext("POST sys-storage/v1/sts-token");
        Dialog loading = save(edit);
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void aFailedLogoUploadEndsTheSave() throws Exception {
        EditMerchantActivity edit = pickingLogo();
        pickFromGallery(edit, noise(28, 40, 30), new File(app.getCacheDir(), "logo.png"));
        // The store refuses the logo, and the save ends with the upload failure toast.
        backend.refuseNextUpload();
        Dialog loading = save(edit);
        waitFor(() -> !loading.isShowing());
        assertTrue(latestToast().startsWith("上传失败："));
    }
}
