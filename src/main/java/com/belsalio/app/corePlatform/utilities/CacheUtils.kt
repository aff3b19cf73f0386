/*
 * Empties the app cache directory by deleting it recursively, depth first, so each directory's
 * children are removed before its own delete is tried.
 */
package com.belsalio.app.corePlatform.utilities

import android.content.Context
import java.io.File

object CacheUtils {

    fun deleteCache(context: Context) {
        // Any exception from listing or deleting is caught and ignored, and the boolean from
        // deleteDir is dropped, so callers get no result either way.
        try {
            val dir: File = context.cacheDir
            deleteDir(dir)
        } catch (e: Exception) {
        }
    }

    private fun deleteDir(dir: File?): Boolean {
        return if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()!!
            for (i in 0 until children.size) {
                val success = deleteDir(File(dir, children[i]))
                // The first child that fails to delete stops the walk and returns false without
                // trying its later siblings or the parent.
                if (!success) {
                    return false
                }
            }
            dir.delete()
        } else if (dir != null && dir.isFile) {
            dir.delete()
        } else {
            false
        }
    }
}
