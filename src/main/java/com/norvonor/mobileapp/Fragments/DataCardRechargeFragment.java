/*
 * Builds a bill-payment form for one operator, set up from string arguments the caller puts in the
 * fragment's Bundle: the operator code, length and amount limits, whether a bill can be fetched
 * first, and how two optional extra fields are shown. onCreateView reads those arguments, then
 * onfind binds the widgets, setView shows or hides them, and onclick attaches the listeners, in
 * that order because each step uses what the one before set. The two extra field values live in
 * s_field1value and s_field2value, filled from spinner choices or typed text, and both the
 * view-bill and the pay request post them. Responses update the form, the stored balance and the
 * home screen's balance label.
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
 * The argument strings and widget references are all assigned during onCreateView, before any
 * listener is attached, so the listeners can read them without checks.
 */
public class DataCardRechargeFragment extends Fragment {

    /**
     * Root of the inflated layout; onfind looks up every widget inside it, so it must be set
     * before onfind runs.
     */
    private View view;
    private MyApplication myApplication;
    /**
     * Raw string arguments. enable_fetch_bill, show_field1 and show_field2 are compared
     * case-insensitively with "true" or "false", type_field1 and type_field2 with "textbox" or
     * "dropdown", mn_label and the field labels become hints, and constant_field1 and
     * constant_field2 hold the JSON text that getdropdown parses.
     */
    private String operatorName, enable_fetch_bill, constant_field1, constant_field2,
            mn_label, field1_label, field2_label, show_field1, type_field1, show_field2, type_field2, providerCode;
    /**
     * Tag telling getdropdown which field to fill; setView overwrites it before each call, so
     * afterwards it holds the tag of the last dropdown set up, or stays null if neither field is a
     * dropdown.
     */
    public String dropdown_spinner;
    /**
     * maxamnt caps the amount in the pay handler and operator_max_length caps the typed characters
     * of the main number; both are parsed from string arguments.
     */
    private int maxamnt, operator_max_length;
    /**
     * One dialog shared by both requests: shown before a request is queued and dismissed in both
     * its success and error listeners.
     */
    private ProgressDialog progressDialog;
    /**
     * electricity_data_mnlabel holds the number sent as mn, the second and third labels are the
     * typed forms of field 1 and field 2, and electricty_editext_acceptpart_amnt holds the amount
     * sent as amt.
     */
    private EditText electricity_data_mnlabel, electricity_data_second_label, electricity_data_third_label, electricty_editext_acceptpart_mn, electricty_editext_acceptpart_amnt;
    /**
     * The second and third spinners are the dropdown forms of field 1 and field 2;
     * spinner_Electricity is only reset to position 0 after a successful payment.
     */
    private Spinner spinner_Electricity, spinner_electricity_second_field, spinner_electricity_third_field;
    private Button recharge_viewbill;
    /**
     * The six detail labels are filled from a view-bill response; paybill_electricity is the pay
     * button.
     */
    private TextView electricty_view_billnum, electricty_view_bilamnt, electricty_view_bilsmry, electricty_view_bilduedate, electricty_view_acceptpayment, electricty_view_acceptpart_payment, paybill_electricity;
    /**
     * Field 1's dropdown entries; the same list backs the spinner's adapter, so the selection
     * listener reads the model at the spinner's position.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist = new ArrayList<>();
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist2 = new ArrayList<>();
    /**
     * Empty until a spinner selection, or the view-bill or pay handler, sets it. It is sent as-is
     * in both requests.
     */
    private String s_field1value = "";
    /**
     * Field 2's counterpart, filled from the third spinner or the third text box.
     */
    private String s_field2value = "";
    /**
     * Both containers are only adjusted in setView, which hides the operator picker and recentres
     * the parent.
     */
    private LinearLayout linear_layout_operator_spinner, linear_layout_parent;
    private ImageView image_view_operator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens; requireNonNull makes a detached
        // fragment fail here with a NullPointerException.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.electrictypaymentrechargefragment, container, false);

        myApplication = MyApplication.getInstance();

        // The cast needs this fragment to be hosted by Container_Activity; any other host throws
        // ClassCastException here.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Postpaid");

