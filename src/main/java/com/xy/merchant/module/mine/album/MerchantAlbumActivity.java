/*
 * Lets a merchant browse two album tabs and add a picture to either. Albums load once from the
 * server and are split by image type into two lists. Each list goes to its own fragment, and the
 * tab buttons show or hide it. An upload is driven by events: an upload request stores the album
 * type and checks permissions, the camera-or-album dialog replies with a source, and the chosen
 * picture is hashed, given an STS token, compressed, sent to OSS and recorded with the server. The
 * fields photoUri, compressPath, compressFileName and uploadAlbumType carry that one upload
 * between the steps, so a new pick overwrites them.
 */
package com.xy.merchant.module.mine.album;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.OssBean;
import com.xy.merchant.domain.bean.merchant.MerchantAlbumBean;
import com.xy.merchant.domain.bean.merchant.UploadAlbumResultBean;
import com.xy.merchant.domain.provider.OssProvider;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.CameraAlbumEvent;
import com.xy.merchant.event.OssProgressEvent;
import com.xy.merchant.event.OssUploadEvent;
import com.xy.merchant.event.merchant.RefreshAlbumEvent;
import com.xy.merchant.event.merchant.UploadMerchantAlbumEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.service.MerchantService;
import com.xy.merchant.service.StaffService;
import com.xy.merchant.utils.AppUtils;
import com.xy.merchant.utils.OssClient;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MerchantAlbumActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; the dispatcher's permission request code arrives
     * through onRequestPermissionsResult instead, so equal values do not collide.
     */
    private static final int GET_BACKGROUND_FROM_CAPTURE_RESOULT = 1;
    private static final int TAKE_PHOTO = 3;
    private static final String STR_IMAGE = "image/*";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_merchant_album)
    TextView tv_merchant_album;
    @BindView(R.id.tv_dish_album)
    TextView tv_dish_album;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Source picture for handlePic: the file uri set by selectCamera before the camera starts, or
     * the uri returned by the picker.
     */
    private Uri photoUri;
    /**
     * Folder for compressed output, set by handlePic on the io thread and read later by
     * lubanCompress.
     */
    private String compressPath = "";
    /**
     * OSS object name built from the MD5 of the original file plus AppUtils.ext of its name, so
     * identical pictures get the same name.
     */
    private String compressFileName = "";
    /**
     * Album type of the pending upload, set from UploadMerchantAlbumEvent and read again both when
     * uploadAlbum sends and when it posts the refresh event.
     */
    private int uploadAlbumType;
    /**
     * True while the merchant tab is selected; onClick uses it to ignore taps on the tab already
     * shown.
     */
    private boolean isLeftAlbum = true;
    /**
     * Empty until getAlbums succeeds, then index 0 is the merchant fragment and index 1 the dish
     * fragment, matching the showHide indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<MerchantAlbumBean> merchantAlbumList = new ArrayList<>();
    private ArrayList<MerchantAlbumBean> dishAlbumList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_merchant_album;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered before getAlbums and unregistered in onStop only when finishing or recreated
        // for a configuration change, so events from the dialog, OSS progress and upload keep
        // arriving while the activity is behind the camera or picker.
        EventBus.getDefault().register(this);
        // Allows a file:// uri to be handed to the camera app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        tv_title.setText(R.string.album_manager);
        progress.setVisibility(View.GONE);
        getAlbums();
    }

    @OnClick({R.id.iv_back, R.id.tv_merchant_album, R.id.tv_dish_album})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_merchant_album:
                if (!isLeftAlbum) {
                    isLeftAlbum = true;
                    tv_merchant_album.setBackgroundResource(R.drawable.shape_circle_corner_left_blue_bg);
                    tv_merchant_album.setTextColor(Color.WHITE);
                    tv_dish_album.setBackgroundResource(R.drawable.shape_circle_corner_right_blue_line);
                    tv_dish_album.setTextColor(ColorUtils.getColor(R.color.FF5B6CEE));
                    // The fragments exist only after albums load; if the load failed the list
                    // stays empty and a tap only restyles the buttons.
                    if (fragments.size() == 2) {
                        FragmentUtils.showHide(0, fragments);
                    }
                }
                break;
            case R.id.tv_dish_album:
                if (isLeftAlbum) {
                    isLeftAlbum = false;
                    tv_merchant_album.setBackgroundResource(R.drawable.shape_circle_corner_left_blue_line);
                    tv_merchant_album.setTextColor(ColorUtils.getColor(R.color.FF5B6CEE));
                    tv_dish_album.setBackgroundResource(R.drawable.shape_circle_corner_right_blue_bg);
                    tv_dish_album.setTextColor(Color.WHITE);
                    if (fragments.size() == 2) {
                        FragmentUtils.showHide(1, fragments);
                    }
                }
                break;
        }
    }

    /**
     * Called once from init, so the two lists are filled once and never cleared. A response
     * without data still builds both fragments with empty lists, while onFail builds none.
     */
    private void getAlbums() {
        MerchantService.getAlbums(StaffProvider.getInst().getStaffId(), StaffProvider.getInst().getMerchantId(),
                bindToLifecycle(), new OnNetSubscriber<RespBean<List<MerchantAlbumBean>>>() {
                    @Override
                    public void onSuccess(RespBean<List<MerchantAlbumBean>> respBean) {
                        if (respBean != null && respBean.getData() != null) {
                            for (int i = 0; i < respBean.getData().size(); i++) {
                                MerchantAlbumBean merchantAlbumBean = respBean.getData().get(i);
                                // Every image whose type is not the merchant type lands in the
                                // dish list.
                                if (merchantAlbumBean.getImg_type() == MerchantAlbumBean.ALBUM_TYPE_MERCHANT) {
                                    merchantAlbumList.add(merchantAlbumBean);
                                } else {
                                    dishAlbumList.add(merchantAlbumBean);
                                }
                            }
                        }
                        fragments.add((Fragment) ARouter.getInstance().build(ArouterPath.MINE_FRAG_MERCHANT_ALBUM)
                                .withInt("AlbumType", MerchantAlbumBean.ALBUM_TYPE_MERCHANT).withParcelableArrayList("AlbumList", merchantAlbumList)
                                .navigation());
                        fragments.add((Fragment) ARouter.getInstance().build(ArouterPath.MINE_FRAG_MERCHANT_ALBUM)
                                .withInt("AlbumType", MerchantAlbumBean.ALBUM_TYPE_DISH).withParcelableArrayList("AlbumList", dishAlbumList)
                                .navigation());
                        // Adds both fragments to the container and shows index 0, the merchant
                        // album, whatever tab is currently styled.
                        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fl_album_main, 0);
                    }

                    @Override
                    public void onFail(int code, String desc) {

                    }
                });
    }

    /**
     * Stores the STS credential in OssProvider before compression starts, so nothing is compressed
     * or uploaded without a token. A response without data shows get_sts_error and ends the
     * upload; onFail ends it silently.
     */
    private void getStsToken(File photoFile) {
        StaffService.getStsToken(StaffProvider.getInst().getStaffId(), 1,
                new OnNetSubscriber<RespBean<OssBean>>() {
                    @Override
                    public void onSuccess(RespBean<OssBean> respBean) {
                        if (respBean != null && respBean.getData() != null) {
                            OssBean ossBean = respBean.getData();
                            OssProvider.getInstance().setOssBean(ossBean);
                            lubanCompress(photoFile);
                        } else {
                            ToastUtils.showShort(R.string.get_sts_error);
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {

                    }
                });
    }

    /**
     * Records the already uploaded OSS object with the server. uploadAlbumType is read when the
     * request is sent, not when the pick started. The refresh event carries the object key
     * appended to the picture host, Constant.CDN_HTTP.
     */
    private void uploadAlbum(String path) {
        MerchantService.uploadAlbum(StaffProvider.getInst().getStaffId(), StaffProvider.getInst().getMerchantId(),
                uploadAlbumType, path, bindToLifecycle(), new OnNetSubscriber<RespBean<UploadAlbumResultBean>>() {
                    @Override
                    public void onSuccess(RespBean<UploadAlbumResultBean> respBean) {
                        if (respBean != null && respBean.getData() != null) {
                            EventBus.getDefault().post(new RefreshAlbumEvent(uploadAlbumType,
                                    respBean.getData().getAlbum_id(), Constant.CDN_HTTP + path));
                        }
                    }

                    @Override
                    public void onFail(int code, String desc) {

                    }
                });
    }

    /**
     * After a pick or capture: hash, STS token, compress, OSS upload and server record. Hashing
     * reads the whole file, so it runs on the io thread. Any throw here goes to
     * onError, which shows the failure and stops the flow.
     */
    private void handlePic() {
        // Sets compressPath, creating the folder if absent, and compressFileName before emitting,
        // so both are ready when lubanCompress and the OSS upload read them on the main thread.
        Observable.create((ObservableOnSubscribe<File>) e -> {
            compressPath = PathUtils.getExternalStoragePath() + "/xmerchant/";
            File f = new File(compressPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            File photoFile = UriUtils.uri2File(photoUri);
            compressFileName = EncryptUtils.encryptMD5File2String(photoFile) + AppUtils.ext(photoFile.getName());
            e.onNext(photoFile);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File photoFile) {
                getStsToken(photoFile);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(StringUtils.getString(R.string.tips_upload_fail) + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void lubanCompress(File photoFile) {
        // Luban leaves files under 100 KB and files the filter rejects, an empty path or a .gif,
        // uncompressed and passes them on as they are; compressed output goes to compressPath.
        Luban.with(this).load(photoFile).ignoreBy(100).setTargetDir(compressPath)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The object goes under the merchant/album/ prefix with the hashed name, not the
                // compressed file's own name; this activity reacts to progress and outcome only in
                // its OssProgressEvent and OssUploadEvent handlers.
                OssClient.getInst(MerchantAlbumActivity.this).asyncUpload("merchant/album/", file.getAbsolutePath(), compressFileName);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(StringUtils.getString(R.string.tips_upload_fail) + e.getMessage());
            }
        }).launch();
    }

    /**
     * Every capture reuses one file in the external cache, deleted and recreated empty first. An
     * IOException is only printed, and the camera still starts.
     */
    private void selectCamera() {
        File file = new File(getExternalCacheDir(), "camera_photos.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Kept in a field because the camera result carries no data; onActivityResult relies on
        // this uri for TAKE_PHOTO.
        photoUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STR_IMAGE);
        startActivityForResult(intent, GET_BACKGROUND_FROM_CAPTURE_RESOULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here, so no upload step starts and photoUri keeps its
        // previous value.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GET_BACKGROUND_FROM_CAPTURE_RESOULT:
                // The picker result must carry data; without it the pick is dropped with no
                // message.
                if (data != null) {
                    photoUri = data.getData();
                    handlePic();
                }
                break;
            case TAKE_PHOTO:
                // handlePic reads whatever the camera wrote to the file whose uri selectCamera
                // stored.
                handlePic();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OssUploadEvent event) {
        // Hidden on success and failure alike; only a successful upload goes on to be recorded
        // with the server.
        progress.setVisibility(View.GONE);
        if (event.isSuccess()) {
            uploadAlbum(event.getFilePath());
        } else {
            String msg = StringUtils.getString(R.string.tips_upload_fail) + event.getResult();
            ToastUtils.showShort(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraAlbumEvent event) {
        if (event.isCamera()) {
            selectCamera();
        } else {
            selectPhoto();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadMerchantAlbumEvent event) {
        // Stored before the permission check because the type is needed only at the end, when the
        // uploaded picture is recorded.
        uploadAlbumType = event.getAlbumType();
        // Shows the dialog at once when all three permissions are held; otherwise it requests them
        // and the answer returns through onRequestPermissionsResult.
        MerchantAlbumActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OssProgressEvent event) {
        // Made visible on each progress event; the OssUploadEvent handler hides it again.
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(event.getProgress());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // On a configuration change the new instance registers itself in its own init, so this
        // instance unregisters here.
        if (isFinishing() || isChangingConfigurations()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called by the dispatcher only when camera and both storage permissions are granted. The
     * route result is cast to CameraAlbumDialogFragment and shown with CustomDialogFragment's
     * class string as its tag.
     */
    public void needsPermission() {
        CameraAlbumDialogFragment cameraAlbumDialog = (CameraAlbumDialogFragment)
                ARouter.getInstance().build(ArouterPath.MINE_FRAG_CAMERA_ALBUM).navigation();
        cameraAlbumDialog.show(getSupportFragmentManager(), CustomDialogFragment.class.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which picks needsPermission, onPermissionDenied or
        // onNeverAskAgain.
        MerchantAlbumActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Both denial paths show the same toast; the dispatcher tells them apart by whether a
     * rationale may still be shown.
     */
    public void onPermissionDenied() {
        ToastUtils.showShort(R.string.have_no_permission);
    }

    public void onNeverAskAgain() {
        ToastUtils.showShort(R.string.have_no_permission);
    }
}
