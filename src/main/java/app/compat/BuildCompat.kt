/*
 * Answers Android version questions from Build.VERSION, chiefly whether the device runs Android S
 * or later. SDK_INT is read once when the object loads. The init block runs its SDK extension
 * queries only when that level reaches BASE_SDK.
 */
package app.compat

import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

@SuppressLint("ObsoleteSdkInt")
object BuildCompat {
    private val SDK_INT = Build.VERSION.SDK_INT

    /**
     * First stable release of Android R.
     */
    private const val BASE_SDK = Build.VERSION_CODES.R

    @JvmField
    val extensionVersion: Int = 0

    init {
        if (SDK_INT >= BASE_SDK) {
            SdkExtensions.getExtensionVersion(BASE_SDK)
        }
        if (SDK_INT >= BASE_SDK) {
            SdkExtensions.getExtensionVersion(BASE_SDK + 1)
        }
        if (SDK_INT >= BASE_SDK) {
            SdkExtensions.getExtensionVersion(BASE_SDK + 3)
        }
        if (SDK_INT >= BASE_SDK) {
            SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }

    /**
     * The check ignores case and compares letter by letter. A preview codename "Tiramisu" against
     * "S" compares "TIRAMISU" with "S" and returns true. Any release build returns false.
     */
    fun isCodenameAtLeast(targetCodename: String): Boolean {
        val codename = Build.VERSION.CODENAME
        // Release builds report "REL"; only pre-release codenames are compared.
        return !"REL".contentEquals(codename) &&
                codename.uppercase(Locale.ROOT).compareTo(targetCodename.uppercase(Locale.ROOT)) >= 0
    }

    /**
     * @see Build.VERSION_CODES.S
     */
    fun isAtLeastAndroidS(): Boolean {
        // The codename branch also accepts R-level preview builds whose codename sorts at or after
        // "S".
        return SDK_INT >= Build.VERSION_CODES.S || SDK_INT >= Build.VERSION_CODES.R &&
                isCodenameAtLeast("S")
    }
}
