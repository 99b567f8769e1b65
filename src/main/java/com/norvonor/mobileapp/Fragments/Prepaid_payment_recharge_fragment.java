/*
 * Shows the prepaid recharge form for one operator, whose name, code, number-length limit and top
 * amount arrive as fragment arguments. The user types or picks a mobile number and an amount. The
 * amount can also be filled from offer and plan screens opened through Container_Activity.
 * Validators cache the trimmed field text in string_user_id and string_amount, and the recharge
 * path reads those later. After a confirmation dialog, rechargestart POSTs the recharge with
 * Volley and shows a dialog chosen by the response's status. Contact picking first checks the
 * READ_CONTACTS permission, and the picked number arrives through onActivityResult under request
 * code 1.
 */
package com.norvonor.mobileapp.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvonor.mobileapp.Adapter.OperatorAdapter;
import com.norvonor.mobileapp.R;
import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.activity.MyApplication;
import com.norvonor.mobileapp.container.Container_Activity;
import com.norvonor.mobileapp.model.OperatorListModel;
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
 * The operator comes from the arguments, so one instance of the screen serves one operator.
 * Results from other screens come back through onActivityResult and are keyed by request code: 1
 * for contacts, 10 for offers and 11 for plans.
 */
public class Prepaid_payment_recharge_fragment extends Fragment{
    private View view;
    OperatorListModel operatorListModel;
    private MyApplication myApplication;
    private Button recharge_prepaid,button_r_offer,button_browse_plan;
    private EditText prepaid_number_user_id,prepaid_number_amount;
    private  String string_user_id;
    private String string_amount;
    /**
     * Parsed from the "max_length" argument in onCreateView before onfind reads it for an input
     * length filter.
     */
    private int operator_max_length;
    private String operatorName;
    /**
     * Upper bound checked in ongetrecharge: an amount equal to it passes, and only a strictly
     * larger one is refused.
     */
    private int operator_max_amount;
    /**
     * Holds the last "result" extra returned by the offer or plan screen, which is copied into the
     * amount field.
     */
    public String result;
    /**
     * Comes from the "op_code" argument and is sent as the "op" parameter; when null or empty, the
     * recharge and the offer and plan buttons show a toast instead.
     */
    private String providerCode;
    /**
     * Ties the permission request in requestContactsPermission to the check in
     * onRequestPermissionsResult.
     */
    private static final int CONTACT_PERMISSION_CODE = 26;
    private ProgressDialog progressDialog;
    private Spinner spinner_prepaid;
    private String s_provider;
    private ImageView fetch_contact,image_view_operator;

