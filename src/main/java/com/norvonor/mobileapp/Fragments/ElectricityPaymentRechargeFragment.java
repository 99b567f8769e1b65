/*
 * Collects an account number and up to two extra fields for one electricity operator, can look up
 * the bill, and posts a payment. onCreateView reads the operator's settings from the fragment
 * arguments. onfind binds the views, setView shows or hides inputs from those settings and fills
 * the dropdown lists through getdropdown, and onclick wires the spinners and both buttons. The
 * values s_field1value and s_field2value are shared state: dropdown selections and typed text both
 * write them, and the bill lookup and the payment both send them. Both requests go through the
 * application's Volley queue, and their responses drive the bill labels, the balance label and the
 * result dialogs.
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
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs string arguments op_name, op_code, max_length, max_amount, enable_fetch_bill, mn_label,
 * the show, type, constant and label keys for both extra fields, and a Container_Activity host.
 */
public class ElectricityPaymentRechargeFragment extends Fragment {
    private View view;
    private MyApplication myApplication;
    private ProgressDialog progressDialog;
    /**
     * Backing list for the first extra field's dropdown. The adapter is built over this same list
     * object, so a position from the selection listener indexes it directly.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist = new ArrayList<>();
    /**
     * Backing list for the second extra field's dropdown, indexed the same way by the third
     * spinner's listener.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist2 = new ArrayList<>();
    /**
     * Upper bound from max_amount. The payment compares the typed amount as a double, so with 1500
     * both "1500" and "1499.99" pass but "1500.01" is rejected.
     */
    private int maxamnt;
    private String operatorName, providerCode, enable_fetch_bill, mn_label, field1_label, field2_label, show_field1, type_field1,
            show_field2, type_field2, constant_field1, constant_field2;
    private EditText electricity_data_mnlabel, electricity_data_second_label, electricity_data_third_label, electricty_editext_acceptpart_mn,
            electricty_editext_acceptpart_amnt;
    /**
     * These start as empty strings, so a field the operator doesn't show is sent as "". Afterwards
     * each holds the last non-empty value written by a dropdown or a text box.
     */
    private String s_field1value = "", s_field2value = "";
    /**
     * Character cap for the account field, applied as an InputFilter in setView.
     */
    private int operator_max_length;
    private LinearLayout linear_layout_operator_spinner, linear_layout_parent;

    /**
     * Tag telling getdropdown which list and spinner to fill: "spinner_data_fieild1" or
     * "spinner_data_fieild2". When both fields are dropdowns it ends as the second tag.
     */
    public String dropdown_spinner;
    private Spinner spinner_Electricity, spinner_electricity_second_field, spinner_electricity_third_field;
    private Button recharge_viewbill;

    private TextView electricty_view_billnum, electricty_view_bilamnt, electricty_view_billname,
            electricty_view_bilsmry, electricty_view_bilduedate, electricty_view_acceptpayment, electricty_view_acceptpart_payment,paybill_electricity;

