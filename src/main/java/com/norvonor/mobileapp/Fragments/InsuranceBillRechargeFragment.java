/*
 * Builds a payment screen for one insurance operator whose settings arrive as fragment arguments,
 * and sends either a bill lookup or a payment to the server as Volley form POSTs. onCreateView
 * reads the arguments, then onfind looks up the views, setView decides which inputs are visible
 * from the fetch-bill and field flags, and onclick attaches the listeners. When bill fetching is
 * on, a successful lookup reveals the amount box and pay button; otherwise both show from the
 * start. s_field1value and s_field2value are shared state: spinner selections or typed text set
 * them, and both requests read them in getParams. A payment response updates the stored and
 * displayed balance and then runs a login request.
 */
package com.norvonor.mobileapp.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvonor.mobileapp.Adapter.ElectricityDropdownAdapter;
import com.norvonor.mobileapp.R;
import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.activity.MyApplication;
import com.norvonor.mobileapp.container.Container_Activity;
import com.norvonor.mobileapp.model.ElectrictyFieldDropdownModel;
import com.norvonor.mobileapp.utils.Apiclass;
import com.norvonor.mobileapp.utils.LoginClass;
import com.norvonor.mobileapp.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every setting comes from the arguments bundle, so the host must supply all the keys read in
 * onCreateView before the view is created.
 */
public class InsuranceBillRechargeFragment extends Fragment {
    /**
     * Root of the inflated layout; onfind looks up every child view in it, so it must be assigned
     * before onfind runs.
     */
    private View view;
    private MyApplication myApplication;

    /**
     * spinner_Electricity is not filled here; a successful payment only resets its selection, and
     * its container is hidden in setView because the operator is fixed.
     */
    private Spinner spinner_Electricity, spinner_electricity_second_field, spinner_electricity_third_field;
    /**
     * Account number entry, then the typed inputs for field1 and field2; the typed inputs are used
     * only when the matching field type is textbox.
     */
    private EditText electricity_data_mnlabel, electricity_data_second_label, electricity_data_third_label;
    /**
     * Labels that show one bill from a lookup response; they are only made visible by a successful
     * lookup.
     */
    private TextView electricty_view_billnum, electricty_view_bilamnt, electricty_view_bilsmry, electricty_view_bilduedate,
            electricty_view_acceptpayment, electricty_view_acceptpart_payment, paybill_electricity;

    /**
     * The amount box's text is sent as "amt" with a payment and is pre-filled by a successful bill
     * lookup.
     */
    private EditText electricty_editext_acceptpart_mn, electricty_editext_acceptpart_amnt;
    private Button recharge_viewbill;

    /**
     * Tag "spinner_data_fieild1" or "spinner_data_fieild2" telling getdropdown which list and
     * spinner to fill; the field2 block overwrites it when both fields are dropdowns.
     */
    public String dropdown_spinner;
    /**
     * Raw argument strings compared case-insensitively against "true", "textbox" or "dropdown"; a
     * null flag makes setView throw a NullPointerException.
     */
    private String enable_fetch_bill, mn_label, show_field1, type_field1, show_field2, type_field2,
            constant_field1, constant_field2, field1_label, field2_label;
    private ProgressDialog progressDialog;
    /**
     * Backing list for the field1 spinner; the spinner position selected indexes straight into it,
     * so its order must match the adapter's.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist = new ArrayList<>();
    /**
     * Backing list for the field2 spinner, indexed by the field2 spinner position in the same way.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist2 = new ArrayList<>();
    /**
     * Start empty so a request for an operator without extra fields sends empty strings. They are
     * only overwritten by non-empty input, so a value stays for later requests even after its box
     * is cleared.
     */
    private String s_field1value = "", s_field2value = "";

