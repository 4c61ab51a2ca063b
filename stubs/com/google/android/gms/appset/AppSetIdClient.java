// Stand-in for Play services appset's AppSetIdClient (not served here): only the members this SDK calls.
// The returned Task completes: it fails with GooglePlayServicesNotAvailableException when the Play
// services package is missing (as the library's task does), else with IOException, as the service cannot
// be bound from this stand-in. fetchAppSetId's await rethrows either.
package com.google.android.gms.appset;

import android.content.Context;
import android.content.pm.PackageManager;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.IOException;

public final class AppSetIdClient {
    private final Context context;

    AppSetIdClient(Context context) { this.context = context; }

    public Task<AppSetIdInfo> getAppSetIdInfo() {
        TaskCompletionSource<AppSetIdInfo> source = new TaskCompletionSource<>();
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            source.setException(new IOException("App set ID service not reachable"));
        } catch (PackageManager.NameNotFoundException e) {
            source.setException(new GooglePlayServicesNotAvailableException(1));
        }
        return source.getTask();
    }
}
