/*
 * Wraps the OMID library for the SDK. activatePartner starts the runtime and creates the partner,
 * createVerificationResources builds script resources from AdVerification entries, and omidVersion
 * reads the runtime version once. Each entry point catches exceptions and returns null or skips
 * the entry instead of throwing. Activation and resource building log under the tag the caller
 * passes in.
 */
package unnamed

import android.content.Context
import com.iab.omid.library.velocity.Omid
import com.iab.omid.library.velocity.adsession.Partner
import com.iab.omid.library.velocity.adsession.VerificationScriptResource
import java.net.URL

object OmidHelper {
    /**
     * The active OMID SDK runtime version, if it can be determined.
     * Lazy so the [Omid] class is only loaded the first time it's needed. If the version
     * can't be read, or is null or blank, this is simply null.
     */
    val omidVersion: String? by lazy { readOmidVersion() }

    /**
     * Activates the OMID runtime and creates the OMID partner. Returns the [Partner], or null
     * (after logging) if activation/creation fails for any reason.
     *
     * [sdkVersion] is reported as the partner version.
     */
    fun activatePartner(
        context: Context,
        sdkVersion: String,
        tag: String,
    ): Partner? =
        try {
            // The runtime is given the application context rather than the caller's context, so it
            // never holds a short-lived context.
            Omid.activate(context.applicationContext)
            // The partner name is fixed; only the version comes from the caller.
            Partner.createPartner("SampleAds", sdkVersion)
        } catch (e: Exception) {
            SdkLogger.instance.info(tag, "OMID activation / partner creation failed — measurement unavailable: ${e.message}", 115)
            null
        }

    private fun readOmidVersion(): String? =
        try {
            // Unlike activatePartner, this catches Throwable. Errors such as a missing class or
            // native library therefore also give null, as does a blank version.
            Omid.getVersion()?.takeUnless { it.isBlank() }
        } catch (_: Throwable) {
            // Covers NoClassDefFoundError/UnsatisfiedLinkError too — treat any failure as absent.
            null
        }

    /**
     * Builds the OMID [VerificationScriptResource] list the player consumes from
     * [AdVerification]s: the parameterized form when a verification supplies a vendor key AND
     * parameters, the non-parameterized form otherwise. An entry whose URL or values are
     * rejected is logged (without its cause) and skipped.
     */
    fun createVerificationResources(
        verifications: List<AdVerification>,
        tag: String,
    ): ArrayList<VerificationScriptResource> {
        val result = ArrayList<VerificationScriptResource>()
        verifications.forEach { verification ->
            try {
                // A malformed or blank url throws MalformedURLException here, which the catch
                // below turns into a dropped entry.
                val url = URL(verification.url)

                val vendorKey = verification.vendor
                val parameters = verification.parameters

                val resource =
                    if (vendorKey.isNullOrBlank() || parameters.isNullOrBlank()) {
                        VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url)
                    } else {
                        VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, parameters)
                    }

                result.add(resource)
            } catch (e: Exception) {
                // Only the exception message is logged; the exception itself is not passed to the
                // logger.
                SdkLogger.instance.info(
                    tag,
                    "Invalid adVerifications entry dropped (vendor=${verification.vendor}): ${e.message}",
                    126,
                )
            }
        }
        return result
    }
}
