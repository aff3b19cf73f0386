/*
 * Checks and requests Android runtime permissions for location and calendar access. Checks ask the
 * given Context whether the current process's pid and uid hold a permission, while requests are
 * handed to a BaseActivity with an IBasePermission and a request code from AppConstants.
 */
package com.belsalio.app.corePlatform.utilities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.IBasePermission
import com.belsalio.app.corePlatform.globals.constant.AppConstants

class PermissionUtil(private val context: Context) {


  // Fine location

  val isLocationPermissionEnabled: Boolean
    get() = hasAllPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

  // Calendar permissions

  val isCalenderReadWritePermissionEnabled: Boolean
    get() = hasAllPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

  /**
   * An empty permission string returns false without asking the Context.
   */
  fun hasPermission(permission: String): Boolean {
    return (permission.isNotEmpty()
        && context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED)
  }

  /**
   * True only if every listed permission is granted; with no arguments none() returns true.
   */
  private fun hasAllPermissions(vararg permissions: String): Boolean {
    return permissions.none { !hasPermission(it) }
  }

  fun askForLocationPermissions(baseActivity: BaseActivity, iBasePermission: IBasePermission) {
    baseActivity.requestForRuntimePermissions(
      arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
      ), iBasePermission, AppConstants.REQUEST_CODE_LOCATION
    )
  }

  /**
   * Delegates to BaseActivity, passing type through unchanged.
   */
  fun askForLocationEnable(baseActivity: BaseActivity, type: Int) {
    baseActivity.askToEnableLocationApp(type)
  }

  /**
   * Both calendar permissions go out in one request, matching the pair checked by
   * isCalenderReadWritePermissionEnabled.
   */
  fun askForCalenderPermissions(baseActivity: BaseActivity, iBasePermission: IBasePermission) {
    baseActivity.requestForRuntimePermissions(
      arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
      iBasePermission,
      AppConstants.REQUEST_CODE_CALENDER
    )
  }
}