        // Each argument is read as a string and a missing Bundle throws. op_code becomes
        // providerCode, which the pay handler checks for emptiness and both requests send as op.
        operatorName = Objects.requireNonNull(getArguments()).getString("op_name");
        providerCode = Objects.requireNonNull(getArguments()).getString("op_code");
        // max_length and max_amount must be integer strings: a missing key gives null, and
        // parseInt throws NumberFormatException for that or for text such as "100.5".
        operator_max_length = Integer.parseInt(Objects.requireNonNull(getArguments()).getString("max_length"));
        maxamnt = Integer.parseInt(Objects.requireNonNull(getArguments()).getString("max_amount"));
        // enable_fetch_bill, show_field1 and show_field2 must be present, because setView calls
        // equalsIgnoreCase on them and a null value throws there.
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

        // Created once per view and reused for every request this screen sends.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait ...");

        // Order matters: setView and onclick use the widget fields onfind assigns, and setView may
        // already fill the dropdown lists that the spinner listeners read.
        onfind();

        setView();

        onclick();

        return view;
    }


    private void setView() {
        // The logo URL is the image base URL plus operatorName plus ".png", so an operator named X
        // loads ImageBaseUrl + "X.png"; the placeholder shows while loading and on any load error.
        Glide.with(Objects.requireNonNull(getActivity())).load(Apiclass.ImageBaseUrl + operatorName + ".png").apply(new RequestOptions()
                .override(1000, 1000).placeholder(R.drawable.placeholder).error(R.drawable.placeholder)).into(image_view_operator);
        // The operator arrives fixed in the arguments, so the picker is hidden and the parent
        // layout is centred vertically instead.
        linear_layout_operator_spinner.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        linear_layout_parent.setLayoutParams(params);
        image_view_operator.setVisibility(View.VISIBLE);

        // One LengthFilter stops typing at operator_max_length characters, e.g. 10 for a
        // max_length of "10"; setFilters replaces any filters the layout set.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(operator_max_length);
        electricity_data_mnlabel.setFilters(FilterArray);
        electricity_data_mnlabel.setVisibility(View.VISIBLE);
        // Both forms of each extra field start hidden; the show checks below reveal at most one
        // form of each.
        electricity_data_second_label.setVisibility(View.GONE);
        spinner_electricity_third_field.setVisibility(View.GONE);
        electricity_data_third_label.setVisibility(View.GONE);
        spinner_electricity_second_field.setVisibility(View.GONE);

        // With fetching on, only the view-bill button shows and the amount box and pay button wait
        // for a bill response; with fetching off, the amount box and pay button show at once. Any
        // other value, such as an empty string, leaves those widgets as the layout defines them.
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

        // A shown field appears as a text box with its label as hint, or as a spinner filled from
        // its constant JSON; any other type value leaves both forms hidden, so that field is sent
        // as an empty string.
        if (show_field1.equalsIgnoreCase("true")) {
            if (type_field1.equalsIgnoreCase("textbox")) {
                electricity_data_second_label.setVisibility(View.VISIBLE);
                spinner_electricity_second_field.setVisibility(View.GONE);
                electricity_data_second_label.setHint(field1_label);
            } else if (type_field1.equalsIgnoreCase("dropdown")) {
                spinner_electricity_second_field.setVisibility(View.VISIBLE);
                electricity_data_second_label.setVisibility(View.GONE);
                // The tag makes getdropdown fill field 1's list and the second spinner.
                dropdown_spinner = "spinner_data_fieild1";
                getdropdown(constant_field1, dropdown_spinner);
            }
        }
        // Runs after field 1's branch, so when both fields are dropdowns dropdown_spinner ends
        // holding field 2's tag.
        if (show_field2.equalsIgnoreCase("true")) {
            if (type_field2.equalsIgnoreCase("textbox")) {
                electricity_data_third_label.setVisibility(View.VISIBLE);
                spinner_electricity_third_field.setVisibility(View.GONE);
                electricity_data_third_label.setHint(field2_label);
            } else if (type_field2.equalsIgnoreCase("dropdown")) {
                spinner_electricity_third_field.setVisibility(View.VISIBLE);
                electricity_data_third_label.setVisibility(View.GONE);
                // Field 2 keeps its entries in a list of its own, apart from field 1's.
                dropdown_spinner = "spinner_data_fieild2";
                getdropdown(constant_field2, dropdown_spinner);
            }
        }
    }

    /**
     * Attaches four listeners: the two spinners copy the chosen entry's value into the field
     * values, the pay button validates and posts a recharge, and the view-bill button posts a bill
     * lookup that reveals the payment part of the form. It must run after onfind, because each
     * listener is set on a widget field onfind assigned.
     */
    private void onclick() {
        //spinner data second
        spinner_electricity_second_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list getdropdown filled for this spinner. An entry with
                // an empty value is ignored, so choosing it keeps the earlier value; e.g. choosing
                // "1" and then an entry whose value is "" leaves "1". A Spinner also reports its
                // initial selection after layout, so the first entry's value is stored without a
                // tap.
                if (electrictyFieldDropdownModelslist.get(position).getValue().length() > 0) {
                    s_field1value = electrictyFieldDropdownModelslist.get(position).getValue();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //spinner data third
        spinner_electricity_third_field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule for field 2, read from its own list.
                if (electrictyFieldDropdownModelslist2.get(position).getValue().length() > 0) {
                    s_field2value = electrictyFieldDropdownModelslist2.get(position).getValue();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //pay bill for operator
        paybill_electricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //recharge postpaid

                if (TextUtils.isEmpty(providerCode)) {
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                    return;
                }
                boolean amountValid = true;
                // An empty amount, or one above maxamnt, is invalid. It is parsed as a double, so
                // 99.50 compares against an integer cap and an amount equal to the cap passes,
                // e.g. 500 with maxamnt 500; text that is not a number throws
                // NumberFormatException here.
                if (TextUtils.isEmpty(electricty_editext_acceptpart_amnt.getText().toString())) {
                    electricty_editext_acceptpart_amnt.setError("Please Enter Required filled");
                    amountValid = false;
                } else {
                    if (Double.parseDouble(electricty_editext_acceptpart_amnt.getText().toString()) > maxamnt) {
                        electricty_editext_acceptpart_amnt.setError("Please Enter Less than " + maxamnt);
                        amountValid = false;
                    }
                }
                // An empty main number sets its error and blocks sending even when the amount is
                // valid.
                if (TextUtils.isEmpty(electricity_data_mnlabel.getText().toString())) {
                    electricity_data_mnlabel.setError("Please Enter Required filled");
                } else if (amountValid) {
                    // The dialog shows before the request is built; both listeners below dismiss
                    // it.
                    progressDialog.show();
                    // Typed fields are sent with the payment as they are with a bill lookup.
                    if (electricity_data_second_label.getText().toString().length() > 0) {
                        s_field1value = electricity_data_second_label.getText().toString();
                    }
                    if (electricity_data_third_label.getText().toString().length() > 0) {
                        s_field2value = electricity_data_third_label.getText().toString();
                    }
                    // Volley calls getParams when it sends the request, so the body reads the
                    // widget text and field values as they are at that moment.
                    StringRequest postreq = new StringRequest(Request.Method.POST, Apiclass.RECHARGE,
                            new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {

                                    Log.d("redsds", response);
                                    progressDialog.dismiss();
                                    try {
                                        // status picks the dialog: FAILED and REFUND get the fail
                                        // icon, PENDING and FREQUENT the pending icon, SUCCESS the
                                        // success icon after clearing the form. An unlisted status
                                        // shows no dialog but still runs the lines after the
                                        // switch, and a missing status or remark throws
                                        // JSONException, handled below.
                                        JSONObject jsonRootObject = new JSONObject(response);

                                        switch (jsonRootObject.getString("status")) {

                                            case "FAILED":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"), jsonRootObject.getString("status"), R.drawable.ic_fail);
                                                break;
                                            case "REFUND":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"), jsonRootObject.getString("status"), R.drawable.ic_fail);
                                                break;
                                            case "SUCCESS":
                                                // The response balance goes to the home screen's
                                                // label, prefixed "Main ", and to stored prefs. The
                                                // text fields are then cleared and the spinner
                                                // reset, so a second tap on pay fails the
                                                // empty-field checks.
                                                HomeActivity.text_view_main_balance.setText("Main " + jsonRootObject.getString("balance"));
                                                myApplication.saveToPrefs("balance", jsonRootObject.getString("balance"));
                                                electricity_data_mnlabel.setText("");
                                                electricity_data_second_label.setText("");
                                                electricity_data_third_label.setText("");
                                                electricty_editext_acceptpart_mn.setText("");
                                                electricty_editext_acceptpart_amnt.setText("");
                                                spinner_Electricity.setSelection(0);
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"), jsonRootObject.getString("status"), R.drawable.ic_success);
                                                break;
                                            case "PENDING":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"), jsonRootObject.getString("status"), R.drawable.ic_pending);
                                                break;
                                            case "FREQUENT":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonRootObject.getString("remark"), jsonRootObject.getString("status"), R.drawable.ic_pending);
                                                break;

                                        }

                                        // After any status that parsed, a LoginClass is built from
                                        // the stored ip, password and mobile number, the current
                                        // Firebase token and fixed strings, and loginRequestApi is
                                        // called; a JSONException before this point skips it.
                                        LoginClass loginClass = new LoginClass(getActivity(), myApplication.getFromPrefs("ip"), myApplication.getFromPrefs("password"), myApplication.getFromPrefs("mobile_no"), FirebaseInstanceId.getInstance().getToken(), "json", "json", "recharge");
                                        loginClass.loginRequestApi();

                                        // This sets the balance text again from the stored wallet
                                        // name and balance. It runs after every parsed status; a
                                        // SUCCESS has stored the balance from the response first.
                                        HomeActivity.text_view_main_balance.setText(myApplication.getFromPrefs("mainwalletname") + " " + myApplication.getFromPrefs("balance"));

                                    } catch (JSONException e) {
                                        // A reply that is not JSON or lacks a needed key shows the
                                        // same payment_status_unknown dialog as a network error,
                                        // so both cases look the same to the user.
                                        e.printStackTrace();
                                        Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Any Volley error, including the 20-second timeout, dismisses
                                    // the dialog and shows the payment_status_unknown dialog; with
                                    // zero retries nothing is resent.
                                    Log.d("ererere", String.valueOf(error));
                                    progressDialog.dismiss();
                                    Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            // apiToken comes from stored prefs. field1 and field2 are empty
                            // strings when nothing set them, and amt is the raw text, e.g.
                            // "99.50", as checked in the click handler or filled from a bill.
                            params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                            params.put("mn", electricity_data_mnlabel.getText().toString());
                            params.put("op", providerCode);
                            params.put("field1", s_field1value);
                            params.put("field2", s_field2value);
                            params.put("amt", electricty_editext_acceptpart_amnt.getText().toString());
                            // format is always json, which matches how the response is parsed.
                            params.put("version", Utils.getAppVersion(getActivity()));
                            params.put("format", "json");
                            // only the keys are logged so the token stays out of the log
                            Log.d("params_post", String.valueOf(params.keySet()));
                            return params;
                        }
                    };

                    // A 20000 ms timeout with 0 retries means Volley sends this payment POST at
                    // most once; the backoff multiplier only matters for retries.
                    postreq.setRetryPolicy(new DefaultRetryPolicy(
                            20000,    //time in milliseconds
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // The app's one request queue sends it.
                    myApplication.getRequestQueue().add(postreq);
                }
            }
        });

        //viewbill
        recharge_viewbill.setOnClickListener(new View.OnClickListener() {
            // Copies typed field text into the field values and posts the lookup. Unlike pay,
            // nothing is validated first, so an empty main number is sent as it is.
            @Override
            public void onClick(View v) {

                // Text boxes take precedence over spinner choices, as in the pay handler; empty
                // boxes leave the current values.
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

                // Both listeners dismiss the dialog first, so a reply that throws JSONException
                // afterwards is only logged.
                progressDialog.show();
                StringRequest postreqin = new StringRequest(Request.Method.POST, Apiclass.VIEW_BILL,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                Log.d("dfd", response);
                                progressDialog.dismiss();

                                try {

                                    JSONObject jsonRootObject = new JSONObject(response);

                                    // getString turns a JSON boolean into "true" or "false" as
                                    // well; any other value of success leaves the form unchanged.
                                    if (jsonRootObject.getString("success").equals("true")) {
                                        // A found bill reveals the amount box, the six detail
                                        // labels and the pay button.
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
                                        // Each entry overwrites the same labels and amount, so
                                        // with several entries the last one is shown and is what
                                        // pay sends. All six keys are read before any text is set,
                                        // so an entry missing a key throws and leaves the previous
                                        // entry's text in place.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String dueDate = jsonObject.getString("dueDate");
                                            String billAmount = jsonObject.getString("billAmount");
                                            String statusMessage = jsonObject.getString("statusMessage");
                                            String acceptPayment = jsonObject.getString("acceptPayment");
                                            String acceptPartPay = jsonObject.getString("acceptPartPay");
                                            String billnumber = jsonObject.getString("billnumber");
                                            // The amount box takes billAmount as given, e.g.
                                            // "450.00", and pay sends it unless edited; only an
                                            // empty billAmount also enables the box, otherwise its
                                            // enabled state is left as it was.
                                            electricty_editext_acceptpart_amnt.setText(billAmount);
                                            if (billAmount.equals("")) {
                                                electricty_editext_acceptpart_amnt.setText(billAmount);
                                                electricty_editext_acceptpart_amnt.setEnabled(true);
                                            } else {
                                                electricty_editext_acceptpart_amnt.setText(billAmount);
                                            }
                                            // Each label is its fixed prefix plus the raw value,
                                            // e.g. "Bill # : " followed by billnumber.
                                            electricty_view_billnum.setText("Bill # : " + billnumber);
                                            electricty_view_bilamnt.setText("Bill Amount : " + billAmount);
                                            electricty_view_bilsmry.setText("Bill Summary : " + statusMessage);
                                            electricty_view_bilduedate.setText("Bill Due Date : " + dueDate);
                                            electricty_view_acceptpayment.setText("Accept Payment : " + acceptPayment);
                                            electricty_view_acceptpart_payment.setText("Accept Part Payment : " + acceptPartPay);
                                        }

                                    } else if (jsonRootObject.getString("success").equals("false")) {
                                        try {

                                            JSONArray jsonArray = jsonRootObject.getJSONArray("data");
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
                                // A network error only logs and dismisses the dialog; no message
                                // is shown and the form stays as it was.
                                Log.d("Fsfs", String.valueOf(error));
                                progressDialog.dismiss();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Same keys as the recharge request except amt.
                        Map<String, String> params = new HashMap<>();
                        params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                        params.put("mn", electricity_data_mnlabel.getText().toString());
                        params.put("op", providerCode);
                        params.put("field1", s_field1value);
                        params.put("field2", s_field2value);
                        params.put("version", Utils.getAppVersion(getActivity()));
                        params.put("format", "json");

                        // only the keys are logged so the token stays out of the log
                        Log.d("params_login", String.valueOf(params.keySet()));
                        return params;
                    }
                };

                // As with the recharge, the app's one queue sends it. This request keeps Volley's
                // default retry policy.
                myApplication.getRequestQueue().add(postreqin);
            }

        });


    }

    /**
     * Parses constant_field as a JSON array of objects with "name" and "value", for example
     * [{"name":"A","value":"1"}], and appends one model per entry to the field's own list. The
     * adapter is rebuilt after every append. If the JSON is malformed, the error is only logged,
     * and entries parsed before the bad one stay in the list.
     */
    private void getdropdown(String constant_field, String dropdown_spinner) {
        try {
            JSONArray jsonRootarray = new JSONArray(constant_field);

            for (int i = 0; i < jsonRootarray.length(); i++) {
                JSONObject jsonObject = jsonRootarray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String value = jsonObject.getString("value");
                ElectrictyFieldDropdownModel electrictyFieldDropdownModel = new ElectrictyFieldDropdownModel();
                electrictyFieldDropdownModel.setName(name);
                electrictyFieldDropdownModel.setValue(value);

                (dropdown_spinner.equals("spinner_data_fieild2") ? electrictyFieldDropdownModelslist2 : electrictyFieldDropdownModelslist).add(electrictyFieldDropdownModel);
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
     * Assigns every widget field from view, so it needs the inflated layout; an id absent from the
     * layout leaves its field null and a later call on it throws.
     */
    private void onfind() {
        //electricty spinnerlist
        spinner_Electricity = view.findViewById(R.id.spinner_electricity);

        //electricity data
        electricity_data_mnlabel = view.findViewById(R.id.electricity_data_mnlabel);
        spinner_electricity_second_field = view.findViewById(R.id.spinner_electricity_second_field);
        electricity_data_second_label = view.findViewById(R.id.electricity_data_second_label);

        //viewbill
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

        //paybill
        paybill_electricity = view.findViewById(R.id.paybill_electricity);
        linear_layout_operator_spinner = view.findViewById(R.id.linear_layout_operator_spinner);
        linear_layout_parent = view.findViewById(R.id.linear_layout_parent);
        image_view_operator = view.findViewById(R.id.image_view_operator);
    }


    /**
     * Only calls the superclass; nothing on the form is reloaded when the screen resumes.
     */
    @Override
    public void onResume() {

        super.onResume();


    }


}
