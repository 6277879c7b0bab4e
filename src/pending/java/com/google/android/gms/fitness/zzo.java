/*
 * Remote call that sends the held Subscription to the object the client returns from I(). The
 * Subscription travels inside a zzbe request, along with the boolean false and a zzq callback that
 * keeps the task source.
 */
package com.google.android.gms.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.request.zzbe;
import com.google.android.gms.internal.fitness.zzax;
import com.google.android.gms.internal.fitness.zzci;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzo implements RemoteCall {
    /**
     * Both fields are final and set only by the constructor, so every accept call uses the same
     * client and subscription.
     */
    public final LocalRecordingClient a;
    public final Subscription b;

    public zzo(LocalRecordingClient localRecordingClient, Subscription subscription) {
        this.a = localRecordingClient;
        this.b = subscription;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        zzax client = (zzax) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        // The subscription is placed in the request as given, with no copy or check here.
        Subscription subscription = this.b;
        ((zzci) client.I()).s4(new zzbe(subscription, false, new zzq(this.a, taskCompletionSource)));
    }
}