    private ImageView image_view_operator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.electrictypaymentrechargefragment, container, false);
        myApplication = MyApplication.getInstance();
        ((Container_Activity) getActivity()).getSupportActionBar().setTitle("Electricity");
        // getArguments() must be non-null here. Every setting arrives as a string, and flags are
        // compared later as "true" or "false" without case.
        operatorName = getArguments().getString("op_name");
        providerCode = getArguments().getString("op_code");
        // parseInt throws NumberFormatException when max_length or max_amount is missing or not a
        // whole number: "10" gives 10, while "10.5" or null fails.
        operator_max_length = Integer.parseInt(getArguments().getString("max_length"));
        maxamnt = Integer.parseInt(getArguments().getString("max_amount"));
        enable_fetch_bill = getArguments().getString("enable_fetch_bill");
        mn_label = getArguments().getString("mn_label");
        show_field1 = getArguments().getString("show_field1");
        type_field1 = getArguments().getString("type_field1");
        show_field2 = getArguments().getString("show_field2");
        type_field2 = getArguments().getString("type_field2");
        constant_field1 = getArguments().getString("constant_field1");
        constant_field2 = getArguments().getString("constant_field2");
        field1_label = getArguments().getString("field1_label");
        field2_label = getArguments().getString("field2_label");
        // One dialog serves both requests. Each response and error path dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait ...");


        // Order matters. onfind binds the views that setView and onclick use, and setView fills
        // the dropdown lists before onclick attaches their selection listeners.
        onfind();
        setView();

        onclick();
        return view;
    }

    /**
     * Shapes the form for the single operator passed in. The operator picker row is hidden and
     * that operator's logo is shown in its place.
     */
    private void setView() {
        // The logo URL is Apiclass.ImageBaseUrl + operatorName + ".png", so op_name "abc" loads
        // the base URL followed by "abc.png". The placeholder shows while loading and again if the
        // load fails.
        Glide.with(getActivity()).load(Apiclass.ImageBaseUrl + operatorName + ".png")
                .apply(new RequestOptions().override(1000, 1000).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)).into(image_view_operator);
        linear_layout_operator_spinner.setVisibility(View.GONE);
        // Full width, content height, centred vertically by the gravity of a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        linear_layout_parent.setLayoutParams(params);
        image_view_operator.setVisibility(View.VISIBLE);
        // Caps typed input for the account field: with max_length 10, an eleventh typed character
        // is dropped.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(operator_max_length);
        electricity_data_mnlabel.setFilters(FilterArray);
        electricity_data_mnlabel.setVisibility(View.VISIBLE);
        // Every extra-field input starts hidden. The show_field blocks below reveal at most one
        // input per field, either a text box or a spinner.
        electricity_data_second_label.setVisibility(View.GONE);
        spinner_electricity_third_field.setVisibility(View.GONE);
        electricity_data_third_label.setVisibility(View.GONE);
        spinner_electricity_second_field.setVisibility(View.GONE);

        // With "true" only View Bill is offered at first, and the amount box and Pay appear after
        // a successful lookup. With "false" they show at once. Any other value matches neither
        // branch and leaves these views as the layout set them, and a null value throws
        // NullPointerException.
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
        electricity_data_mnlabel.setHint(mn_label);

        if (enable_fetch_bill.equalsIgnoreCase("true")){
            recharge_viewbill.setVisibility(View.VISIBLE);
        }
        // A shown field becomes a text box hinted with field1_label, or a dropdown built from the
        // JSON in constant_field1. A type other than textbox or dropdown leaves both inputs
        // hidden. Matching ignores case, so "TRUE" and "DropDown" count.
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

        // Same rules for the second field, using constant_field2, field2_label and the second list
        // and spinner.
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

    /**
     * Registers two selection listeners and two button handlers. All four read or write the same
     * field values and EditTexts.
     */
    private void onclick() {

        spinner_electricity_second_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // An entry whose value is empty leaves s_field1value at its previous value rather
                // than clearing it.
                String value = electrictyFieldDropdownModelslist.get(i).getValue();
                if (value.length() > 0) {
                    s_field1value = value;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_electricity_third_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // As with the first field, an empty value leaves s_field2value unchanged.
                String value = electrictyFieldDropdownModelslist2.get(i).getValue();
                if (value.length() > 0) {
                    s_field2value = value;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Checks run in order: operator code, then amount, then account number. The first failure
        // stops with a toast or a field error, and nothing is sent.
        paybill_electricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(providerCode)) {
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                    return;
                }
                // Worked case with maxamnt 1500: an empty box gives the required error, "1500.5"
                // gives "Please Enter Less than 1500", and "1500" passes.
                if (TextUtils.isEmpty(electricty_editext_acceptpart_amnt.getText().toString())) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Required filled");
                    return;
                } else if (Double.parseDouble(electricty_editext_acceptpart_amnt.getText().toString()) > maxamnt) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Less than " + maxamnt);
                    return;
                }
                // An empty account field sets an error only. The whole request lives in the else
                // branch, so nothing is posted.
                if (TextUtils.isEmpty(electricity_data_mnlabel.getText().toString())) {
                    electricity_data_mnlabel.setError("Please Enter Required filled");
                } else {
                    progressDialog.show();
                    // Typed fields are sent with the payment as they are with a bill lookup.
                    if (electricity_data_second_label.getText().toString().length() > 0) {
                        s_field1value = electricity_data_second_label.getText().toString();
                    }
                    if (electricity_data_third_label.getText().toString().length() > 0) {
                        s_field2value = electricity_data_third_label.getText().toString();
                    }

                    // Posts form parameters to Apiclass.RECHARGE. The body comes back as a string
                    // and is parsed as JSON in the listener.
                    StringRequest stringReq = new StringRequest(Request.Method.POST, Apiclass.RECHARGE,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("redsds", response);
                                    // Dismissed before parsing, so the JSONException path also
                                    // clears the dialog.
                                    progressDialog.dismiss();

                                    try {
                                        JSONObject obj_responce = new JSONObject(response);
                                        // The status picks the dialog icon: success for SUCCESS,
                                        // pending for PENDING and FREQUENT, fail for REFUND and
                                        // FAILED. Any other status shows no dialog but still
                                        // reaches the LoginClass call below, and a missing status
                                        // key jumps to the catch.
                                        switch (obj_responce.getString("status")) {
                                            case "SUCCESS": {
                                                // Only SUCCESS writes the response's balance to the
                                                // home label and to the "balance" pref, and only
                                                // SUCCESS clears the inputs.
                                                HomeActivity.text_view_main_balance.setText("Main "+ obj_responce.getString("balance"));
                                                myApplication.saveToPrefs("balance", obj_responce.getString("balance"));
                                                electricity_data_mnlabel.setText("");
                                                electricity_data_second_label.setText("");
                                                electricity_data_third_label.setText("");
                                                electricty_editext_acceptpart_mn.setText("");
                                                electricty_editext_acceptpart_amnt.setText("");
                                                // This resets the hidden operator spinner. The
                                                // extra-field spinners keep their selection, and
                                                // s_field1value and s_field2value keep their last
                                                // values for the next payment.
                                                spinner_Electricity.setSelection(0);
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), obj_responce.getString("remark"),
                                                        obj_responce.getString("status"),R.drawable.ic_success);

                                                break;
                                            }
                                            case "PENDING":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), obj_responce.getString("remark"),
                                                        obj_responce.getString("status"),R.drawable.ic_pending);

                                                break;
                                            case "REFUND":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), obj_responce.getString("remark"),
                                                        obj_responce.getString("status"),R.drawable.ic_fail);

                                                break;
                                            case "FAILED":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), obj_responce.getString("remark"),
                                                        obj_responce.getString("status"),R.drawable.ic_fail);

                                                break;
                                            case "FREQUENT":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), obj_responce.getString("remark"),
                                                        obj_responce.getString("status"),R.drawable.ic_pending);

                                                break;
                                        }
                                        // Builds a LoginClass from the stored ip, password and
                                        // mobile_no prefs, the Firebase token and the tag
                                        // "recharge", then calls loginRequestApi. This runs after
                                        // the switch for any status that parsed, not only SUCCESS.
                                        new LoginClass(getActivity(), myApplication.getFromPrefs("ip"), myApplication.getFromPrefs("password"),
                                                myApplication.getFromPrefs("mobile_no"), FirebaseInstanceId.getInstance().getToken(), "json",
                                                "json", "recharge").loginRequestApi();
                                        // The label is set again from stored prefs, mainwalletname
                                        // and balance; a SUCCESS has stored the balance parsed
                                        // above first.
                                        HomeActivity.text_view_main_balance.setText(myApplication.getFromPrefs("mainwalletname") + " " + myApplication.getFromPrefs("balance"));

                                    } catch (JSONException e) {
                                        // The server replied, but its outcome can't be read, so
                                        // the user gets the unknown-status dialog rather than a
                                        // success or failure.
                                        e.printStackTrace();
                                        Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Volley errors include timeouts, where the server may still have
                            // taken the payment. The user therefore sees the unknown-status
                            // message, not a failure.
                            Log.d("ererere", String.valueOf(error));
                            progressDialog.dismiss();
                            Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                        }
                    }) {

                        // Volley calls this when it encodes the POST body, so the field values are
                        // read at send time, not at the click.
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                            params.put("mn", electricity_data_mnlabel.getText().toString());
                            params.put("op", providerCode);
                            params.put("field1", s_field1value);
                            params.put("field2", s_field2value);
                            params.put("amt", electricty_editext_acceptpart_amnt.getText().toString());
                            params.put("version", Utils.getAppVersion(getActivity()));
                            params.put("format", "json");
                            // Log without the API token
                            Map<String, String> loggedParams = new HashMap<String, String>(params);
                            // The token is removed only from the copy. The returned map still
                            // carries apiToken to the server.
                            loggedParams.remove("apiToken");
                            Log.d("params_post", String.valueOf(loggedParams));
                            return params;
                        }

                    };

                    // Sets a 20-second timeout (20000 ms) with 0 retries. A timed-out POST is not
                    // resent by the queue, so one tap submits the recharge once. The bill lookup
                    // below keeps Volley's default retry count.
                    stringReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    myApplication.getRequestQueue().add(stringReq);

                }

            }
        });

        // Looks up the bill for the entered account and extra fields. On success it prefills the
        // amount and reveals Pay.
        recharge_viewbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Text box values reach s_field1value and s_field2value here, before the bill
                // lookup, and before a payment. Non-empty text overrides an earlier dropdown
                // choice, and empty text leaves the previous value in place.
                if (electricity_data_third_label.getText().toString().length() > 0) {
                    s_field2value = electricity_data_third_label.getText().toString();
                }

                if (electricity_data_second_label.getText().toString().length() > 0) {
                    s_field1value = electricity_data_second_label.getText().toString();
                }

                // Shown before queuing. Both the response listener and the error listener dismiss
                // it.
                progressDialog.show();
                final StringRequest stringReq = new StringRequest(Request.Method.POST, Apiclass.VIEW_BILL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("dfd", response);
                                progressDialog.dismiss();
                                try {
                                    JSONObject obj_responce = new JSONObject(response);
                                    if (obj_responce.getString("success").equals("true")) {

                                        // A successful lookup reveals the amount box, every bill
                                        // label and Pay, which in fetch mode stay hidden until
                                        // now.
                                        electricty_editext_acceptpart_mn.setVisibility(View.GONE);
                                        electricty_editext_acceptpart_amnt.setVisibility(View.VISIBLE);

                                        electricty_view_billnum.setVisibility(View.VISIBLE);
                                        electricty_view_billname.setVisibility(View.VISIBLE);
                                        electricty_view_bilamnt.setVisibility(View.VISIBLE);
                                        electricty_view_bilsmry.setVisibility(View.VISIBLE);
                                        electricty_view_bilduedate.setVisibility(View.VISIBLE);
                                        electricty_view_acceptpayment.setVisibility(View.VISIBLE);
                                        electricty_view_acceptpart_payment.setVisibility(View.VISIBLE);
                                        paybill_electricity.setVisibility(View.VISIBLE);

                                        // Each entry overwrites the same labels and the amount
                                        // box, so with several entries the last one's values
                                        // remain. An empty array leaves the labels visible with
                                        // their previous text.
                                        JSONArray billArray = obj_responce.getJSONArray("data");
                                        for (int i = 0; i < billArray.length(); i++) {
                                            JSONObject object = billArray.getJSONObject(i);
                                            String dueDate = object.getString("dueDate");
                                            String billAmount = object.getString("billAmount");
                                            String statusMessage = object.getString("statusMessage");
                                            String acceptPayment = object.getString("acceptPayment");
                                            String acceptPartPay = object.getString("acceptPartPay");
                                            String billnumber = object.getString("billnumber");
                                            String customername = object.getString("customername");

                                            // The bill amount prefills the box that Pay sends. An
                                            // empty billAmount also enables the box for typing.
                                            // Pay still checks the amount against maxamnt.
                                            electricty_editext_acceptpart_amnt.setText(billAmount);
                                            if (billAmount.equals("")) {
                                                electricty_editext_acceptpart_amnt.setText(billAmount);
                                                electricty_editext_acceptpart_amnt.setEnabled(true);
                                            } else {
                                                electricty_editext_acceptpart_amnt.setText(billAmount);
                                            }

                                            // Each label gets a fixed prefix plus the raw value
                                            // from the entry, for example "Bill Amount : "
                                            // followed by billAmount.
                                            electricty_view_billname.setText("Customer Name :" + customername);
                                            electricty_view_billnum.setText("Bill # : " + billnumber);
                                            electricty_view_bilamnt.setText("Bill Amount : " + billAmount);
                                            electricty_view_bilsmry.setText("Bill Summary : " + statusMessage);
                                            electricty_view_bilduedate.setText("Bill Due Date : " + dueDate);
                                            electricty_view_acceptpayment.setText("Accept Payment : " + acceptPayment);
                                            electricty_view_acceptpart_payment.setText("Accept Part Payment : " + acceptPartPay);
                                        }
                                    } else if (obj_responce.getString("success").equals("false")) {
                                        try {
                                            JSONArray message = obj_responce.getJSONArray("data");
                                            for (int i = 0; i < message.length(); i++) {
                                                message.getJSONObject(i);
                                                Utils.showDialog(getActivity(), "Unable to get bill details from biller");

                                            }
                                        } catch (JSONException e) {
                                            // A missing data key or a non-array value here is only
                                            // logged.
                                            e.printStackTrace();
                                        }

                                    }

                                } catch (JSONException e) {
                                    // Bad JSON or a missing success key is only logged. The dialog
                                    // was already dismissed and no message is shown.
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error or timeout only dismisses the dialog. No message is
                        // shown, and the bill views keep their previous state.
                        Log.d("Fsfs", String.valueOf(error));
                        progressDialog.dismiss();
                    }
                }) {

                    // Same parameters as the payment except amt, built when Volley encodes the
                    // body and logged under params_login without the token.
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                        params.put("mn", electricity_data_mnlabel.getText().toString());
                        params.put("op", providerCode);
                        params.put("field1", s_field1value);
                        params.put("field2", s_field2value);
                        params.put("version", Utils.getAppVersion(getActivity()));
                        params.put("format","json");
                        // Log without the API token
                        Map<String, String> loggedParams = new HashMap<String, String>(params);
                        loggedParams.remove("apiToken");
                        Log.d("params_login", String.valueOf(loggedParams));
                        return params;
                    }

                };
                // Same 20-second timeout but with Volley's default retry count, so a timed-out
                // lookup, unlike the payment, may be sent again.
                stringReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                myApplication.getRequestQueue().add(stringReq);

            }
        });


    }

    /**
     * Parses constant_field as a JSON array of objects with name and value keys. For example,
     * [{"name":"Zone A","value":"ZA"}] adds one entry shown as Zone A, and picking it sets the
     * field value to ZA. Malformed JSON or a missing key stops the loop there, and entries already
     * added stay in the list. A second call appends to the same list.
     */
    private void getdropdown(String constant_field, String dropdown_spinner) {

        try {
            JSONArray jsonArray = new JSONArray(constant_field);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String s_name = object.getString("name");
                String s_value = object.getString("value");
                ElectrictyFieldDropdownModel model = new ElectrictyFieldDropdownModel();
                model.setName(s_name);
                model.setValue(s_value);
                // Entries are appended to the field's own list, which its selection listener
                // indexes by position.
                (dropdown_spinner.equals("spinner_data_fieild2") ? electrictyFieldDropdownModelslist2 : electrictyFieldDropdownModelslist).add(model);
                if (dropdown_spinner.equals("spinner_data_fieild1")) {
                    // requireNonNull throws NullPointerException if the fragment is no longer
                    // attached to an activity.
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
     * Looks up every view in the inflated layout. It must run after view is inflated and before
     * setView and onclick, which use these fields.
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
        electricty_view_billname = view.findViewById(R.id.electricty_view_billname);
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
     * Only delegates to the superclass. Returning to this screen refreshes neither the balance nor
     * the bill views.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
