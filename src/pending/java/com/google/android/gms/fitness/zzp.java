/*
 * Remote call that builds a zzbi request from the held LocalDataType's b() value, a null second
 * argument and a zzr callback that keeps the task source. It then sends the request to the object
 * the client returns from I().
 */
package com.google.android.gms.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fitness.data.LocalDataType;
import com.google.android.gms.fitness.request.zzbi;
import com.google.android.gms.internal.fitness.zzax;
import com.google.android.gms.internal.fitness.zzci;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzp implements RemoteCall {
    /**
     * These fields are public and non-final with no constructor; b must be non-null before accept
     * runs, since accept calls b() on it.
     */
    public LocalRecordingClient a;
    public LocalDataType b;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        zzax client = (zzax) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        zzr callback = new zzr(this.a, taskCompletionSource);
        zzci service = (zzci) client.I();
        LocalDataType localDataType = this.b;
        service.t4(new zzbi(localDataType.b(), null, callback));
    }
}