    private LinearLayout layout_mplan;
     List<OperatorListModel> operatorList = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeps the soft keyboard hidden when the screen opens; requestFocus later switches it to
        // visible when a field fails validation.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.prepaid_payment_recharge_fragment, container, false);
        myApplication = MyApplication.getInstance();
        // Requires the host to be a Container_Activity; another host makes this cast throw.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle("Prepaid");
        // Missing arguments throw here; a missing or non-numeric "max_length" or "max_amount"
        // makes Integer.parseInt throw NumberFormatException.
        operatorName = Objects.requireNonNull(getArguments()).getString("op_name");
        providerCode = Objects.requireNonNull(getArguments()).getString("op_code");
        operator_max_length=Integer.parseInt(Objects.requireNonNull(getArguments()).getString("max_length"));
        operator_max_amount=Integer.parseInt(Objects.requireNonNull(getArguments()).getString("max_amount"));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait ...");
        // Order matters: onfind needs operatorName and operator_max_length already set, and
        // onclick attaches listeners to the views that onfind looks up.
        onfind();
        onclick();
        return view;
    }

    private void ongetoperator(){

        JSONArray jsonArrayoperator=  ((HomeActivity) Objects.requireNonNull(getActivity())).jsonArrayoperator;
        operatorList.clear();
        try {
            JSONObject jsonObject;
            operatorListModel = new OperatorListModel();
            operatorListModel.setProvidername("--- Please Select ---");
            operatorListModel.setProvidercode("");
            operatorListModel.setMnlengthmax(0);
            operatorListModel.setMaxamt(0);
            operatorList.add(operatorListModel);
            for (int i = 0; i < jsonArrayoperator.length(); i++) {
                jsonObject = jsonArrayoperator.getJSONObject(i);
                operatorListModel = new OperatorListModel();

                if(jsonObject.getString("providertype").equals("Prepaid")){

                    operatorListModel.setProvidername(jsonObject.getString("providername"));
                    operatorListModel.setProvidercode(jsonObject.getString("providercode"));
                    operatorListModel.setMnlengthmax(jsonObject.getInt("mnlengthmax"));
                    operatorListModel.setMaxamt(jsonObject.getInt("maxamt"));
                    operatorList.add(operatorListModel);
                }

            }
            if (operatorList != null) {

                spinner_prepaid.setAdapter(new OperatorAdapter(Objects.requireNonNull(getActivity()), operatorList));

            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }
    /**
     * Wires the four action views. The recharge button needs both fields, while the offer and plan
     * buttons need only the number and an operator code.
     */
    private void onclick() {

        recharge_prepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The validate methods also cache the trimmed field text in string_user_id and
                // string_amount, which ongetrecharge and getParams read later, so both must run
                // before ongetrecharge.
                if (!validateUserid()) {
                    return;
                }
                if (!validateAmount()) {
                    return;
                }

                // TextUtils.isEmpty treats null as empty, so a missing op_code argument also ends
                // here with the toast.
                if(TextUtils.isEmpty(providerCode)){


                    Toast.makeText(getActivity(), "Please Select Operator",Toast.LENGTH_LONG).show();
                }else{
                    ongetrecharge();
                }
            }
        });


        fetch_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getcontactpermission();
            }
        });



        // Opens the offer screen with the operator name and the validated number; its reply comes
        // back under request code 10.
        button_r_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!validateUserid()) {
                    return;
                }
                if(TextUtils.isEmpty(providerCode)){
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getActivity(), Container_Activity.class);
                    intent.putExtra("frag_transfer","r_offer_fragment");
                    intent.putExtra("operator",operatorName);
                    intent.putExtra("mobile",string_user_id);
                    startActivityForResult(intent, 10);
                }
            }
        });


        // The plan screen gets only the operator name, not the number, and replies under request
        // code 11.
        button_browse_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!validateUserid()) {
                    return;
                }

                if(TextUtils.isEmpty(providerCode)){
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(getActivity(), Container_Activity.class);
                    intent.putExtra("frag_transfer","mobile_plan_fragment");
                    intent.putExtra("operator",operatorName);
                    startActivityForResult(intent, 11);
                }
            }
        });

    }

    /**
     * When the permission is already held, the picker opens at once. Otherwise it opens later from
     * onRequestPermissionsResult, and only if the user grants the permission.
     */
    private void getcontactpermission() {

        if (isReadContactsAllowed()) {

          getcontactList();
            return;
        }
        requestContactsPermission();
    }

    private void requestContactsPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(Objects.requireNonNull(getActivity()),
                Manifest.permission.READ_CONTACTS)){}
        // The fragment's own request, so that the answer reaches onRequestPermissionsResult here.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                CONTACT_PERMISSION_CODE);
    }

    /**
     * Restricting the pick to the phone content type makes the returned URI point at a phone row,
     * whose NUMBER column onActivityResult reads.
     */
    private void getcontactList(){
        Intent in = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        in.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(in, 1);
    }

    private boolean isReadContactsAllowed() {
        int result = ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()),
                Manifest.permission.READ_CONTACTS);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == CONTACT_PERMISSION_CODE) {

            // An empty grantResults array, as when the request is cancelled, is handled like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              getcontactList();
            } else {
                Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Expects validateAmount to have stored non-empty text. Integer.parseInt throws on non-digit
     * text or a value beyond int range. Example: with a top amount of 500, "500" opens the
     * confirmation and "501" sets the error on the amount field.
     */
    private void ongetrecharge(){

      if(Integer.parseInt(string_amount)>operator_max_amount){
          prepaid_number_amount.setError("Please Enter less than "+operator_max_amount);
      }else{

          final Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
          dialog.setContentView(R.layout.dialog_recharge_confirmation);
          TextView text_operatorname=dialog.findViewById(R.id.dialog_recharge_operatorname);
          TextView text_number_price=dialog.findViewById(R.id.dialog_recharge_numberprice);
          TextView dialog_cancelbutton=dialog.findViewById(R.id.dialog_recharge_cancel);
          TextView dialog_confirmbutton=dialog.findViewById(R.id.dialog_recharge_confirm);
          text_operatorname.setText(operatorName);
          // Shows the fields' current text, untrimmed, as number = amount, e.g. "9876543210 =
          // 199".
          text_number_price.setText(prepaid_number_user_id.getText().toString()+" = "+prepaid_number_amount.getText().toString());
          dialog.show();
          dialog_cancelbutton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  dialog.dismiss();
              }
          });

          // The dialog is closed before the request starts, so one confirm tap sends exactly one
          // recharge.
          dialog_confirmbutton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  dialog.dismiss();
               rechargestart();
              }
          });

      }

    }

    /**
     * Shows the progress dialog, POSTs the form built in getParams to the recharge endpoint, and
     * maps the JSON "status" to a result dialog.
     */
    private void rechargestart() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST , Apiclass.RECHARGE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                Log.d("rechrage_prepaid", s);

                try {
                    // Dismissing first means the progress dialog goes away whether the body parses
                    // or not.
                    progressDialog.dismiss();
                    JSONObject obj = new JSONObject(s);
                    // Only SUCCESS stores the returned balance, clears both fields and resets the
                    // spinner to its first entry; the other statuses leave the input in place so
                    // the user can retry.
                    if(obj.getString("status").equals("SUCCESS")){
                        HomeActivity.text_view_main_balance.setText("Main "+obj.getString("balance"));
                        myApplication.saveToPrefs("balance", obj.getString("balance"));
                        prepaid_number_user_id.setText("");
                        prepaid_number_amount.setText("");
                        spinner_prepaid.setSelection(0);
                Utils.showDynamicSuccessErrorDialog(getActivity(),obj.getString("remark"), obj.getString("status"),R.drawable.ic_success);

                    }else  if(obj.getString("status").equals("REFUND")){

                        // REFUND and FAILED share the fail icon, while PENDING and FREQUENT share
                        // the pending icon; any other status shows no dialog at all.
                        Utils.showDynamicSuccessErrorDialog(getActivity(),obj.getString("remark"), obj.getString("status"),R.drawable.ic_fail);

                    }else  if(obj.getString("status").equals("FAILED")){

                        Utils.showDynamicSuccessErrorDialog(getActivity(),obj.getString("remark"), obj.getString("status"),R.drawable.ic_fail);

                    }else  if(obj.getString("status").equals("PENDING")){
                        Utils.showDynamicSuccessErrorDialog(getActivity(),obj.getString("remark"), obj.getString("status"),R.drawable.ic_pending);

                    }else  if(obj.getString("status").equals("FREQUENT")){
                        Utils.showDynamicSuccessErrorDialog(getActivity(),obj.getString("remark"), obj.getString("status"),R.drawable.ic_pending);

                    }
// Runs after any status that parsed, including ones with no dialog, passing the stored ip,
// password and mobile number with the tag "recharge".
new LoginClass(getActivity(),myApplication.getFromPrefs("ip"), myApplication.getFromPrefs("password"),
        myApplication.getFromPrefs("mobile_no"), FirebaseInstanceId.getInstance().getToken(),
        "json", "json","recharge").loginRequestApi();

                    // This always sets the balance again from the values stored in prefs under
                    // "mainwalletname" and "balance"; on SUCCESS the response's balance is stored
                    // first.
                    HomeActivity.text_view_main_balance.setText(myApplication.getFromPrefs("mainwalletname")+" "+myApplication.getFromPrefs("balance"));



                }catch (JSONException j){
                    // A body that is not JSON, or one lacking "status" or a key read for its
                    // branch, lands here and shows the status-unknown message.
                    j.printStackTrace();
                    Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the progress dialog is undone and the user is told the
                // recharge's state is unknown.
                Log.d("error_rechage", String.valueOf(volleyError));
                progressDialog.dismiss();
                Utils.showDialog(getActivity(), getString(R.string.payment_status_unknown));
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // mn and amt come from the trimmed values cached by the validators when the button
                // was tapped, not from the fields at send time.
                Map<String, String> params = new HashMap<String, String>();

                params.put("apiToken",myApplication.getFromPrefs("apiToken"));
                params.put("mn",string_user_id);
                params.put("op",providerCode);
                params.put("amt",string_amount);
                params.put("field1","");
                params.put("field2","");
                // The app version is read from the activity at the moment the request builds its
                // body.
                params.put("version", Utils.getAppVersion(getActivity()));
                params.put("format", "json");


                return params;
            }
        };

        // no retries: a repeated POST could recharge twice
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        // The app's one request queue sends it.
        myApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * Looks up every view, applies the "m_plan" preference and the input filter, attaches the
     * validators and loads the operator logo.
     */
    private void onfind()
    {
        recharge_prepaid=view.findViewById(R.id.recharge_prepaid);
        button_r_offer=view.findViewById(R.id.button_r_offer);
        button_browse_plan=view.findViewById(R.id.button_browse_plan);
        prepaid_number_user_id=view.findViewById(R.id.prepaid_number_user_id);
        prepaid_number_amount=view.findViewById(R.id.prepaid_number_amount);
        spinner_prepaid=view.findViewById(R.id.spinner_prepaid);
        fetch_contact=view.findViewById(R.id.fetch_contact);
        image_view_operator=view.findViewById(R.id.image_view_operator);
        layout_mplan=view.findViewById(R.id.layout_mplan);

        // Only the text "false", in any letter case, hides the plan layout; every other stored
        // value shows it.
        if(myApplication.getFromPrefs("m_plan").equalsIgnoreCase("false")){
            layout_mplan.setVisibility(View.GONE);
        }
        else{
            layout_mplan.setVisibility(View.VISIBLE);
        }

        // Each edit re-runs the matching validator, so an empty field shows its error right away
        // and the cached strings stay current.
        prepaid_number_user_id.addTextChangedListener(new MyTextWatcher(prepaid_number_user_id));
        prepaid_number_amount.addTextChangedListener(new MyTextWatcher(prepaid_number_amount));
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(operator_max_length);
        prepaid_number_amount.setFilters(filterArray);

        // The logo URL is ImageBaseUrl plus the operator name plus ".png"; the placeholder shows
        // while loading and also if the load fails.
        Glide.with(Objects.requireNonNull(getActivity()))
                .load(Apiclass.ImageBaseUrl+operatorName+".png")
                .apply(new RequestOptions().override(500, 500).placeholder(R.drawable.placeholder).error(R.drawable.placeholder))
                .into(image_view_operator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the contact picker started in getcontactList.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent or URI throws here and is caught below, leaving the number
                    // field unchanged.
                    Uri contactData = data.getData();
                    Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(Objects.requireNonNull(contactData), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    // Takes the first row's NUMBER as stored in contacts, with any spaces or
                    // symbols kept, and the field's watcher then revalidates it.
                    if (cursor != null && cursor.moveToNext()) {
                        String number = cursor.getString(0);
                        prepaid_number_user_id.setText(number);
                    }
                    // Closes the cursor even when it had no rows.
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 10) {
            // Codes 10 and 11 both put the returned "result" text into the amount field, which
            // re-runs validateAmount through its watcher.
            if (resultCode == Activity.RESULT_OK) {
                result = data.getStringExtra("result");
                prepaid_number_amount.setText(result);
            }
        }
        else if (requestCode==11){
            if (resultCode == Activity.RESULT_OK){
                result = data.getStringExtra("result");
                prepaid_number_amount.setText(result);
            }
        }
    }
    /**
     * One watcher class serves both fields; the wrapped view's id decides which validator
     * afterTextChanged calls.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        MyTextWatcher(EditText view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() < 4) {
                switch (view.getId()) {
                    case R.id.prepaid_number_user_id:


                        break;
                }
            }
            else if(s.length() >= 4) {
                switch (view.getId()) {
                    case R.id.prepaid_number_user_id:

                        break;
                    default:
                        break;


                }
            }
        }

        /**
         * Fires after every change, including text set by code such as a picked contact or a
         * returned plan amount.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.prepaid_number_user_id:
                    validateUserid();
                    break;


                case R.id.prepaid_number_amount:
                    validateAmount();
                    break;

            }
        }
    }
    private void ongetoperatorName() {



        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("mn",prepaid_number_user_id.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest get_operatorname = new JsonObjectRequest( Request.Method.POST, Apiclass.OPERATOR_SELECTION, requestBody,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("response_operator_name", String.valueOf(response));

                        try {

                            JSONObject operatorDetails = response.getJSONObject("d");
                            s_provider=operatorDetails.getString("provider");
                            Log.d("Fdfdf",s_provider);


                        } catch (JSONException e) {

                            e.printStackTrace();

                        }



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("errrr", String.valueOf(error));


            }
        });

        myApplication.getRequestQueue().add(get_operatorname);
    }


    private boolean validateAmount() {
        // Caches the trimmed text, so "  50 " is stored as "50"; only emptiness is checked here,
        // and the upper limit waits for ongetrecharge.
        string_amount = prepaid_number_amount.getText().toString().trim();

        if (string_amount.isEmpty()   ) {
            prepaid_number_amount.setError(getString(R.string.err_amount));
            requestFocus(prepaid_number_amount);
            return false;

        }

        return true;
    }
    private void requestFocus(View view) {
        // Shows the keyboard only when the field accepted focus, so the user can correct the
        // flagged field straight away.
        if (view.requestFocus()) {
            Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    private boolean validateUserid() {
        // Stores the trimmed number for the offer screen and the "mn" parameter; its length and
        // digits are not checked here, only emptiness.
        string_user_id = prepaid_number_user_id.getText().toString().trim();
        if (string_user_id.isEmpty()) {
            prepaid_number_user_id.setError(getString(R.string.err_user_id));
            requestFocus(prepaid_number_user_id);
            return false;

        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
