// Stand-in for the sign-in service SDK's two-factor e-mail resolver
// (com.gigya.android.sdk.tfa.resolvers.email.RegisteredEmailsResolver).
package com.gigya.android.sdk.tfa.resolvers.email;

import com.gigya.android.sdk.account.models.GigyaAccount;

public class RegisteredEmailsResolver<A extends GigyaAccount> {
}
