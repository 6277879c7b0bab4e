package com.seldano.chat

import `$`.pl8
import `$`.yh
import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.seldano.chat.SeldaNoClient.AllergyListener
import com.seldano.chat.SeldaNoClient.BmiListener
import com.seldano.chat.SeldaNoClient.DiseaseListener
import com.seldano.chat.SeldaNoClient.MedicationListener
import com.seldano.chat.SeldaNoClient.PrescriptionListener
import com.seldano.chat.SeldaNoClient.ReferralListener
import com.seldano.chat.SeldaNoClient.ReportListener
import com.seldano.chat.SeldaNoClient.SessionErrorListener
import com.seldano.chat.domain.entities.Setup
import sdk.Allergy
import sdk.BmiEntry
import sdk.ChatSdk
import sdk.Disease
import sdk.Medication
import sdk.ReferralMapper

/**
 * Class used to access to the user medical histories data.
 */
class MedicalHistoryClient {

    @Keep
    companion object {
        private var mInstance: MedicalHistoryClient? = null

        fun getInstance(): MedicalHistoryClient? {
            return mInstance
        }

        /**
         * Sets instance of MedicalHistoryClient.
         */
        private fun setInstance(instance: MedicalHistoryClient) {
            mInstance = instance
        }

        /**
         * Creates an instance of MedicalHistoryClient if none exists yet.
         *
         * @return Instance of MedicalHistoryClient.
         */
        fun newInstance(): MedicalHistoryClient? {
            if (getInstance() == null) {
                setInstance(MedicalHistoryClient())
            }
            return getInstance()
        }
    }

