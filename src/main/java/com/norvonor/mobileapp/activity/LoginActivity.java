/*
 * Checks that both fields are filled, stores the credentials and the device's IPv4 address in
 * preferences, and passes them with the Firebase instance token to LoginClass. The click returns
 * right after the request is queued. Everything that follows, success or refusal, happens in
 * LoginClass's response handler.
 */
package com.norvonor.mobileapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norvonor.mobileapp.R;
import com.norvonor.mobileapp.utils.LoginClass;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The launcher: signs in with mobile number and password. LoginClass opens HomeActivity once the
 * service accepts them.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText edit_text_mobile_no, edit_text_password;
    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        myApplication = MyApplication.getInstance();
        edit_text_mobile_no = findViewById(R.id.edit_text_mobile_no);
        edit_text_password = findViewById(R.id.edit_text_password);
        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlogin();
            }
        });
    }

    private void onlogin() {
        // The mobile number is trimmed but the password is not, so spaces typed in a password are
        // kept and sent.
        String mobile_no = edit_text_mobile_no.getText().toString().trim();
        String password = edit_text_password.getText().toString();
        // Only the first empty field gets an error. The early return means nothing is saved or
        // sent.
        if (mobile_no.isEmpty()) {
            edit_text_mobile_no.setError(getString(R.string.err_user_id));
            return;
        }
        if (password.isEmpty()) {
            edit_text_password.setError(getString(R.string.err_password));
            return;
        }
        String ip = getIpAddress();
        // The payment screens sign in again with these after every payment to refresh the balance.
        myApplication.saveToPrefs("mobile_no", mobile_no);
        myApplication.saveToPrefs("password", password);
        myApplication.saveToPrefs("ip", ip);
        // "login" as the last argument makes LoginClass open HomeActivity and finish this activity
        // on success. The two "json" values become the format and type parameters.
        new LoginClass(this, ip, password, mobile_no, FirebaseInstanceId.getInstance().getToken(),
                "json", "json", "login").loginRequestApi();
    }

    /**
     * The device's first IPv4 address that is not loopback, or "" when it has none.
     */
    private String getIpAddress() {
        try {
            // Interfaces and addresses are taken in the order the system lists them, and IPv6
            // addresses are skipped, so "first" depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Also reached when listing the interfaces fails, so the request then carries an empty ip.
        return "";
    }
}
