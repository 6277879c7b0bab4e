// Stand-in for the sign-in service SDK's two-factor resolver factory
// (com.gigya.android.sdk.interruption.tfa.TFAResolverFactory). The stand-in's accounts have no
// second factor, so nothing hands one out; the type only carries the app's callbacks.
package com.gigya.android.sdk.interruption.tfa;

public class TFAResolverFactory {
}
