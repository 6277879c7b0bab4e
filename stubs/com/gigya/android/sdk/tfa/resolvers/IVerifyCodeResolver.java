// Stand-in for the sign-in service SDK's code verification step (com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver).
package com.gigya.android.sdk.tfa.resolvers;

public interface IVerifyCodeResolver {
}
