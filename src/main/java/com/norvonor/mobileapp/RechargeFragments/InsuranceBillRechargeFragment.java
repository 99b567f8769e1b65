/*
 * Collects the enabled operators whose providertype is "Insurance Payment API" from the host
 * HomeActivity's JSON array and shows them in a three-column grid. onCreateView inflates
 * fragment_gas_recharge and binds the RecyclerView. It then calls ongetoperator, which builds an
 * OperatorListModel per matching entry and attaches a RecylerviewOperatorAdapter made from the
 * list and tag. The host must be a HomeActivity with jsonArrayoperator already populated.
 */
package com.norvonor.mobileapp.RechargeFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvonor.mobileapp.R;
import com.norvonor.mobileapp.RechageAdapters.RecylerviewOperatorAdapter;
import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.model.OperatorListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceBillRechargeFragment extends Fragment {

    private View view;

    private RecyclerView recyler_view_prepaid_operator;
    private LinearLayoutManager layoutManager_prepaid_operator;
    private RecylerviewOperatorAdapter prepaid_operator_adapter;
    OperatorListModel operatorListModel;
    /**
     * Cleared on each ongetoperator run, so creating the view again rebuilds the list without
     * duplicates.
     */
    List<OperatorListModel> operatorList = new ArrayList<>();
    /**
     * Sent to the adapter with the list; it is the same string the filter compares against
     * providertype.
     */
    private String tag  = "Insurance Payment API";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gas_recharge, container, false);
        // Runs before ongetoperator, which depends on the RecyclerView reference set here.
        initViews();

        ongetoperator();
        return view;
    }

    private void initViews() {
        recyler_view_prepaid_operator = view.findViewById(R.id.recyler_view_prepaid_operator);
    }

    private void ongetoperator() {
        // NullPointerException if detached, ClassCastException if hosted elsewhere, and a null
        // array would fail at the loop bound.
        JSONArray jsonArrayoperator = ((HomeActivity) Objects.requireNonNull(getActivity())).jsonArrayoperator;

        try {
            operatorList.clear();
            for (int i = 0; i < jsonArrayoperator.length(); i++) {
                JSONObject object = jsonArrayoperator.getJSONObject(i);
                operatorListModel = new OperatorListModel();
                // Every entry needs this key; the whole string "Insurance Payment API" must match
                // exactly, case and spaces included.
                String providertype = object.getString("providertype");
                if (providertype.equals("Insurance Payment API")) {
                    operatorListModel.setProvidercode(object.getString("providercode"));
                    operatorListModel.setProvidername(object.getString("providername"));
                    operatorListModel.setMnlabel(object.getString("mnlabel"));
                    operatorListModel.setShowfield1(object.getBoolean("showfield1"));
                    operatorListModel.setField1label(object.getString("field1label"));
                    operatorListModel.setField1type(object.getString("field1type"));
                    operatorListModel.setField1content(object.getString("field1content"));
                    operatorListModel.setShowfield2(object.getBoolean("showfield2"));
                    operatorListModel.setField2label(object.getString("field2label"));
                    operatorListModel.setField2type(object.getString("field2type"));
                    operatorListModel.setField2content(object.getString("field2content"));
                    operatorListModel.setMnlengthmax(object.getInt("mnlengthmax"));
                    operatorListModel.setMaxamt(object.getInt("maxamt"));
                    operatorListModel.setEnablefetchbill(object.getBoolean("enablefetchbill"));

                    // Read last, so a disabled matching entry still needs every earlier key, or
                    // JSONException aborts the whole scan.
                    boolean isenabled = object.getBoolean("isenabled");
                    if (isenabled) {
                        operatorList.add(operatorListModel);
                    }
                }
            }
            if (operatorList != null) {
                layoutManager_prepaid_operator = new LinearLayoutManager(getActivity());
                prepaid_operator_adapter = new RecylerviewOperatorAdapter(getActivity(), operatorList,tag);
                // Three per row: eight operators give rows of 3, 3 and 2; an empty list still
                // installs an adapter and the grid shows nothing.
                recyler_view_prepaid_operator.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                recyler_view_prepaid_operator.setAdapter(prepaid_operator_adapter);
            }

        } catch (JSONException e) {
            // A JSONException stops the scan before the adapter lines run, so no operators appear
            // even if some were added; for example, an enabled insurance entry then one lacking
            // field1label leaves one unused model and an empty grid.
            e.printStackTrace();
        }
    }
}
