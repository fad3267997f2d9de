/*
 * Checks and requests camera and storage permissions for MerchantAlbumActivity, then calls back
 * into it. needsPermissionWithPermissionCheck either continues at once or starts a request, and
 * onRequestPermissionsResult must receive the activity's callback to finish it.
 */
package com.xy.merchant.module.mine.album;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MerchantAlbumActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 3;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MerchantAlbumActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(MerchantAlbumActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(MerchantAlbumActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      // Every listed permission must be granted; a single refusal counts as denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else {
        // When no rationale may be shown after a refusal, the refusal is treated as never ask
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
