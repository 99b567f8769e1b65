/*
 * Builds a landline bill-payment screen from operator settings passed as fragment arguments, then
 * sends either a bill lookup or a payment to the server. onCreateView reads the arguments, onfind
 * binds the widgets, setView shows or hides inputs by the argument flags, and onclick attaches the
 * listeners; setView and onclick both depend on the widgets onfind sets, so that order matters.
 * The two optional fields are either free-text boxes or dropdowns that getdropdown fills from
 * JSON, and the chosen values are kept in s_field1value and s_field2value, which both request
 * bodies read. A successful lookup fills the bill labels and amount box, while a payment response
 * updates the shown balance and starts a LoginClass request.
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

public class LandlineRechargeFragment extends Fragment {

    /**
     * Application singleton that supplies stored preferences and the shared Volley request queue
     * used by both requests.
     */
    private MyApplication myApplication;

    /**
     * Root of the inflated layout; onfind finds every widget inside it, so it must be assigned
     * before onfind runs.
     */
    private View view;
    /**
     * One dialog shared by the lookup and the payment; it is shown before each request is queued
     * and dismissed in every response and error callback.
     */
    private ProgressDialog progressDialog;

    /**
     * Tag passed to getdropdown to pick which spinner and list to fill; it is compared with
     * equals, so it must be exactly "spinner_data_fieild1" or "spinner_data_fieild2" as spelled
     * here.
     */
    public String dropdown_spinner;

    /**
     * spinner_Electricity is only reset to position 0 after a successful payment; the second and
     * third spinners are the dropdown forms of field 1 and field 2.
     */
    private Spinner spinner_Electricity, spinner_electricity_second_field,
            spinner_electricity_third_field;

    private Button recharge_viewbill;

    /**
     * mnlabel holds the number sent as "mn", second_label and third_label are the text forms of
     * field 1 and field 2, and acceptpart_amnt holds the amount sent as "amt".
     */
    private EditText electricity_data_mnlabel, electricity_data_second_label,
            electricity_data_third_label, electricty_editext_acceptpart_mn, electricty_editext_acceptpart_amnt;

    /**
     * The six bill labels are filled after a successful lookup; paybill_electricity is a TextView
     * that acts as the pay button.
     */
    private TextView electricty_view_billnum, electricty_view_bilamnt
            , electricty_view_bilsmry, electricty_view_bilduedate, electricty_view_acceptpayment,
            electricty_view_acceptpart_payment, paybill_electricity;

    /**
     * JSON array strings of objects with "name" and "value", used only when the matching field
     * type is "dropdown".
     */
    private String constant_field1,constant_field2;

    /**
     * Backing list for the field 1 spinner; its listener reads entries by spinner position, so
     * this list and the adapter must hold the same entries in the same order.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist = new ArrayList<>();
    /**
     * Backing list for the field 2 spinner, indexed by position in the same way as the field 1
     * list.
     */
    private List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelslist2 = new ArrayList<>();
    private ImageView image_view_operator;
    private LinearLayout linear_layout_operator_spinner, linear_layout_parent;

    /**
     * Settings read from the arguments; setView calls equalsIgnoreCase on the flags and types, so
     * the keys enable_fetch_bill, show_field1 and show_field2 must always be present, and
     * type_field1 or type_field2 must be present whenever its show flag is "true".
     */
    private String operatorName,providerCode,enable_fetch_bill, mn_label, show_field1
            , type_field1,show_field2, type_field2, field1_label, field2_label;

    /**
     * Start as empty strings so the request maps always get a value for field1 and field2 even
     * when nothing was typed or chosen; later updates only replace them with non-empty values.
     */
    private String  s_field1value = "",s_field2value = "";

    /**
     * operator_max_length caps how many characters the number box accepts; maxamnt is the upper
     * bound the pay button checks the amount against.
     */
    private int operator_max_length,maxamnt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        view= LayoutInflater.from(getActivity()).inflate(R.layout.electrictypaymentrechargefragment,container,false);

        myApplication = MyApplication.getInstance();

        // Assumes the host is a Container_Activity that has a support action bar; any other host
        // fails the cast.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Landline");

        operatorName = Objects.requireNonNull(getArguments()).getString("op_name");
        providerCode = Objects.requireNonNull(getArguments()).getString("op_code");
        // max_length and max_amount arrive as strings and must be plain integers, otherwise
        // Integer.parseInt throws while the view is being created.
        operator_max_length  = Integer.parseInt( Objects.requireNonNull(getArguments()).getString("max_length"));

        maxamnt = Integer.parseInt( Objects.requireNonNull(getArguments()).getString("max_amount"));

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


        // Created once per view and reused by both requests.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait ...");

        // Widgets must be found first, because setView and onclick both use them.
        onfind();
        setView();
        onclick();

        return view;
    }

    private void setView() {

        // The logo URL is ImageBaseUrl followed by the operator name and ".png", so operator "abc"
        // loads ImageBaseUrl + "abc.png"; the placeholder shows while loading and replaces the
        // image if the load fails.
        Glide.with(Objects.requireNonNull(getActivity()))
                .load(Apiclass.ImageBaseUrl+operatorName+".png")
                .apply(new RequestOptions()
                .override(1000, 1000)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder))
                .into(image_view_operator);

        // The operator is already fixed by the arguments, so its spinner is hidden and the parent
        // layout is centred vertically instead.
        linear_layout_operator_spinner.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        linear_layout_parent.setLayoutParams(params);

        image_view_operator.setVisibility(View.VISIBLE);

        // With max_length "10" the number box accepts at most 10 characters, whether typed or
        // pasted.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(operator_max_length);

        electricity_data_mnlabel.setFilters(filters);

        // Starts with only the number box visible; the field 1 and field 2 checks below reveal the
        // optional inputs.
        electricity_data_mnlabel.setVisibility(View.VISIBLE);
        electricity_data_second_label.setVisibility(View.GONE);
        spinner_electricity_third_field.setVisibility(View.GONE);
        electricity_data_third_label.setVisibility(View.GONE);
        spinner_electricity_second_field.setVisibility(View.GONE);

        // "true" means lookup first: only the view-bill button shows, and the pay button stays
        // hidden until a lookup succeeds. "false" means pay straight away with a typed amount. Any
        // other value leaves the layout's own visibility for these views.
        if (enable_fetch_bill.equalsIgnoreCase("true")){
            recharge_viewbill.setVisibility(View.VISIBLE);
            electricty_editext_acceptpart_mn.setVisibility(View.GONE);
            electricty_editext_acceptpart_amnt.setVisibility(View.GONE);
            paybill_electricity.setVisibility(View.GONE);
        }else if (enable_fetch_bill.equalsIgnoreCase("false")){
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

        // Field 1 appears as a text box hinted with field1_label for "textbox", or as a spinner
        // filled from constant_field1 for "dropdown"; any other type shows neither.
        if (show_field1.equalsIgnoreCase("true")){
            if (type_field1.equalsIgnoreCase("textbox")){
                electricity_data_second_label.setVisibility(View.VISIBLE);
                spinner_electricity_second_field.setVisibility(View.GONE);
                electricity_data_second_label.setHint(field1_label);
            }else if (type_field1.equalsIgnoreCase("dropdown")){
                spinner_electricity_second_field.setVisibility(View.VISIBLE);
                electricity_data_second_label.setVisibility(View.GONE);
                dropdown_spinner="spinner_data_fieild1";
                getdropdown(constant_field1,dropdown_spinner);
            }
        }if (show_field2.equalsIgnoreCase("true")){
            if (type_field2.equalsIgnoreCase("textbox")){
                electricity_data_third_label.setVisibility(View.VISIBLE);
                spinner_electricity_third_field.setVisibility(View.GONE);
                electricity_data_third_label.setHint(field2_label);
            }else if (type_field2.equalsIgnoreCase("dropdown")){
                spinner_electricity_third_field.setVisibility(View.VISIBLE);
                electricity_data_third_label.setVisibility(View.GONE);
                dropdown_spinner="spinner_data_fieild2";
                getdropdown(constant_field2,dropdown_spinner);
            }
        }
    }

    private void onclick()
    {
        // Keeps the chosen entry's value for field 1; an entry whose value is empty leaves the
        // previous value in place, so picking "A" and then an empty-valued entry still sends "A".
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
        // Same rule for field 2, reading from the second list.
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

        // Checks run in order: provider code, amount present, amount within maxamnt, then number
        // present; each failure stops with a toast or a field error and sends nothing.
        paybill_electricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(providerCode)) {
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(electricty_editext_acceptpart_amnt.getText().toString())){
                    electricty_editext_acceptpart_amnt.setError("Please Enter Required filled");
                    return;
                }
                else if (Double.parseDouble(electricty_editext_acceptpart_amnt.getText().toString()) > maxamnt){
                    electricty_editext_acceptpart_amnt.setError("Please Enter Less than " + maxamnt);
                    return;
                }
                // A missing number only flags the field; the request is built only in the else
                // branch, so nothing is sent.
                if (TextUtils.isEmpty(electricity_data_mnlabel.getText().toString())){
                    electricity_data_mnlabel.setError("Please Enter Required filled");
                }
                else {
                    progressDialog.show();
                    // Typed fields are sent with the payment as they are with a bill lookup.
                    if (electricity_data_second_label.getText().toString().length() > 0) {
                        // Non-empty typed text replaces any value chosen earlier from a spinner;
                        // an empty box keeps the earlier value.
                        s_field1value = electricity_data_second_label.getText().toString();
                    }
                    if (electricity_data_third_label.getText().toString().length() > 0) {
                        s_field2value = electricity_data_third_label.getText().toString();
                    }

                    // getParams runs when Volley builds the request body, so it reads the fields
                    // and the two stored values as they are at that time.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.RECHARGE,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("redsds", response);
                                    progressDialog.dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = jsonObject.getString("status");
                                        // Only these five status strings show a dialog; any other
                                        // status shows nothing, but the LoginClass request below
                                        // still runs.
                                        switch (status) {
                                            case "SUCCESS":
                                                // Writes straight to a static TextView in
                                                // HomeActivity and stores the new balance under
                                                // "balance", which the line after loginRequestApi
                                                // reads back.
                                                HomeActivity.text_view_main_balance.setText("Main " + jsonObject.getString("balance"));
                                                myApplication.saveToPrefs("balance", jsonObject.getString("balance"));
                                                // Clears every input so the next payment starts
                                                // blank; s_field1value and s_field2value are not
                                                // cleared and keep their last values.
                                                electricity_data_mnlabel.setText("");
                                                electricity_data_second_label.setText("");
                                                electricity_data_third_label.setText("");
                                                electricty_editext_acceptpart_mn.setText("");
                                                electricty_editext_acceptpart_amnt.setText("");

                                                spinner_Electricity.setSelection(0);
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                                        jsonObject.getString("status"), R.drawable.ic_success);
                                                break;
                                            case "REFUND":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                                        jsonObject.getString("status"), R.drawable.ic_fail);

                                                break;
                                            case "FAILED":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                                        jsonObject.getString("status"), R.drawable.ic_fail);
                                                break;
                                            case "PENDING":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                                        jsonObject.getString("status"), R.drawable.ic_pending);
                                                break;
                                            case "FREQUENT":
                                                Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                                        jsonObject.getString("status"), R.drawable.ic_pending);
                                                break;
                                        }

                                        // Built from the stored credentials and the current
                                        // Firebase token, tagged "recharge", and sent after every
                                        // status that parses, whatever its value.
                                        LoginClass loginClass = new LoginClass(getActivity(), myApplication.getFromPrefs("ip"),
                                                myApplication.getFromPrefs("password"),
                                                myApplication.getFromPrefs("mobile_no"),
                                                FirebaseInstanceId.getInstance().getToken(),
                                                "json", "json", "recharge");

                                        loginClass.loginRequestApi();
                                        // This sets the balance text again from the wallet name
                                        // and balance held in prefs, where the SUCCESS branch has
                                        // stored the new balance.
                                        HomeActivity.text_view_main_balance.setText(myApplication.getFromPrefs("mainwalletname")+ " "+ myApplication.getFromPrefs("balance"));

                                    } catch (JSONException e) {
                                        // A reply that is not the expected JSON is reported as an
                                        // unknown payment status instead of a success or failure.
                                        e.printStackTrace();
                                        Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures and timeouts also report an unknown status.
                            Log.d("ererere", String.valueOf(error));
                            progressDialog.dismiss();
                            Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));

                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            // Holds the token, number, operator code, both fields, amount, app
                            // version and the fixed format "json".
                            Map<String, String> params = new HashMap<>();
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
                    // 20-second timeout with 0 retries, so Volley sends the payment once and a
                    // timeout goes straight to the error listener.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // The app's one request queue sends it.
                    myApplication.getRequestQueue().add(stringRequest);
                }
            }
        });

        // Looks up the bill for the entered number and fields; unlike the pay button it sends
        // without checking that the number is filled in.
        recharge_viewbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                // Shown before the request is queued, and dismissed in both the response and the
                // error callback.
                progressDialog.show();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.VIEW_BILL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("dfd", response);
                                progressDialog.dismiss();

                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String success = jsonObject.getString("success");
                                        // The lookup reports its result in "success" as the string
                                        // "true" or "false", not in "status" as the payment does.
                                        if (success.equals("true")) {

                                            // Reveals the bill labels, the amount box and the pay
                                            // button, so paying after a lookup goes through the
                                            // pay listener above.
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

                                            // Each entry overwrites the same labels and amount
                                            // box, so when "data" holds two bills only the second
                                            // one is shown.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object = jsonArray.getJSONObject(i);
                                                String dueDate = object.getString("dueDate");
                                                String billAmount = object.getString("billAmount");
                                                String statusMessage = object.getString("statusMessage");
                                                String acceptPayment = object.getString("acceptPayment");
                                                String acceptPartPay = object.getString("acceptPartPay");
                                                String billnumber = object.getString("billnumber");

                                                // Prefills the amount with the billed figure; the
                                                // box is only explicitly enabled when that figure is
                                                // empty, so the user can type an amount.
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
                                        }
                                        else {
                                            // Shows one dialog for each entry in "data", so an
                                            // empty array shows nothing; any "success" value other
                                            // than "true" or "false" is ignored.
                                            if (jsonObject.getString("success").equals("false")){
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
                                        }

                                    } catch (JSONException e) {
                                        // A malformed lookup reply is only logged, and the screen
                                        // stays as it was.
                                        e.printStackTrace();
                                    }
                            }
                        }, new Response.ErrorListener() {
                    // A lookup network error only dismisses the dialog and shows no message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Fsfs", String.valueOf(error));
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Same parameters as the payment request except "amt", since the amount is
                        // not known before the lookup.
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
                // Uses the default retry policy, unlike the payment request above.
                myApplication.getRequestQueue().add(stringRequest);
            }
        });
    }

    /**
     * constant_field must be a JSON array of objects that each have "name" and "value". On malformed
     * JSON the exception is only printed, and entries parsed before the error stay in the list.
     * Each parsed entry is appended to electrictyFieldDropdownModelslist, or for field 2 to
     * electrictyFieldDropdownModelslist2.
     */
    private void getdropdown(String constant_field,String dropdown_spinner) {
        try {
            JSONArray jsonArray = new JSONArray(constant_field);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String value = jsonObject.getString("value");
                ElectrictyFieldDropdownModel electrictyFieldDropdownModel = new ElectrictyFieldDropdownModel();
                electrictyFieldDropdownModel.setName(name);
                electrictyFieldDropdownModel.setValue(value);
                (dropdown_spinner.equals("spinner_data_fieild2") ? electrictyFieldDropdownModelslist2 : electrictyFieldDropdownModelslist).add(electrictyFieldDropdownModel);

                // The adapter is rebuilt after each entry is added, so once the loop ends the
                // spinner shows the full list.
                if (dropdown_spinner.equals("spinner_data_fieild1"))
                    spinner_electricity_second_field.setAdapter(new ElectricityDropdownAdapter(Objects.requireNonNull(getActivity()),electrictyFieldDropdownModelslist));
                else if (dropdown_spinner.equals("spinner_data_fieild2"))
                    spinner_electricity_third_field.setAdapter(new ElectricityDropdownAdapter(Objects.requireNonNull(getActivity()),electrictyFieldDropdownModelslist2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the layout is inflated and before setView, which uses every widget found
     * here.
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
     * Only defers to Fragment.onResume; no screen state is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
