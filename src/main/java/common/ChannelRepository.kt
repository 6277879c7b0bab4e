package common

import session5.SessionTokenStore

/** Where the catalogue viewer's channel hands its data back to the app: a renewed session token. */
class ChannelRepository(private val sessionTokenStore: SessionTokenStore) {

    fun interface TokenStore {
        fun save(token: String)
    }

    fun tokenStore(): TokenStore = TokenStore { sessionTokenStore.saveToken(it) }
}
