/*
 * Exercises two parts of the chat SDK that need no server. The professional list's view state must
 * come back equal after a Parcel round trip inside BaseCustomViewStateWrapper. PermissionManager
 * must report a permission missing until each wanted one is granted on the Robolectric
 * application.
 */
package com.seldano.chat

import android.Manifest
import android.app.Application
import android.os.Parcel
import android.view.AbsSavedState
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.seldano.chat.viewentities.ProfessionalViewEntity
import com.seldano.chat.views.professionallilst.viewmodel.ProfessionalCustomViewState
import com.seldano.chat.views.viewmodelcustomview.BaseCustomViewStateWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The chat SDK copy's pieces that work on their own: the professional list's saved state and the permission check. */
@RunWith(AndroidJUnit4::class)
class ChatSdkCopyTest {

    @Test
    fun theProfessionalListSurvivesTheViewsSaveAndRestore() {
        // Some nullable fields are null and others are set, so the round trip covers both cases.
        val doctor = ProfessionalViewEntity("7", "h7", "Ana Ruiz", null, "https://img.example/ana.png", 2, null,
            "Paediatrics", null, "See you tomorrow", true, "Paediatrics", 3, 1, 0)
        // The copy changes the id, hash, flags and speciality and nulls the name, so the restored
        // list must keep each item's own values.
        val nurse = doctor.copy(id = "9", hash = "h9", name = null, pendingMessages = 0, isAccesible = false, idSpeciality = 5)
        val parcel = Parcel.obtain()
        BaseCustomViewStateWrapper(AbsSavedState.EMPTY_STATE, ProfessionalCustomViewState(mutableListOf(doctor, nurse)))
            .writeToParcel(parcel, 0)
        // Reading starts from position 0; without this reset createFromParcel would begin at the
        // end of the written data.
        parcel.setDataPosition(0)

        val restored = BaseCustomViewStateWrapper.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // assertSame requires the restored super state to be that very instance, not an equal one.
        assertSame(AbsSavedState.EMPTY_STATE, restored.superState)
        // List equality relies on the entity's equals and on the two items keeping the order in
        // which they were written.
        assertEquals(listOf(doctor, nurse), (restored.state as ProfessionalCustomViewState).professionalList)
    }

    @Test
    fun aPermissionCountsAsMissingUntilEveryOneIsGranted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = PermissionManager.newInstance()
        val wanted = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // With only CAMERA granted, RECORD_AUDIO is still missing, so the check answers true.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(manager.isAnyPermissionMissing(app, wanted))

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertFalse(manager.isAnyPermissionMissing(app, wanted))
    }
}
