package unnamed

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Fetches the device's advertising ID using Google Play Services.
 */
internal class AdvertisingIdFetcher(
    private val context: Context,
) {
    /**
     * Fetches advertising ID info from Google Play Services.
     * 
     * @return AdvertisingIdClient.Info containing the advertising ID
     * @throws Exception IOException, GooglePlayServicesNotAvailableException or
     * GooglePlayServicesRepairableException from Google Play Services
     */
    suspend fun fetch(): AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
}
