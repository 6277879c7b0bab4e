/*
 * Sends one analytics Event through Mo2oApi and picks the endpoint by the payload's runtime type:
 * an EcommerceEvent goes to sendMobileSellData, and any other event goes to sendMobileMetricsData.
 * Both requests are enqueued with Retrofit and their outcomes are only logged, so send returns
 * before the request finishes and the caller never learns the result.
 */
package app.tracking;

import com.daltetra.mcmsdk.io.Mo2oApi;

import analytics7.EcommerceEvent;
import analytics7.Event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.Logger2;

public class MobileMetricsSender {

    private Event payload;
    private Mo2oApi api;

    public MobileMetricsSender(Mo2oApi api, Event payload) {
        this.payload = payload;
        this.api = api;
    }

    private void sendMetrics() {
        api.sendMobileMetricsData(payload).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger2.log("Mobilemetrics onFailure ");
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
               // Retrofit calls onResponse for every HTTP status, so the logged code may be an
               // error status; only transport failures reach onFailure.
               Logger2.log("Mobilemetrics add "+response.code());
            }
        });
    }

    private void sendSellData() {
        // The cast cannot fail when called from send, because send checks the type first.
        api.sendMobileSellData((EcommerceEvent) payload).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger2.log("Mobilemetrics onFailure ");
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Logger2.log("Mobilemetrics sell add "+response.code());
            }
        });
    }

    public void send() {
        // A null payload fails the instanceof test and is routed to sendMetrics.
        if(payload instanceof EcommerceEvent) this.sendSellData();
        else this.sendMetrics();
    }
}
