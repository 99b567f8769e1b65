/*
 * Drives the prepaid recharge screen reached from the home grid: validation, the confirm dialog,
 * success, refusal, no answer, the contacts permission and picker, and the two lists that fill the
 * amount. Robolectric does not run activities started for a result on its own. Each test therefore
 * takes the started Intent from the shadow, builds or answers that activity itself, and hands the
 * result back with receiveResult. Balances are compared as BigDecimal text computed from the
 * stored preference before the confirm tap.
 */
package com.norvonor.mobileapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.activity.MyApplication;
import com.norvonor.mobileapp.container.Container_Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.norvonor.mobileapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J4 recharge, J5 number from contacts, J6 amount from R-Offer and Browse Plan. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidTest {

    @BeforeClass
    public static void service() throws Exception {
        startService();
    }

    /**
     * Reads a view's text by id; used on both the home screen and the payment screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the field has no error, so an assertion can tell no error apart from any
     * message.
     */
    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void rechargeStopsOnEachBadFieldThenConfirmsPaysAndRefreshesTheBalance() {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        Container_Activity screen = openOperator(home, "Prepaid", "Airtel");
        EditText number = screen.findViewById(R.id.prepaid_number_user_id);
        EditText amount = screen.findViewById(R.id.prepaid_number_amount);
        View recharge = screen.findViewById(R.id.recharge_prepaid);

        // Checks run in order: number, then amount, then the 5000 upper limit. Each tap reports
        // only the first failure, so 5001 gives the less-than message.
        recharge.performClick();
        assertEquals(screen.getString(R.string.err_user_id), error(screen, R.id.prepaid_number_user_id));
        number.setText("9812345678");
        recharge.performClick();
        assertEquals(screen.getString(R.string.err_amount), error(screen, R.id.prepaid_number_amount));
        amount.setText("5001");
        recharge.performClick();
        assertEquals("Please Enter less than 5000", error(screen, R.id.prepaid_number_amount));
        // No confirm dialog may appear while a field is rejected.
        assertNull(ShadowDialog.getLatestDialog());

        amount.setText("10");
        recharge.performClick();
        // A valid form opens a confirm dialog instead of paying at once; it shows the operator,
        // and the number and amount joined by an equals sign.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Airtel", ((TextView) confirm.findViewById(R.id.dialog_recharge_operatorname)).getText().toString());
        assertEquals("9812345678 = 10", ((TextView) confirm.findViewById(R.id.dialog_recharge_numberprice)).getText().toString());
        // Read before confirming, because the payment rewrites the stored balance, as the later
        // check on the preference shows.
        String expected = new BigDecimal(MyApplication.getInstance().getFromPrefs("balance")).subtract(BigDecimal.TEN).toPlainString();
        confirm.findViewById(R.id.dialog_recharge_confirm).performClick();

        waitForDialogWith("Rs 10 paid to Airtel for 9812345678");
        assertTrue(dialogText().contains("SUCCESS"));
        // The success icon is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.ic_success, icon());
        waitFor(() -> text(home, R.id.text_view_main_balance).equals("Main " + expected));
        assertEquals(expected, MyApplication.getInstance().getFromPrefs("balance"));
        // A successful recharge clears the number box.
        assertEquals("", number.getText().toString());
    }

    /**
     * Finds the icon view of the latest dialog and returns the resource id its drawable was loaded
     * from.
     */
    private static int icon() {
        ImageView icon = ShadowDialog.getLatestDialog().findViewById(android.R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRefusedRechargeShowsTheServicesRemark() {
        // Signs in as a different user, for whom the service refuses the recharge with an
        // insufficient-balance remark. DTH operators open the prepaid screen, so its title is
        // Prepaid.
        HomeActivity home = signIn("9000000001", "lowbalance");
        Container_Activity screen = openOperator(home, "DTH", "Tata Play");
        assertEquals("Prepaid", screen.getSupportActionBar().getTitle().toString());
        ((EditText) screen.findViewById(R.id.prepaid_number_user_id)).setText("1234567890");
        ((EditText) screen.findViewById(R.id.prepaid_number_amount)).setText("350");
        screen.findViewById(R.id.recharge_prepaid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge_confirm).performClick();

        waitForDialogWith("Insufficient balance");
        assertTrue(dialogText().contains("FAILED"));
        assertEquals(R.drawable.ic_fail, icon());
        // On a refusal the number stays in its box.
        assertEquals("1234567890", text(screen, R.id.prepaid_number_user_id));
    }

    @Test
    public void aRechargeThatGetsNoAnswerSaysItsStateIsUnknown() throws Exception {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        Container_Activity screen = openOperator(home, "Prepaid", "Jio");
        ((EditText) screen.findViewById(R.id.prepaid_number_user_id)).setText("9812345678");
        ((EditText) screen.findViewById(R.id.prepaid_number_amount)).setText("10");
        screen.findViewById(R.id.recharge_prepaid).performClick();
        // The confirm dialog is opened while the service is up and only the confirm tap runs with
        // it stopped, so that tap's request is the one that gets no answer.
        withServiceDown(() -> {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge_confirm).performClick();
            waitForDialogWith(screen.getString(R.string.payment_status_unknown));
        });
    }

    /** Taps the contact icon and answers the permission request it makes. */
    private static void answerContactsRequest(Container_Activity screen, int answer) {
        // The icon must ask for exactly the contacts read permission; the answer is then delivered
        // by calling the permission callback directly.
        screen.findViewById(R.id.fetch_contact).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
    }

    @Test
    public void contactsAreAskedForAndThePickedNumberFillsTheField() {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        Container_Activity denied = openOperator(home, "Prepaid", "Jio");
        answerContactsRequest(denied, PackageManager.PERMISSION_DENIED);
        // A denial shows a toast and opens no picker.
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        // the last thing started is the permission dialog, not the picker
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(denied).getNextStartedActivityForResult().intent.getAction());

        Container_Activity screen = openOperator(home, "Prepaid", "Jio");
        answerContactsRequest(screen, PackageManager.PERMISSION_GRANTED);
        // Once the permission is granted, the screen starts a pick activity for a result.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());

        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        // The fake cursor yields one row: moveToNext flips a flag, so the first call returns true
        // and the second false, and every column reads the same number.
        shadowOf(screen.getContentResolver()).setCursor(contact, new BaseCursor() {
            private boolean read;

            @Override
            public boolean moveToNext() {
                read = !read;
                return read;
            }

            @Override
            public String getString(int column) {
                return "9898989898";
            }

            // The cursor holds nothing to release, so close does nothing.
            @Override
            public void close() {
            }
        });
        // Delivers the contact's URI as if the picker had returned it; the screen then reads the
        // number through the cursor above.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("9898989898", text(screen, R.id.prepaid_number_user_id));
    }

    @Test
    public void chosenOfferAndPlanFillTheAmount() {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        Container_Activity screen = openOperator(home, "Prepaid", "Airtel");
        ((EditText) screen.findViewById(R.id.prepaid_number_user_id)).setText("9812345678");

        // R-Offer entry 1 and Browse Plan entry 0 come back as the amounts 265 and 299.
        screen.findViewById(R.id.button_r_offer).performClick();
        choose(screen, "R-Offer", 1);
        assertEquals("265", text(screen, R.id.prepaid_number_amount));

        screen.findViewById(R.id.button_browse_plan).performClick();
        choose(screen, "Browse Plan", 0);
        assertEquals("299", text(screen, R.id.prepaid_number_amount));
    }

    /** Opens the list the prepaid screen started, taps an entry and hands its answer back. */
    private static void choose(Container_Activity screen, String title, int position) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The list runs in its own Container_Activity built from the started Intent, and its title
        // shows which list opened.
        Container_Activity list = Robolectric.buildActivity(Container_Activity.class, started.intent).setup().get();
        assertEquals(title, list.getSupportActionBar().getTitle().toString());
        ListFragment fragment = (ListFragment) list.getSupportFragmentManager().findFragmentById(R.id.frame_layout_container);
        // Waits until the list has an adapter and at least position + 1 rows laid out, so the tap
        // lands on a real row.
        waitFor(() -> fragment.getListAdapter() != null && fragment.getListView().getChildCount() > position);
        shadowOf(fragment.getListView()).performItemClick(position);
        // Tapping an entry sets a result and finishes the list; that result code and Intent are
        // then passed back to the prepaid screen.
        assertTrue(list.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }
}
