package com.norvonor.mobileapp.activity;

import android.app.Application;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the signed-in user's session in shared preferences: what the sign-in screen and LoginClass
 * store, and what every payment screen reads back.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private SharedPreferences preferences;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("session", MODE_PRIVATE);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void saveToPrefs(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The one request queue that every screen sends through, started on first use.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * A key never stored reads as "", so callers may compare the value without a null check.
     */
    public String getFromPrefs(String key) {
        return preferences.getString(key, "");
    }
}
