/*
 * Gathers the device token's data. collectStaticData captures what stays fixed for the process
 * (advertising and app-set ids, build, screen, app version, vuid); buildTokenData adds what is read
 * on each request (battery, network, disk, volume, time zone, consent, cached User-Agent).
 * load is collectStaticData's JVM form: it suspends on the id fetch and ConfigLoadContinuation
 * resumes it there.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.StatFs
import android.os.SystemClock
import android.telephony.TelephonyManager
import androidx.preference.PreferenceManager
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; each load call keeps its progress in a ConfigLoadContinuation, so one
 * loader can serve several captures at a time.
 */
internal class ConfigLoader {

    /**
     * The ids fetchIds gathers; limitAdTracking is false whenever no advertising info could be
     * read.
     */
    private class Ids(val gaid: String?, val limitAdTracking: Boolean, val appset: String?)

    /**
     * load either returns the finished StaticTokenData or COROUTINE_SUSPENDED, in which case the
     * caller's continuation later receives the data through the state object; the cast holds
     * because load returns nothing else.
     */
    suspend fun collectStaticData(context: Context): StaticTokenData =
        suspendCoroutineUninterceptedOrReturn<Any?> { load(context, it) } as StaticTokenData

    /**
     * A hand-written suspend state machine: continuationState is the label (0 before the id fetch,
     * 1 after it), and its sign bit marks a re-entry driven by ConfigLoadContinuation.
     */
    fun load(context: Context?, continuation: Continuation<Any?>): Any? {
        // Only a ConfigLoadContinuation carrying the sign bit is reused; any other continuation,
        // including one without the bit, is wrapped in a fresh state at label 0.
        val state = if (continuation is ConfigLoadContinuation && continuation.continuationState and Int.MIN_VALUE != 0) {
            // Subtracting Int.MIN_VALUE clears the sign bit and leaves the label: Int.MIN_VALUE +
            // 1 becomes 1.
            continuation.also { it.continuationState -= Int.MIN_VALUE }
        } else {
            ConfigLoadContinuation(this, continuation)
        }
        // Holds either the Ids returned at once by the fetch or, on re-entry at label 1, the value
        // resumed into state.result.
        val ids: Any?
        when (state.continuationState) {
            // First entry: a null context fails here through requireNotNull, and the application
            // context goes into the state because the resumed entry reads it from there, not from
            // the argument.
            0 -> {
                val appContext = requireNotNull(context).applicationContext
                state.appContext = appContext
                state.startTimeMillis = SystemClock.elapsedRealtime()
                // The label is advanced before the fetch starts, so a resume after suspension
                // enters the branch for label 1.
                state.continuationState = 1
                val fetch: suspend Context.() -> Ids = { fetchIds(this) }
                // The fetch runs with the state as its completion; if it finishes without
                // suspending, its Ids come back directly and fall through to the build.
                ids = fetch.startCoroutineUninterceptedOrReturn(appContext, state)
                // Passes the suspension marker up so the caller suspends until the state resumes.
                if (ids === COROUTINE_SUSPENDED) return ids
            }
            // getOrThrow rethrows a failure stored by the fetch; fetchIds logs other exceptions
            // itself, so what arrives here is mainly cancellation.
            1 -> @Suppress("UNCHECKED_CAST") { ids = (state.result as Result<Any?>).getOrThrow() }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both paths meet here: the direct return and the resumed one build the data from the same
        // context and ids.
        return buildStaticData(state.appContext!!, ids as Ids)
    }

    // The Play services calls block, so they run on the IO dispatcher; each missing id is null.
    private suspend fun fetchIds(context: Context): Ids = withContext(Dispatchers.IO) {
        val info = try {
            // A failure here leaves info null, so gaid becomes null and limitAdTracking false.
            AdvertisingIdFetcher(context).fetch()
        } catch (e: CancellationException) {
            // Rethrown so a cancelled caller stops instead of the cancellation being logged as a
            // missing id.
            throw e
        } catch (e: Exception) {
            SdkLogger.debug("DeviceTokenManager", "Advertising ID unavailable: ${e.message}")
            null
        }
        val appset = try {
            // Fetched on its own, so a missing advertising id does not drop the app set id, and
            // the reverse.
            fetchAppSetId(context)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SdkLogger.debug("DeviceTokenManager", "App Set ID unavailable: ${e.message}")
            null
        }
        Ids(info?.id, info?.isLimitAdTrackingEnabled ?: false, appset)
    }

    private fun buildStaticData(context: Context, ids: Ids): StaticTokenData {
        // Read once at capture, so a later rotation or resize does not change the stored width and
        // height.
        val metrics = context.resources.displayMetrics
        // bootTime is the wall-clock moment of boot: current time minus time since boot, e.g.
        // 1,000,000 - 400,000 = 600,000 ms.
        return StaticTokenData(
            os = "android",
            osVersion = Build.VERSION.RELEASE ?: "",
            apiVersion = DeviceInfo.getApiLevel(),
            make = DeviceInfo.getManufacturer(),
            model = Build.MODEL ?: "",
            appVersion = AppPackageInfo(context).appVersion,
            bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime(),
            gaid = ids.gaid,
            appset = ids.appset,
            limitAdTracking = ids.limitAdTracking,
            vuid = vuid(context),
            screenWidth = metrics.widthPixels,
            screenHeight = metrics.heightPixels,
            displayDensity = metrics.density,
        )
    }

    // One random id per install, kept in the SDK's preferences (opened here if the start has not).
    private fun vuid(context: Context): String {
        // Opens the SDK's preferences when the start has not, so the vuid can be read and written
        // even from an early capture.
        if (PrefsStore.prefs == null) PrefsStore.prefs = context.getSharedPreferences("velocity_sdk", Context.MODE_PRIVATE)
        return PrefsStore.readString("velocity_vuid")
            ?: UUID.randomUUID().toString().also { PrefsStore.putString("velocity_vuid", it) }
    }

    /**
     * Runs on every request: the live readings are added to the captured static data.
     */
    fun buildTokenData(staticData: StaticTokenData, context: Context): TokenData {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The operator code is a 3-digit country code followed by the network code; requiring 5
        // characters keeps both substrings in range, e.g. "12345" gives "123" and "45".
        val operator = telephony?.networkOperator?.takeIf { it.length >= 5 }
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Without network state permission this throws; caps then stays null, so the connection is
        // "none" and vpn false.
        val caps = try {
            connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
        } catch (e: SecurityException) {
            null
        }
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Zero when there is no audio manager; the volume line checks it before dividing, e.g.
        // level 7 of 15 gives 700 / 15 = 46 percent.
        val maxVolume = audio?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        val consent = readConsent(context)
        // Missing services give fixed values: battery -1, free disk -1, volume 0, and null
        // carrier, sim operator and codes.
        return TokenData(
            apiVersion = staticData.apiVersion,
            appVersion = staticData.appVersion,
            appset = staticData.appset,
            batteryLevel = (context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)
                ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1,
            bootTime = staticData.bootTime,
            carrier = telephony?.networkOperatorName?.takeIf { it.isNotEmpty() },
            cellularNetworkType = cellularType(telephony),
            connectionType = when {
                // Wifi is tested first, so a network carrying several transports reports wifi over
                // ethernet or cellular.
                caps == null -> "none"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "other"
            },
            consent = null, // the SDK offers no consent setter; TCF data goes in the tcf fields
            doNotSell = usPrivacyOptOut(context),
            freeDiskSize = try { StatFs(context.filesDir.path).availableBytes } catch (e: Exception) { -1L },
            gaid = staticData.gaid,
            limitAdTracking = staticData.limitAdTracking,
            make = staticData.make,
            mobileCountryCode = operator?.substring(0, 3),
            mobileNetworkCode = operator?.substring(3),
            model = staticData.model,
            os = staticData.os,
            osVersion = staticData.osVersion,
            simOperator = telephony?.simOperator?.takeIf { it.isNotEmpty() },
            tcfAdditionalConsent = consent.tcfAdditionalConsent,
            tcfConsentString = consent.tcfConsentString,
            tcfGdprApplies = consent.gdprApplies,
            timezone = TimeZone.getDefault().id,
            volume = if (maxVolume > 0) audio!!.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume else 0,
            vpn = caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false,
            vuid = staticData.vuid,
            screenWidth = staticData.screenWidth,
            screenHeight = staticData.screenHeight,
            userAgent = PrefsStore.readString("velocity_user_agent"),
        )
    }

    // The data network type needs READ_PHONE_STATE; without it the type is null.
    private fun cellularType(telephony: TelephonyManager?): String? = try {
        // A null manager and an unknown type both give null; the listed older types are 2g, and
        // every type not named, newer unlisted ones included, counts as 3g.
        when (telephony?.dataNetworkType) {
            null, TelephonyManager.NETWORK_TYPE_UNKNOWN -> null
            TelephonyManager.NETWORK_TYPE_NR -> "5g"
            TelephonyManager.NETWORK_TYPE_LTE -> "4g"
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2g"
            else -> "3g"
        }
    } catch (e: SecurityException) {
        // Reading the data network type without phone state permission throws; the type is then
        // null.
        null
    }

    // The IAB TCF keys a CMP writes to the default preferences; gdprApplies is stored as 1 or 0.
    private fun readConsent(context: Context): ConsentDataReader.ConsentData {
        val gdpr = try {
            // Read through the all map with a safe cast, so a value stored as another type gives
            // null instead of throwing.
            PreferenceManager.getDefaultSharedPreferences(context).all["IABTCF_gdprApplies"] as? Int
        } catch (e: Exception) {
            null
        }
        // gdprApplies is true only for 1, false for any other integer, and null when absent or
        // unreadable.
        return ConsentDataReader.ConsentData(
            gdprApplies = gdpr?.let { it == 1 },
            tcfConsentString = ConsentDataReader.readConsentValue(context, "IABTCF_TCString", "TCF consent string"),
            tcfAdditionalConsent = ConsentDataReader.readConsentValue(context, "IABTCF_AddtlConsent", "TCF additional consent"),
        )
    }

    // The IAB US privacy string ("1YYN"): its third character Y means the user opted out of sale.
    private fun usPrivacyOptOut(context: Context): Boolean? =
        ConsentDataReader.readConsentValue(context, "IABUSPrivacy_String", "US privacy string")
            ?.getOrNull(2)?.let { it == 'Y' || it == 'y' }
}
