/*
 * Turns Retrofit service interfaces into callable API clients. Every method except geofencingApi
 * takes a Retrofit instance that is already set up and calls create on it, so the base URL, HTTP
 * client and converters all come from whichever instance the caller passes in. geofencingApi
 * builds its own Retrofit from the given OkHttpClient and the geofencing URL that EndpointProvider
 * supplies. The class keeps no state and its methods do not depend on each other, so they can be
 * called in any order.
 */
package app.core2

import app.network6.EndpointProvider
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import com.evverel.core.data.datasource.remote.network.service.EcommerceApiService
import com.evverel.core.data.datasource.remote.network.service.GigyaApiService
import com.evverel.core.data.datasource.remote.network.service.PeltaFenApiService
import com.evverel.core.data.datasource.remote.network.service.PeltaFenEventApiService
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import com.evverel.core.data.datasource.remote.network.service.SfcPreUnificationService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.PasatiemposApiService
import com.evverel.core.data.datasource.remote.network.service.pelrevan.StepApiService
import com.evverel.core.data.datasource.remote.network.service.clubia.ClubIAApiService
import com.evverel.core.data.datasource.remote.network.service.renmebex.BrochureApiService
import com.evverel.core.data.datasource.remote.network.service.geofencing.APIService
import com.evverel.core.data.datasource.remote.network.service.register.RegisterApiService
import com.evverel.core.data.datasource.remote.network.service.shoplist.ShopListService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceModule
{

	fun activityApi(retrofit: Retrofit): ActivityApiService
	{
		return retrofit.create(ActivityApiService::class.java)
	}



	// carrefourApi, carrefourSecondaryApi and carrefourTertiaryApi have identical bodies, so the
	// only thing that tells their results apart is which Retrofit instance the caller passes in.
	fun carrefourApi(retrofit: Retrofit): CarrefourApiService
	{
		return retrofit.create(CarrefourApiService::class.java)
	}



	// Same body as carrefourApi; the base URL of the Retrofit instance passed in decides which
	// server this client calls.
	fun carrefourSecondaryApi(retrofit: Retrofit): CarrefourApiService
	{
		return retrofit.create(CarrefourApiService::class.java)
	}



	fun shopListApi(retrofit: Retrofit): ShopListService
	{
		return retrofit.create(ShopListService::class.java)
	}



	fun brochureApi(retrofit: Retrofit): BrochureApiService
	{
		return retrofit.create(BrochureApiService::class.java)
	}



	// Same body as carrefourApi; the instance is told apart only by the Retrofit passed in.
	fun carrefourTertiaryApi(retrofit: Retrofit): CarrefourApiService
	{
		return retrofit.create(CarrefourApiService::class.java)
	}



	fun clubIaApi(retrofit: Retrofit): ClubIAApiService
	{
		return retrofit.create(ClubIAApiService::class.java)
	}



	fun contentApi(retrofit: Retrofit): ContentApiService
	{
		return retrofit.create(ContentApiService::class.java)
	}



	fun ecommerceApi(retrofit: Retrofit): EcommerceApiService
	{
		return retrofit.create(EcommerceApiService::class.java)
	}



	fun sfcPreUnificationApi(retrofit: Retrofit): SfcPreUnificationService
	{
		return retrofit.create(SfcPreUnificationService::class.java)
	}



	// The client reuses the OkHttpClient it is given, so it shares that client's interceptors and
	// connection pool. Only the base URL and the Gson converter are set here.
	fun geofencingApi(client: OkHttpClient,
	                   urlProvider: EndpointProvider): APIService
	{
		// A new Retrofit is built on every call. Retrofit's baseUrl throws
		// IllegalArgumentException if the URL from getGeofencingUrl cannot be parsed, or if it has
		// a path that does not end in '/'.
		return Retrofit.Builder()
				.baseUrl(urlProvider.getGeofencingUrl())
				.client(client)
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(APIService::class.java)
	}



	fun gigyaApi(retrofit: Retrofit): GigyaApiService
	{
		return retrofit.create(GigyaApiService::class.java)
	}



	fun peltaFenApi(retrofit: Retrofit): PeltaFenApiService
	{
		return retrofit.create(PeltaFenApiService::class.java)
	}



	fun peltaFenEventApi(retrofit: Retrofit): PeltaFenEventApiService
	{
		return retrofit.create(PeltaFenEventApiService::class.java)
	}



	fun pasatiemposApi(retrofit: Retrofit): PasatiemposApiService
	{
		return retrofit.create(PasatiemposApiService::class.java)
	}



	fun registerApi(retrofit: Retrofit): RegisterApiService
	{
		return retrofit.create(RegisterApiService::class.java)
	}



	fun sfcApi(retrofit: Retrofit): SfcApiService
	{
		return retrofit.create(SfcApiService::class.java)
	}



	fun stepApi(retrofit: Retrofit): StepApiService
	{
		return retrofit.create(StepApiService::class.java)
	}
}
