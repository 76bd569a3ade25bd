package storage

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Saves a file of the store (a PDF or a sample) from its address into a local file. */
object FileUtil {
    @JvmStatic
    fun downloadToFile(file: File, url: String) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 60000
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
    }

    @JvmStatic
    fun writeToFile(file: File, url: String) = downloadToFile(file, url)

    @JvmStatic
    fun downloadFile(file: File, url: String) = downloadToFile(file, url)
}
