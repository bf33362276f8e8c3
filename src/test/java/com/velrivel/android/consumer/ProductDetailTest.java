/*
 * Exercises the product detail screen and the substitute search, signing in before each test and
 * checking both the screen's bound views and the JSON the StubServer stores. product() fetches a
 * product through the app's own products call, so the parcel handed to the screen is one the app
 * built. open() starts the detail and blocks until its progress bar is gone. Each action is a
 * click plus a main-looper idle, then a waitUntil on a view or server value, because the server
 * calls finish on background threads. Rows in the server state are looked up with helpers shared
 * from UserProductsTest.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static com.velrivel.android.consumer.UserProductsTest.find;
import static com.velrivel.android.consumer.UserProductsTest.listItem;
import static com.velrivel.android.consumer.UserProductsTest.rows;
import static com.velrivel.android.consumer.UserProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ProductDetailActivity and the substitute search (ProductSubstitutionActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * A fresh server per test, so edits to products, coupons, favourites or list rows made here
     * never leak into another test.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void signedIn() {
        // Runs before every test so the list, favourite and coupon calls are made as a signed-in
        // user.
        UserProductsTest.signIn(server);
    }

    /** The product as the app's products call gives it. */
    private Product product(String id) {
        // The success callback may run off the test thread, so the answer goes through an
        // AtomicReference that the test polls; the error callback fails at once with the server's
        // message instead of waiting out the timeout.
        AtomicReference<Products> answer = new AtomicReference<>();
        VelrivelService.service(VelrivelServiceProducts.getProductsByIds(app, null, Collections.singletonList(id)), answer::set, e -> {
            throw new AssertionError(e.getErrorMessage());
        });
        ServerRule.waitUntil(() -> answer.get() != null);
        // One id was requested, so the first item is the product asked for.
        return answer.get().getItems().get(0);
    }

    /** Opens the detail of a product and waits until its list row, favourite and coupon are loaded. */
    private ProductDetailActivity open(Product product) {
        // The screen gets its product only through the "product" extra.
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("product", product);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        ServerRule.waitUntil(() -> detail.progressBar.getVisibility() == View.GONE);
        return detail;
    }

    private static void click(View view) {
        view.performClick();
        // ButterKnife lets one click through per frame.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theDetailShowsTheProductAndItsRowInTheList() {
        // The quantity shown is 2, which is the quantity the server's list row for this product
        // holds.
        ProductDetailActivity detail = open(product("p-101"));
        assertEquals("Whole Milk", detail.name.getText().toString());
        assertEquals("$3.49", detail.price.getText().toString());
        assertEquals("UPC 041220000011", detail.skuUpc.getText().toString());
        assertEquals("Prices at Velrivel Market Downtown", detail.location.getText().toString());
        assertEquals(View.VISIBLE, detail.quantityLayout.getVisibility());
        assertEquals("2", detail.qty_layout_qty.getText().toString());
        // Milk's only coupon has expired.
        assertEquals(View.GONE, detail.l_clipped_coupon.getVisibility());

        // A short description hides the more link, and a product with no shelf tags hides the icon
        // row.
        assertEquals(View.GONE, detail.descMore.getVisibility());
        assertEquals(View.GONE, detail.llShelfTagsIcons.getVisibility());

        // The with callback must return a value, hence the null; the description becomes "Fair
        // trade bananas. " ten times, 200 characters, so it runs past the preview lines.
        server.server.state().with(d -> {
            for (JsonElement e : d.getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("id").getAsString().equals("p-103")) {
                    e.getAsJsonObject().addProperty("description", "Fair trade bananas. ".repeat(10));
                }
            }
            return null;
        });
        ProductDetailActivity bananas = open(product("p-103"));
        // This product has one shelf tag, so only the first icon shows.
        assertEquals(View.VISIBLE, bananas.shelfTagIcon1.getVisibility());
        assertEquals(View.GONE, bananas.shelfTagIcon2.getVisibility());
        // The collapsed description is capped at DESCRIPTION_PREVIEW_LINES; more lifts the cap to
        // Integer.MAX_VALUE and shows less, and less brings more back.
        assertEquals(ProductDetailActivity.DESCRIPTION_PREVIEW_LINES, bananas.description.getMaxLines());
        click(bananas.descMore);
        assertEquals(Integer.MAX_VALUE, bananas.description.getMaxLines());
        assertEquals(View.VISIBLE, bananas.descLess.getVisibility());
        click(bananas.descLess);
        assertEquals(View.VISIBLE, bananas.descMore.getVisibility());
    }

    @Test
    public void theUpsellRowsShowUnderTheProduct() {
        ProductDetailActivity detail = open(product("p-101"));
        // The upsell block holds its own products_grid; the height check proves rows were laid
        // out, not just attached.
        RecyclerView upsell = detail.lUpsell.findViewById(R.id.products_grid);
        ServerRule.waitUntil(() -> upsell.getChildCount() > 0);
        assertTrue(upsell.getChildAt(0).getHeight() > 0);
        assertEquals("Greek Yogurt", text(upsell.getChildAt(0), R.id.name));
    }

    @Test
    public void aStoreChangeShowsTheProductAtTheNewStore() {
        ProductDetailActivity detail = open(product("p-101"));
        // The test writes the second store to preferences itself and answers the locator with
        // store_selected, as the locator would.
        click(detail.selectStore);
        Intent locator = shadowOf(detail).getNextStartedActivityForResult().intent;
        Preferences.setUserStore(app, new Gson().fromJson(find(server, "stores", "id", "2"), Store.class));
        shadowOf(detail).receiveResult(locator, Activity.RESULT_OK, new Intent().putExtra("store_selected", true));
        // Waiting on both the new price and the hidden progress bar keeps the label from being
        // read mid-reload.
        ServerRule.waitUntil(() -> detail.price.getText().toString().equals("$3.29") && detail.progressBar.getVisibility() == View.GONE);
        assertEquals("Prices at Velrivel Market Uptown", detail.location.getText().toString());
    }

    @Test
    public void quantityNoteAndFavouriteChangeTheServerAndTheResult() {
        ProductDetailActivity detail = open(product("p-101"));
        // Add raises 2 to 3 and subtract brings it back to 2; the server row is read only after
        // the second wait so it reflects the last change.
        click(detail.qty_layout_add);
        ServerRule.waitUntil(() -> detail.qty_layout_qty.getText().toString().equals("3"));
        click(detail.qty_layout_subtract);
        ServerRule.waitUntil(() -> detail.qty_layout_qty.getText().toString().equals("2"));
        assertEquals(2.0, listItem(server, "201", "p-101").get("quantity").getAsDouble(), 0);
        // The result code is set to RESULT_OK once the quantity has changed.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        click(detail.addNote);
        assertEquals(View.VISIBLE, detail.notesField.getVisibility());
        // Leading and trailing spaces are typed on purpose; the stored note is expected without
        // them.
        detail.notes.setText("  2% if no whole  ");
        click(detail.noteSaveButton);
        ServerRule.waitUntil(() -> "2% if no whole".equals(listItem(server, "201", "p-101").get("note").getAsString()));
        // Waiting for the quantity spinner to clear keeps the delete from overlapping the save.
        ServerRule.waitUntil(() -> detail.qtyProgress.getVisibility() == View.GONE);
        // After the delete the server still holds a note key, now an empty string, and the
        // add-note button shows again.
        click(detail.findViewById(R.id.delete_note));
        ServerRule.waitUntil(() -> listItem(server, "201", "p-101").get("note").getAsString().isEmpty());
        ServerRule.waitUntil(() -> detail.addNote.getVisibility() == View.VISIBLE);

        // Each favourite click flips the selected state and adds or removes the user_favorites row
        // for this product.
        assertFalse(detail.favorite.isSelected());
        click(detail.favorite);
        ServerRule.waitUntil(() -> detail.favorite.isSelected());
        assertNotNull(find(server, "user_favorites", "product_id", "p-101"));
        click(detail.favorite);
        ServerRule.waitUntil(() -> !detail.favorite.isSelected());
        assertNull(find(server, "user_favorites", "product_id", "p-101"));

        // Removing deletes the list row and brings back add; adding again stores quantity 1.
        click(detail.qty_layout_remove);
        ServerRule.waitUntil(() -> detail.add_to_list.getVisibility() == View.VISIBLE);
        assertNull(listItem(server, "201", "p-101"));
        click(detail.add_to_list);
        ServerRule.waitUntil(() -> detail.quantityLayout.getVisibility() == View.VISIBLE);
        assertEquals(1.0, listItem(server, "201", "p-101").get("quantity").getAsDouble(), 0);
    }

    @Test
    public void aSpecificSubstituteIsPickedThroughTheSubstituteSearch() {
        ProductDetailActivity detail = open(product("p-101"));
        click(detail.substitution);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 is the third choice in the dialog, the one that asks for a specific product;
        // it is stored as substitution type st-3.
        dialog.getListView().performItemClick(null, 2, 2);
        ServerRule.waitUntil(() -> detail.specificSubstitution.getVisibility() == View.VISIBLE);
        assertEquals("A product I choose", detail.substitution.getText().toString());
        assertEquals("st-3", listItem(server, "201", "p-101").get("substitution_type_id").getAsString());

        click(detail.addSubstitution);
        // The substitute search is started for a result and answered with product p-105; the
        // screen then shows its name and size joined by two spaces and stores it as
        // substitution_product.
        Intent search = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("product", product("p-105")));
        ServerRule.waitUntil(() -> detail.specificSubstitutionDetails.getVisibility() == View.VISIBLE);
        assertEquals("Greek Yogurt  32 oz", detail.substitutionProduct.getText().toString());
        assertEquals("p-105", listItem(server, "201", "p-101").getAsJsonObject("substitution_product").get("id").getAsString());

        // Clearing removes the substitution_product key from the row entirely, not just its value.
        click(detail.clearSubstitution);
        ServerRule.waitUntil(() -> detail.addSubstitution.getVisibility() == View.VISIBLE);
        assertFalse(listItem(server, "201", "p-101").has("substitution_product"));
    }

    @Test
    public void theSubstituteSearchFindsByNameAndReturnsThePick() {
        // Built with no intent extras.
        ProductSubstitutionActivity search = Robolectric.buildActivity(ProductSubstitutionActivity.class).setup().get();
        AutoCompleteTextView field = search.findViewById(R.id.searchField);
        View root = search.findViewById(R.id.substitution_container);

        // An empty query starts no search, so the loading overlay stays hidden.
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, search.findViewById(R.id.loading_overlay).getVisibility());

        // A query with no matches shows both a toast and the empty view.
        field.setText("caviar");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.waitUntil(() -> "No products found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());

        field.setText("yogurt");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are awaited so the rows are final before the first one is read.
        ServerRule.waitUntil(() -> search.findViewById(R.id.empty).getVisibility() == View.GONE
                && search.findViewById(R.id.loading_overlay).getVisibility() == View.GONE);
        View yogurt = rows(root, 800).get(0);
        assertEquals("Greek Yogurt", text(yogurt, R.id.name));
        // Clicking a row sets RESULT_OK and returns the product in the "product" extra, the same
        // extra the detail screen reads.
        yogurt.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("p-105", ((Product) shadowOf(search).getResultIntent().getParcelableExtra("product")).getId());
    }

    @Test
    public void theCouponIsClippedAndAnExpiredOneIsRefused() {
        // This product has a coupon that has not expired, so the coupon block shows once loaded.
        ProductDetailActivity detail = open(product("p-105"));
        ServerRule.waitUntil(() -> detail.l_clipped_coupon.getVisibility() == View.VISIBLE);
        assertEquals("Save $1.00", detail.coupon_name.getText().toString());
        assertEquals("Valid until 2099-12-31", detail.coupon_date.getText().toString());

        // With a past expiry the clip is refused: a toast names the coupon and its expiry day, and
        // the clip button stays.
        setExpiry("2021-06-30");
        click(detail.coupon_clip);
        ServerRule.waitUntil(() -> "Save $1.00 expired on 2021-06-30".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, detail.coupon_clip.getVisibility());

        // With a future expiry the clip succeeds, the button is swapped for the clipped label, and
        // a coupon_clips row for c-1 is stored with user id 101.
        setExpiry("2099-12-31");
        click(detail.coupon_clip);
        ServerRule.waitUntil(() -> detail.coupon_clipped.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.coupon_clip.getVisibility());
        assertEquals("101", find(server, "coupon_clips", "coupon_id", "c-1").get("user_id").getAsString());
    }

    private void setExpiry(String day) {
        // Only the first coupon in the server's array is changed, the one this product shows.
        server.server.state().with(d -> {
            d.getAsJsonArray("coupons").get(0).getAsJsonObject().addProperty("expires_on", day);
            return null;
        });
    }

    @Test
    public void aVarietyIsPickedBeforeAddingAndTheStoreCanBeChanged() {
        // This product has varieties, so add stays hidden until one is picked.
        ProductDetailActivity detail = open(product("p-106"));
        assertEquals(View.VISIBLE, detail.l_varieties.getVisibility());
        assertEquals(View.GONE, detail.add_to_list.getVisibility());
        // Title, Lime, Lemon.
        assertEquals(3, detail.l_varieties.getChildCount());
        // Child 0 is the title, so index 1 is the first variety; picking it renames the product,
        // and add then stores a row for the variety's own id, p-107.
        click(detail.l_varieties.getChildAt(1));
        assertEquals("Sparkling Water Lime", detail.name.getText().toString());
        ServerRule.waitUntil(() -> detail.add_to_list.getVisibility() == View.VISIBLE && detail.progressBar.getVisibility() == View.GONE);
        click(detail.add_to_list);
        ServerRule.waitUntil(() -> detail.quantityLayout.getVisibility() == View.VISIBLE);
        assertEquals(1.0, listItem(server, "201", "p-107").get("quantity").getAsDouble(), 0);

        click(detail.selectStore);
        assertEquals("com.velrivel.android.consumer.LocationsActivity",
                shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
