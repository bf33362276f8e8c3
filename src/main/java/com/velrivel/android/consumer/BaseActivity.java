package com.velrivel.android.consumer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

/**
 * Common base of the app's activities: the saved configuration's colours, the progress overlay
 * and the display of server errors.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.updateApplicationColors(Preferences.getStoreConfiguration(this));
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
    }

    /**
     * Shows a server error the way the Compose AlertDialogs do: no connection, an invalid version
     * and a required sign-out get a dialog (OK retries the screen when offline), every other code
     * a toast with the code and the message. A null error shows nothing.
     */
    public void handleAlertDialog(ResponseError error) {
        if (error == null || isFinishing()) return;
        String code = error.getErrorCode() == null ? "" : error.getErrorCode();
        String message = error.getErrorMessage() == null ? "" : error.getErrorMessage();
        switch (code) {
            case "app_no_internet_connection":
            case "invalid_version":
            case "sign_out_required":
                new AlertDialog.Builder(this)
                        .setTitle(code)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            if (code.equals("app_no_internet_connection")) recreate();
                        })
                        .show();
                break;
            default:
                Toast.makeText(this, String.format("%s\n%s", code, message), Toast.LENGTH_SHORT).show();
        }
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
