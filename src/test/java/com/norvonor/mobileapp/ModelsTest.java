/*
 * Checks the model classes without any screen. UserDetailsModel is written to a Parcel, both
 * directly and inside an Intent, and read back field by field. OperatorListModel and
 * RechargeHistoryModel are read by Gson from JSON that uses the service's key names, so these keys
 * have to keep matching the models.
 */
package com.norvonor.mobileapp;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.norvonor.mobileapp.Models.UserDetailsModel;
import com.norvonor.mobileapp.model.OperatorListModel;
import com.norvonor.mobileapp.model.RechargeHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** J10: UserDetailsModel through a Parcel and an Intent; J11: the service's JSON keys read by Gson. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * All ten fields are compared, including the null created-by value and the balanced pair,
     * whose text differs in form from balance and dmrbalance.
     */
    private static void assertFields(UserDetailsModel user) {
        assertEquals("retailer1", user.getUsername());
        assertEquals("Asha Rao", user.getName());
        assertEquals("1500.50", user.getBalance());
        assertEquals("200.00", user.getDmrbalance());
        assertEquals("42", user.getUserid());
        assertEquals("Asha Telecom", user.getOutletname());
        assertEquals("false", user.getIslocked());
        assertNull(user.getCreatedby());
        assertEquals("1500.5", user.getBalanced());
        assertEquals("200", user.getDmrbalanced());
    }

    @Test
    public void userDetailsTravelThroughAParcelAndAnIntentUnchanged() {
        UserDetailsModel user = new UserDetailsModel("retailer1", "Asha Rao", "1500.50", "200.00", "42",
                "Asha Telecom", "false", null, "1500.5", "200");
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so the parcel must be rewound to zero before
        // reading.
        parcel.setDataPosition(0);
        assertFields(UserDetailsModel.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        // Marshalling the whole Intent checks that the model survives inside its extras, as it
        // does when handed between components.
        Intent intent = new Intent().putExtra("user", user);
        Parcel marshalled = Parcel.obtain();
        intent.writeToParcel(marshalled, 0);
        marshalled.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(marshalled);
        // Without the model's class loader, the unmarshalled extras could not recreate
        // UserDetailsModel.
        received.setExtrasClassLoader(UserDetailsModel.class.getClassLoader());
        assertFields(received.getParcelableExtra("user"));
        marshalled.recycle();
    }

    @Test
    public void operatorAndHistoryRowsAreReadFromTheServiceKeys() {
        Gson gson = new Gson();
        // field1content is itself a JSON array held as a string, so it must come back as the same
        // escaped text, not parsed.
        OperatorListModel operator = gson.fromJson("{\"providercode\":\"BES\",\"providername\":\"BESCOM\","
                + "\"providersmscode\":\"BES\",\"isenabled\":true,\"providertype\":\"Electricity\","
                + "\"mnlabel\":\"Consumer Number\",\"showfield1\":true,\"field1label\":\"Region\","
                + "\"field1type\":\"dropdown\",\"field1content\":\"[{\\\"name\\\":\\\"North\\\",\\\"value\\\":\\\"N\\\"}]\","
                + "\"showfield2\":false,\"field2label\":\"\",\"field2type\":\"\",\"field2content\":\"\","
                + "\"amtlabel\":\"Amount\",\"amttype\":\"textbox\",\"amtcontent\":\"\",\"enablefetchbill\":true,"
                + "\"mnlengthmin\":8,\"mnlengthmax\":10,\"minamt\":10,\"maxamt\":20000}", OperatorListModel.class);
        assertEquals("BES", operator.getProvidercode());
        assertEquals("BESCOM", operator.getProvidername());
        assertEquals(Boolean.TRUE, operator.getIsenabled());
        assertEquals(Boolean.FALSE, operator.getShowfield2());
        assertEquals("[{\"name\":\"North\",\"value\":\"N\"}]", operator.getField1content());
        assertEquals(Boolean.TRUE, operator.getEnablefetchbill());
        // Numeric keys map to boxed Integer and flags to Boolean, which is how a missing key can
        // stay null.
        assertEquals(Integer.valueOf(8), operator.getMnlengthmin());
        assertEquals(Integer.valueOf(20000), operator.getMaxamt());
        assertEquals("textbox", operator.getAmttype());
        // a key the service leaves out stays null rather than false or 0
        assertNull(gson.fromJson("{\"providercode\":\"AT\"}", OperatorListModel.class).getMaxamt());

        // History rows mix string amounts with a boolean refund-request flag and an integer
        // refund-processed flag, each read with its own type.
        RechargeHistoryModel row = gson.fromJson("{\"timestamp\":\"2026-12-01 10:15:00\",\"amt\":\"199\","
                + "\"mn\":\"9812345678\",\"deduction\":\"195.00\",\"opbalance\":\"1000.00\",\"balance\":\"805.00\","
                + "\"status\":\"SUCCESS\",\"isrefundrequest\":false,\"isrefundprocessed\":0,\"tranid\":\"T100\","
                + "\"opname\":\"Airtel\",\"comm\":\"4.00\",\"summary\":\"Recharge\"}", RechargeHistoryModel.class);
        assertEquals("2026-12-01 10:15:00", row.getTimestamp());
        assertEquals("195.00", row.getDeduction());
        assertEquals("805.00", row.getBalance());
        assertEquals(Boolean.FALSE, row.getIsrefundrequest());
        assertEquals(Integer.valueOf(0), row.getIsrefundprocessed());
        assertEquals("T100", row.getTranid());
        assertEquals("4.00", row.getComm());
        assertEquals("Recharge", row.getSummary());
    }
}
