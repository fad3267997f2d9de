/*
 * Collects a new product's name, price type, price, brand, description, one cover picture and
 * banner pictures, then creates the product on the server in a chain of steps. Submitting checks
 * the form, creates the product to get commodity_id, fetches an OSS token, then on an IO thread
 * names each picture by the MD5 of its content and hands it to Luban for compression, and hands
 * each compressed file to OssClient for upload. Upload results come back as OssUploadEvent, and
 * each success registers the picture against commodity_id. picNum counts these down until the last
 * one posts RefreshProductEvent and closes the screen. Picture picking, permission checks and
 * price type selection report back through EventBus events or activity results.
 */
package com.xy.merchant.module.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.xy.merchant.domain.bean.OssBean;
import com.xy.merchant.domain.bean.product.CreateProductBean;
import com.xy.merchant.domain.provider.OssProvider;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.CameraAlbumEvent;
import com.xy.merchant.event.OssUploadEvent;
import com.xy.merchant.event.product.ChoosePriceTypeEvent;
import com.xy.merchant.event.product.RefreshProductEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.module.product.adapter.BannerPicAdapter;
import com.xy.merchant.service.ProductService;
import com.xy.merchant.service.StaffService;
import com.xy.merchant.utils.AppUtils;
import com.xy.merchant.utils.OssClient;
import com.xy.merchant.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddProductActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;
    @BindView(R.id.et_product_price)
    EditText et_product_price;
    @BindView(R.id.et_brand)
    EditText et_brand;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.et_intro)
    EditText et_intro;
    @BindView(R.id.rv_banner_pic)
    RecyclerView rv_banner_pic;

    /**
     * MIME type given to the gallery picker so that it offers only images.
     */
    private static final String STR_IMAGE = "image/*";
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell gallery
     * results (1) from camera results (3).
     */
    private static final int GET_BACKGROUND_FROM_CAPTURE_RESOULT = 1;// 从相册得到图片
    private static final int TAKE_PHOTO = 3; // 调用相機

    /**
     * Uri of the picture most recently chosen or captured; showPic files it as the cover or as a
     * banner according to picType.
     */
    private Uri photoUri;
    /**
     * Null until a cover is picked, and submitting is refused while it is null.
     */
    private Uri cover; // 封面图片
    /**
     * Set in handlePic; the OssUploadEvent handler compares upload paths against it to tell the
     * cover from the banners.
     */
    private String coverCompressFileName; // 封面压缩后图片文件名

    private LoadingDialog loadingDialog;

    private BannerPicAdapter adapter;
    /**
     * Set just before the permission check so that showPic knows where the next picture belongs; 0
     * until a picture action starts.
     */
    private int picType = 0; //1.封面图片，2.轮播图片
    /**
     * Stays 0 until a ChoosePriceTypeEvent arrives, and submitting is refused while it is 0.
     */
    private int priceType; // 1.X币，2.积分
    /**
     * The adapter reads this same list, so it must be notified after each change.
     */
    private List<Uri> imgPathList = new ArrayList<>();

    /**
     * Product id returned by createProduct; every createProductAlbum call attaches its picture to
     * this id.
     */
    private int commodity_id;
    /**
     * Set to the banner count plus one in handlePic and decremented by each successful
     * createProductAlbum; for example, two banners give 3, and the third success finishes the
     * screen.
     */
    private int picNum = 0; // 待上传图片数目（封面加轮播图）
    private List<String> bannerCompressFileNameList = new ArrayList<>(); // 轮播图压缩后的图片名列表
    /**
     * Set in handlePic before any compression starts; lubanCompress writes its output here.
     */
    private String compressPath; // 图片压缩路径

    @Override
    protected int getLayoutId() {
        return R.layout.product_act_add;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Unregistered in onStop, once the activity is finishing or being recreated.
        EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        tv_title.setText(R.string.insert_product);
        // The brand is prefilled from the staff data and can still be edited or cleared; it is not
        // checked on submit.
        et_brand.setText(StaffProvider.getInst().getBrand());

        // Banners are shown three per row.
        rv_banner_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_banner_pic.setHasFixedSize(true);

        adapter = new BannerPicAdapter(this, imgPathList, bannerPicListener);
        rv_banner_pic.setAdapter(adapter);
    }

    @OnClick({R.id.btn_sure, R.id.iv_back, R.id.tv_price_type, R.id.iv_cover, R.id.tv_upload, R.id.tv_retry_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure: {
                // Checks run in form order and stop at the first failure with a toast, so each tap
                // reports at most one problem.
                String name = et_product_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.please_input_product_name);
                    return;
                }
                if (priceType == 0) {
                    ToastUtils.showShort(R.string.please_choose_price_type);
                    return;
                }
                String priceStr = et_product_price.getText().toString().trim();
                // Text that does not parse as an int, such as empty text or 12.5, leaves price at
                // 0 and gets the same error as an entered 0.
                int price = 0;
                try {
                    price = Integer.parseInt(priceStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (price == 0) {
                    ToastUtils.showShort(R.string.product_price_error);
                    return;
                }
                String brand = et_brand.getText().toString().trim();
                String intro = et_intro.getText().toString().trim();
                if (TextUtils.isEmpty(intro)) {
                    ToastUtils.showShort(R.string.please_input_product_detail);
                    return;
                }
                if (cover == null) {
                    ToastUtils.showShort(R.string.please_choose_cover);
                    return;
                }
                // At least one banner is required in addition to the cover.
                if (imgPathList.size() == 0) {
                    ToastUtils.showShort(R.string.please_choose_at_least_one_banner_pic);
                    return;
                }
                createProduct(name, price, brand, intro);
                break;
            }
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_price_type: {
                // The current priceType is passed so the dialog can show it; the choice comes back
                // as ChoosePriceTypeEvent.
                PriceTypeDialogFragment fragment = (PriceTypeDialogFragment) ARouter.getInstance().build(ArouterPath.PRODUCT_FRAG_PRICE_TYPE).withInt("PriceType", priceType).navigation();
                fragment.show(getSupportFragmentManager(), CustomDialogFragment.class.toString());
                break;
            }
            case R.id.iv_cover:
            case R.id.tv_upload: {
                // Both the cover image and its upload label pick the cover; the permission check
                // must pass before the camera or album chooser opens.
                picType = Constant.ALBUM_TYPE_COVER;
                AddProductActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
                break;
            }
            case R.id.tv_retry_upload: {
                // This button adds a banner only while fewer than three are chosen; with three it
                // does nothing.
                if (imgPathList.size() < 3) {
                    picType = Constant.ALBUM_TYPE_BANNER;
                    AddProductActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
                }
                break;
            }
        }
    }

    private void createProduct(String name, int price, String brand, String intro) {
        // The dialog is created once and reused. It is dismissed in createProductAlbum after the
        // last entry, or when a step fails.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // The price is sent multiplied by 100, so an entry of 12 is sent as 1200.
        ProductService.createProduct(
                StaffProvider.getInst().getStaffId(),
                StaffProvider.getInst().getMerchantId(),
                name,
                "",
                priceType,
                price * 100,
                brand,
                intro,
                bindToLifecycle(),
                new OnNetSubscriber<RespBean<CreateProductBean>>() {

                    @Override
                    public void onSuccess(RespBean<CreateProductBean> bean) {
                        // Only a response with data continues the chain. The id is stored before
                        // the token request because every later album call needs it.
                        if (bean != null && bean.getData() != null) {
                            commodity_id = bean.getData().getCommodity_id();
                            getStsToken();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
        );
    }

    private void getStsToken() {
        StaffService.getStsToken(
                StaffProvider.getInst().getStaffId(),
                1,
                new OnNetSubscriber<RespBean<OssBean>>() {

                    @Override
                    public void onSuccess(RespBean<OssBean> bean) {
                        if (bean != null && bean.getData() != null) {
                            // The token is stored in OssProvider before handlePic starts
                            // compressing and uploading.
                            OssProvider.getInstance().setOssBean(bean.getData());
                            handlePic();
                        } else {
                            ToastUtils.showShort(R.string.get_sts_error);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
        );
    }

    private void createProductAlbum(int imgType, String imgUrl) {
        ProductService.createProductAlbum(
                StaffProvider.getInst().getStaffId(),
                commodity_id,
                imgType,
                imgUrl,
                bindToLifecycle(),
                new OnNetSubscriber<RespBean<EmptyData>>() {

                    @Override
                    public void onSuccess(RespBean<EmptyData> bean) {
                        // Counts down once per registered picture. The order of completion does
                        // not matter, only that the count reaches 0.
                        picNum--;
                        if (picNum == 0) {
                            // Posted before finishing so that subscribers learn a product was
                            // added.
                            EventBus.getDefault().post(new RefreshProductEvent());
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showShort(R.string.create_success);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
        );
    }

    // 处理图片压缩
    private void handlePic() {
        // Runs on an IO thread because hashing and converting the pictures reads whole files. The
        // result is delivered on the main thread, where only a failure is acted on.
        Observable
                .create((ObservableEmitter<Boolean> emitter) -> {
                    // The output directory is created if it is missing, before any file is
                    // compressed into it.
                    compressPath = PathUtils.getExternalStoragePath() + "/xmerchant/";
                    File file = new File(compressPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The counter is set before any compression or upload starts, so no upload
                    // result can decrement it first.
                    picNum = imgPathList.size() + 1;
                    File coverFile = UriUtils.uri2File(cover);
                    // The name is the MD5 of the file's content followed by what AppUtils.ext
                    // returns for the file name, so the same picture always gets the same name.
                    coverCompressFileName = EncryptUtils.encryptMD5File2String(coverFile) + AppUtils.ext(coverFile.getName());
                    lubanCompress(coverFile, coverCompressFileName);
                    // Banners are handled after the cover, in list order, and each is named the
                    // same way.
                    for (int i = 0; i < imgPathList.size(); i++) {
                        File bannerFile = UriUtils.uri2File(imgPathList.get(i));
                        String bannerCompressFileName = EncryptUtils.encryptMD5File2String(bannerFile) + AppUtils.ext(bannerFile.getName());
                        bannerCompressFileNameList.add(bannerCompressFileName);
                        lubanCompress(bannerFile, bannerCompressFileName);
                    }
                    emitter.onNext(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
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

    // 开始压缩图片
    private void lubanCompress(File srcFile, String compressFileName) {
        // Compresses one file into compressPath. On success it starts an asynchronous OSS upload
        // of the result under merchant/commodity/ with the given name, and the outcome arrives
        // later as OssUploadEvent.
        Luban
                .with(this)
                .load(srcFile)
                .ignoreBy(100)
                .setTargetDir(compressPath)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        OssClient.getInst(AddProductActivity.this).asyncUpload("merchant/commodity/", file.getAbsolutePath(), compressFileName);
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

    private void selectCamera() {
        // Each capture goes to its own file in the external cache, as the pictures are read only
        // when the form is sent. It is deleted and recreated first so the camera writes into a
        // fresh file.
        File outputImage = new File(getExternalCacheDir(),
                "camera_photos_" + UUID.randomUUID() + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();//删除文件
            }
            outputImage.createNewFile();//创建文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Kept in a field because the camera result need not carry the picture when EXTRA_OUTPUT
        // is given; onActivityResult relies on this value.
        photoUri = Uri.fromFile(outputImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);// 调用往外部存储器选择图片
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STR_IMAGE);
        startActivityForResult(intent, GET_BACKGROUND_FROM_CAPTURE_RESOULT);
    }

    private void showPic() {
        // picType decides where the latest picture goes: a cover replaces the previous one, while
        // a banner is appended.
        if (picType == Constant.ALBUM_TYPE_COVER) {
            cover = photoUri;
            Glide.with(this).load(cover).into(iv_cover);
        } else if (picType == Constant.ALBUM_TYPE_BANNER) {
            imgPathList.add(photoUri);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GET_BACKGROUND_FROM_CAPTURE_RESOULT: {
                if (data != null) {
                    // A gallery result carries the chosen picture's Uri in its data, and it
                    // replaces any photoUri left by an earlier capture.
                    photoUri = data.getData();
                    showPic();
                }
                break;
            }
            case TAKE_PHOTO: {
                // The camera wrote into the file behind the photoUri set in selectCamera.
                showPic();
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OssUploadEvent event) {
        if (event.isSuccess()) {
            // The cover is recognised by its full upload path with a leading slash; any other
            // successful upload is registered as a banner.
            if (event.getFilePath().equals("/merchant/commodity/" + coverCompressFileName)) {
                createProductAlbum(Constant.ALBUM_TYPE_COVER, event.getFilePath());
            } else {
                createProductAlbum(Constant.ALBUM_TYPE_BANNER, event.getFilePath());
            }
        } else {
            // A failed upload dismisses the dialog and shows the result the event reports.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShort(StringUtils.getString(R.string.tips_upload_fail) + event.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraAlbumEvent event) {
        // The chooser dialog reports the user's choice as this event.
        if (event.isCamera()) {
            selectCamera();
        } else {
            selectPhoto();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChoosePriceTypeEvent event) {
        // The type is stored whatever its value; only the two known types change the label.
        priceType = event.getPriceType();
        switch (priceType) {
            case Constant.TYPE_COIN: {
                tv_price_type.setText(R.string.x_coin);
                break;
            }
            case Constant.TYPE_SCORE: {
                tv_price_type.setText(R.string.score);
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 这里要注销
        if (isFinishing() || isChangingConfigurations()) {
            // While the activity is only stopped, for example with the camera app in front, it
            // stays registered, so picture and upload events still reach it.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Callbacks from the banner grid. add starts the same permission and chooser flow as the
     * banner button, and delete removes one entry.
     */
    private BannerPicAdapter.BannerPicListener bannerPicListener = new BannerPicAdapter.BannerPicListener() {

        @Override
        public void add() {
            // Marks the next picture as a banner before the permission check opens the chooser.
            picType = Constant.ALBUM_TYPE_BANNER;
            AddProductActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(AddProductActivity.this);
        }

        @Override
        public void delete(int pos) {
            // Walks the list to position pos and removes that entry. A pos past the end removes
            // nothing, and the grid is refreshed either way.
            int i = 0;
            Iterator<Uri> iterator = imgPathList.iterator();
            while(iterator.hasNext()) {
                iterator.next();
                if (i == pos) {
                    iterator.remove();
                    break;
                }
                i++;
            }
            adapter.notifyDataSetChanged();
        }
    };

    public void needsPermission() {
        // The dispatcher calls this only once all of its permissions are held; the dialog's choice
        // comes back as CameraAlbumEvent.
        CameraAlbumDialogFragment dialogFragment = (CameraAlbumDialogFragment) ARouter.getInstance().build(ArouterPath.MINE_FRAG_CAMERA_ALBUM).navigation();
        dialogFragment.show(getSupportFragmentManager(), CustomDialogFragment.class.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        AddProductActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Both denial outcomes show the same message, and no picture is requested.
     */
    public void onPermissionDenied() {
        ToastUtils.showShort(R.string.have_no_permission);
    }

    public void onNeverAskAgain() {
        ToastUtils.showShort(R.string.have_no_permission);
    }
}
