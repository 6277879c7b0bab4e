/*
 * Remote call for a local data read. It wraps the value returned by the held
 * LocalDataReadRequest's a() in a DataReadRequest, together with a zzs callback holding the task
 * source. It sends that request to the object the client returns from I().
 */
package com.google.android.gms.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.LocalDataReadRequest;
import com.google.android.gms.internal.fitness.zzaj;
import com.google.android.gms.internal.fitness.zzcg;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzn implements RemoteCall {
    public final LocalRecordingClient a;
    public final LocalDataReadRequest b;

    public zzn(LocalRecordingClient localRecordingClient, LocalDataReadRequest localDataReadRequest) {
        this.a = localRecordingClient;
        this.b = localDataReadRequest;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        // The client object must be a zzaj and the source a TaskCompletionSource; any other type
        // throws ClassCastException.
        zzaj client = (zzaj) clientObject;
        ((zzcg) client.I()).u4(new DataReadRequest(this.b.a(), new zzs(this.a, (TaskCompletionSource) sourceObject)));
    }
}
