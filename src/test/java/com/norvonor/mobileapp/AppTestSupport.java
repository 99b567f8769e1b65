package com.norvonor.mobileapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvonor.mobileapp.activity.HomeActivity;
import com.norvonor.mobileapp.activity.LoginActivity;
import com.norvonor.mobileapp.container.Container_Activity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import servicestub.ServiceStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in service once for the whole run and points the app at it, and walks the app
 * the way a user does: sign in, pick a category, tap an operator.
 */
public final class AppTestSupport {

    public static final String MOBILE = "9876543210";
    public static final String PASSWORD = "secret123";

    private static ServiceStub stub;

    private AppTestSupport() {
    }

    /** Must run before the app first touches Apiclass, which reads the host once. */
    public static void startService() throws Exception {
        if (System.getProperty("service.host") == null) {
            stub = ServiceStub.start(0, Paths.get("stubs/service/data"));
            System.setProperty("service.host", "http://127.0.0.1:" + stub.port());
        }
    }

    /** Runs the steps while the service can't be reached, then starts it again on the same port. */
    public static void withServiceDown(Runnable steps) throws Exception {
        int port = stub.port();
        stub.stop();
        try {
            steps.run();
        } finally {
            stub = ServiceStub.start(port, Paths.get("stubs/service/data"));
        }
    }

    /** Runs the main looper (Volley's answers, layout) until the condition holds, for 15 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static LoginActivity typeCredentials(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_mobile_no)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_text_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    /** Signs in through the launcher and opens the home screen it starts, with its operators in. */
    public static HomeActivity signIn(String mobile, String password) {
        LoginActivity login = typeCredentials(mobile, password);
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitFor(() -> home.jsonArrayoperator.length() > 0 && grid(home) != null && grid(home).getChildCount() > 0);
        return home;
    }

    public static void showCategory(HomeActivity home, String category) {
        ViewGroup categories = home.findViewById(R.id.layout_categories);
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (((TextView) categories.getChildAt(i)).getText().toString().equals(category)) {
                categories.getChildAt(i).performClick();
            }
        }
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> grid(home) != null && grid(home).getChildCount() > 0);
    }

    public static RecyclerView grid(HomeActivity home) {
        return home.findViewById(R.id.recyler_view_prepaid_operator);
    }

    public static List<String> operatorNames(HomeActivity home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid(home).getChildCount(); i++) {
            names.add(((TextView) grid(home).getChildAt(i).findViewById(R.id.text_view_operator_name)).getText().toString());
        }
        return names;
    }

    /** Taps the operator in the category's grid and opens the payment screen the tap starts. */
    public static Container_Activity openOperator(HomeActivity home, String category, String operator) {
        showCategory(home, category);
        grid(home).getChildAt(operatorNames(home).indexOf(operator)).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Container_Activity screen = Robolectric.buildActivity(Container_Activity.class, next).setup().get();
        waitFor(() -> true);
        return screen;
    }

    /** Every text the latest dialog shows: title, message and buttons. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Waits for a dialog that shows the text (the progress dialog before it does not). */
    public static void waitForDialogWith(String text) {
        waitFor(() -> dialogText().contains(text));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
