/*
 * Receives a permission request's code and grant results with the activity.
 */
package com.belsalio.app.corePlatform.globals.common.base

interface IBasePermission {
    fun onPermissionResult(baseActivity: BaseActivity, requestCode: Int, grantResults: IntArray)
}
