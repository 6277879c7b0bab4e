package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets (the selnora accept/recover sheets); their Hilt bases extend it. */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment()
