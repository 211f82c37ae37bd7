package nz.co.valvavio.mynlapp.utils

import com.google.gson.Gson

/**
 * One Gson instance for the values the app keeps as JSON in preferences.
 */
object GsonHelper {
    /**
     * Gson instances are thread-safe once built, so one instance can serve every caller.
     */
    val gson: Gson = Gson()
}
