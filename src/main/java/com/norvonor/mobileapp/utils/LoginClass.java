/*
 * Wraps one POST to Apiclass.Login. The constructor captures the credentials and a from flag, and
 * loginRequestApi queues the request. The response handler saves the returned session keys one at
 * a time, then uses from to choose between opening the home screen and rewriting the balance
 * label. Any from other than "login" takes the label path.
 */
package com.norvonor.mobileapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.activity.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in at Apiclass.Login and stores the session that the payment screens read: apiToken,
 * balance, mainwalletname and m_plan. From the sign-in screen ("login") a success opens
 * HomeActivity; after a payment ("recharge") it refreshes the stored balance and the home screen's
 * balance label. A refused sign-in shows the service's remark.
 */
public class LoginClass {

    /**
     * Must be an Activity when from is "login", because the success path casts it to finish the
     * screen. It is also the context for the refusal dialog.
     */
    private Context context;
    private String ip, password, mobile_no, token, format, type, from;

    public LoginClass(Context context, String ip, String password, String mobile_no, String token,
                      String format, String type, String from) {
        this.context = context;
        this.ip = ip;
        this.password = password;
        this.mobile_no = mobile_no;
        this.token = token;
        this.format = format;
        this.type = type;
        this.from = from;
    }

    public void loginRequestApi() {
        final MyApplication myApplication = MyApplication.getInstance();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.Login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The match is exact and case-sensitive. A refusal returns before any
                    // preference is written, so the previous session values stay.
                    if (!object.getString("status").equals("SUCCESS")) {
                        Utils.showDialog(context, object.getString("remark"));
                        return;
                    }
                    // A missing key throws partway through. Keys saved before it stay updated and
                    // the navigation or label step is skipped: without m_plan, for example, the
                    // first three keys are written but HomeActivity never opens.
                    myApplication.saveToPrefs("apiToken", object.getString("apiToken"));
                    myApplication.saveToPrefs("balance", object.getString("balance"));
                    myApplication.saveToPrefs("mainwalletname", object.getString("mainwalletname"));
                    myApplication.saveToPrefs("m_plan", object.getString("m_plan"));
                    if (from.equals("login")) {
                        // Finishing the sign-in screen takes it off the back stack, so Back from
                        // the home screen does not return to it.
                        context.startActivity(new Intent(context, HomeActivity.class));
                        ((Activity) context).finish();
                    } else {
                        // The static label is assigned only in HomeActivity.onCreate, so this path
                        // needs a HomeActivity created earlier in the same process. A
                        // mainwalletname of "Main" and a balance of "250.00" give "Main 250.00",
                        // the same format onResume writes.
                        HomeActivity.text_view_main_balance.setText(String.valueOf(object.getString("mainwalletname") + " " + object.getString("balance")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged, so the user sees no dialog and the stored
                // session is left unchanged.
                Log.d("error_login", String.valueOf(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the values are the ones
                // captured by the constructor.
                Map<String, String> params = new HashMap<>();
                params.put("mobile_no", mobile_no);
                params.put("password", password);
                params.put("ip", ip);
                params.put("token", token);
                params.put("format", format);
                params.put("type", type);
                params.put("version", Utils.getAppVersion(context));
                return params;
            }
        };
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }
}
