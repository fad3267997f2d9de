/*
 * Makes sure AddProductActivity holds camera and external storage read and write permissions
 * before it opens its picture source dialog. needsPermissionWithPermissionCheck either calls
 * needsPermission at once or asks the system. The activity forwards the answer to
 * onRequestPermissionsResult, which routes it to needsPermission, onNeverAskAgain or
 * onPermissionDenied.
 */
package com.xy.merchant.module.product;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
final class AddProductActivityPermissionsDispatcher { 
  // Matched in onRequestPermissionsResult; answers with any other code are ignored.
  private static final int REQUEST_NEEDSPERMISSION = 0;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddProductActivityPermissionsDispatcher() { 
  }

  static void needsPermissionWithPermissionCheck(AddProductActivity target) { 
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) { 
      target.needsPermission();
    } else { 
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(AddProductActivity target, int requestCode,
      int[] grantResults) { 
    switch (requestCode) { 
      case REQUEST_NEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) { 
        target.needsPermission();
      } else {
        // A denial with no rationale to show is treated as "never ask again".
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
