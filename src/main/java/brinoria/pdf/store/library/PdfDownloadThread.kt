/*
 * Writes the given content to a PDF file under the app's private files directory, on a worker
 * thread. It skips the write when an existing file already has the expected size. It then stores
 * the file path in the shared holder and signals the DownloadHandler, which opens the file or
 * reports failure on the UI thread.
 */
package brinoria.pdf.store.library

import storage.FileUtil
import java.io.File
import java.io.IOException

class PdfDownloadThread(
    private val fileName: String,
    private val activity: WebDetailsSingle,
    private val relativeDir: String?,
    private val pathHolder: Array<String>,
    private val content: String,
    private val sizeText: String?,
    private val handler: DownloadHandler
) : Thread() {

    override fun run() {
        try {
            val feedbackUpdate = "feedback_update_thread"
            println("$feedbackUpdate starts")
            // A null relativeDir makes this File constructor throw. Like every failure in this
            // block, that skips the path assignment, but the WHAT_DONE message below is still
            // sent.
            val relativeFolder = File(activity.filesDir, relativeDir)
            relativeFolder.mkdir()
            val pdfFile = File(relativeFolder, fileName)
            if (!pdfFile.exists()) {
                try {
                    pdfFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                FileUtil.writeToFile(pdfFile, content)
            } else {
                // Rewrite the file when its size differs from the expected one
                if (pdfFile.length() != sizeText!!.toFloat().toInt().toLong()) {
                    try {
                        pdfFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    FileUtil.writeToFile(pdfFile, content)
                }
            }
            // Only a file that downloaded (or was already whole) is opened; a failed download leaves the path empty.
            pathHolder[0] = pdfFile.toString()
            println("$feedbackUpdate ends")
        } catch (ignored: Exception) {
        }
        handler.sendEmptyMessage(DownloadHandler.WHAT_DONE)
    }
}
