/*
 * Supplies the activity's view binding, inflated from its own layoutInflater.
 */
package com.evverel.authentication.feature.signin

import databinding.ActivitySignInBinding

class SignInActivity : BaseBindingActivity<ActivitySignInBinding>() {

  override fun inflateBinding() = ActivitySignInBinding.inflate(layoutInflater)
}
