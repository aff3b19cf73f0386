/*
 * Buffers log lines in memory and appends them in batches to a file in a VADLog folder on external
 * storage. A log call passes through buildMessage, which adds the thread id and caller stack
 * frames. writeText then appends a timestamped line to the shared StringBuilder and, if no dump is
 * pending, schedules WriteToDisk on the io scheduler five seconds later. WriteToDisk rotates the
 * file once it grows past 800 KB, appends the buffered text and clears the pending flag. All state
 * lives in the companion, so there is one file and one buffer.
 */
package com.belsalio.app.corePlatform.globals.logger

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.belsalio.app.corePlatform.utilities.FileUtils
import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.apache.commons.io.FilenameUtils

class DiskLogger private constructor(loggerFile: String) {
    val logFile: File?
        get() = mFile

    /**
     * Runs when the companion creates logger. Setting the shared mFile here works because mFile is
     * declared before logger, so its null initializer has already run.
     */
    init {
        val file = File(Environment.getExternalStorageDirectory(), "VADLog")
        file.mkdirs()
        mFile = File(file, loggerFile)
        if (!mFile!!.exists()) {
            try {
                mFile!!.createNewFile()
            } catch (e: IOException) {
                Log.e(TAG, Log.getStackTraceString(e), e)
            }

        }
    }

    private class WriteToDisk : Action {
        private fun updateStatus() {
            mWaitForWrite = false
        }

        @Throws(Exception::class)
        override fun run() {
            if (mFile == null) {
                updateStatus()
                return
            }
            val path = mFile!!.path
            // Size in kilobytes: 1,048,576 bytes gives 1024.0, which is over the 800 limit.
            val fileLength = (mFile!!.length().toDouble() / BYTE_LENGTH)
            // rotate the log once it grows beyond MAX_FILE_SIZE kilobytes
            if (fileLength > MAX_FILE_SIZE) {
                val fileName = mFile!!.name
                val fileNameWithoutExt = fileName.replace(".log", "-")
                // Takes the first index whose zip is absent. If vad-sdk-api-0.log.zip exists, the
                // file is renamed to vad-sdk-api-1.log and that path is zipped. If all five zips
                // exist, no rotation happens and writing continues into the large file.
                for (index in 0 until MAX_FILES) {
                    val newFilePath = mFile!!.parent
                    val newFileName = FilenameUtils.getName("$fileNameWithoutExt$index.log.zip")
                    if (File(newFilePath, newFileName).exists()) {
                        continue
                    }
                    File(File(newFilePath, newFileName).path.replace(".zip", "")).apply {
                        if (mFile!!.renameTo(this)) {
                            FileUtils.zipFiles(arrayOf(this.path))
                        }
                    }
                    val filePath = path
                    // Points mFile back at the original path. After the rename nothing exists
                    // there, and the append below creates the file.
                    mFile = File(filePath)
                    break
                }
            }
            // Snapshot taken under the lock writeText holds. After a successful write only that
            // many characters are removed, so lines appended meanwhile wait for the next dump. On
            // failure the text stays in the buffer.
            val text = synchronized(DiskLogger.Companion) { mLogGenerator.toString() }
            try {
                FileOutputStream(mFile!!, true).use { fOut ->
                    OutputStreamWriter(fOut).use { myOutWriter -> myOutWriter.append(text) }
                }
                synchronized(DiskLogger.Companion) { mLogGenerator.delete(0, text.length) }
            } catch (e: FileNotFoundException) {
                Log.e(TAG, "Not enough permissions to write logs", e)
            } catch (e: Exception) {
                Log.e(TAG, Log.getStackTraceString(e), e)
            }
            // Reached on success and on failure, which lets the next writeText schedule another
            // dump.
            updateStatus()
        }

        companion object {
            private var MAX_FILES = 5
            private var MAX_FILE_SIZE = 800
            private var BYTE_LENGTH = 1024
        }
    }

    companion object {
        private var mEnableLog = false
        private var mFile: File? = null
        private var mWaitForWrite = false
        private var DELAY_DUMP: Long = 5
        private var TRACE_BACK_BY = 3
        private var SKIP_BY = 3

        private var TAG = "VADLog::DiskLogger"

        fun enableLog(enableLog: Boolean) {
            mEnableLog = enableLog
        }

        private val mLogGenerator = StringBuilder()

        var logger: DiskLogger? = DiskLogger("vad-sdk-api.log")
            private set

        /**
         * Needs at least one argument, because args[0] leads the line and also appears again
         * inside the joined message.
         */
        fun buildMessage(vararg args: Any?): String {
            val message = TextUtils.join("  ", args)
            val traceElements = Throwable().fillInStackTrace().stackTrace
            val traceElementBuilder = getStackTrace(traceElements)
            val logMsg = String.format(Locale.ENGLISH, "%s [%d] %s: %s", args[0], Thread.currentThread().id,
                    traceElementBuilder.toString(), message)
            return logMsg
        }

        private fun getStackTrace(traceElements: Array<StackTraceElement>): StringBuilder {
            var count = TRACE_BACK_BY
            val builder = StringBuilder()
            // Skips the first three frames, then appends frames until count drops below zero. That
            // gives at most four frames, each written as the simple class name, method and line.
            loop@ for (i in SKIP_BY until traceElements.size) {
                val traceElement = traceElements[i]
                val classNameIndex = traceElement.className.lastIndexOf('.') + 1
                val className = traceElement.className.substring(classNameIndex)
                builder.append(className.substring(className.lastIndexOf('$') + 1))
                        .append("#").append(traceElement.methodName).append(":").append(traceElement.lineNumber).append(" --> ")
                if (--count < 0) {
                    break@loop
                }
            }
            return builder
        }


        @Synchronized
        private fun writeText(message: String) {
            val format = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss.SSS", Locale.ENGLISH)
                    .format(Date())
            mLogGenerator.append("\n").append(format).append(" --> ").append(message)
            // While a dump is scheduled, later messages only build up in the buffer.
            if (mWaitForWrite) return
            mWaitForWrite = true
            Maybe.empty<Nothing>().delay(DELAY_DUMP, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .doOnComplete(WriteToDisk())
                    .subscribe()
        }

        /**
         * Requires mFile to be set. Afterwards logger is null, and a pending WriteToDisk returns
         * early after only clearing the wait flag.
         */
        fun deleteLog(): Boolean {
            var result = false
            if (mFile!!.exists()) {
                result = mFile!!.delete()
            }
            mFile = null
            logger = null
            return result
        }
    }

    internal fun log(vararg messages: Any?) {
        if (mEnableLog) {
            writeText(buildMessage(*messages))
        }
    }
}
