package app.screen

import app.base.BaseFragment2

/** The screen ScreenFactory gives when no other is asked for: an empty fragment. */
class DefaultScreenFragment : BaseFragment2()
