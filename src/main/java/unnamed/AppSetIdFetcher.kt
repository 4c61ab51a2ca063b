/*
 * Suspends on the Play Services task; if the task fails, await rethrows its exception to the
 * caller.
 */
package unnamed

import android.content.Context
import com.google.android.gms.appset.AppSet
import kotlinx.coroutines.tasks.await

/**
 * Fetches the Google Play App Set ID through Play Services, suspending
 * until the task completes.
 */
internal suspend fun fetchAppSetId(context: Context): String {
    val client = AppSet.getClient(context)
    val info = client.appSetIdInfo.await()
    return info.id
}
