// Stand-in for Play services tasks' TaskCompletionSource (not served here): completes its Task once.
package com.google.android.gms.tasks;

public final class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() { return task; }

    public void setResult(TResult result) { task.complete(result, null); }

    public void setException(Exception e) { task.complete(null, e); }
}
