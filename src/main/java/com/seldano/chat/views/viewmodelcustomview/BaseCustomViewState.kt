package com.seldano.chat.views.viewmodelcustomview

import android.os.Parcelable

/** The state a chat SDK custom view saves and restores (inside BaseCustomViewStateWrapper). */
interface BaseCustomViewState : Parcelable
