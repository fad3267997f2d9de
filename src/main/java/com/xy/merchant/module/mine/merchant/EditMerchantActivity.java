/*
 * Lets staff edit their merchant's logo, region, street address, business time and contact phone,
 * then save them to the server. On start it loads the merchant record and turns its region ids
 * into names and picker positions; the region picker writes the same three arrays back. Picking a
 * logo only previews it and keeps its Uri. The upload runs on save as a chain: hash and stage the
 * file on an IO thread, fetch an STS token, compress with Luban, upload with OssClient, then send
 * the update from the EventBus upload handler. A loading dialog covers the save and is closed on
 * each reported failure and on the update's reply.
 */
package com.xy.merchant.module.mine.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.core.sqlite.impl.StaffDaoUtils;
import com.xy.merchant.domain.bean.OssBean;
import com.xy.merchant.domain.bean.merchant.MerchantBean;
import com.xy.merchant.domain.bean.staff.AreaBean;
import com.xy.merchant.domain.provider.AreaProvider;
import com.xy.merchant.domain.provider.OssProvider;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.CameraAlbumEvent;
import com.xy.merchant.event.OssProgressEvent;
import com.xy.merchant.event.OssUploadEvent;
import com.xy.merchant.event.merchant.SaveMerchantInfoEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.service.MerchantService;
import com.xy.merchant.service.StaffService;
import com.xy.merchant.utils.AppUtils;
import com.xy.merchant.utils.OssClient;
import com.xy.merchant.widget.LineEditText;
import com.xy.merchant.widget.dialog.CustomDialog;
import com.xy.merchant.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Holds the loaded MerchantBean and the pending logo Uri across the load, pick and save steps, and
 * stays registered on EventBus while camera, gallery or upload results can arrive.
 */
public class EditMerchantActivity extends BaseActivity {

