package com.velrivel.android.consumer;

import android.content.res.AssetManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VelrivelApplicationTest {

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void startsWithoutTheNamedFirebaseAppWhenTheFirestoreKeysAreMissing() {
        VelrivelApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, VelrivelApplication.getAppContext());
        assertNotNull(VelrivelApplication.httpClient);
        assertNotNull(FirebaseApp.getInstance());
        assertTrue(FirebaseApp.getApps(app).stream().noneMatch(a -> a.getName().equals("firestore")));
    }

    @Test
    @Config(application = FirestoreKeysApplication.class)
    public void registersTheNamedFirebaseAppWhenTheFourFirestoreKeysArePresent() {
        FirebaseApp firestore = FirebaseApp.getInstance(VelrivelApplication.firestoreInstanceName);
        assertEquals("velrivel-firestore", firestore.getOptions().getProjectId());
        assertEquals("velrivel-firestore.appspot.com", firestore.getOptions().getStorageBucket());
    }

    /** The application with a properties asset that also holds the four firestore_* keys. */
    public static class FirestoreKeysApplication extends VelrivelApplication {
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            if (assets == null) assets = withFirestoreKeys(super.getAssets());
            return assets;
        }

        @SuppressWarnings("deprecation")
        private static AssetManager withFirestoreKeys(AssetManager original) {
            try {
                File apk = File.createTempFile("assets", ".apk");
                apk.deleteOnExit();
                try (InputStream in = original.open("foodtown.properties");
                     ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("assets/foodtown.properties"));
                    zip.write(in.readAllBytes());
                    zip.write(("\nfirestore_project_id=velrivel-firestore\nfirestore_app_id=1:000000000000:android:1111111111111111\n"
                            + "firestore_api_key=AIzaSyPlaceholderKey1111111111111111111\nfirestore_storage_bucket=velrivel-firestore.appspot.com\n")
                            .getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                AssetManager assets = AssetManager.class.getConstructor().newInstance();
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
                return assets;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
