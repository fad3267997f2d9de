/*
 * Lets staff manage one product's images: the album loads into a two-column grid, new cover or
 * banner pictures are uploaded, and existing ones are retyped or deleted. Steps are chained by
 * EventBus events handled on the main thread. An UploadProductAlbumEvent starts a permission check
 * and a camera/album dialog, a CameraAlbumEvent opens a type dialog, and a ProductAlbumTypeEvent
 * records cover or banner and starts the camera or gallery. The picture then goes from
 * onActivityResult through handlePic, getStsToken and lubanCompress to OssClient. An
 * OssUploadEvent hands the uploaded path to analysisPic, whose successful create reloads the album
 * and so refreshes coverBean and bannerList.
 */
package com.xy.merchant.module.product.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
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
import com.xy.merchant.R;
import com.xy.merchant.core.http.OnNetSubscriber;
import com.xy.merchant.core.http.bean.EmptyData;
import com.xy.merchant.core.http.bean.RespBean;
import com.xy.merchant.domain.bean.OssBean;
import com.xy.merchant.domain.bean.product.ProductAlbumBean;
import com.xy.merchant.domain.bean.product.ProductBean;
import com.xy.merchant.domain.provider.OssProvider;
import com.xy.merchant.domain.provider.StaffProvider;
import com.xy.merchant.event.CameraAlbumEvent;
import com.xy.merchant.event.OssProgressEvent;
import com.xy.merchant.event.OssUploadEvent;
import com.xy.merchant.event.product.DeleteProductAlbumEvent;
import com.xy.merchant.event.product.ProductAlbumTypeEvent;
import com.xy.merchant.event.product.RefreshProductAlbumEvent;
import com.xy.merchant.event.product.RefreshProductEvent;
import com.xy.merchant.event.product.RefreshProductSearchEvent;
import com.xy.merchant.event.product.SetProductAlbumTypeEvent;
import com.xy.merchant.event.product.UploadProductAlbumEvent;
import com.xy.merchant.global.ArouterPath;
import com.xy.merchant.global.Constant;
import com.xy.merchant.module.BaseActivity;
import com.xy.merchant.module.CameraAlbumDialogFragment;
import com.xy.merchant.module.CustomDialogFragment;
import com.xy.merchant.module.product.adapter.ProductAlbumAdapter;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ProductAlbumActivity extends BaseActivity {
    private static final String STR_IMAGE = "image/*";
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private static final int GET_BACKGROUND_FROM_CAPTURE_RESOULT = 0x01;
    private static final int TAKE_PHOTO = 0x03;
    /**
     * Set when an upload succeeds or a RefreshProductAlbumEvent arrives. When the screen finishes
     * with it true, onStop posts RefreshProductEvent and RefreshProductSearchEvent.
     */
    private boolean isOperation = false;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    @BindView(R.id.progress)
    ProgressBar progress;

    int productPos;
    /**
     * Filled from the launch Intent before init runs; getProductAlbum and createProductAlbum read
     * its commodity id, so it must not be null by then.
     */
    ProductBean bean;
    private ProductAlbumAdapter albumAdapter;
    /**
     * Holds the capture target set by selectCamera, or the Uri a gallery result returns. handlePic
     * reads it after the other app returns, so it has to outlive the round trip.
     */
    private Uri photoUri;
    /**
     * Both values are written by handlePic on an IO thread before it emits. lubanCompress later
     * uses compressPath as the target directory and compressFileName as the object name.
     */
    private String compressPath = "";
    private String compressFileName = "";
    /**
     * The current cover, or null when the last load had none. analysisPic uses it to choose
     * between a plain create and a delete-then-create.
     */
    private ProductAlbumBean coverBean;
    /**
     * Type-2 images from the last load, in server order. analysisPic keeps at most three by
     * replacing the first one.
     */
    private List<ProductAlbumBean> bannerList = new ArrayList<>();
    /**
     * Every image of the last load. It is an ArrayList because ARouter's withParcelableArrayList
     * needs one to hand the list to the browse fragment.
     */
    private ArrayList<ProductAlbumBean> albumList = new ArrayList<>();
    private int uploadAlbumType;//1:上传封面，2:上传佣金图
    /**
     * Deletes sent for DeleteProductAlbumEvent and not answered yet. A RefreshProductAlbumEvent
     * that comes meanwhile sets reloadAfterDeletes, and the reload follows the last answer.
     */
    private int unansweredDeletes = 0;
    private boolean reloadAfterDeletes = false;
    private LoadingDialog loadingDialog;
    /**
     * Tapping a grid cell opens the browse dialog over the whole album, starting at the tapped
     * position.
     */
    private ProductAlbumAdapter.AlbumListener albumListener = new ProductAlbumAdapter.AlbumListener() {
        @Override
        public void clickAlbum(int position) {
            ProductAlbumBrowseFragment fragment = (ProductAlbumBrowseFragment) ARouter.getInstance()
                    .build(ArouterPath.PRODUCT_FRAG_ALBUM_BROWSE)
                    .withInt("AlbumPos", position)
                    .withParcelableArrayList("AlbumList", albumList)
                    .navigation();
            fragment.show(getSupportFragmentManager(), CustomDialogFragment.class.toString());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.product_act_album;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Stays registered until onStop sees the activity finishing or being recreated.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        tv_title.setText(R.string.album_manager);
        progress.setVisibility(View.GONE);

        // Two columns; every later load reuses this grid.
        rv_album.setLayoutManager(new GridLayoutManager(this, 2));
        rv_album.setHasFixedSize(true);

        // First load. It needs bean to have been injected already.
        getProductAlbum();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Both lists and coverBean are cleared first, so repeated reloads never duplicate entries and
     * a deleted cover is not kept. coverBean is set when a type-1 image is returned, and if
     * several are returned the last one wins.
     * Images of other types appear only in albumList.
     */
    private void getProductAlbum() {
        ProductService.getProductAlbum(StaffProvider.getInst().getStaffId(), bean.getCommodity_id(), bindToLifecycle(), new OnNetSubscriber<RespBean<List<ProductAlbumBean>>>() {
            @Override
            public void onSuccess(RespBean<List<ProductAlbumBean>> resultBean) {
                albumList.clear();
                bannerList.clear();
                coverBean = null;
                // A null response or null data leaves all three cleared, so the grid shows nothing
                // and analysisPic treats the product as having no cover and no banners.
                if (resultBean != null && resultBean.getData() != null) {
                    albumList.addAll(resultBean.getData());
                }

                // For a reply of cover A and banners B and C, coverBean becomes A, bannerList
                // becomes [B, C], and albumList holds all three.
                for (int i = 0; i < albumList.size(); i++) {
                    if (albumList.get(i).getImg_type() == Constant.ALBUM_TYPE_COVER) {
                        coverBean = albumList.get(i);
                    } else if (albumList.get(i).getImg_type() == Constant.ALBUM_TYPE_BANNER) {
                        bannerList.add(albumList.get(i));
                    }
                }

                // The adapter is built on the first answer with albumList. Later answers refill
                // albumList and only notify the adapter.
                if (albumAdapter == null) {
                    albumAdapter = new ProductAlbumAdapter(ProductAlbumActivity.this, albumList, albumListener);
                    rv_album.setAdapter(albumAdapter);
                } else {
                    albumAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Registers an uploaded path as a new image of the given type. Success closes the loading
     * dialog, marks the screen as changed and reloads the album, and failure only closes the
     * dialog.
     */
    private void createProductAlbum(int type, String path) {
        ProductService.createProductAlbum(StaffProvider.getInst().getStaffId(), bean.getCommodity_id(), type, path, bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
            @Override
            public void onSuccess(RespBean<EmptyData> resultBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                isOperation = true;
                ToastUtils.showShort(R.string.upload_success);
                getProductAlbum();
            }

            @Override
            public void onFail(int code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * When needOperation is true, a second call follows: a new cover demotes the old one to type 2,
     * or a cover turned to type 2 promotes bannerList.get(0). That second call passes false, so
     * the chain stops after one step, and the success toast shows only at its end.
     */
    private void updateProductAlbum(ProductAlbumBean albumBean, int type, boolean needOperation) {
        ProductService.updateProductAlbum(StaffProvider.getInst().getStaffId(), albumBean.getAlbum_id(), type, bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
            @Override
            public void onSuccess(RespBean<EmptyData> resultBean) {
                // Example: making B the cover while A is the cover sends update(B, 1, true), and
                // its success sends update(A, 2, false). The success of that second call reaches
                // the banner branch with needOperation false and shows the toast.
                if (type == Constant.ALBUM_TYPE_COVER) {
                    //设为封面图时，需要将原封面图设为普通佣金图
                    if (needOperation && coverBean != null) {
                        updateProductAlbum(coverBean, Constant.ALBUM_TYPE_BANNER, false);
                    } else {
                        ToastUtils.showShort(R.string.set_success);
                    }
                    // The demote request has already been built from the old coverBean, so
                    // reassigning it here does not change which image is demoted.
                    coverBean = albumBean;
                } else if (type == Constant.ALBUM_TYPE_BANNER) {
                    //封面图设为佣金图后没有封面图，需要将一张佣金图设为封面图
                    if (needOperation) {
                        // Example: demoting cover C sends update(C, 2, true). Its success promotes
                        // bannerList.get(0) with needOperation false, and that call's success sets
                        // coverBean again and shows the toast.
                        coverBean = bannerList.get(0);
                        updateProductAlbum(coverBean, Constant.ALBUM_TYPE_COVER, false);
                    } else {
                        ToastUtils.showShort(R.string.set_success);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * With needOperation the delete frees a slot and is followed by creating the replacement image
     * from type and path. Without it, type and path are ignored and the answer counts in
     * deleteAnswered.
     */
    private void deleteProductAlbum(boolean needOperation, int type, int albumId, String path) {
        ProductService.deleteProductAlbum(StaffProvider.getInst().getStaffId(), albumId, bindToLifecycle(), new OnNetSubscriber<RespBean<EmptyData>>() {
            @Override
            public void onSuccess(RespBean<EmptyData> resultBean) {
                if (needOperation) {
                    createProductAlbum(type, path);
                } else {
                    deleteAnswered();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed plain delete still counts as answered, so unansweredDeletes can return
                // to zero and a waiting reload still runs. A failed replacement delete stops the
                // chain and only closes the dialog.
                if (!needOperation) {
                    deleteAnswered();
                } else if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Example: two DeleteProductAlbumEvents raise the count to 2, and a refresh meanwhile sets
     * reloadAfterDeletes. The first answer leaves 1 and does nothing. The second reaches 0 and
     * runs a single reload, after clearing the flag.
     */
    private void deleteAnswered() {
        unansweredDeletes--;
        if (unansweredDeletes == 0 && reloadAfterDeletes) {
            reloadAfterDeletes = false;
            getProductAlbum();
        }
    }

    /**
     * The credential is stored in OssProvider before compression and upload begin. When no data
     * comes back or the request fails, the loading dialog is closed here.
     */
    private void getStsToken(File sourceFile) {
        StaffService.getStsToken(StaffProvider.getInst().getStaffId(), 1, new OnNetSubscriber<RespBean<OssBean>>() {
            @Override
            public void onSuccess(RespBean<OssBean> resultBean) {
                // Compression starts only after the credential is stored, so the upload that
                // follows can read it from OssProvider.
                if (resultBean != null && resultBean.getData() != null) {
                    OssProvider.getInstance().setOssBean(resultBean.getData());
                    lubanCompress(sourceFile);
                } else {
                    ToastUtils.showShort(R.string.get_sts_error);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Turns a finished upload into an album entry of the type chosen earlier in the
     * ProductAlbumTypeEvent handler. If uploadAlbumType matches neither constant, no request is
     * sent.
     */
    private void analysisPic(String filePath) {
        switch (uploadAlbumType) {
            //1:上传封面
            case Constant.ALBUM_TYPE_COVER:
                // A product holds a single cover, so an existing one is deleted first and the new
                // one is created in the delete's success callback.
                if (coverBean == null) {
                    createProductAlbum(Constant.ALBUM_TYPE_COVER, filePath);
                } else {
                    deleteProductAlbum(true, Constant.ALBUM_TYPE_COVER, coverBean.getAlbum_id(), filePath);
                }
                break;
            //2:上传佣金图
            case Constant.ALBUM_TYPE_BANNER:
                // Banners are capped at three. Example: with three banners, size 3 is not below 3,
                // so the first is deleted and the new one created, which keeps the count at three.
                if (bannerList.size() < 3) {
                    createProductAlbum(Constant.ALBUM_TYPE_BANNER, filePath);
                } else {
                    deleteProductAlbum(true, Constant.ALBUM_TYPE_BANNER, bannerList.get(0).getAlbum_id(), filePath);
                }
                break;
        }
    }

    /**
     * 处理相机相册返回的图片
     */
    private void handlePic() {
        // The dialog is created once and reused. It stays open across the hash, credential,
        // compression and upload steps until a callback closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // The directory creation and the MD5, which reads the whole file, run on an IO thread.
        // Only the result comes back to the main thread.
        Observable.create((ObservableEmitter<File> emitter) -> {
            compressPath = PathUtils.getExternalStoragePath() + "/xmerchant/";
            File compressDir = new File(compressPath);
            if (!compressDir.exists()) {
                compressDir.mkdirs();
            }
            // Any exception thrown from here to the emit reaches onError below, which closes the
            // dialog and shows the message.
            File sourceFile = UriUtils.uri2File(photoUri);
            String fileMd5 = EncryptUtils.encryptMD5File2String(sourceFile);
            // The object name is the MD5 of the file's contents plus the extension AppUtils.ext
            // takes from its name, so the same picture under the same extension always maps to the
            // same name.
            compressFileName = fileMd5 + AppUtils.ext(sourceFile.getName());
            emitter.onNext(sourceFile);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File sourceFile) {
                        // Runs on the main thread; the credential request is the next link in the
                        // chain.
                        getStsToken(sourceFile);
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

    private void lubanCompress(File sourceFile) {
        // Luban skips compressing files under 100 KB, and the filter keeps GIFs and empty paths
        // out of compression. Output lands in compressPath.
        Luban.with(this)
                .load(sourceFile)
                .ignoreBy(100)
                .setTargetDir(compressPath)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The upload goes under the "merchant/commodity/" prefix with the
                        // MD5-based name. Nothing waits for it here: the flow resumes only when an
                        // OssUploadEvent arrives.
                        OssClient.getInst(ProductAlbumActivity.this).asyncUpload("merchant/commodity/", file.getAbsolutePath(), compressFileName);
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
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(), "camera_photos.jpg");
        try {
            // The same cache file is used for every capture, so it is removed and recreated empty
            // before the camera writes to it. A failure is only printed, and the capture still
            // starts.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoUri = Uri.fromFile(outputImage);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the picture into photoUri's file. This is why the
        // TAKE_PHOTO result below ignores the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    private void selectPhoto() {
        // Opens a picker limited to images in external storage; the chosen Uri comes back in the
        // result's data.
        Intent photoPic = new Intent(Intent.ACTION_PICK, null);
        photoPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STR_IMAGE);
        startActivityForResult(photoPic, GET_BACKGROUND_FROM_CAPTURE_RESOULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick or capture returns here, before super is called, and starts
        // no upload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GET_BACKGROUND_FROM_CAPTURE_RESOULT: {
                // A gallery result without data is ignored. A camera result relies on the photoUri
                // set by selectCamera.
                if (data != null) {
                    photoUri = data.getData();
                    handlePic();
                }
                break;
            }
            case TAKE_PHOTO: {
                handlePic();
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshProductAlbumEvent event) {
        // A reload is deferred while plain deletes are unanswered, so the list is fetched only
        // after the server has applied them.
        isOperation = true;
        if (unansweredDeletes > 0) {
            reloadAfterDeletes = true;
        } else {
            getProductAlbum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteProductAlbumEvent event) {
        // The counter is raised before the request is sent, so deleteAnswered never runs with it
        // at zero for this delete.
        unansweredDeletes++;
        deleteProductAlbum(false, 0, event.getBean().getAlbum_id(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetProductAlbumTypeEvent event) {
        // needOperation is true, so a second update keeps exactly one cover: the old cover is
        // demoted, or a banner is promoted.
        if (event.isSetCover()) {
            //设为封面图时，需要将原封面图设为普通佣金图
            updateProductAlbum(event.getBean(), Constant.ALBUM_TYPE_COVER, true);
        } else {
            //封面图设为佣金图后没有封面图，需要将一张佣金图设为封面图
            updateProductAlbum(event.getBean(), Constant.ALBUM_TYPE_BANNER, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OssUploadEvent event) {
        // Hides the bar that progress events showed. On success the dialog stays open until
        // analysisPic's request answers.
        progress.setVisibility(View.GONE);
        if (event.isSuccess()) {
            analysisPic(event.getFilePath());
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShort(StringUtils.getString(R.string.tips_upload_fail) + event.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraAlbumEvent event) {
        // ARouter's navigation returns an Object, so the result is cast to the dialog type before
        // it is shown. IsCamera passes along whether the camera was picked.
        ProductAlbumTypeDialogFragment fragment = (ProductAlbumTypeDialogFragment) ARouter.getInstance()
                .build(ArouterPath.PRODUCT_FRAG_ALBUM_TYPE)
                .withBoolean("IsCamera", event.isCamera())
                .navigation();
        fragment.show(getSupportFragmentManager(), CustomDialogFragment.class.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductAlbumTypeEvent event) {
        // Stored here because analysisPic needs the choice only after the camera or gallery, the
        // upload and the OSS event have all finished.
        uploadAlbumType = event.isCover() ? Constant.ALBUM_TYPE_COVER : Constant.ALBUM_TYPE_BANNER;
        if (event.isCamera()) {
            selectCamera();
        } else {
            selectPhoto();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadProductAlbumEvent event) {
        // Opens the camera/album dialog only once camera and storage permissions are granted,
        // either at once or after the system prompt.
        ProductAlbumActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OssProgressEvent event) {
        // Shows the bar on the first progress event and sets it to each reported value.
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(event.getProgress());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops caused by leaving for the camera or gallery keep the subscription, so upload
        // events still arrive afterwards. A recreated screen registers its new instance.
        if (isFinishing() || isChangingConfigurations()) {
            // Only a finishing screen that changed something notifies the product screens; a
            // configuration change just unregisters.
            if (isFinishing() && isOperation) {
                EventBus.getDefault().post(new RefreshProductEvent());
                EventBus.getDefault().post(new RefreshProductSearchEvent());
            }
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called by the dispatcher once all requested permissions are granted.
     */
    public void needsPermission() {
        CameraAlbumDialogFragment fragment = (CameraAlbumDialogFragment) ARouter.getInstance().build(ArouterPath.MINE_FRAG_CAMERA_ALBUM)
                .navigation();
        fragment.show(getSupportFragmentManager(), CustomDialogFragment.class.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher matches its own request code and calls needsPermission,
        // onPermissionDenied or onNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        ProductAlbumActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Both denial outcomes show the same toast and leave the screen as it is.
     */
    public void onPermissionDenied() {
        ToastUtils.showShort(R.string.have_no_permission);
    }

    public void onNeverAskAgain() {
        ToastUtils.showShort(R.string.have_no_permission);
    }
}
