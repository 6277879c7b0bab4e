package com.vellarix.crfmobile.home.view

/**
 * The signed-in home: the Home and More tabs of [HomeActivityContentLambda], under the cart of
 * its parent. The launch and login flows open it once a session stands.
 */
class HomeActivity : HiltHomeActivity()
