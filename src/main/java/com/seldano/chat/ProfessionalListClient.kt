/*
 * Keeps one ProfessionalListClient in its companion object. newInstance builds it on the first
 * call and returns the same object afterwards, while getInstance returns it, or null if none has
 * been made yet.
 */
package com.seldano.chat

import androidx.annotation.Keep

/**
 * Class public API
 */
class ProfessionalListClient {
    @Keep
    companion object {

        private var instance: ProfessionalListClient? = null

        /**
         * Return last instance that was created
         * @return ProfessionalListClient
         */
        fun getInstance(): ProfessionalListClient? {
            return instance
        }

        fun newInstance(): ProfessionalListClient? {
            if (getInstance() == null) {
                setInstance(ProfessionalListClient())
            }
            return getInstance()
        }

        private fun setInstance(client: ProfessionalListClient?) {
            ProfessionalListClient.instance = client
        }
    }
}
