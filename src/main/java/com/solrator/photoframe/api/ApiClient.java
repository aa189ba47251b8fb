package com.solrator.photoframe.api;

import android.os.Handler;
import android.os.Looper;

import com.solrator.photoframe.app.PhotoFrameApp;
import com.solrator.photoframe.util.PrefStore;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the frames server, whose base URL is the key_base_url setting.
 */
public class ApiClient {

    /**
     * Runs Retrofit's callbacks on the main thread, as Retrofit does by itself on a device.
     */
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Built on each call, so a changed base URL setting takes effect at once.
     */
    public static Retrofit getInstance() {
        return new Retrofit.Builder()
                .baseUrl(PrefStore.getInstance(PhotoFrameApp.appContext).getString("key_base_url", "http://frames.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }
}
