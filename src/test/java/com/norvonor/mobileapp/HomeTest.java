/*
 * Signs in for each test and checks the home screen's operator grid per category, then the Intent
 * a tap sends to the payment screen. Expected names are listed in grid order, and the Intent's
 * extras are all read as strings.
 */
package com.norvonor.mobileapp;

import android.content.Intent;
import android.widget.EditText;

import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.container.Container_Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.norvonor.mobileapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J2, J3: each category's enabled operators in a grid, and a tap opens that operator's payment screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void service() throws Exception {
        startService();
    }

    @Test
    public void eachCategoryShowsJustItsEnabledOperators() {
        // A LinkedHashMap keeps the categories in the order written, so they are visited one after
        // another on a single home screen.
        Map<String, String[]> expected = new LinkedHashMap<>();
        expected.put("Prepaid", new String[]{"Airtel", "Jio"});
        expected.put("Postpaid", new String[]{"Airtel Postpaid", "Jio Postpaid"});
        expected.put("DTH", new String[]{"Tata Play", "Dish TV"});
        expected.put("Electricity", new String[]{"BESCOM", "Tata Power Delhi"});
        expected.put("Gas", new String[]{"Indraprastha Gas", "Mahanagar Gas"});
        expected.put("Data Card", new String[]{"Airtel Data Card", "JioFi"});
        expected.put("Insurance", new String[]{"LIC of India", "HDFC Life"});
        expected.put("Landline", new String[]{"BSNL Landline", "Airtel Landline"});
        HomeActivity home = signIn(MOBILE, PASSWORD);
        for (Map.Entry<String, String[]> category : expected.entrySet()) {
            showCategory(home, category.getKey());
            // Choosing a category also sets the screen title to the category's name.
            assertEquals(category.getKey(), home.getTitle().toString());
            // The comparison covers only the rows the RecyclerView has laid out, in display order.
            assertEquals(Arrays.asList(category.getValue()), operatorNames(home));
        }
    }

    @Test
    public void tapOpensTheCategoryPaymentScreenWithTheOperatorsExtras() {
        HomeActivity home = signIn(MOBILE, PASSWORD);
        showCategory(home, "Insurance");
        grid(home).getChildAt(0).performClick();
        Intent tapped = shadowOf(home).getNextStartedActivity();
        assertEquals(Container_Activity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("Insurance Payment API", tapped.getStringExtra("frag_transfer"));
        assertEquals("LIC", tapped.getStringExtra("op_code"));
        assertEquals("LIC of India", tapped.getStringExtra("op_name"));
        // Numbers and flags travel as strings, so the limits arrive as the text 9 and 50000 and
        // the fetch flag as the text true.
        assertEquals("9", tapped.getStringExtra("max_length"));
        assertEquals("50000", tapped.getStringExtra("max_amount"));
        assertEquals("true", tapped.getStringExtra("enable_fetch_bill"));
        assertEquals("dropdown", tapped.getStringExtra("type_field1"));

        // Building the screen from the very Intent the tap produced checks the title taken from
        // frag_transfer and the operator's number hint.
        Container_Activity screen = Robolectric.buildActivity(Container_Activity.class, tapped).setup().get();
        assertEquals("Insurance Payment API", screen.getSupportActionBar().getTitle().toString());
        assertEquals("Policy Number", ((EditText) screen.findViewById(R.id.electricity_data_mnlabel)).getHint().toString());
    }
}
