/*
 * Builds one button per CATEGORIES entry. A tap swaps the fragment at the same index of GRIDS into
 * frame_layout_category. One POST for the operator list goes out at start-up. selected_category
 * remembers the last tap, so the response can recreate that same grid, which reads the replaced
 * jsonArrayoperator in its onCreateView. The balance label is a static field, so other screens can
 * write to it, and onResume rewrites it from preferences each time the screen returns.
 */
package com.norvonor.mobileapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvonor.mobileapp.R;
import com.norvonor.mobileapp.RechargeFragments.DTHRechargeFragment;
import com.norvonor.mobileapp.RechargeFragments.DataCardRechargeFragment;
import com.norvonor.mobileapp.RechargeFragments.Electricity_Fragment;
import com.norvonor.mobileapp.RechargeFragments.GasRechargeFragment;
import com.norvonor.mobileapp.RechargeFragments.InsuranceBillRechargeFragment;
import com.norvonor.mobileapp.RechargeFragments.LandlineRechargeFragment;
import com.norvonor.mobileapp.RechargeFragments.PostpaidRechargeFragment;
import com.norvonor.mobileapp.RechargeFragments.PrepaidRechargeFragment;
import com.norvonor.mobileapp.utils.Apiclass;
import com.norvonor.mobileapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: the main wallet balance, one button a category and that category's operator
 * grid. The grids read the operators from jsonArrayoperator, which stays empty until
 * Apiclass.OPERATORS answers; the grid on screen is then built again.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Written by the payment screens and by LoginClass after a payment, from any activity.
     */
    public static TextView text_view_main_balance;
    /**
     * Replaced wholesale, not appended to, on a successful response. A grid created before then
     * loops over zero entries and shows an empty grid.
     */
    public JSONArray jsonArrayoperator = new JSONArray();

    /**
     * CATEGORIES and GRIDS are read with the same index, so they must keep the same length and
     * order. Index 3, for example, sets the title to "Electricity" and shows Electricity_Fragment.
     */
    private static final String[] CATEGORIES = {"Prepaid", "Postpaid", "DTH", "Electricity", "Gas",
            "Data Card", "Insurance", "Landline"};
    private static final Class<?>[] GRIDS = {PrepaidRechargeFragment.class, PostpaidRechargeFragment.class,
            DTHRechargeFragment.class, Electricity_Fragment.class, GasRechargeFragment.class,
            DataCardRechargeFragment.class, InsuranceBillRechargeFragment.class, LandlineRechargeFragment.class};

    private MyApplication myApplication;
    /**
     * Starts at 0, so the Prepaid grid is the one rebuilt if the operators arrive before any tap.
     */
    private int selected_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        myApplication = MyApplication.getInstance();
        text_view_main_balance = findViewById(R.id.text_view_main_balance);
        LinearLayout layout_categories = findViewById(R.id.layout_categories);
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own index rather than
            // the loop variable.
            final int category = i;
            Button button = new Button(this);
            button.setText(CATEGORIES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCategory(category);
                }
            });
            layout_categories.addView(button);
        }
        // Shows the first grid at once, while the operator array is still empty. The response
        // rebuilds it.
        showCategory(0);
        // Called after showCategory(0), so selected_category is already set whenever the response
        // lands.
        ongetoperator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a payment, the label shows the balance LoginClass has stored since.
        text_view_main_balance.setText(myApplication.getFromPrefs("mainwalletname") + " " + myApplication.getFromPrefs("balance"));
    }

    /**
     * Each call creates a new fragment instance through its no-argument constructor. That is what
     * makes a repeat call rebuild the grid from the current array.
     */
    private void showCategory(int category) {
        selected_category = category;
        setTitle(CATEGORIES[category]);
        // The operators may arrive after the user has left this screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_category, Fragment.instantiate(this, GRIDS[category].getName()))
                .commitAllowingStateLoss();
    }

    private void ongetoperator() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.OPERATORS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Android's getString turns a JSON boolean true into "true", so either form
                    // matches. Any other value leaves the array and the grid as they are.
                    if (object.getString("success").equals("true")) {
                        jsonArrayoperator = object.getJSONArray("data");
                        showCategory(selected_category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged, with no retry, so the grids stay empty until the
                // activity is created again.
                Log.d("error_operators", String.valueOf(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Read from preferences when Volley builds the body. A token that was never stored
                // goes out as "".
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("version", Utils.getAppVersion(HomeActivity.this));
                params.put("format", "json");
                return params;
            }
        };
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }
}
