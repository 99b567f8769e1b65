/*
 * Sends one GET request chosen by the frag_transfer argument and turns the response's data array
 * into two lists filled side by side: bare amounts, and display lines for the ListFragment's list.
 * Both request branches read the operator argument, and the offer branch also reads mobile. The
 * adapter is attached only when the request ends, whether it succeeds or fails. onListItemClick
 * then uses the tapped position as an index into amounts.
 */
package com.norvonor.mobileapp.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvonor.mobileapp.activity.MyApplication;
import com.norvonor.mobileapp.container.Container_Activity;
import com.norvonor.mobileapp.utils.Apiclass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * R-Offer ("r_offer_fragment": the offers for the operator and mobile number passed) and Browse
 * Plan ("mobile_plan_fragment": the operator's plans). A tap hands the entry's amount back to the
 * prepaid screen in "result" and closes.
 */
public class OfferPlanFragment extends ListFragment {

    /**
     * Same index as entries. Row 2 of the list returns amounts.get(2), so the two lists must grow
     * together.
     */
    private final List<String> amounts = new ArrayList<>();
    private final List<String> entries = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = Objects.requireNonNull(getArguments());
        // Any other value, a missing one included, falls through to the plan list and its URL.
        boolean offers = "r_offer_fragment".equals(arguments.getString("frag_transfer"));
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar())
                .setTitle(offers ? "R-Offer" : "Browse Plan");
        setEmptyText(offers ? "No offers for this number" : "No plans for this operator");
        // Both URLs end at the token parameter's '='.
        String apiToken = MyApplication.getInstance().getFromPrefs("apiToken");
        // Uri.encode escapes the operator so that spaces or '&' in it cannot split the query
        // string.
        String operator = "&operator=" + Uri.encode(arguments.getString("operator"));
        String url = offers
                ? Apiclass.BASE_URL + apiToken + operator + "&mobile=" + Uri.encode(arguments.getString("mobile"))
                : Apiclass.MOBILE_BASE_URL + apiToken + operator;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Parsing stops at the first entry with a missing or mistyped key. Rows added
                    // before it stay and are still shown, because the adapter is set after the
                    // catch.
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject entry = data.getJSONObject(i);
                        amounts.add(entry.getString("amount"));
                        // For an amount of "199" and a description of "Unlimited calls", the row
                        // reads "Rs 199  Unlimited calls", with two spaces before the description.
                        entries.add("Rs " + entry.getString("amount") + "  " + entry.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty or unparsable response still gets an adapter, so the ListFragment stops
                // showing its loading indicator and shows the empty text set above. requireContext
                // throws IllegalStateException if the fragment has detached before the answer
                // arrives.
                setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, entries));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error_plans", String.valueOf(error));
                // On a network error the list is set while still empty, so the user sees the empty
                // text instead of an endless progress indicator.
                setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, entries));
            }
        });
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Activity activity = Objects.requireNonNull(getActivity());
        // The amount goes back as a string extra, exactly as the service sent it, with no "Rs"
        // prefix.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", amounts.get(position)));
        activity.finish();
    }
}
