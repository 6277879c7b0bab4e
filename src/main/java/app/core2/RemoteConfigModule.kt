/*
 * Returns the Firebase Remote Config instance from getRemoteConfig, and returns RemoteConfigSource
 * unchanged as its RemoteConfig interface.
 */
package app.core2

import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigSource
import app.config4.getRemoteConfig
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

 class RemoteConfigModule
{

	fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig
	{
		return Firebase.getRemoteConfig()
	}

	 fun bindRemoteConfig(remoteConfig: RemoteConfigSource): RemoteConfig
	{
		return remoteConfig
	}
}
