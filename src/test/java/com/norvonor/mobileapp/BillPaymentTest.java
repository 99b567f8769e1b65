/*
 * Runs three checks on each of six bill-payment categories, with one test instance per row of
 * screens(). Each test signs in, opens an operator through AppTestSupport, drives the form by view
 * id, then waits on dialogs and on the home screen's balance label, which stays alive under the
 * payment screen. The class-level setup must start the service before any sign-in. The expected
 * balance must be read before the pay tap, because a successful payment rewrites the stored
 * balance.
 */
package com.norvonor.mobileapp;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.activity.MyApplication;
import com.norvonor.mobileapp.container.Container_Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import static com.norvonor.mobileapp.AppTestSupport.*;
import static org.junit.Assert.*;

/**
 * J7-J9 on each of the six bill screens: the form an operator's extras set up, View Bill, and
 * paying with or without a fetched bill, or with no answer from the service.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BillPaymentTest {

    /**
     * The name pattern labels each run with its first value, the category, so a failure shows
     * which screen broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // The title is not always the category: the Data Card row expects the Postpaid title. In
        // every row the length limit equals the length of the bill number (9 for Insurance, 11 for
        // Landline), so typing the bill number fills the field exactly.
        return Arrays.asList(new Object[][]{
                // category, title, operator with bill fetch and fields, its label, length, bill number, amount; operator paid directly, its maximum
                {"Postpaid", "Postpaid", "Airtel Postpaid", "Mobile Number", 10, "9812345670", "450.50", "Jio Postpaid", 10000},
                {"Electricity", "Electricity", "BESCOM", "Consumer Number", 10, "4455667788", "1280.75", "Tata Power Delhi", 20000},
                {"Gas", "Gas", "Indraprastha Gas", "Customer ID", 10, "7788990011", "640.25", "Mahanagar Gas", 10000},
                {"Data Card", "Postpaid", "Airtel Data Card", "Data Card Number", 10, "9911223344", "399.99", "JioFi", 5000},
                {"Insurance", "Insurance Payment API", "LIC of India", "Policy Number", 9, "123456789", "2500.50", "HDFC Life", 50000},
                {"Landline", "Landline", "BSNL Landline", "Landline Number with STD", 11, "08022334455", "720.40", "Airtel Landline", 10000},
        });
    }

    private final String category, title, fetchOperator, label, billNumber, billAmount, directOperator;
    private final int maxLength, maxAmount;

    /**
     * The runner passes each row's nine values by position, so the column order in screens() must
     * match this parameter list.
     */
    public BillPaymentTest(String category, String title, String fetchOperator, String label, int maxLength,
                           String billNumber, String billAmount, String directOperator, int maxAmount) {
        this.category = category;
        this.title = title;
        this.fetchOperator = fetchOperator;
        this.label = label;
        this.maxLength = maxLength;
        this.billNumber = billNumber;
        this.billAmount = billAmount;
        this.directOperator = directOperator;
        this.maxAmount = maxAmount;
    }

    /**
     * Runs once per class before any instance. Another class in the same JVM finds service.host
     * already set and reuses the running service.
     */
    @BeforeClass
    public static void service() throws Exception {
        startService();
    }

    /**
     * BigDecimal subtraction avoids binary rounding and keeps the larger scale: a stored 1500.50
     * less 450.50 gives 1050.00, and less 25 gives 1475.50.
     */
    private static String expectedBalanceAfter(String amount) {
        return new BigDecimal(MyApplication.getInstance().getFromPrefs("balance")).subtract(new BigDecimal(amount)).toPlainString();
    }

    /**
     * Waits for the dialog carrying the remark, checks that the same dialog shows SUCCESS, then
     * polls the home label until it shows the reduced balance.
     */
    private static void waitForPayment(HomeActivity home, String remark, String balance) {
        waitForDialogWith(remark);
        assertTrue(dialogText().contains("SUCCESS"));
        waitFor(() -> ((TextView) home.findViewById(R.id.text_view_main_balance)).getText().toString().equals("Main " + balance));
    }

    @Test
    public void fetchedBillIsShownPrefilledAndPaidWithItsFields() {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        Container_Activity screen = openOperator(home, category, fetchOperator);
        assertEquals(title, screen.getSupportActionBar().getTitle().toString());
        EditText number = screen.findViewById(R.id.electricity_data_mnlabel);
        Spinner region = screen.findViewById(R.id.spinner_electricity_second_field);
        Spinner plan = screen.findViewById(R.id.spinner_electricity_third_field);
        View amount = screen.findViewById(R.id.electricty_editext_acceptpart_amnt);
        View pay = screen.findViewById(R.id.paybill_electricity);
        assertEquals(label, number.getHint().toString());
        // Thirteen digits are typed to show that the field cuts input at the row's length limit.
        number.setText("9999999999999");
        assertEquals(maxLength, number.getText().length());
        // The operator's first extra field is a dropdown, so its spinner shows two entries while
        // the matching text box stays hidden.
        assertEquals(View.VISIBLE, region.getVisibility());
        assertEquals(2, region.getAdapter().getCount());
        assertEquals("North", region.getAdapter().getItem(0).toString());
        assertEquals(View.GONE, screen.findViewById(R.id.electricity_data_second_label).getVisibility());
        // each dropdown lists its own field's entries
        assertEquals(View.VISIBLE, plan.getVisibility());
        assertEquals(2, plan.getAdapter().getCount());
        assertEquals("Home", plan.getAdapter().getItem(0).toString());
        // Amount and Pay stay hidden until a bill has been fetched.
        assertEquals(View.GONE, amount.getVisibility());
        assertEquals(View.GONE, pay.getVisibility());

        // the bill is looked up by number and both fields: the default choices find nothing
        number.setText(billNumber);
        // With both spinners still on their first entries, the lookup fails, the service's remark
        // is shown and Pay stays hidden.
        screen.findViewById(R.id.recharge_viewbill).performClick();
        waitForDialogWith("Unable to get bill details from biller");
        assertEquals(View.GONE, pay.getVisibility());

        region.setSelection(1);
        plan.setSelection(1);
        // Idling the looper once lets the spinners deliver their selection callbacks before View
        // Bill is tapped again.
        waitFor(() -> true);
        screen.findViewById(R.id.recharge_viewbill).performClick();
        waitFor(() -> pay.getVisibility() == View.VISIBLE);
        assertEquals("Bill Amount : " + billAmount, ((TextView) screen.findViewById(R.id.electricty_view_bilamnt)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.electricty_view_bilduedate).getVisibility());
        // The amount box is prefilled with the fetched bill amount, and that is the amount paid.
        assertEquals(billAmount, ((TextView) amount).getText().toString());

        String balance = expectedBalanceAfter(billAmount);
        pay.performClick();
        // The remark the service returns for this payment includes the bill number.
        waitForPayment(home, "for " + billNumber + ", S, B", balance);
    }

    @Test
    public void directPayStopsOnAnEmptyOrTooLargeAmountThenPaysTheTypedOne() {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        Container_Activity screen = openOperator(home, category, directOperator);
        EditText amount = screen.findViewById(R.id.electricty_editext_acceptpart_amnt);
        View pay = screen.findViewById(R.id.paybill_electricity);
        // An operator without bill fetch hides View Bill and shows the amount box at once.
        assertEquals(View.GONE, screen.findViewById(R.id.recharge_viewbill).getVisibility());
        assertEquals(View.VISIBLE, amount.getVisibility());
        ((EditText) screen.findViewById(R.id.electricity_data_mnlabel)).setText("55566677");
        EditText account = screen.findViewById(R.id.electricity_data_second_label);
        // Here the operator's extra field is a text box rather than a dropdown.
        assertEquals("Account ID", account.getHint().toString());
        account.setText("ACC-9");

        // a payment being sent shows its progress dialog first: none may show
        pay.performClick();
        // Each tap reports only the first failing check. An empty amount gets the required-field
        // error; one over the row's maximum, such as 10001 against a 10000 limit, gets the
        // less-than error.
        assertEquals("Please Enter Required filled", amount.getError().toString());
        amount.setText(String.valueOf(maxAmount + 1));
        pay.performClick();
        assertEquals("Please Enter Less than " + maxAmount, amount.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        amount.setText("25");
        String balance = expectedBalanceAfter("25");
        pay.performClick();
        // The remark names the amount, the operator, the number and the account typed into the
        // second field.
        waitForPayment(home, "Rs 25 paid to " + directOperator + " for 55566677, ACC-9", balance);
        assertEquals("", amount.getText().toString());
    }

    /**
     * The pay tap happens while the service is stopped, so the request gets no answer.
     * withServiceDown then restarts the service on the same port, which later tests need because
     * the app reads the host only once.
     */
    @Test
    public void paymentThatGetsNoAnswerSaysItsStateIsUnknown() throws Exception {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        Container_Activity screen = openOperator(home, category, directOperator);
        ((EditText) screen.findViewById(R.id.electricity_data_mnlabel)).setText("55566677");
        ((EditText) screen.findViewById(R.id.electricty_editext_acceptpart_amnt)).setText("25");
        withServiceDown(() -> {
            screen.findViewById(R.id.paybill_electricity).performClick();
            waitForDialogWith(screen.getString(R.string.payment_status_unknown));
        });
    }
}