    /**
     * Gets a list of {@link Allergy} entity which represents the list of the user allergies.
     * @param listener is triggered when the list is loaded successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getAllergies(listener: AllergyListener) {
        ChatSdk.getInstance()?.getRepository()?.getAllergies()?.p(pl8.b())?.k(yh.a())?.n({ allergies ->
            listener.onAllergiesLoaded(allergies)
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Gets a list of {@link BmiEntry} entity which represents the list of the user BMI.
     * @param listener is triggered when the list is loaded successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getBmis(listener: BmiListener) {
        ChatSdk.getInstance()?.getRepository()?.getBmis()?.p(pl8.b())?.k(yh.a())?.n({ bmis ->
            listener.onBmiLoaded(bmis)
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Gets a list of {@link Disease} entity which represents the list of the user diseases.
     * @param listener is triggered when the list is loaded successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getDiseases(listener: DiseaseListener) {
        ChatSdk.getInstance()?.getRepository()?.getDiseases()?.p(pl8.b())?.k(yh.a())?.n({ diseases ->
            listener.onDiseasesLoaded(diseases)
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Gets a list of {@link Medication} entity which represents the list of the user medications.
     * @param listener is triggered when the list is loaded successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getMedications(listener: MedicationListener) {
        ChatSdk.getInstance()?.getRepository()?.getMedications()?.p(pl8.b())?.k(yh.a())?.n({ medications ->
            listener.onMedicationsLoaded(medications)
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Gets the {@link Prescription} entity of the user.
     * @param setUp is the parameter which define the generic configuration to decide What data access permission need the user to access to the user's medical information.
     * @param listener is triggered when the prescription is loaded successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getPrescription(setUp: Setup?, listener: PrescriptionListener) {
        if (setUp?.medicalHistory?.options?.hasPrescription != true) {
            listener.onError(Throwable("Permission denied"))
        } else {
            ChatSdk.getInstance()?.getPrescriptionRequest()?.execute({ prescription ->
                listener.onPrescriptionLoaded(prescription)
            }, { throwable ->
                listener.onError(throwable)
            }, Unit)
        }
    }

    /**
     * Gets the user's medical referrals.
     * @param setUp is the parameter which define the generic configuration to decide What data access permission need the user to access to the user's medical information.
     * @param listener is triggered when the referrals are loaded successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getReferrals(setUp: Setup?, listener: ReferralListener) {
        if (setUp?.medicalHistory?.options?.hasMedicalDerivations != true) {
            listener.onError(Throwable("Permission denied"))
        } else {
            ChatSdk.getInstance()?.getRepository()?.getReferrals()?.p(pl8.b())?.k(yh.a())?.n({ response ->
                listener.onReferralsLoaded(ReferralMapper.map(response.data))
            }) { throwable ->
                listener.onError(throwable)
            }
        }
    }

    /**
     * Gets the user's medical reports.
     * @param setUp is the parameter which define the generic configuration to decide What data access permission need the user to access to the user's medical information.
     * @param listener is triggered when the reports are loaded successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getReports(setUp: Setup?, listener: ReportListener) {
        if (setUp?.medicalHistory?.options?.hasMedicalReports != true) {
            listener.onError(Throwable("Permission denied"))
        } else {
            ChatSdk.getInstance()?.getRepository()?.getReports()?.p(pl8.b())?.k(yh.a())?.n({ response ->
                listener.onReportsLoaded(response.data)
            }) { throwable ->
                listener.onError(throwable)
            }
        }
    }

    /**
     * Requests the {@link Allergy} with the given identifier.
     * @param idAllergy is the entity's identifier.
     * @param listener is triggered when the request completes successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getAllergy(idAllergy: Long, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.getAllergy(idAllergy)?.l(pl8.b())?.h(yh.a())?.j({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Requests the {@link BmiEntry} with the given identifier.
     * @param idBMI is the entity's identifier.
     * @param listener is triggered when the request completes successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getBmi(idBMI: Long, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.getBmi(idBMI)?.l(pl8.b())?.h(yh.a())?.j({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Requests the { @link Disease} with the given identifier.
     * @param idDisease is the entity's identifier.
     * @param listener is triggered when the request completes successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getDisease(idDisease: Long, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.getDisease(idDisease)?.l(pl8.b())?.h(yh.a())?.j({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Requests the {@link Medication} with the given identifier.
     * @param idMedication is the entity's identifier.
     * @param listener is triggered when the request completes successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun getMedication(idMedication: Long, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.getMedication(idMedication)?.l(pl8.b())?.h(yh.a())?.j({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Saves an {@link Allergy}.
     * @param allergy is the entity to save.
     * @param listener is triggered when the {@link Allergy} entity is saved successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun saveAllergy(allergy: Allergy, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.saveAllergy(allergy)?.p(pl8.b())?.k(yh.a())?.n({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Saves an {@link BmiEntry}.
     * @param bmi is the entity to save.
     * @param listener is triggered when the {@link BmiEntry} entity is saved successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun saveBmi(bmi: BmiEntry, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.saveBmi(bmi)?.p(pl8.b())?.k(yh.a())?.n({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Saves an {@link Disease}.
     * @param disease is the entity to save.
     * @param listener is triggered when the {@link Disease} entity is saved successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun saveDisease(disease: Disease, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.saveDisease(disease)?.p(pl8.b())?.k(yh.a())?.n({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Saves an {@link Medication}.
     * @param medication is the entity to save.
     * @param listener is triggered when the {@link Medication} entity is saved successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun saveMedication(medication: Medication, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.saveMedication(medication)?.p(pl8.b())?.k(yh.a())?.n({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Removes an {@link Allergy}.
     * @param allergy is the entity to remove.
     * @param listener is triggered when the {@link Allergy} entity is removed successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun removeAllergy(allergy: Allergy, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.removeAllergy(allergy)?.p(pl8.b())?.k(yh.a())?.n({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Removes an {@link BmiEntry}.
     * @param bmi is the entity to remove.
     * @param listener is triggered when the {@link BmiEntry} entity is removed successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun removeBmi(bmi: BmiEntry, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.removeBmi(bmi)?.p(pl8.b())?.k(yh.a())?.n({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Removes an {@link Disease}.
     * @param disease is the entity to remove.
     * @param listener is triggered when the {@link Disease} entity is removed successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun removeDisease(disease: Disease, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.removeDisease(disease)?.p(pl8.b())?.k(yh.a())?.n({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }

    /**
     * Removes an {@link Medication}.
     * @param medication is the entity to remove.
     * @param listener is triggered when the {@link Medication} entity is removed successfully or when an error is thrown.
     */
    @SuppressLint("CheckResult")
    fun removeMedication(medication: Medication, listener: SessionErrorListener) {
        ChatSdk.getInstance()?.getRepository()?.removeMedication(medication)?.p(pl8.b())?.k(yh.a())?.n({
            listener.onSuccess()
        }) { throwable ->
            listener.onError(throwable)
        }
    }
}
