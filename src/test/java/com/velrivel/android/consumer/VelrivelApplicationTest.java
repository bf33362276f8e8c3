/*
 * Checks that the application started under Robolectric becomes the static app context, builds the
 * HTTP client and sets up the default Firebase app plus a named one.
 */
package com.velrivel.android.consumer;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class VelrivelApplicationTest {

    @Test
    public void startsWithTheNamedFirebaseAppOfTheShippedSettings() {
        VelrivelApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, VelrivelApplication.getAppContext());
        assertNotNull(VelrivelApplication.httpClient);
        assertNotNull(FirebaseApp.getInstance());
        // getInstance(name) throws IllegalStateException when no app of that name was set up.
        assertEquals("velrivel-sco", FirebaseApp.getInstance(VelrivelApplication.firestoreInstanceName).getOptions().getProjectId());
    }
}
