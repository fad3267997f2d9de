/*
 * Runs MainActivity's permission check. If camera and both storage permissions are already
 * granted, it calls needsPermission at once. Otherwise it asks the system with its own request
 * code, and when the answer comes back it calls needsPermission, onNeverAskAgain or
 * onPermissionDenied.
 */
package com.xy.merchant.module;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  /**
   * The request code that onRequestPermissionsResult matches. Results carrying any other code are
   * ignored.
   */
  private static final int REQUEST_NEEDSPERMISSION = 2;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      // All three permissions must be granted for needsPermission to run.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else {
        // After a denial, if the system would no longer show a rationale, the user has chosen not
        // to be asked again, so the never-ask path runs.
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
