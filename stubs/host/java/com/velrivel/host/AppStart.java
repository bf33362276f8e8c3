// Host stand-in: starts the app as Android would, under Robolectric. Not a test: it asserts
// nothing and is run only by the README's start command.
package com.velrivel.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in, points the app at it, launches the manifest's launcher activity and
 * follows every activity the app starts next, printing each screen's class and texts.
 * -Dstart.token=TOKEN starts with a saved session token (the seed's signed-in one is
 * "signed-in-token").
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("server stand-in at " + server.baseUrl());
        System.out.println("application " + app.getClass().getName() + " started");
        Preferences.setCurrentApiEnv(app, server.baseUrl());
        Preferences.setCurrentAssetEnv(app, server.baseUrl());
        String token = System.getProperty("start.token", "");
        if (!token.isEmpty()) Preferences.setToken(app, token);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) Thread.sleep(20);
            }
            System.out.println("screen " + type.getName() + " shows " + texts(activity.getWindow().getDecorView()));
        }
        server.stop();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
