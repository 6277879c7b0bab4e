package com.vellarix.crfmobile.onboarding.views

import app.base.BaseFragment2

/** Base of the legacy onboarding's step fragments (the slide, page and intro steps). */
abstract class OnBoardingPageFragment : BaseFragment2()

typealias OnBoardingSlideFragment = OnBoardingPageFragment

typealias OnBoardingIntroFragment = OnBoardingPageFragment