    private String operatorName, providerCode;
    /**
     * operator_max_length caps the account number's characters; maxamnt is the largest amount the
     * pay button accepts.
     */
    private int operator_max_length, maxamnt;
    private LinearLayout linear_layout_operator_spinner, linear_layout_parent;
    private ImageView image_view_operator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.electrictypaymentrechargefragment, container, false);

        myApplication = MyApplication.getInstance();
        // Casts the host to Container_Activity, so hosting this fragment in any other activity
        // throws ClassCastException.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Insurance Payment API");

        operatorName = Objects.requireNonNull(getArguments()).getString("op_name");
        providerCode = Objects.requireNonNull(getArguments()).getString("op_code");
        // max_length and max_amount must be integer strings; a value such as "10.5" or a missing
        // key throws while the view is being created.
        operator_max_length = Integer.parseInt(Objects.requireNonNull(getArguments()).getString("max_length"));
        maxamnt = Integer.parseInt(Objects.requireNonNull(getArguments()).getString("max_amount"));
        enable_fetch_bill = Objects.requireNonNull(getArguments()).getString("enable_fetch_bill");
        mn_label = Objects.requireNonNull(getArguments()).getString("mn_label");
        show_field1 = Objects.requireNonNull(getArguments()).getString("show_field1");
        type_field1 = Objects.requireNonNull(getArguments()).getString("type_field1");
        show_field2 = Objects.requireNonNull(getArguments()).getString("show_field2");
        type_field2 = Objects.requireNonNull(getArguments()).getString("type_field2");
        constant_field1 = Objects.requireNonNull(getArguments()).getString("constant_field1");
        constant_field2 = Objects.requireNonNull(getArguments()).getString("constant_field2");
        field1_label = Objects.requireNonNull(getArguments()).getString("field1_label");
        field2_label = Objects.requireNonNull(getArguments()).getString("field2_label");

        // One dialog serves both requests: each click shows it and each response or error listener
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait ...");

        // onfind must run first because setView and onclick both use the views it assigns.
        onfind();
        setView();
        onclick();

        return view;
    }

    private void setView() {
        // The logo URL is the image base URL plus the operator name plus ".png"; the placeholder
        // shows while loading and when the load fails.
        Glide.with(Objects.requireNonNull(getActivity()))
                .load(Apiclass.ImageBaseUrl + operatorName + ".png")
                .apply(new RequestOptions().override(1000, 1000).placeholder(R.drawable.placeholder).error(R.drawable.placeholder))
                .into(image_view_operator);

        // The operator spinner is hidden and the parent is centred vertically with FrameLayout
        // params, which assumes its parent is a FrameLayout.
        linear_layout_operator_spinner.setVisibility(View.GONE);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER_VERTICAL;
        linear_layout_parent.setLayoutParams(layout);
        image_view_operator.setVisibility(View.VISIBLE);


        // With max_length "10", the filter rejects an eleventh typed or pasted character.
        InputFilter[] Filter = new InputFilter[1];
        Filter[0] = new InputFilter.LengthFilter(operator_max_length);
        electricity_data_mnlabel.setFilters(Filter);
        electricity_data_mnlabel.setVisibility(View.VISIBLE);

        // All optional inputs start hidden, and the field blocks below reveal only the ones the
        // arguments ask for.
        electricity_data_second_label.setVisibility(View.GONE);
        spinner_electricity_third_field.setVisibility(View.GONE);
        electricity_data_third_label.setVisibility(View.GONE);
        spinner_electricity_second_field.setVisibility(View.GONE);

        // "true" shows only the view-bill button, "false" shows the amount box and pay button at
        // once, and any other value leaves the layout's own visibility.
        if (enable_fetch_bill.equalsIgnoreCase("true")) {
            recharge_viewbill.setVisibility(View.VISIBLE);
            electricty_editext_acceptpart_mn.setVisibility(View.GONE);
            electricty_editext_acceptpart_amnt.setVisibility(View.GONE);
            paybill_electricity.setVisibility(View.GONE);
        } else if (enable_fetch_bill.equalsIgnoreCase("false")) {
            electricty_editext_acceptpart_mn.setVisibility(View.GONE);
            electricty_editext_acceptpart_amnt.setVisibility(View.VISIBLE);
            paybill_electricity.setVisibility(View.VISIBLE);
            electricty_editext_acceptpart_amnt.setEnabled(true);
            recharge_viewbill.setVisibility(View.GONE);
        }

        // The hint shows the operator's label for the account number.
        electricity_data_mnlabel.setHint(mn_label);

        if (enable_fetch_bill.equalsIgnoreCase("true")) {
            recharge_viewbill.setVisibility(View.VISIBLE);
        }
        // Field1 is shown as a text box with its label hint, or as a spinner filled from the
        // constant_field1 JSON; any other type leaves both hidden.
        if (show_field1.equalsIgnoreCase("true")) {
            if (type_field1.equalsIgnoreCase("textbox")) {
                electricity_data_second_label.setVisibility(View.VISIBLE);
                spinner_electricity_second_field.setVisibility(View.GONE);
                electricity_data_second_label.setHint(field1_label);
            } else if (type_field1.equalsIgnoreCase("dropdown")) {
                spinner_electricity_second_field.setVisibility(View.VISIBLE);
                electricity_data_second_label.setVisibility(View.GONE);
                dropdown_spinner = "spinner_data_fieild1";
                getdropdown(constant_field1, dropdown_spinner);
            }
        }

        // Field2 follows the same rules using the field2 arguments and the third input pair.
        if (show_field2.equalsIgnoreCase("true")) {
            if (type_field2.equalsIgnoreCase("textbox")) {
                electricity_data_third_label.setVisibility(View.VISIBLE);
                spinner_electricity_third_field.setVisibility(View.GONE);
                electricity_data_third_label.setHint(field2_label);
            } else if (type_field2.equalsIgnoreCase("dropdown")) {
                spinner_electricity_third_field.setVisibility(View.VISIBLE);
                electricity_data_third_label.setVisibility(View.GONE);
                dropdown_spinner = "spinner_data_fieild2";
                getdropdown(constant_field2, dropdown_spinner);
            }
        }
    }

    private void onclick() {
        // The spinner reports a selection once its adapter is set, so the first entry's value is
        // stored without a tap. An entry with an empty value keeps the earlier s_field1value.
        spinner_electricity_second_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (electrictyFieldDropdownModelslist.get(position).getValue().length() > 0) {
                    s_field1value = electrictyFieldDropdownModelslist.get(position).getValue();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same handling for field2: the position indexes the second list, and an empty value keeps
        // the earlier s_field2value.
        spinner_electricity_third_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                if (electrictyFieldDropdownModelslist2.get(position).getValue().length() > 0) {
                    s_field2value = electrictyFieldDropdownModelslist2.get(position).getValue();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Checks run in order: operator code, empty amount, amount over maxamnt, empty account
        // number. The first failure shows its error and nothing is sent.
        paybill_electricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // providerCode comes from the arguments; a null or empty code shows a toast and
                // stops.
                if (TextUtils.isEmpty(providerCode)) {
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(electricty_editext_acceptpart_amnt.getText().toString())) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Required filled");

                } else if (Double.parseDouble(electricty_editext_acceptpart_amnt.getText().toString()) > maxamnt) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Less than " + maxamnt);
                } else if (TextUtils.isEmpty(electricity_data_mnlabel.getText().toString())) {
                    electricity_data_mnlabel.setError("Please Enter Required filled");
                } else {
                    // The dialog is shown before the request is queued so the user cannot see a
                    // gap before the response arrives.
                    progressDialog.show();
                    // Typed fields are sent with the payment as they are with a bill lookup.
                    if (electricity_data_second_label.getText().toString().length() > 0) {
                        s_field1value = electricity_data_second_label.getText().toString();
                    }
                    if (electricity_data_third_label.getText().toString().length() > 0) {
                        s_field2value = electricity_data_third_label.getText().toString();
                    }
                    // POSTs the form built by getParams to the recharge endpoint; getParams reads
                    // the views when Volley builds the body.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.RECHARGE,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("redsds", response);
                                    // The dialog is dismissed before parsing, so a response that
                                    // is not valid JSON still hides it, and the user is told the
                                    // payment's state is unknown.
                                    progressDialog.dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = jsonObject.getString("status");
                                        // Unknown status strings match no case, so no dialog
                                        // appears, but the login request and balance refresh below
                                        // still run.
                                        switch (status) {
                                            case "SUCCESS":
                                                // A SUCCESS response without "balance" or "remark"
                                                // throws here and ends in the catch, which shows the
                                                // status-unknown dialog.
                                                HomeActivity.text_view_main_balance.setText("Main " + jsonObject.getString("balance"));
                                                myApplication.saveToPrefs("balance", jsonObject.getString("balance"));
                                                // Clearing the inputs means a repeat tap on pay
                                                // fails validation on the empty amount.
                                                electricity_data_mnlabel.setText("");
                                                electricity_data_second_label.setText("");
                                                electricity_data_third_label.setText("");
                                                electricty_editext_acceptpart_mn.setText("");
                                                electricty_editext_acceptpart_amnt.setText("");
                                                // Resets the hidden operator spinner to its first
                                                // entry.
                                                spinner_Electricity.setSelection(0);
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"), jsonObject.getString("status"), R.drawable.ic_success);
                                                break;
                                            // REFUND and FAILED show the fail icon; PENDING and
                                            // FREQUENT show the pending icon.
                                            case "REFUND":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"), jsonObject.getString("status"), R.drawable.ic_fail);
                                                break;
                                            case "FAILED":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"), jsonObject.getString("status"), R.drawable.ic_fail);
                                                break;
                                            case "PENDING":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"), jsonObject.getString("status"), R.drawable.ic_pending);
                                                break;
                                            case "FREQUENT":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"), jsonObject.getString("status"), R.drawable.ic_pending);
                                                break;
                                        }
                                        // Runs loginRequestApi with the ip, password and mobile_no
                                        // stored in preferences and the current Firebase token,
                                        // after any status that parsed.
                                        new LoginClass(getActivity(), myApplication.getFromPrefs("ip"), myApplication.getFromPrefs("password"), myApplication.getFromPrefs("mobile_no"), FirebaseInstanceId.getInstance().getToken(), "json", "json", "recharge").loginRequestApi();
                                        // This sets the balance text again from the wallet name
                                        // and balance read from preferences, where the SUCCESS case
                                        // has stored the new balance.
                                        HomeActivity.text_view_main_balance.setText(myApplication.getFromPrefs("mainwalletname") + " " + myApplication.getFromPrefs("balance"));
                                    } catch (JSONException e) {
                                        // A response that is not JSON or lacks "status" lands
                                        // here, after the dialog was already dismissed.
                                        e.printStackTrace();
                                        Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Reached on network failure or on the 20-second timeout; the
                                    // user is shown that the payment's state is unknown.
                                    Log.d("ererere", String.valueOf(error));
                                    progressDialog.dismiss();
                                    Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() {
                            // The form carries the stored apiToken, account number, operator code,
                            // both field values, the amount text as typed, app version and format
                            // "json".
                            Map<String, String> Parameters = new HashMap<String, String>();
                            Parameters.put("apiToken", myApplication.getFromPrefs("apiToken"));
                            Parameters.put("mn", electricity_data_mnlabel.getText().toString());
                            Parameters.put("op", providerCode);
                            Parameters.put("field1", s_field1value);
                            Parameters.put("field2", s_field2value);
                            Parameters.put("amt", electricty_editext_acceptpart_amnt.getText().toString());
                            Parameters.put("version", Utils.getAppVersion(getActivity()));
                            Parameters.put("format", "json");
                            return Parameters;
                        }
                    };
                    // Zero retries means Volley never re-sends the payment on its own; a timeout
                    // after 20000 ms goes straight to the error listener.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Queued on the application-wide request queue, which runs the listeners on
                    // the main thread.
                    myApplication.getRequestQueue().add(stringRequest);
                }
            }
        });

        // Sends a bill lookup; this request keeps Volley's default retry policy.
        recharge_viewbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Typed values replace the shared field values only when the box is non-empty, so
                // a dropdown selection stays when its text box is hidden and empty.
                if (electricity_data_third_label.getText().toString().length() > 0) {
                    s_field2value = electricity_data_third_label.getText().toString();
                }
                if (electricity_data_second_label.getText().toString().length() > 0) {
                    s_field1value = electricity_data_second_label.getText().toString();
                }

                if (electricity_data_third_label.getText().toString().length() > 0) {
                    s_field2value = electricity_data_third_label.getText().toString();
                }
                if (electricity_data_second_label.getText().toString().length() > 0) {
                    s_field1value = electricity_data_second_label.getText().toString();
                }


                // Shown before queuing; both listeners below dismiss it.
                progressDialog.show();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.VIEW_BILL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("dfd", response);
                                progressDialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Only the exact strings "true" and "false" are handled; any
                                    // other value parses without any visible change.
                                    if (jsonObject.getString("success").equals("true")) {
                                        // A successful lookup reveals the bill labels, the amount
                                        // box and the pay button, which are hidden until then when
                                        // fetching is on.
                                        electricty_editext_acceptpart_mn.setVisibility(View.GONE);
                                        electricty_editext_acceptpart_amnt.setVisibility(View.VISIBLE);
                                        electricty_view_billnum.setVisibility(View.VISIBLE);
                                        electricty_view_bilamnt.setVisibility(View.VISIBLE);
                                        electricty_view_bilsmry.setVisibility(View.VISIBLE);
                                        electricty_view_bilduedate.setVisibility(View.VISIBLE);
                                        electricty_view_acceptpayment.setVisibility(View.VISIBLE);
                                        electricty_view_acceptpart_payment.setVisibility(View.VISIBLE);
                                        paybill_electricity.setVisibility(View.VISIBLE);

                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        // Each entry overwrites the same labels and amount, so
                                        // with two bills in "data" only the second is shown; an
                                        // empty array shows blank labels.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            String dueDate = object.getString("dueDate");
                                            String billAmount = object.getString("billAmount");
                                            String statusMessage = object.getString("statusMessage");
                                            String acceptPayment = object.getString("acceptPayment");
                                            String acceptPartPay = object.getString("acceptPartPay");
                                            String billNumber = object.getString("billnumber");
                                            // The amount box is pre-filled with the bill amount;
                                            // an empty amount also enables the box so the user can
                                            // type one.
                                            electricty_editext_acceptpart_amnt.setText(billAmount);
                                            if (billAmount.equals("")) {
                                                electricty_editext_acceptpart_amnt.setText(billAmount);
                                                electricty_editext_acceptpart_amnt.setEnabled(true);
                                            } else {
                                                electricty_editext_acceptpart_amnt.setText(billAmount);
                                            }

                                            // Each label joins a fixed caption to the raw response
                                            // value, such as "Bill # : " plus billnumber.
                                            electricty_view_billnum.setText("Bill # : " + billNumber);
                                            electricty_view_bilamnt.setText("Bill Amount : " + billAmount);
                                            electricty_view_bilsmry.setText("Bill Summary : " + statusMessage);
                                            electricty_view_bilduedate.setText("Bill Due Date : " + dueDate);
                                            electricty_view_acceptpayment.setText("Accept Payment : " + acceptPayment);
                                            electricty_view_acceptpart_payment.setText("Accept Part Payment : " + acceptPartPay);
                                        }

                                    } else if (jsonObject.getString("success").equals("false")) {

                                        // One dialog opens per entry in "data"; an empty array
                                        // shows none, and a missing array is caught and only
                                        // logged.
                                        try {
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                jsonArray.getJSONObject(i);

                                                Utils.showDialog(getActivity(), "Unable to get bill details from biller");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network error or timeout only closes the dialog and shows the
                                // user no message.
                                Log.d("Fsfs", String.valueOf(error));
                                progressDialog.dismiss();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Same form as the payment request but without "amt".
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                        params.put("mn", electricity_data_mnlabel.getText().toString());
                        params.put("op", providerCode);
                        params.put("field1", s_field1value);
                        params.put("field2", s_field2value);
                        params.put("version", Utils.getAppVersion(getActivity()));
                        params.put("format", "json");
                        return params;
                    }
                };
                myApplication.getRequestQueue().add(stringRequest);
            }
        });

    }

    // Parses a JSON array of name/value pairs and fills the matching field spinner.
    private void getdropdown(String constant_field, String dropdown_spinner) {

        // constant_field must be a JSON array of objects with "name" and "value" strings. Invalid
        // JSON is only logged and leaves the spinner without an adapter.
        try {
            JSONArray jsonArray = new JSONArray(constant_field);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String value = jsonObject.getString("value");
                ElectrictyFieldDropdownModel electrictyFieldDropdownModel = new ElectrictyFieldDropdownModel();
                electrictyFieldDropdownModel.setName(name);
                electrictyFieldDropdownModel.setValue(value);
                // Each dropdown field appends to its own list. The adapter is rebuilt after every
                // append, so the spinner ends up holding every entry added so far.
                (dropdown_spinner.equals("spinner_data_fieild2") ? electrictyFieldDropdownModelslist2 : electrictyFieldDropdownModelslist).add(electrictyFieldDropdownModel);
                // A new adapter is built over the growing list, so each spinner always shows every
                // entry parsed so far; an empty array never sets one.
                if (dropdown_spinner.equals("spinner_data_fieild1")) {
                    spinner_electricity_second_field.setAdapter(new ElectricityDropdownAdapter(Objects.requireNonNull(getActivity()), electrictyFieldDropdownModelslist));
                } else if (dropdown_spinner.equals("spinner_data_fieild2")) {
                    spinner_electricity_third_field.setAdapter(new ElectricityDropdownAdapter(Objects.requireNonNull(getActivity()), electrictyFieldDropdownModelslist2));

                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every lookup uses the inflated root, so all of these views must exist in the
     * electrictypaymentrechargefragment layout.
     */
    private void onfind() {

        spinner_Electricity = view.findViewById(R.id.spinner_electricity);
        electricity_data_mnlabel = view.findViewById(R.id.electricity_data_mnlabel);
        spinner_electricity_second_field = view.findViewById(R.id.spinner_electricity_second_field);
        electricity_data_second_label = view.findViewById(R.id.electricity_data_second_label);
        recharge_viewbill = view.findViewById(R.id.recharge_viewbill);
        spinner_electricity_third_field = view.findViewById(R.id.spinner_electricity_third_field);
        electricity_data_third_label = view.findViewById(R.id.electricity_data_third_label);
        electricty_view_billnum = view.findViewById(R.id.electricty_view_billnum);
        electricty_view_bilamnt = view.findViewById(R.id.electricty_view_bilamnt);
        electricty_view_bilsmry = view.findViewById(R.id.electricty_view_bilsmry);
        electricty_view_bilduedate = view.findViewById(R.id.electricty_view_bilduedate);
        electricty_view_acceptpayment = view.findViewById(R.id.electricty_view_acceptpayment);
        electricty_view_acceptpart_payment = view.findViewById(R.id.electricty_view_acceptpart_payment);
        electricty_editext_acceptpart_mn = view.findViewById(R.id.electricty_editext_acceptpart_mn);
        electricty_editext_acceptpart_amnt = view.findViewById(R.id.electricty_editext_acceptpart_amnt);
        paybill_electricity = view.findViewById(R.id.paybill_electricity);
        linear_layout_operator_spinner = view.findViewById(R.id.linear_layout_operator_spinner);
        linear_layout_parent = view.findViewById(R.id.linear_layout_parent);
        image_view_operator = view.findViewById(R.id.image_view_operator);
    }

    /**
     * Adds nothing beyond the base class's resume step.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