    /**
     * Request code for the gallery pick; onActivityResult tells it apart from TAKE_PHOTO and reads
     * the chosen Uri from the result Intent.
     */
    private static final int GET_BACKGROUND_FROM_CAPTURE_RESOULT = 1;
    public static final String STR_IMAGE = "image/*";
    /**
     * Request code for the camera; its result carries no Uri, so the file Uri stored by
     * selectCamera is used instead.
     */
    private static final int TAKE_PHOTO = 3;


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.et_merchant_name)
    LineEditText et_merchant_name;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.et_merchant_address_detail)
    LineEditText et_merchant_address_detail;
    @BindView(R.id.et_merchant_business_time)
    LineEditText et_merchant_business_time;
    @BindView(R.id.et_contact_phone_number)
    LineEditText et_contact_phone_number;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Built once on first use and reused; its option lists are reloaded on every show.
     */
    private OptionsPickerView areaPickerView;

    /**
     * Null until getMerchantInfo succeeds; save is refused while it is null, and saveMerchantInfo
     * writes the form fields into this same object before sending it.
     */
    private MerchantBean merchant;

    /**
     * Display names of the chosen province, city and district, filled by showArea or by the
     * picker.
     */
    private String[] addressStr = new String[3];
    /**
     * Region ids as two-digit segments of the area code: index 0 is province, 1 city, 2 district.
     * A province of 0 means none has been chosen and blocks save.
     */
    private int[] addressInt = new int[]{0, 0, 0};
    /**
     * Indexes into the picker's province, city and district lists, used to preselect the current
     * region when the picker opens.
     */
    private int[] addressPos = new int[]{0, 0, 0};
    /**
     * Logo image chosen in this session; null means the logo is unchanged and save skips the
     * upload.
     */
    private Uri photoUri;
    /**
     * Both are set on the IO thread in saveMerchantInfo, before lubanCompress reads the directory
     * and the upload reads the file name.
     */
    private String compressPath = "";
    private String compressFileName = "";
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_merchant_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered first so that CameraAlbumEvent and upload events are received from here on;
        // onStop unregisters.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // empty VM policy so the file:// camera output Uri can be passed to other apps
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        tv_title.setText(R.string.merchant_info);
        progress.setVisibility(View.GONE);
        // Shows the cached name at once; the server load below doesn't touch this field.
        et_merchant_name.setText(StaffProvider.getInst().getMerchantName());
        getMerchantInfo();
    }

    @OnClick({R.id.btn_sure, R.id.tv_city, R.id.tv_district, R.id.tv_province, R.id.iv_logo, R.id.iv_back, R.id.tv_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order and the first failure shows its toast; saving happens only after
            // the confirm dialog's sure button.
            case R.id.btn_sure:
                if (merchant == null) {
                    ToastUtils.showShort(R.string.no_merchant_info);
                } else if (TextUtils.isEmpty(merchant.getLogo())) {
                    ToastUtils.showShort(R.string.please_upload_merchant_logo);
                } else if (addressInt[0] == 0 || TextUtils.isEmpty(et_merchant_address_detail.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.please_check_merchant_address);
                } else if (TextUtils.isEmpty(et_merchant_business_time.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.please_input_business_time);
                } else if (TextUtils.isEmpty(et_contact_phone_number.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.please_input_your_contact_phone_number);
                } else {
                    // Cancel in this dialog does nothing; only sure calls saveMerchantInfo.
                    new CustomDialog(EditMerchantActivity.this,
                            StringUtils.getString(R.string.tips),
                            StringUtils.getString(R.string.are_you_sure_to_save),
                            StringUtils.getString(R.string.sure),
                            StringUtils.getString(R.string.cancel),
                            new CustomDialog.CustomDialogListener() {
                                @Override
                                public void clickSure() {
                                    saveMerchantInfo();
                                }

                                @Override
                                public void clickCancel() {

                                }
                            }).show();
                }
                break;
            case R.id.tv_city:
            // Any of the three region labels opens the same picker.
            case R.id.tv_district:
            case R.id.tv_province:
                showAreaPicker();
                break;
            case R.id.tv_upload:
            case R.id.iv_logo:
                // Opens the camera-or-album chooser now if all permissions are held; otherwise it
                // requests them and continues in onRequestPermissionsResult.
                EditMerchantActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getMerchantInfo() {
        // Loads the record for the current staff and merchant ids, bound to the activity
        // lifecycle; on failure the form keeps its defaults.
        MerchantService.getMerchantInfo(StaffProvider.getInst().getStaffId(),
                StaffProvider.getInst().getMerchantId(),
                bindToLifecycle(), new OnNetSubscriber<RespBean<MerchantBean>>() {
                    @Override
                    public void onSuccess(RespBean<MerchantBean> bean) {
                        if (bean != null) {
                            if (bean.getData() != null) {
                                merchant = bean.getData();
                                // Seeding addressInt from the server lets save pass the region
                                // check without opening the picker.
                                addressInt[0] = merchant.getProvince_id();
                                addressInt[1] = merchant.getCity_id();
                                addressInt[2] = merchant.getDistrict_id();
                                // Resolves the ids to names and picker indexes off the main
                                // thread.
                                showArea(merchant.getProvince_id(), merchant.getCity_id(), merchant.getDistrict_id());
                                // If the logo fails to load, the grey placeholder color is shown
                                // instead.
                                Glide.with(EditMerchantActivity.this).load(merchant.getLogo())
                                        .error(R.color.FFE6E6E6).into(iv_logo);
                                et_merchant_address_detail.setText(merchant.getAddress());
                                et_merchant_business_time.setText(merchant.getIntro());
                                et_contact_phone_number.setText(merchant.getMobile());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    /**
     * Last step of every save path: sends the filled merchant and, on success, copies the new logo
     * into the cached staff record.
     */
    private void updateMerchantInfo() {
        merchant.setUser_id(-1L);
        MerchantService.updateMerchantInfo(merchant,
                bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
                    @Override
                    public void onSuccess(RespBean<EmptyData> bean) {
                        // The update sends the logo as a path, so the CDN prefix is added back
                        // before caching it: a path p becomes Constant.CDN_HTTP + p.
                        StaffProvider.getInst().getStaffBean().getMerchant().setLogo(Constant.CDN_HTTP + merchant.getLogo());
                        // Writes the changed staff bean back through StaffDaoUtils.
                        StaffDaoUtils staffDaoUtils = new StaffDaoUtils(EditMerchantActivity.this);
                        staffDaoUtils.updateStaff(StaffProvider.getInst().getStaffBean());
                        // Tells subscribers the merchant changed, before this screen closes.
                        EventBus.getDefault().post(new SaveMerchantInfoEvent());
                        ToastUtils.showShort(R.string.tips_save_success);
                        // The dialog is closed on both outcomes; only success also closes the
                        // screen.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Copies the form into merchant, then either sends it directly or starts the logo upload chain
     * that ends in updateMerchantInfo.
     */
    private void saveMerchantInfo() {
        if (merchant == null) {
            ToastUtils.showShort(R.string.no_merchant_info);
            return;
        }
        // One dialog is reused across repeated saves.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }

        merchant.setStaff_id(StaffProvider.getInst().getStaffId());
        merchant.setProvince_id(addressInt[0]);
        merchant.setCity_id(addressInt[1]);
        merchant.setDistrict_id(addressInt[2]);
        merchant.setAddress(et_merchant_address_detail.getText().toString().trim());
        merchant.setIntro(et_merchant_business_time.getText().toString().trim());
        merchant.setMobile(et_contact_phone_number.getText().toString().trim());
        // With no new image, the stored logo URL is turned back into a path by replacing the CDN
        // prefix with a slash: CDN_HTTP followed by x becomes "/" followed by x.
        if (photoUri == null) {
            merchant.setLogo(merchant.getLogo().replace(Constant.CDN_HTTP, "/"));
            updateMerchantInfo();
        } else {
            // Runs on an IO thread because it touches storage and hashes the whole file; the file
            // is handed back on the main thread.
            Observable.create((ObservableEmitter<File> emitter) -> {
                compressPath = PathUtils.getExternalStoragePath() + "/xmerchant/";
                File compressFile = new File(compressPath);
                // Creates the staging directory that Luban writes into.
                if (!compressFile.exists()) {
                    compressFile.mkdirs();
                }
                File file = UriUtils.uri2File(photoUri);
                // Names the upload by the file's MD5 plus its extension, so the same image always
                // gets the same object name.
                compressFileName = EncryptUtils.encryptMD5File2String(file) + AppUtils.ext(file.getName());
                emitter.onNext(file);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(File file) {
                            // Continues the chain on the main thread; getStsToken is asynchronous.
                            getStsToken(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any exception in the IO step, such as a Uri that can't be turned
                            // into a file, ends the save here.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showShort(StringUtils.getString(R.string.tips_upload_fail) + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Fetches upload credentials for the staff member; a reply without data counts as failure and
     * closes the dialog.
     */
    private void getStsToken(File file) {
        StaffService.getStsToken(StaffProvider.getInst().getStaffId(), 1,
                new OnNetSubscriber<RespBean<OssBean>>() {
                    @Override
                    public void onSuccess(RespBean<OssBean> bean) {
                        if (bean != null) {
                            if (bean.getData() != null) {
                                OssProvider.getInstance().setOssBean(bean.getData());
                                // Credentials are stored in OssProvider before compression starts.
                                lubanCompress(file);
                                return;
                            }
                        }
                        ToastUtils.showShort(R.string.get_sts_error);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Compresses into compressPath and then starts the upload; upload progress and outcome come
     * back as EventBus events, not through this method.
     */
    private void lubanCompress(File file) {
        Luban.with(this)
                .load(file)
                .ignoreBy(50)
                .setTargetDir(compressPath)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Uploads under the merchant/logo/ prefix with the MD5-based name set in
                        // saveMerchantInfo.
                        OssClient.getInst(EditMerchantActivity.this)
                                .asyncUpload("merchant/logo/", file.getAbsolutePath(), compressFileName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort(StringUtils.getString(R.string.tips_upload_fail) + e.getMessage());
                    }
                }).launch();
    }

    /**
     * Finds the province, then city, then district whose codes start with the zero-padded ids,
     * recording names and list indexes, then shows the names on the main thread.
     */
    private void showArea(int province_id, int city_id, int district_id) {
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            for (int i = 0; i < AreaProvider.getInstance().getAreaBeanList().size(); i++) {
                AreaBean areaBean = AreaProvider.getInstance().getAreaBeanList().get(i);
                // Example: ids 44, 1 and 6 give prefixes 44, 4401 and 440106, so code 440106
                // matches at the district level. A level with no match keeps its earlier name and
                // index, and deeper levels aren't searched.
                if (String.valueOf(areaBean.getCode()).startsWith(String.format(Locale.CHINA, "%02d", province_id))) {
                    addressStr[0] = areaBean.getName();
                    addressPos[0] = i;
                    for (int j = 0; j < areaBean.getChildren().size(); j++) {
                        AreaBean cityBean = areaBean.getChildren().get(j);
                        if (String.valueOf(cityBean.getCode()).startsWith(String.format(Locale.CHINA, "%02d", province_id) + String.format(Locale.CHINA, "%02d", city_id))) {
                            addressStr[1] = cityBean.getName();
                            addressPos[1] = j;
                            for (int k = 0; k < cityBean.getChildren().size(); k++) {
                                AreaBean countyBean = cityBean.getChildren().get(k);
                                if (String.valueOf(countyBean.getCode()).startsWith(String.format(Locale.CHINA, "%02d", province_id) + String.format(Locale.CHINA, "%02d", city_id) + String.format(Locale.CHINA, "%02d", district_id))) {
                                    addressStr[2] = countyBean.getName();
                                    addressPos[2] = k;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // Emits once even when nothing matched, so the labels show whatever addressStr already
            // holds.
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean o) {
                        tv_province.setText(addressStr[0]);
                        tv_city.setText(addressStr[1]);
                        tv_district.setText(addressStr[2]);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the picker once; on each open it reloads the three lists from AreaProvider and
     * preselects addressPos.
     */
    private void showAreaPicker() {
        if (areaPickerView == null) {
            areaPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                addressPos[0] = options1;
                addressPos[1] = options2;
                addressPos[2] = options3;
                // Codes are read from the AreaProvider tree by the chosen indexes, so the picker
                // lists must line up with getAreaBeanList.
                long provinceCode = AreaProvider.getInstance().getAreaBeanList().get(options1).getCode();
                long cityCode = AreaProvider.getInstance().getAreaBeanList().get(options1).getChildren().get(options2).getCode();
                long districtCode = AreaProvider.getInstance().getAreaBeanList().get(options1).getChildren().get(options2).getChildren().get(options3).getCode();
                // Each id is a two-digit slice of its code: province 440000 gives 44, city 440100
                // gives 01, so 1, and district 440106 gives 06, so 6. showArea turns these back
                // into prefix 440106. Codes need at least six digits.
                addressInt[0] = Integer.parseInt(String.valueOf(provinceCode).substring(0, 2));
                addressInt[1] = Integer.parseInt(String.valueOf(cityCode).substring(2, 4));
                addressInt[2] = Integer.parseInt(String.valueOf(districtCode).substring(4, 6));
                addressStr[0] = AreaProvider.getInstance().getAreaBeanList().get(options1).getName();
                addressStr[1] = AreaProvider.getInstance().getAreaBeanList().get(options1).getChildren().get(options2).getName();
                addressStr[2] = AreaProvider.getInstance().getAreaBeanList().get(options1).getChildren().get(options2).getChildren().get(options3).getName();
                tv_province.setText(addressStr[0]);
                tv_city.setText(addressStr[1]);
                tv_district.setText(addressStr[2]);
            })
                    .setSubmitText(getResources().getString(R.string.sure))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setSubmitColor(ColorUtils.getColor(R.color.FF6269A1))
                    .setCancelColor(ColorUtils.getColor(R.color.FFB0B0B9))
                    .setTitleBgColor(ColorUtils.getColor(R.color.FFF2F2F2))
                    .setContentTextSize(16)
                    .setDividerColor(ColorUtils.getColor(R.color.FF14151A))
                    .setTitleText("")
                    .setLineSpacingMultiplier(2.8f)
                    .setItemVisibleCount(5)
                    .setOutSideCancelable(true)
                    .setBgColor(Color.WHITE)
                    .isCenterLabel(true)
                    .setCyclic(false, false, false)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
        }
        // Lists are set on every open, not only when the picker is built.
        areaPickerView.setPicker(AreaProvider.getInstance().getProvinceList(), AreaProvider.getInstance().getCityList(), AreaProvider.getInstance().getCountyList());
        // Preselects the region last loaded or chosen.
        areaPickerView.setSelectOptions(addressPos[0], addressPos[1], addressPos[2]);
        areaPickerView.show();
    }

    /**
     * Recreates one fixed cache file and asks the camera app to write into it; the file Uri is
     * kept in photoUri because the camera result carries no data.
     */
    private void selectCamera() {
        //创建一个file，用来存储拍照后的照片
        File outputImage = new File(getExternalCacheDir(), "camera_photos.jpg");
        try {
            // Removes the previous capture so the file starts empty.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        photoUri = Uri.fromFile(outputImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Opens a gallery picker limited to images; the chosen Uri comes back in onActivityResult.
     */
    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STR_IMAGE);
        startActivityForResult(intent, GET_BACKGROUND_FROM_CAPTURE_RESOULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes no preview.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GET_BACKGROUND_FROM_CAPTURE_RESOULT) {
            if (data != null) {
                // Only previews the image; the upload waits until save.
                photoUri = data.getData();
                Glide.with(this).load(photoUri).into(iv_logo);
            }
        } else if (requestCode == TAKE_PHOTO) {
            Glide.with(this).load(photoUri).into(iv_logo);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Upload outcome. On success, the uploaded path becomes the logo and the update is sent. On
     * failure, the result text is appended to the toast and the loading dialog is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OssUploadEvent event) {
        // Hides the bar that progress events showed, on both outcomes.
        progress.setVisibility(View.GONE);
        if (event.isSuccess()) {
            merchant.setLogo(event.getFilePath());
            updateMerchantInfo();
        } else {
            ToastUtils.showShort(StringUtils.getString(R.string.tips_upload_fail) + event.getResult());
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Routes a CameraAlbumEvent to the camera or the gallery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraAlbumEvent event) {
        if (event.isCamera()) {
            selectCamera();
        } else {
            selectPhoto();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OssProgressEvent event) {
        // Shows the bar on the first progress event and updates it on each one.
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(event.getProgress());
    }

    /**
     * Called by the dispatcher once all permissions are granted; shows the camera-or-album dialog
     * fragment found through its ARouter route.
     */
    public void needsPermission() {
        CameraAlbumDialogFragment fragment = (CameraAlbumDialogFragment) ARouter.getInstance()
                .build(ArouterPath.MINE_FRAG_CAMERA_ALBUM).navigation();
        fragment.show(getSupportFragmentManager(), CustomDialogFragment.class.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher turns the result into needsPermission, onPermissionDenied or
        // onNeverAskAgain.
        EditMerchantActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void onPermissionDenied() {
        ToastUtils.showShort(R.string.have_no_permission);
    }

    /**
     * Both denial cases show the same toast.
     */
    public void onNeverAskAgain() {
        ToastUtils.showShort(R.string.have_no_permission);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters only when finishing or recreated for a configuration change. The activity
        // also stops while the camera or gallery covers it, and it must still receive events then.
        if (isFinishing() || isChangingConfigurations()) {
            EventBus.getDefault().unregister(this);
        }
    }

}
