/*
 * Lets the user pay a postpaid bill for one operator, with the operator's details and form layout
 * all read from the fragment arguments. onCreateView reads the arguments, then onfind binds the
 * views, setView shapes the form and loads any dropdown choices through getdropdown, and onclick
 * attaches the listeners. In fetch-bill mode the user first requests the bill from
 * Apiclass.VIEW_BILL, which fills the amount and shows the pay button; otherwise the amount and
 * pay button show at once. Paying posts to Apiclass.RECHARGE and shows the result in a dialog.
 * Both requests read the shared s_field1value and s_field2value, which the spinner listeners and
 * the typed extra fields fill.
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
 * Each extra field can be a text box or a spinner, chosen per operator by the arguments. Whichever
 * one the user fills ends up in s_field1value or s_field2value for the requests.
 */
public class PostpaidPaymentRechargeFragment extends Fragment {
    private View view;
    private ImageView image_view_operator;
    private Spinner spinner_Electricity, spinner_electricity_second_field, spinner_electricity_third_field;
    private LinearLayout linear_layout_parent, linear_layout_operator_spinner;
    private ProgressDialog progressDialog;
    private EditText electricity_data_mnlabel, electricity_data_second_label, electricity_data_third_label, electricty_editext_acceptpart_mn, electricty_editext_acceptpart_amnt;
    private TextView electricty_view_billnum, electricty_view_bilamnt, electricty_view_bilsmry, electricty_view_bilduedate, electricty_view_acceptpayment, electricty_view_acceptpart_payment, paybill_electricity;
    private Button recharge_viewbill;
    private MyApplication myApplication;
    /**
     * All are raw strings from the arguments; the show, type and enable flags are compared
     * case-insensitively with "true", "false", "textbox" or "dropdown".
     */
    private String operatorName, providerCode, enable_fetch_bill, mn_label, show_field1, type_field1, show_field2, type_field2, constant_field1, constant_field2, field1_label, field2_label;
    /**
     * Tag that tells getdropdown which list and spinner to fill; when both fields are dropdowns it
     * ends holding the second field's tag.
     */
    public String dropdown_spinner;
    /**
     * Both come from integer strings in the arguments: the account number's length cap and the
     * payment ceiling.
     */
    private int operator_max_length, maxamnt;
    /**
     * Entries behind the second-field spinner, in the order of the constant_field1 JSON, so a
     * spinner position indexes this list directly.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist = new ArrayList<>();
    /**
     * Same for the third-field spinner and constant_field2.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist2 = new ArrayList<>();
    /**
     * Start empty so the field1 and field2 params are never null, even when an operator shows
     * neither extra field.
     */
    private String s_field1value = "", s_field2value = "";

