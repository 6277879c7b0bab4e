package app.core2

import app.config.RemoteConfig
import app.config.RemoteConfigSource
import app.remote.RemoteConfigFactory
import app.settings.SettingsProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

 class RemoteConfigModule
{

	fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig
	{
		// Settings come from the shared SettingsProvider instance, not from a constructor
		// argument.
		return RemoteConfigFactory.create(SettingsProvider.instance)
	}

	 // Exposes RemoteConfigSource through the RemoteConfig type.
	 fun bindRemoteConfig(remoteConfig: RemoteConfigSource): RemoteConfig
	{
		return remoteConfig
	}
}
