package com.norvonor.mobileapp.container;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.norvonor.mobileapp.Fragments.DataCardRechargeFragment;
import com.norvonor.mobileapp.Fragments.ElectricityPaymentRechargeFragment;
import com.norvonor.mobileapp.Fragments.GasPaymentRechargeFragment;
import com.norvonor.mobileapp.Fragments.InsuranceBillRechargeFragment;
import com.norvonor.mobileapp.Fragments.LandlineRechargeFragment;
import com.norvonor.mobileapp.Fragments.OfferPlanFragment;
import com.norvonor.mobileapp.Fragments.PostpaidPaymentRechargeFragment;
import com.norvonor.mobileapp.Fragments.Prepaid_payment_recharge_fragment;
import com.norvonor.mobileapp.R;

/**
 * Hosts one payment screen, or the offer and plan lists, under the support action bar that the
 * fragment titles. The extra frag_transfer names the screen, and the intent's extras become the
 * fragment's arguments.
 */
public class Container_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            Fragment fragment = getFragment(getIntent().getStringExtra("frag_transfer"));
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_container, fragment).commit();
        }
    }

    private Fragment getFragment(String frag_transfer) {
        switch (frag_transfer) {
            // DTH sends the prepaid extras, and there is no DTH payment screen of its own.
            case "prepaid_recharge":
            case "dth_recharge":
                return new Prepaid_payment_recharge_fragment();
            case "postpaid_recharge":
                return new PostpaidPaymentRechargeFragment();
            case "Electricity":
                return new ElectricityPaymentRechargeFragment();
            case "Gas":
                return new GasPaymentRechargeFragment();
            case "Data Card":
                return new DataCardRechargeFragment();
            case "Insurance Payment API":
                return new InsuranceBillRechargeFragment();
            case "Landline":
                return new LandlineRechargeFragment();
            case "r_offer_fragment":
            case "mobile_plan_fragment":
                return new OfferPlanFragment();
            default:
                throw new IllegalArgumentException("No screen named " + frag_transfer);
        }
    }
}
