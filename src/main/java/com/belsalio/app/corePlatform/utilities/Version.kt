/*
 * Turns dotted version strings such as "1.4.2" into a major, minor and patch number, and orders or
 * compares versions by those three numbers. parse splits on dots and reads at most the first three
 * parts, and a part that is not a number is logged rather than thrown. equals, hashCode and
 * compareTo all use the same three fields, so versions that are equal also compare as 0.
 */
package com.belsalio.app.corePlatform.utilities

import com.belsalio.app.corePlatform.globals.logger.VADLog

class Version(private val mMajor: Int, private val mMinor: Int, private val mPatch: Int) : Comparable<Version> {
    companion object {
        const val NO_UPGRADE = 0
        const val RECOMMENDED_UPGRADE = 1
        const val FORCE_UPGRADE = 2
        
        fun parse(version: String): Version {
            // Only trailing empty parts are dropped, so "1.2." gives two parts, but "1..3" keeps
            // an empty middle part that fails to parse.
            val parts = version.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Missing parts, and every part from the first one that fails to parse, stay -1
            var major = -1
            var minor = -1
            var patch = -1
            // For "1.2.x" this gives major 1 and minor 2, then patch fails, which logs the error
            // and leaves it at -1.
            try {
                major = if (parts.size >= 1) parts[0].toInt() else -1
                minor = if (parts.size >= 2) parts[1].toInt() else -1
                patch = if (parts.size >= 3) parts[2].toInt() else -1
            }
            catch (e: Exception) {
                VADLog.error(e)
            }

            return Version(major, minor, patch)
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        
        other as Version
        if (mMajor != other.mMajor) return false
        if (mMinor != other.mMinor) return false
        return mPatch == other.mPatch
    }

    override fun hashCode(): Int {
        var result = mMajor
        result = 31 * result + mMinor
        result = 31 * result + mPatch
        return result
    }
    
    /**
     * Major decides first, so 2.0.0 is above 1.9.9; a missing part stays -1 and sorts below 0, so
     * "1.2" is below "1.2.0".
     */
    override fun compareTo(o: Version): Int {
        return when {
            mMajor != o.mMajor -> mMajor.compareTo(o.mMajor)
            mMinor != o.mMinor -> mMinor.compareTo(o.mMinor)
            mPatch != o.mPatch -> mPatch.compareTo(o.mPatch)
            else -> 0
        }
    }

    override fun toString(): String {
        return "$mMajor.$mMinor.$mPatch"
    }
}
