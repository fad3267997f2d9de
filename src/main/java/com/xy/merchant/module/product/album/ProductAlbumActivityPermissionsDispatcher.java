/*
 * Asks for camera and external-storage permissions before the activity's needsPermission runs. If
 * all three are already granted it calls needsPermission at once; otherwise it requests them
 * together under code 4, and the activity forwards the system's answer back here. Results with any
 * other code are ignored.
 */
package com.xy.merchant.module.product.album;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ProductAlbumActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 4;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ProductAlbumActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(ProductAlbumActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(ProductAlbumActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else {
        // After a denial, a false rationale flag is treated as a lasting refusal and routed to
        // onNeverAskAgain; otherwise to onPermissionDenied.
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
