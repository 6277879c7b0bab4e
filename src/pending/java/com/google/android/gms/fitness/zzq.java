/*
 * Callback that stores only the task source; when u receives a Status, it hands that status and
 * the task source to TaskUtil.a.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fitness.zzcv;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzq extends zzcv {
    final TaskCompletionSource i;

    zzq(LocalRecordingClient localRecordingClient, TaskCompletionSource taskCompletionSource) {
        this.i = taskCompletionSource;
    }

    @Override
    public final void u(Status status) {
        TaskUtil.a(status, this.i);
    }
}
