/*
 * Sends one form-encoded POST and returns the reply body as UTF-8 text. makeServiceCall flattens
 * every map in params into key=value pairs joined by "&", skipping null maps. Keys and values are
 * turned into strings and then URL-encoded, so a null value is sent as "null".
 */
package app.payment

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Posts name/value pairs as a form to a store page and returns the reply's text ("" when it can't be reached). */
class HttpClient {
    fun makeServiceCall(url: String, params: List<Map<*, *>?>): String {
        val form = params.flatMap { it?.entries ?: emptySet() }
            .joinToString("&") { URLEncoder.encode("" + it.key, "UTF-8") + "=" + URLEncoder.encode("" + it.value, "UTF-8") }
        // The URL is parsed and opened outside the try, so a malformed URL throws to the caller
        // instead of returning "".
        val connection = URL(url).openConnection() as HttpURLConnection
        // A refused connection, the 15 s connect timeout, the 30 s read timeout and an error
        // status that makes inputStream throw all return "". The connection is disconnected in
        // every case.
        return try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
            val text = ByteArrayOutputStream()
            connection.inputStream.use { it.copyTo(text) }
            text.toString("UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            connection.disconnect()
        }
    }
}
