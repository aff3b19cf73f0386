package com.belsalio.app.corePlatform.utilities

import android.content.Context

import com.belsalio.app.corePlatform.globals.logger.DiskLogger
import com.belsalio.app.corePlatform.globals.logger.VADLog

import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import org.apache.commons.io.FilenameUtils
import org.apache.commons.io.IOUtils

/**
 * Util class for file related operations like reading from assets and zipping the files
 */
object FileUtils {

  /**
   * Shared chunk size for every copy loop here.
   */
  private var BUFFER_SIZE = 4096
  private var TWO = 2
  private var SIXTEEN = 16

  fun readFromAssets(
    filePath: String, gZipped: Boolean,
    encoded: Boolean, jsonEscaped: Boolean, context: Context
  ): String? {

    var data: String? = readFromAssets(filePath, gZipped, encoded, context)
    if (data != null && jsonEscaped) {
      // Turns each backslash-quote pair back into a bare quote, so \" in the asset text becomes ".
      // Runs after hex decoding, on the decoded text.
      data = data.replace("""\\"""".toRegex(), "\"")
    }
    return data
  }

  /**
   * reading data from assets file
   *
   * @param filePath -> path used to read the assets file
   * @param gZipped  -> whether the file is gzipped or not
   * @param encoded  -> whether data in the file is hex encoded or not
   *
   * @return decoded data if encoded
   */
  private fun readFromAssets(filePath: String, gZipped: Boolean, encoded: Boolean, context: Context): String? {
    var data: String? = null
    if (gZipped) {
      data = readFromAssetsGzipped(filePath, context)
    } else {
      data = readFromAssets(filePath, context)
    }
    // Hex decoding applies to the text after any gunzip, so a gzipped asset must contain the hex
    // digits, not raw bytes.
    if (encoded && data != null) {
      data = String(fromHex(data))
    }
    return data
  }

  /**
   * Two hex digits make one byte, read in order: "4869" gives the two bytes 0x48 and 0x69. Input
   * is expected to hold an even number of hex digits.
   */
  private fun fromHex(hexData: String): ByteArray {
    val result = ByteArray((hexData.length + 1) / TWO)
    var i = 0
    var j = 0
    while (i < hexData.length) {
      result[j++] = hexData.substring(i, i + TWO).toInt(SIXTEEN).toByte()
      i += TWO
    }
    return result
  }

  /**
   * reading the compressed assets file
   *
   * @param filePath -> path of gzip file
   *
   * @return data read from gzip file
   */
  private fun readFromAssetsGzipped(filePath: String, context: Context): String? {
    var inputStream: InputStream? = null
    var gzip: GZIPInputStream? = null
    var streamReader: InputStreamReader? = null
    var bufferedReader: BufferedReader? = null
    var data: String? = null

    try {
      inputStream = context.assets.open(filePath)
      gzip = GZIPInputStream(inputStream)
      streamReader = InputStreamReader(gzip)
      bufferedReader = BufferedReader(streamReader)
      val stringBuilder = StringBuilder()
      // readLine drops line terminators, so the lines are joined with no newline between them.
      var line = bufferedReader.readLine()
      while (line != null) {
        println(line)
        stringBuilder.append(line)
        line = bufferedReader.readLine()
      }
      IOUtils.closeQuietly(inputStream)
      IOUtils.closeQuietly(gzip)
      IOUtils.closeQuietly(streamReader)
      IOUtils.closeQuietly(bufferedReader)
      data = stringBuilder.toString()

    } catch (e: IOException) {
      VADLog.error(e)
    }

    return data
  }

  /**
   * reading normal text file
   *
   * @param filePath -> file path of the file that need to be read
   *
   * @return data read from the file
   */
  fun readFromAssets(filePath: String, context: Context): String? {
    var inputStream: InputStream? = null
    var data: String? = null
    try {
      inputStream = context.assets.open(filePath)
      data = IOUtils.toString(inputStream, "UTF-8")
    } catch (e: IOException) {
      VADLog.error(e)
    } finally {
      IOUtils.closeQuietly(inputStream)
    }
    return data
  }

  fun readFromFile(path: String): ByteArray? {
    // The path is used as given; a relative path resolves against the process working directory.
    return readFromFile(File(path))
  }

  fun readFromFile(file: File): ByteArray? {
    var inputStream: InputStream? = null

    // Open and read fail separately; a failed open returns null with nothing to close, while a
    // started read always closes the stream.
    try {
      inputStream = FileInputStream(file)
    } catch (e: IOException) {
      VADLog.error(e)
      return null
    }

    try {
      return IOUtils.toByteArray(inputStream)
    } catch (e: IOException) {
      VADLog.error(e)
    } finally {
      IOUtils.closeQuietly(inputStream)
    }

    return null
  }

