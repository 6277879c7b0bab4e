// Stand-in for the sign-in service SDK's result callback (com.gigya.android.sdk.GigyaCallback).
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T obj);

    public abstract void onError(GigyaError error);
}
