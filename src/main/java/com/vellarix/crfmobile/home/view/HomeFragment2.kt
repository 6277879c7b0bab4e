/*
 * Declares an empty fragment with no layout, state or overrides.
 */
package com.vellarix.crfmobile.home.view

import androidx.fragment.app.Fragment

class HomeFragment2 : Fragment()
