package unnamed

/**
 * Data class for static device/app information
 */
internal data class StaticTokenData(
    val os: String,                 //OS name
    val osVersion: String,          //OS version (e.g., "10", "11" or "5.1.1" or "6.0")
    val apiVersion: Int,            //API version (e.g., 29, 30)
    val make: String,               //device manufacturer (e.g., "Samsung", "Google")
    val model: String,              //device model (e.g., "Pixel 4", "Galaxy S21")
    val appVersion: String,         //app version (e.g., "1.0", "2.3.4")
    val bootTime: Long,             //device boot time
    val gaid: String?,              //Google Advertising ID (null if unavailable)
    val appset: String?,            //App Set ID (null if unavailable)
    val limitAdTracking: Boolean,   //whether limit ad tracking is enabled
    val vuid: String,               //Velocity User ID
    val screenWidth: Int,           //screen device width
    val screenHeight: Int,          //screen device height
    val displayDensity: Float       //screen display density
)
