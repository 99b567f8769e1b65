/*
 * Builds a gas bill payment screen from operator settings passed in the fragment arguments, then
 * posts either a bill lookup or a payment to the server. onCreateView reads the arguments and then
 * runs onfind, setView and onclick in that order: onfind binds the views, setView decides which
 * inputs appear and fills any dropdowns through getdropdown, and onclick attaches the listeners.
 * The two extra field values are shared state: spinner selections and typed text both write them,
 * and both requests read them when Volley builds the request body. When bill fetching is enabled,
 * a successful lookup reveals the amount field and the pay button; otherwise the pay controls show
 * from the start.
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

public class GasPaymentRechargeFragment extends Fragment {

    private View view;
    private ImageView image_view_operator;
    /**
     * Operator settings copied from the arguments in onCreateView; setView reads them once to
     * shape the form.
     */
    private String mn_label, providerCode;
    private String show_field1, type_field1, show_field2, type_field2, operatorName;
    private String constant_field1, constant_field2;
    private String field1_label, field2_label;
    private TextView electricty_view_billnum,electricty_view_bilamnt,electricty_view_bilsmry,paybill_electricity;
    private TextView electricty_view_bilduedate,electricty_view_acceptpayment,electricty_view_acceptpart_payment;
    private EditText electricty_editext_acceptpart_mn,electricty_editext_acceptpart_amnt;
    private EditText electricity_data_mnlabel, electricity_data_second_label, electricity_data_third_label;
    private Button recharge_viewbill;
    private MyApplication myApplication;
    private ProgressDialog progressDialog;
    /**
     * Compared ignoring case with "true" and "false"; any other value leaves the view-bill button,
     * amount field and pay button as the layout defines them.
     */
    private String enable_fetch_bill;
    private Spinner spinner_Electricity, spinner_electricity_second_field, spinner_electricity_third_field;
    /**
     * Backing lists for the field1 and field2 dropdowns. A spinner position is used directly as an
     * index into the matching list, so each list must stay in step with the adapter built from it.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist = new ArrayList<>();
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist2 = new ArrayList<>();
    /**
     * Tag that tells getdropdown which list and spinner to fill; it keeps whichever value was set
     * last.
     */
    public String dropdown_spinner;
    /**
     * Values sent as "field1" and "field2" by both requests. They start empty, so a request sent
     * with no selection and no typed text carries empty strings.
     */
    private String s_field1value="",s_field2value="";
    private LinearLayout linear_layout_operator_spinner,linear_layout_parent;
    /**
     * operator_max_length caps the number field's characters; maxamnt is the upper bound the pay
     * button checks the amount against.
     */
    private int operator_max_length, maxamnt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeps the soft keyboard hidden when the screen opens.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.electrictypaymentrechargefragment, container, false);
        myApplication = MyApplication.getInstance();
        Objects.requireNonNull(((Container_Activity)Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Gas");

        // requireNonNull throws if the fragment was created without an arguments bundle, so every
        // caller must supply one.
        operatorName = Objects.requireNonNull(getArguments()).getString("op_name");
        providerCode = Objects.requireNonNull(getArguments()).getString("op_code");
        // parseInt throws NumberFormatException if "max_length" or "max_amount" is missing or not
        // a whole number; for example "10" gives a 10-character limit.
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

        // One dialog serves both the lookup and the payment; each response or error path dismisses
        // it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait ...");
        // onfind must run first, because setView and onclick use the view fields it assigns.
        onfind();
        setView();
        onclick();
        return view;
    }

    private void setView() {

        // Loads the operator logo from the image base URL plus the operator name plus ".png",
        // showing the placeholder while loading and on failure.
        Glide.with(Objects.requireNonNull(getActivity())).load(Apiclass.ImageBaseUrl + operatorName + ".png")
                .apply(new RequestOptions().override(1000, 1000).placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder))
                .into(image_view_operator);

        // The operator comes from the arguments, so the operator picker is hidden and the
        // remaining form is centred vertically in its frame.
        linear_layout_operator_spinner.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        linear_layout_parent.setLayoutParams(layoutParams);

        image_view_operator.setVisibility(View.VISIBLE);

            // setFilters replaces any filters set in the layout; with a max length of 11, a
            // twelfth typed character is dropped.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(operator_max_length);
            electricity_data_mnlabel.setFilters(FilterArray);
            electricity_data_mnlabel.setVisibility(View.VISIBLE);

            // Both extra fields start hidden in both their text and dropdown forms; the show_field
            // checks below reveal at most one form of each.
            electricity_data_second_label.setVisibility(View.GONE);
            spinner_electricity_third_field.setVisibility(View.GONE);

            electricity_data_third_label.setVisibility(View.GONE);

            spinner_electricity_second_field.setVisibility(View.GONE);

            // With fetching on, only the view-bill button shows; the amount field and pay button
            // stay hidden until a lookup succeeds.
            if (enable_fetch_bill.equalsIgnoreCase("true")) {
                recharge_viewbill.setVisibility(View.VISIBLE);
                electricty_editext_acceptpart_mn.setVisibility(View.GONE);
                electricty_editext_acceptpart_amnt.setVisibility(View.GONE);
                paybill_electricity.setVisibility(View.GONE);
            } else if (enable_fetch_bill.equalsIgnoreCase("false")){
                electricty_editext_acceptpart_mn.setVisibility(View.GONE);
                electricty_editext_acceptpart_amnt.setVisibility(View.VISIBLE);
                paybill_electricity.setVisibility(View.VISIBLE);
                electricty_editext_acceptpart_amnt.setEnabled(true);
                recharge_viewbill.setVisibility(View.GONE);
            }

            electricity_data_mnlabel.setHint(mn_label);

            if (enable_fetch_bill.equalsIgnoreCase("true")) {
                recharge_viewbill.setVisibility(View.VISIBLE);
            }

            // Field1 maps onto the second text box and second spinner, field2 onto the third pair.
            // A type other than "textbox" or "dropdown" leaves both forms of that field hidden.
            if (show_field1.equalsIgnoreCase("true")) {
                if (type_field1.equalsIgnoreCase("textbox")) {
                    electricity_data_second_label.setVisibility(View.VISIBLE);
                    spinner_electricity_second_field.setVisibility(View.GONE);
                    electricity_data_second_label.setHint(field1_label);
                }
                else if (type_field1.equalsIgnoreCase("dropdown")){
                    spinner_electricity_second_field.setVisibility(View.VISIBLE);
                    electricity_data_second_label.setVisibility(View.GONE);
                    // The tag must be set before the call, because getdropdown picks the target
                    // list and spinner from it.
                    dropdown_spinner = "spinner_data_fieild1";
                    getdropdown(constant_field1, dropdown_spinner);
                }
            }
            if (show_field2.equalsIgnoreCase("true")) {
                if (type_field2.equalsIgnoreCase("textbox")) {
                    electricity_data_third_label.setVisibility(View.VISIBLE);
                    spinner_electricity_third_field.setVisibility(View.GONE);
                    electricity_data_third_label.setHint(field2_label);
                }
                else if (type_field2.equalsIgnoreCase("dropdown")){
                    spinner_electricity_third_field.setVisibility(View.VISIBLE);
                    electricity_data_third_label.setVisibility(View.GONE);
                    dropdown_spinner = "spinner_data_fieild2";
                    getdropdown(constant_field2, dropdown_spinner);
                }
            }
        }
    /**
     * Listeners are attached once here; both requests read the shared field values and text boxes
     * at the moment a button is pressed.
     */
    private void onclick()
    {

        spinner_electricity_second_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only a non-empty value overwrites s_field1value, so picking an entry whose value
                // is "" keeps the previous choice, or the initial empty string.
                if (electrictyFieldDropdownModelslist.get(position).getValue().length() > 0) {
                    s_field1value = electrictyFieldDropdownModelslist.get(position).getValue();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinner_electricity_third_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same rule for field2: an entry with an empty value leaves s_field2value
                // unchanged.
                if (electrictyFieldDropdownModelslist2.get(position).getValue().length() > 0) {
                    s_field2value = electrictyFieldDropdownModelslist2.get(position).getValue();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        paybill_electricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: provider code present, amount present, amount within
                // maxamnt, then number present. Each failure stops before any request is sent.
                if (TextUtils.isEmpty(providerCode)) {
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(electricty_editext_acceptpart_amnt.getText().toString())) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Required filled");
                    return;
                }else if (Double.parseDouble(electricty_editext_acceptpart_amnt.getText().toString()) > maxamnt ) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Less than "+maxamnt);
                    return;
                }
                // An empty number shows an error on that field; the request is built only in the
                // else branch.
                if (TextUtils.isEmpty(electricity_data_mnlabel.getText().toString())) {
                    electricity_data_mnlabel.setError("Please Enter Required filled");
                } else {
                    progressDialog.show();
                    // Typed fields are sent with the payment as they are with a bill lookup.
                    if (electricity_data_second_label.getText().toString().length() > 0) {
                        // Non-empty typed text wins over a spinner choice for the same field,
                        // since it is copied after any selection was stored.
                        s_field1value = electricity_data_second_label.getText().toString();
                    }
                    if (electricity_data_third_label.getText().toString().length() > 0) {
                        s_field2value = electricity_data_third_label.getText().toString();
                    }
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.RECHARGE,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("redsds", response);
                                    progressDialog.dismiss();

                                    try {
                                        JSONObject jsonRootObject = new JSONObject(response);
                                        // The status string selects the dialog icon. A status
                                        // outside these five shows no dialog, but the login
                                        // refresh below still runs.
                                        switch (jsonRootObject.getString("status")) {
                                            case "SUCCESS":
                                                // Only SUCCESS updates the home balance label and
                                                // the saved balance, clears every input and resets
                                                // spinner_Electricity to its first entry.
                                                HomeActivity.text_view_main_balance.setText("Main " + jsonRootObject.getString("balance"));
                                                myApplication.saveToPrefs("balance", jsonRootObject.getString("balance"));
                                                electricity_data_mnlabel.setText("");
                                                electricity_data_second_label.setText("");
                                                electricity_data_third_label.setText("");
                                                electricty_editext_acceptpart_mn.setText("");
                                                electricty_editext_acceptpart_amnt.setText("");
                                                spinner_Electricity.setSelection(0);
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"),
                                                        jsonRootObject.getString("status"), R.drawable.ic_success);
                                                break;
                                            case "REFUND":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"),
                                                        jsonRootObject.getString("status"), R.drawable.ic_fail);
                                                break;
                                            case "FAILED":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"),
                                                        jsonRootObject.getString("status"), R.drawable.ic_fail);
                                                break;
                                            case "PENDING":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"),
                                                        jsonRootObject.getString("status"), R.drawable.ic_pending);
                                                break;
                                            case "FREQUENT":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"),
                                                        jsonRootObject.getString("status"), R.drawable.ic_pending);
                                                break;
                                        }
                                        // After any parsed response, a LoginClass request is sent
                                        // with the stored ip, password and mobile number, the
                                        // Firebase token and the "recharge" tag.
                                        LoginClass login = new LoginClass(getActivity(), myApplication.getFromPrefs("ip"),
                                                myApplication.getFromPrefs("password"),
                                                myApplication.getFromPrefs("mobile_no"),
                                                FirebaseInstanceId.getInstance().getToken(),
                                                "json", "json", "recharge");
                                        login.loginRequestApi();
                                        // Sets the balance again right away from the wallet name
                                        // and balance in preferences, where a SUCCESS has stored
                                        // the new balance.
                                        HomeActivity.text_view_main_balance.setText(myApplication.getFromPrefs("mainwalletname") + " " + myApplication.getFromPrefs("balance"));
                                    } catch (JSONException e) {
                                        // Reached when the response is not JSON or lacks a key
                                        // read above, such as "status", "remark" or, on SUCCESS,
                                        // "balance"; the user is told the payment state is
                                        // unknown.
                                        e.printStackTrace();
                                        Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network error or timeout dismisses the dialog and tells the user
                            // the payment's state is unknown. The inputs are kept.
                            Log.d("ererere", String.valueOf(error));
                            progressDialog.dismiss();
                            Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            // The amount and the number are read from the text boxes when the body
                            // is built, not when the button was pressed.
                            params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                            params.put("mn", electricity_data_mnlabel.getText().toString());
                            params.put("op", providerCode);
                            params.put("field1", s_field1value);
                            params.put("field2", s_field2value);
                            params.put("amt", electricty_editext_acceptpart_amnt.getText().toString());
                            params.put("version", Utils.getAppVersion(getActivity()));
                            params.put("format", "json");
                            return params;
                        }
                    };
                    // A 20-second timeout with zero retries, so Volley does not send a timed-out
                    // payment POST a second time.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // The app's one queue is shared by every request.
                    myApplication.getRequestQueue().add(stringRequest);
                }
            }
        });
        // The lookup sends whatever is in the number field without checking it, and needs no
        // amount.
        recharge_viewbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Typed text for field1 and field2 is copied into the shared values so the lookup
                // sends it, just as the payment does.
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
                // The dialog shows before the request is queued and is dismissed in both the
                // response and error listeners.
                progressDialog.show();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.VIEW_BILL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("dfd", response);
                                progressDialog.dismiss();
                                try {
                                    JSONObject jsonRootObject = new JSONObject(response);
                                    // getString turns a JSON boolean into text, so both true and
                                    // "true" pass this check.
                                    if (jsonRootObject.getString("success").equals("true")) {

                                        // A successful lookup reveals the bill details and the pay
                                        // button, and shows the amount field for editing before
                                        // payment.
                                        electricty_editext_acceptpart_mn.setVisibility(View.GONE);
                                        electricty_editext_acceptpart_amnt.setVisibility(View.VISIBLE);

                                        electricty_view_billnum.setVisibility(View.VISIBLE);
                                        electricty_view_bilamnt.setVisibility(View.VISIBLE);
                                        electricty_view_bilsmry.setVisibility(View.VISIBLE);
                                        electricty_view_bilduedate.setVisibility(View.VISIBLE);
                                        electricty_view_acceptpayment.setVisibility(View.VISIBLE);
                                        electricty_view_acceptpart_payment.setVisibility(View.VISIBLE);
                                        paybill_electricity.setVisibility(View.VISIBLE);

                                        JSONArray jsonArray = jsonRootObject.getJSONArray("data");
                                        // Every entry writes into the same views, so with several
                                        // bills the last entry's values are the ones left on
                                        // screen.
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                                            String dueDate = jsonObject.getString("dueDate");
                                            String billAmount = jsonObject.getString("billAmount");
                                            String statusMessage = jsonObject.getString("statusMessage");
                                            String acceptPayment = jsonObject.getString("acceptPayment");
                                            String acceptPartPay = jsonObject.getString("acceptPartPay");
                                            String billnumber = jsonObject.getString("billnumber");

                                            // The amount field is prefilled with the bill amount;
                                            // when the biller returns an empty amount the field is
                                            // also enabled so the user can type one.
                                            electricty_editext_acceptpart_amnt.setText(billAmount);
                                            if (billAmount.equals("")) {
                                                electricty_editext_acceptpart_amnt.setText(billAmount);
                                                electricty_editext_acceptpart_amnt.setEnabled(true);
                                            } else {
                                                electricty_editext_acceptpart_amnt.setText(billAmount);
                                            }

                                            // Each label gets a fixed prefix, for example "Bill
                                            // Amount : " followed by 250 gives "Bill Amount :
                                            // 250".
                                            electricty_view_billnum.setText("Bill # : " + billnumber);
                                            electricty_view_bilamnt.setText("Bill Amount : " + billAmount);
                                            electricty_view_bilsmry.setText("Bill Summary : " + statusMessage);
                                            electricty_view_bilduedate.setText("Bill Due Date : " + dueDate);
                                            electricty_view_acceptpayment.setText("Accept Payment : " + acceptPayment);
                                            electricty_view_acceptpart_payment.setText("Accept Part Payment : " + acceptPartPay);

                                        }
                                    }
                                    else if (jsonRootObject.getString("success").equals("false")) {
                                        JSONArray jsonArray = null;
                                        try {
                                            jsonArray = jsonRootObject.getJSONArray("data");
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(j);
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
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error or timeout on the lookup only closes the dialog; no
                        // message is shown and the inputs are kept.
                        Log.d("Fsfs", String.valueOf(error));
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Same body as the payment minus "amt", so the server can identify the
                        // bill from the number, operator and field values.
                        Map<String, String> params = new HashMap<>();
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
                // No retry policy is set here, so the lookup uses the request's default policy.
                myApplication.getRequestQueue().add(stringRequest);
            }
        });
    }

    /**
     * Parses a JSON array of objects with "name" and "value" into the list picked by the tag and
     * attaches it to that field's spinner. For example,
     * [{"name":"A","value":"1"},{"name":"B","value":"2"}] adds two entries, and choosing B later
     * sets the field's value to "2".
     */
    private void getdropdown(String constant_field, String dropdown_spinner) {

        try {
            // Invalid JSON throws before any entry is added; the exception is caught below and the
            // spinner keeps no adapter.
            JSONArray jsonArray = new JSONArray(constant_field);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // getString throws on a missing key, ending the loop there; entries added before
                // it stay in the list and on the spinner.
                String name = jsonObject.getString("name");
                String value = jsonObject.getString("value");

                ElectrictyFieldDropdownModel electrictyFieldDropdownModel = new ElectrictyFieldDropdownModel();
                electrictyFieldDropdownModel.setName(name);
                electrictyFieldDropdownModel.setValue(value);
                // Entries are appended to the field's own list, which is never cleared here.
                (dropdown_spinner.equals("spinner_data_fieild2") ? electrictyFieldDropdownModelslist2 : electrictyFieldDropdownModelslist).add(electrictyFieldDropdownModel);
                // A new adapter is set after each entry is added, so the adapter set in the last
                // pass holds the full list.
                if (dropdown_spinner.equals("spinner_data_fieild1")) {
                    ElectricityDropdownAdapter adapter = new ElectricityDropdownAdapter(Objects.requireNonNull(getActivity()), electrictyFieldDropdownModelslist);
                    spinner_electricity_second_field.setAdapter(adapter);
                } else if (dropdown_spinner.equals("spinner_data_fieild2")) {
                    ElectricityDropdownAdapter adapter = new ElectricityDropdownAdapter(Objects.requireNonNull(getActivity()), electrictyFieldDropdownModelslist2);
                    spinner_electricity_third_field.setAdapter(adapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the fields to views in the inflated layout; it must run after onCreateView has
     * assigned view, or every lookup fails.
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
        image_view_operator= view.findViewById(R.id.image_view_operator);
    }

    /**
     * Only calls the superclass; the form is built in onCreateView and not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
