package com.velrivel.android.consumer.scango;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velrivel.android.consumer.OnBoardingActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ServerRule;
import com.velrivel.android.consumer.emdk.EMDKWrapper;
import com.velrivel.android.consumer.fragments.orders.OrderQRCodeFragment;
import com.velrivel.android.consumer.fragments.store_card.StoreCardLookUpFragment;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.StoreUpdateDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.velrivel.android.consumer.scango.ScanGoTesting.app;
import static com.velrivel.android.consumer.scango.ScanGoTesting.GSON;
import static com.velrivel.android.consumer.scango.ScanGoTesting.one;
import static com.velrivel.android.consumer.scango.ScanGoTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store-card sheet, the order's QR code, the store switch and the Zebra scanner's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ScanGoPartsTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        ScanGoTesting.signIn();
    }

    private StoreCardLookUpFragment storeCardSheet() {
        Activity host = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        StoreCardLookUpFragment sheet = StoreCardLookUpFragment.newInstance();
        sheet.show(((OnBoardingActivity) host).getSupportFragmentManager(), "dialog_fragment");
        waitUntil(() -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void theStoreCardIsFoundByEmailAndAddedToTheOrder() {
        Preferences.setEditOrder(app(), GSON.fromJson("{\"id\":\"402\",\"store_id\":\"1\",\"status\":\"user_placed\"}", Order.class));
        StoreCardLookUpFragment sheet = storeCardSheet();
        TextView email = sheet.getView().findViewById(R.id.lookupEmail);
        email.setText("ADA@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView card = sheet.getView().findViewById(R.id.storeCard);
        waitUntil(() -> card.getText().length() > 0);
        assertEquals("4000123412341234", card.getText().toString());
        assertEquals("Card Number Found", ShadowToast.getTextOfLatestToast());

        sheet.getView().findViewById(R.id.saveButton).performClick();
        waitUntil(() -> "4000123412341234".equals(String.valueOf(one(server.server, "orders", "id", "402").get("store_card_number")).replace("\"", "")));
        waitUntil(() -> !sheet.isAdded());
        assertEquals(app().getString(R.string.hud_adding_card), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownPhoneFindsNoCardAndAnEmptyFieldIsRequired() {
        StoreCardLookUpFragment sheet = storeCardSheet();
        TextView email = sheet.getView().findViewById(R.id.lookupEmail);
        email.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app().getString(R.string.hint_email) + " " + app().getString(R.string.cap_required),
                String.valueOf(((TextInputLayout) sheet.getView().findViewById(R.id.inputLayoutLookupEmail)).getError()));

        TextView phone = sheet.getView().findViewById(R.id.lookupPhone);
        phone.setText("612 555 0000");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "No Card Number Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) sheet.getView().findViewById(R.id.storeCard)).getText().toString());
        // A card issued at another store is not found at this one.
        phone.setText("(612) 555-0199");
        ShadowToast.reset();
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Card Number Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theQrCodeCarriesTheRegistersOrderNumber() throws Exception {
        Order order = GSON.fromJson("{\"id\":\"402\",\"other_attributes\":{\"ncr_order_id\":\"1-0007\"}}", Order.class);
        OnBoardingActivity host = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OrderQRCodeFragment.newInstance(order, true, "")).commitNow();
        ImageView image = host.findViewById(R.id.qr_image);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("1-0007", decoded);
        assertEquals("1-0007", ((TextView) host.findViewById(R.id.qr_text)).getText().toString());
    }

    @Test
    public void aCodeOfAnotherStoreOffersToShopThere() {
        Intent intent = new Intent(app(), StoreUpdateDialog.class).putExtra("store.id", "2").putExtra("velrivel.com.scan.go", true);
        StoreUpdateDialog dialog = Robolectric.buildActivity(StoreUpdateDialog.class, intent).setup().get();
        waitUntil(() -> dialog.findViewById(R.id.store_update_change).isEnabled());
        assertEquals(app().getString(R.string.msg_store_update, "Velrivel Market Uptown"),
                ((TextView) dialog.findViewById(R.id.store_update_message)).getText().toString());
        dialog.findViewById(R.id.store_update_change).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("2", Preferences.getUserStore(app()).getId());
        assertEquals("2", Preferences.getUserMeSessions(app()).getSelectedStoreId());
    }

    @Test
    public void aCodeOfNoKnownStoreOnlyCloses() {
        Intent intent = new Intent(app(), StoreUpdateDialog.class).putExtra("store.id", "99");
        StoreUpdateDialog dialog = Robolectric.buildActivity(StoreUpdateDialog.class, intent).setup().get();
        waitUntil(() -> dialog.findViewById(R.id.store_update_progress).getVisibility() == View.GONE);
        assertEquals(app().getString(R.string.msg_store_code_unknown), ((TextView) dialog.findViewById(R.id.store_update_message)).getText().toString());
        assertFalse(dialog.findViewById(R.id.store_update_change).isEnabled());
        dialog.findViewById(R.id.store_update_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertEquals("1", Preferences.getUserStore(app()).getId());
    }

    @Test
    public void dataWedgeScansReachTheListenerAndSuspendWaitsForTheScanner() {
        List<String> scans = new ArrayList<>();
        EMDKWrapper.shared.init(app());
        EMDKWrapper.shared.registerEMDKEvents(scans::add);
        try {
            app().sendBroadcast(new Intent("barcodescanner.RECVR").addCategory(Intent.CATEGORY_DEFAULT)
                    .putExtra("com.symbol.datawedge.data_string", "041220000059"));
            waitUntil(() -> !scans.isEmpty());
            assertEquals("041220000059", scans.get(0));

            // SUSPEND is sent only once DataWedge reports the ncr profile waiting or scanning.
            shadowOf(app()).clearBroadcastIntents();
            EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.SUSPEND);
            assertTrue(pluginCommands().isEmpty());
            android.os.Bundle status = new android.os.Bundle();
            status.putString("NOTIFICATION_TYPE", "SCANNER_STATUS");
            status.putString("PROFILE_NAME", "ncr");
            status.putString("STATUS", "WAITING");
            app().sendBroadcast(new Intent("com.symbol.datawedge.api.NOTIFICATION_ACTION").putExtra("com.symbol.datawedge.api.NOTIFICATION", status));
            waitUntil(() -> pluginCommands().contains("SUSPEND_PLUGIN"));
            EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.RESUME);
            assertEquals("RESUME_PLUGIN", pluginCommands().get(pluginCommands().size() - 1));
        } finally {
            EMDKWrapper.shared.unregisterEMDKEvents();
        }
    }

    private static List<String> pluginCommands() {
        List<String> commands = new ArrayList<>();
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if ("com.symbol.datawedge.api.ACTION".equals(i.getAction()) && i.hasExtra("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN")) {
                commands.add(i.getStringExtra("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN"));
            }
        }
        return commands;
    }
}