    /**
     * Reads every argument before onfind, setView and onclick run, because setView uses them to
     * shape the form. Integer.parseInt needs max_length and max_amount to be integer strings such
     * as "10"; a non-integer string throws here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard from opening by itself when the form appears.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.electrictypaymentrechargefragment, container, false);
        myApplication = MyApplication.getInstance();
        // The cast means this fragment must be hosted by Container_Activity, whose action bar gets
        // the title.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Postpaid");
        operatorName = Objects.requireNonNull(getArguments()).getString("op_name");
        providerCode = Objects.requireNonNull(getArguments()).getString("op_code");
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
        // One dialog is shared by both requests; each response and error handler dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait ...");
        // The order matters: setView and onclick use the view fields that onfind assigns, so
        // calling them first would dereference null views.
        onfind();
        setView();
        onclick();
        return view;
    }

    /**
     * Sets up the form for one operator: logo, length cap on the account number, the mode buttons,
     * and each extra field as a text box or spinner.
     */
    private void setView() {
        // The logo URL is the image base URL plus the operator name plus ".png", resized to 1000
        // by 1000; the placeholder shows both while loading and on failure.
        Glide.with(Objects.requireNonNull(getActivity())).load(Apiclass.ImageBaseUrl + operatorName + ".png").apply(new RequestOptions().override(1000, 1000).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)).into(image_view_operator);
        // The operator is fixed by the arguments, so the operator picker is hidden and the parent
        // layout is centred vertically in its place.
        linear_layout_operator_spinner.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        linear_layout_parent.setLayoutParams(params);
        image_view_operator.setVisibility(View.VISIBLE);
        // A single LengthFilter caps typing: with operator_max_length 10, an 11th character is
        // rejected.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(operator_max_length);
        electricity_data_mnlabel.setFilters(fArray);
        electricity_data_mnlabel.setVisibility(View.VISIBLE);
        // Every extra input starts hidden; the show_field checks below reveal only the one chosen
        // per field.
        electricity_data_second_label.setVisibility(View.GONE);
        spinner_electricity_third_field.setVisibility(View.GONE);
        electricity_data_third_label.setVisibility(View.GONE);
        spinner_electricity_second_field.setVisibility(View.GONE);
        // Fetch-bill mode hides the amount and pay button until a bill lookup succeeds. The
        // "false" branch shows the amount field, enabled, and the pay button straight away. Any
        // other value runs neither branch, so those views keep the visibility set in the layout.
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
        if (enable_fetch_bill.equalsIgnoreCase("true")) {
            recharge_viewbill.setVisibility(View.VISIBLE);
        }
        // Field 1 uses the second text box or the second spinner. For a dropdown its choices come
        // from constant_field1, a JSON array, not from the server.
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
        // Field 2 follows the same rule with the third text box or spinner and constant_field2.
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
     * Attaches all four listeners: the two spinners, which record a chosen value, and the two
     * buttons, which send the bill lookup and the payment.
     */
    private void onclick() {
        spinner_electricity_second_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An entry whose value is empty leaves s_field1value as it was, so picking it
                // keeps the previous choice, or "" if there was none.
                if (electrictyFieldDropdownModelslist.get(position).getValue().length() > 0) {
                    s_field1value = electrictyFieldDropdownModelslist.get(position).getValue();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_electricity_third_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule for field 2: only a non-empty value replaces s_field2value.
                if (electrictyFieldDropdownModelslist2.get(position).getValue().length() > 0) {
                    s_field2value = electrictyFieldDropdownModelslist2.get(position).getValue();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checks run in order and the first failure stops the payment: a missing operator code
        // gives a toast, then the amount is checked, then the account number.
        paybill_electricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(providerCode)) {
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(electricty_editext_acceptpart_amnt.getText().toString())) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Required filled");
                    return;
                } else if (Double.parseDouble(electricty_editext_acceptpart_amnt.getText().toString()) > maxamnt) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Less than " + maxamnt);
                    return;
                }
                // An empty account number only sets an error on the field; no request is built and
                // the dialog is not shown.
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
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.RECHARGE, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("redsds", response);
                            progressDialog.dismiss();
                            try {
                                JSONObject object = new JSONObject(response);
                                // Each known status shows the remark in a dialog with an icon:
                                // SUCCESS the success icon, REFUND and FAILED the fail icon,
                                // PENDING and FREQUENT the pending icon. Any other status shows no
                                // dialog but still runs the steps after the switch.
                                switch (object.getString("status")) {
                                    case "SUCCESS":
                                        // Only SUCCESS updates the static balance view on
                                        // HomeActivity, stores the new balance in prefs and clears
                                        // the form for the next payment.
                                        HomeActivity.text_view_main_balance.setText("Main " + object.getString("balance"));
                                        myApplication.saveToPrefs("balance", object.getString("balance"));
                                        electricity_data_mnlabel.setText("");
                                        electricity_data_second_label.setText("");
                                        electricity_data_third_label.setText("");
                                        electricty_editext_acceptpart_mn.setText("");
                                        electricty_editext_acceptpart_amnt.setText("");
                                        spinner_Electricity.setSelection(0);
                                        Utils.showDynamicSuccessErrorDialog(getActivity(), object.getString("remark"), object.getString("status"), R.drawable.ic_success);
                                        break;
                                    case "REFUND":
                                        Utils.showDynamicSuccessErrorDialog(getActivity(), object.getString("remark"), object.getString("status"), R.drawable.ic_fail);
                                        break;
                                    case "FAILED":
                                        Utils.showDynamicSuccessErrorDialog(getActivity(), object.getString("remark"), object.getString("status"), R.drawable.ic_fail);
                                        break;
                                    case "PENDING":
                                        Utils.showDynamicSuccessErrorDialog(getActivity(), object.getString("remark"), object.getString("status"), R.drawable.ic_pending);
                                        break;
                                    case "FREQUENT":
                                        Utils.showDynamicSuccessErrorDialog(getActivity(), object.getString("remark"), object.getString("status"), R.drawable.ic_pending);
                                        break;
                                }
                                // Runs for every parsed status, matched or not, with the stored
                                // ip, password and mobile number, the Firebase token and the
                                // "recharge" tag.
                                new LoginClass(getActivity(), myApplication.getFromPrefs("ip"), myApplication.getFromPrefs("password"), myApplication.getFromPrefs("mobile_no"), FirebaseInstanceId.getInstance().getToken(), "json", "json", "recharge").loginRequestApi();
                                // This sets the balance text again from the stored wallet name
                                // and balance, where the SUCCESS branch has stored the new balance.
                                HomeActivity.text_view_main_balance.setText(myApplication.getFromPrefs("mainwalletname") + " " + myApplication.getFromPrefs("balance"));

                            } catch (JSONException e) {
                                // A body that is not JSON, or lacks status, balance or remark,
                                // lands here. The user then sees the unknown-status dialog, even
                                // if the SUCCESS branch had already updated the balance.
                                e.printStackTrace();
                                Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("ererere", String.valueOf(error));
                            // A network failure or timeout is reported as unknown status, not as
                            // failed, because the payment may still have gone through.
                            progressDialog.dismiss();
                            Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                            params.put("mn", electricity_data_mnlabel.getText().toString());
                            params.put("op", providerCode);
                            params.put("field1", s_field1value);
                            params.put("field2", s_field2value);
                            // The amount is sent as the raw text the user typed or the bill lookup
                            // filled in, not as the parsed double.
                            params.put("amt", electricty_editext_acceptpart_amnt.getText().toString());
                            params.put("version", Utils.getAppVersion(getActivity()));
                            params.put("format", "json");
                            // only the keys are logged so the api token stays out of the log
                            Log.d("params_post", String.valueOf(params.keySet()));
                            return params;
                        }

                    };
                    // A 20 second timeout with zero retries and a backoff multiplier of 1.0 means
                    // Volley sends the payment once. A timeout goes to the error listener and is
                    // not resent.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
                    // The app's one request queue sends it.
                    myApplication.getRequestQueue().add(stringRequest);
                }
            }
        });
        // Builds a bill lookup from the account number and extra fields. No check runs first, so
        // an empty account number is sent as it is.
        recharge_viewbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with payment, typed text replaces the spinner value only when it is
                // non-empty. The second pair of checks repeats the first, with the same result.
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
                // No retry policy is set on this request, so Volley's default applies.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.VIEW_BILL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("dfd", response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "true" reveals the bill summary views and the pay button and fills
                            // them from the data array. "false" shows a dialog instead. A missing
                            // "success" key throws and is only logged.
                            if (jsonObject.getString("success").equals("true")) {
                                electricty_editext_acceptpart_mn.setVisibility(View.GONE);
                                electricty_editext_acceptpart_amnt.setVisibility(View.VISIBLE);
                                electricty_view_billnum.setVisibility(View.VISIBLE);
                                electricty_view_bilamnt.setVisibility(View.VISIBLE);
                                electricty_view_bilsmry.setVisibility(View.VISIBLE);
                                electricty_view_bilduedate.setVisibility(View.VISIBLE);
                                electricty_view_acceptpayment.setVisibility(View.VISIBLE);
                                electricty_view_acceptpart_payment.setVisibility(View.VISIBLE);
                                paybill_electricity.setVisibility(View.VISIBLE);
                                JSONArray array = jsonObject.getJSONArray("data");
                                // Every entry overwrites the same views, so with several entries
                                // the last one is what the user sees and pays.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    String dueDate = object.getString("dueDate");
                                    String billAmount = object.getString("billAmount");
                                    String statusMessage = object.getString("statusMessage");
                                    String acceptPayment = object.getString("acceptPayment");
                                    String acceptPartPay = object.getString("acceptPartPay");
                                    String billnumber = object.getString("billnumber");
                                    // The bill amount goes into the editable amount field, which
                                    // the payment then sends as "amt". Only an empty amount
                                    // explicitly enables the field; otherwise its enabled state is
                                    // left as the layout or setView made it.
                                    electricty_editext_acceptpart_amnt.setText(billAmount);
                                    if (billAmount.equals("")) {
                                        electricty_editext_acceptpart_amnt.setText(billAmount);
                                        electricty_editext_acceptpart_amnt.setEnabled(true);
                                    } else {
                                        electricty_editext_acceptpart_amnt.setText(billAmount);
                                    }
                                    electricty_view_billnum.setText("Bill # : " + billnumber);
                                    electricty_view_bilamnt.setText("Bill Amount : " + billAmount);
                                    electricty_view_bilsmry.setText("Bill Summary : " + statusMessage);
                                    electricty_view_bilduedate.setText("Bill Due Date : " + dueDate);
                                    electricty_view_acceptpayment.setText("Accept Payment : " + acceptPayment);
                                    electricty_view_acceptpart_payment.setText("Accept Part Payment : " + acceptPartPay);
                                }
                            } else if (jsonObject.getString("success").equals("false")) {
                                try {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    // One dialog is shown per data entry; an empty array shows
                                    // nothing, even though the lookup failed.
                                    for (int i = 0; i < array.length(); i++) {
                                        array.getJSONObject(i);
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
                        Log.d("Fsfs", String.valueOf(error));
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                        params.put("mn", electricity_data_mnlabel.getText().toString());
                        params.put("op", providerCode);
                        params.put("field1", s_field1value);
                        params.put("field2", s_field2value);
                        params.put("version", Utils.getAppVersion(getActivity()));
                        params.put("format", "json");
                        // only the keys are logged so the api token stays out of the log
                        Log.d("params_login", String.valueOf(params.keySet()));
                        return params;
                    }

                };
                myApplication.getRequestQueue().add(stringRequest);
            }
        });
    }

    /**
     * Parses constant_field as a JSON array of objects with "name" and "value" and adds them to
     * the list chosen by dropdown_spinner. For example,
     * [{"name":"A","value":"1"},{"name":"B","value":"2"}] with the field-1 tag adds two entries
     * and sets the second-field adapter twice; the final adapter shows A and B.
     */
    private void getdropdown(String constant_field, String dropdown_spinner) {
        try {
            // Input that is not a JSON array, or an entry missing name or value, throws and is
            // caught below. Entries parsed before the bad one stay in the list and on the spinner.
            JSONArray jsonArray = new JSONArray(constant_field);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String field_name = object.getString("name");
                String field_value = object.getString("value");
                ElectrictyFieldDropdownModel model = new ElectrictyFieldDropdownModel();
                model.setName(field_name);
                model.setValue(field_value);
                // Entries are appended to the field's own list and never replaced. The adapter is
                // rebuilt after each entry, so the last one set holds every entry added so far.
                (dropdown_spinner.equals("spinner_data_fieild2") ? electrictyFieldDropdownModelslist2 : electrictyFieldDropdownModelslist).add(model);
                if (dropdown_spinner.equals("spinner_data_fieild1")) {
                    ElectricityDropdownAdapter dataAdapter = new ElectricityDropdownAdapter(Objects.requireNonNull(getActivity()), electrictyFieldDropdownModelslist);
                    spinner_electricity_second_field.setAdapter(dataAdapter);
                } else if (dropdown_spinner.equals("spinner_data_fieild2")) {
                    ElectricityDropdownAdapter dataAdapter = new ElectricityDropdownAdapter(Objects.requireNonNull(getActivity()), electrictyFieldDropdownModelslist2);
                    spinner_electricity_third_field.setAdapter(dataAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each view field from the inflated layout; every later method depends on these fields
     * being set.
     */
    private void onfind() {
        // This spinner is only used when a successful payment resets its selection to the first
        // item.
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
     * Adds nothing to the base onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
