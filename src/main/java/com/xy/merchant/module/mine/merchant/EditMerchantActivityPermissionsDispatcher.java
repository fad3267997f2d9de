/*
 * Gates the camera-or-album chooser behind camera and storage permissions. It calls the activity's
 * needsPermission at once when all are held; otherwise it requests them and, from the result,
 * calls needsPermission, onNeverAskAgain or onPermissionDenied.
 */
package com.xy.merchant.module.mine.merchant;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditMerchantActivityPermissionsDispatcher {
    /**
     * Request code matched in onRequestPermissionsResult; any other code is ignored.
     */
    private static final int REQUEST_NEEDSPERMISSION = 1;

    private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private EditMerchantActivityPermissionsDispatcher() {
    }

    static void needsPermissionWithPermissionCheck(EditMerchantActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
            target.needsPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(EditMerchantActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDSPERMISSION:
                // Every requested permission must be granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needsPermission();
                } else {
                    // After a denial, no rationale to show means the user chose not to be asked
                    // again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
                        target.onNeverAskAgain();
                    } else {
                        target.onPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
