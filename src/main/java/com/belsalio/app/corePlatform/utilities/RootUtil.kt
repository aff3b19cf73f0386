/*
 * Reports whether the device looks rooted by OR-ing four probes: "test-keys" in the build tags, a
 * Superuser.apk under /system/app, output from "which su", and an su file in fixed directories. A
 * probe that throws logs the error and counts as not rooted.
 */
package com.belsalio.app.corePlatform.utilities

import android.os.Build
import com.belsalio.app.corePlatform.globals.logger.VADLog
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class RootUtil {

    companion object {

        fun isDeviceRooted(): Boolean {
            // The checks short-circuit, so the process spawn in getBinary runs only when the first
            // two checks return false.
            return checkTags() || getSuperUser() || getBinary() || checkSudoSu()
        }

        private fun checkTags(): Boolean =
            Build.TAGS != null && Build.TAGS.contains("test-keys")


        private fun getSuperUser(): Boolean {
            try {
                return File("/system/app/Superuser.apk").exists()
            } catch (e: Exception) {
                VADLog.error(e)
            }
            return false
        }

        private fun getBinary(): Boolean {
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                // Any non-null first line of output counts as su being found.
                return BufferedReader(
                    InputStreamReader(
                        process.getInputStream()
                    )
                ).readLine() != null
            } catch (e: Exception) {
                VADLog.error(e)
            } finally {
                // The finally block ends the process on both the return and the exception path.
                process?.destroy()
            }
            return false
        }

        private fun checkSudoSu(): Boolean {
            try {
                for (pathDir in arrayOf(
                    "/sbin/",
                    "/system/bin/",
                    "/system/xbin/",
                    "/data/local/xbin/",
                    "/data/local/bin/",
                    "/system/sd/xbin/",
                    "/system/bin/failsafe/",
                    "/data/local/",
                    "/su/bin/"
                )) {
                    // Each directory ends in a slash, so "/sbin/" gives "/sbin/su".
                    if (File(pathDir + "su").exists()) {
                        return true
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
            return false
        }
    }
}
