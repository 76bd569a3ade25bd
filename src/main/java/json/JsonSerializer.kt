package json

import com.google.gson.Gson

/** Turns a reply object into JSON text for the store's logs and for reading the payment SDK's result. */
class JsonSerializer {
    fun toJson(value: Any?): String = Gson().toJson(value)
}
