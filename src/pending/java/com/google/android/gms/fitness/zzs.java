/*
 * Callback that stores only the task source. When c1 delivers a DataReadResult, it wraps that
 * result in a new LocalDataReadResponse and passes it to the task source through e.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.LocalDataReadResponse;
import com.google.android.gms.internal.fitness.zzbs;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzs extends zzbs {
    final TaskCompletionSource i;

    zzs(LocalRecordingClient localRecordingClient, TaskCompletionSource taskCompletionSource) {
        this.i = taskCompletionSource;
    }

    @Override
    public final void c1(DataReadResult dataReadResult) {
        this.i.e(new LocalDataReadResponse(dataReadResult));
    }
}