  /**
   * extracting files from the zip file
   *
   * @param zipFilePath      -> absolute path of the zip file
   * @param destDirectory    -> folder in which files need ot be extracted
   */
  @Throws(IOException::class)
  fun unzip(zipFilePath: String, destDirectory: String) {

    val destinationFile = File(destDirectory)
    if (!destinationFile.exists()) {
      destinationFile.mkdir()
    }
    val zipStream = ZipInputStream(FileInputStream(zipFilePath))
    try {
    // Entries are handled in stream order; closeEntry must come before getNextEntry so the next
    // entry starts at its own header.
    var zipEntry = zipStream.getNextEntry()
    while (zipEntry != null) {
      val filePath = destDirectory + File.separator + zipEntry.name
      if (!zipEntry.isDirectory) { //if file, extract
        extractFile(zipStream, filePath)
      } else { // if folder, create a new folder
        val directory = File(filePath)
        directory.mkdir()
      }
      zipStream.closeEntry()
      zipEntry = zipStream.getNextEntry()
    }
    } finally {
      zipStream.close()
    }

  }

  /**
   * storing the file in local storage from zip
   *
   * @param zipIn      -> reference of ZipInputStream
   * @param filePath   -> absolute path where the file need to be saved
   */
  @Throws(IOException::class)
  private fun extractFile(zipIn: ZipInputStream, filePath: String) {
    val bos = BufferedOutputStream(FileOutputStream(filePath))
    try {
    val bytesIn = ByteArray(BUFFER_SIZE)
    var read = zipIn.read(bytesIn)
    while (read != -1) {
      bos.write(bytesIn, 0, read)
      read = zipIn.read(bytesIn)
    }
    } finally {
      bos.close()
    }
  }

  /**
   * this method is used to compress the files into zip format
   *
   * @param filePath -> path of files that need to be zipped
   */
  @JvmStatic
  fun zipFiles(filePath: Array<String>) {
    // The archive takes the first path plus ".zip", so the array needs at least one element.
    zipFiles(filePath, filePath[0] + ".zip")
  }

  /**
   * this method is used to compress the files into zip format
   *
   * @param files      -> path of files that need to be zipped
   * @param zipFileName -> path in which zip file need to be saved
   */
  private fun zipFiles(files: Array<String>, zipFileName: String) {
    // Maybe.empty completes at once, so the action runs on an io thread; this call returns before
    // the archive is written and any failure is only logged.
    Maybe.empty<Any>().subscribeOn(Schedulers.io()).doOnComplete(ZipFiles(files, zipFileName)).subscribe()
  }

  private class ZipFiles(internal var mFiles: Array<String>, internal var mZipFileName: String) : Action {


    @Throws(Exception::class)
    override fun run() {
      var out: ZipOutputStream? = null
      var origin: BufferedInputStream? = null
      try {
        val stream = FileOutputStream(mZipFileName)
        out = ZipOutputStream(BufferedOutputStream(stream))
        val data = ByteArray(BUFFER_SIZE)
        for (file in mFiles) {
          val fi = FileInputStream(file)
          origin = BufferedInputStream(fi, BUFFER_SIZE)
          // The entry name is the text after the last "/", so the archive has no folders.
          val fileName = file.substring(file.lastIndexOf("/") + 1)
          val entry = ZipEntry(fileName)
          out.putNextEntry(entry)
          var count = origin.read(data, 0, BUFFER_SIZE)
          while (count != -1) {
            out.write(data, 0, count)
            println(count)

            count = origin.read(data, 0, BUFFER_SIZE)
          }
          origin.close()
          val fileToDelete = File(file)
          // Each source file is deleted right after being copied, so zipping consumes its inputs.
          fileToDelete.delete()
        }
        // Closing the ZipOutputStream finishes the archive; without it the file is not a readable
        // zip.
        out.close()
      } catch (e: Exception) {
        VADLog.error(e)
      } finally {
        IOUtils.closeQuietly(origin)
        IOUtils.closeQuietly(out)
      }

    }
  }

  fun zipLogs() {
    val log = DiskLogger.logger
    log?.let {
      val logFile = log.logFile
      if (logFile != null) {
        val f = File(logFile.parent)
        // listFiles returns null when the path is not a directory, and then nothing is zipped.
        val files = f.listFiles()
        files?.let {
          var paths: Array<String> = Array(files.size) { i -> "${files.get(i).path}" }
          // Every listed file, the current log file included, is archived and then deleted by the
          // zipping step.
          zipFiles(paths, "vad-log.zip")
        }
      }
    }
  }
}
