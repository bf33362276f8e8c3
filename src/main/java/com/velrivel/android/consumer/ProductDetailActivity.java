package com.velrivel.android.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCoupons;
import com.velrivel.android.consumer.api.services.VelrivelServiceFavorites;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.databinding.ActivityProductDetailBinding;
import com.velrivel.android.consumer.fragments.user.UserProductsFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.reference.SubstitutionType;
import com.velrivel.android.consumer.model.reference.SubstitutionTypes;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.text.DecimalFormat;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * One product (extra "product"): name, price, size, description, shelf tags, UPC, the store its
 * prices are from, its varieties (picking one shows that one) and its coupon. For a signed-in user
 * it edits the product's row in the last used list: add, quantity up and down, remove, the note
 * and the substitution preference (with a chosen substitute product), and toggles the favourite.
 * Suggestions for the list (upsell) are shown below. The result is RESULT_OK once the list changed.
 */
public class ProductDetailActivity extends BaseActivity {

    static final int REQUEST_SUBSTITUTE = 1;
    static final int REQUEST_STORE = 2;
    /** Descriptions longer than this start collapsed with "More". */
    static final int DESCRIPTION_PREVIEW_CHARS = 120;
    static final int DESCRIPTION_PREVIEW_LINES = 3;

    private static final DecimalFormat QUANTITY = new DecimalFormat("0.##");

    LinearLayout llShelfTagsIcons;
    ImageView shelfTagIcon1;
    ImageView shelfTagIcon2;
    ImageView shelfTagIcon3;
    TextView name;
    TextView price;
    TextView splitter;
    TextView size;
    TextView description;
    TextView skuUpc;
    TextView descMore;
    TextView descLess;
    LinearLayout l_directions;
    TextView directions;
    LinearLayout l_ingredients;
    TextView ingredients;
    Toolbar toolbar;
    TextView toolbar_title;
    LinearLayout l_substitution;
    TextView substitution;
    TextView selectStore;
    LinearLayout l_location;
    TextView location;
    LinearLayout l_varieties;
    LinearLayout l_sale_price_date;
    TextView sale_price;
    TextView sale_date;
    TextView price_note;
    TextView call_out;
    TextView qty_size_ratio_desc;
    LinearLayout l_clipped_coupon;
    TextView coupon_name;
    TextView coupon_description;
    TextView coupon_date;
    Button coupon_clipped;
    Button coupon_clip;
    AppCompatImageView favorite;
    LinearLayout l_quantity_on_hand;
    TextView txt_quantity_on_hand;
    TextView qty;
    TextView qtyLabel;
    LinearLayout l_qty;
    ProgressBar add_to_list_progress;
    Button add_to_list;
    RelativeLayout quantityLayout;
    LinearLayout qty_layout_remove;
    ImageView qty_layout_subtract;
    ImageView qty_layout_add;
    TextView qty_layout_qty;
    TextView qty_layout_qty_lbl;
    ProgressBar progressBar;
    EditText notes;
    ConstraintLayout notesField;
    Button addNote;
    TextView tax_label;
    ProgressBar qtyProgress;
    LinearLayout notifycontainer;
    TextView notifytext;
    LinearLayout fulfillment_notification_container;
    TextView fulfillment_notification_text;
    ImageView saleBadge;
    MaterialButton noteSaveButton;
    MaterialButton addSubstitution;
    MaterialTextView substitutionProduct;
    MaterialButton changeSubstitution;
    MaterialButton clearSubstitution;
    ConstraintLayout specificSubstitutionDetails;
    ConstraintLayout specificSubstitution;
    NestedScrollView nestedScrollView;
    LinearLayout lUpsell;
    LinearLayout llOfferProximity;
    CircularProgressIndicator offerCircularProgressIndicator;
    ImageView imgOfferTag;
    ImageView imgOfferCheck;
    TextView tvOfferClaimed;
    LinearLayout llClippableOfferProximity;
    CircularProgressIndicator clippableCircularProgressIndicator;
    ImageView imgClippableOfferTag;
    ImageView imgClippableCheck;
    TextView tvCouponClaimed;

    private Unbinder unbinder;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Product product;
    private Store store;
    private Me user;
    /** The product's row in the last used list; null while it is not in the list. */
    private ShoppingListItem item;
    private SubstitutionTypes substitutionTypes;
    private String favoriteId;
    private Coupon coupon;
    private boolean noteOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityProductDetailBinding binding = ActivityProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Theme.navBarColor);

        product = getIntent().getParcelableExtra("product");
        user = Preferences.getUserMeSessions(this);
        showStore();
        showProduct();
        if (user != null && savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("list.shopping_list_id", user.getLastUsedShoppingListId());
            lUpsell.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.l_upsell, UserProductsFragment.newInstance(UserProductsFragment.TYPE_UPSELL, args))
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** The user's store (else the guest's) that the prices and the list belong to. */
    private void showStore() {
        store = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this) : Preferences.getGuestSelectedStore(this);
        l_location.setVisibility(store != null ? View.VISIBLE : View.GONE);
        location.setText(store != null ? getString(R.string.product_detail_store, store.getName()) : "");
        selectStore.setVisibility(View.VISIBLE);
    }

    /** Shows the product, then loads its coupon and (signed in) its list row and favourite. */
    private void showProduct() {
        toolbar_title.setText(product.getName());
        name.setText(product.getName());
        price.setText(product.getPrice());
        size.setText(product.getSize());
        splitter.setVisibility(DataHelper.isNullOrEmpty(product.getSize()) ? View.GONE : View.VISIBLE);
        description.setText(product.getDescription());
        boolean longText = product.getDescription() != null && product.getDescription().length() > DESCRIPTION_PREVIEW_CHARS;
        showFewerDescription();
        descMore.setVisibility(longText ? View.VISIBLE : View.GONE);
        skuUpc.setText(DataHelper.isNullOrEmpty(product.getIdentifier()) ? "" : getString(R.string.product_detail_upc, product.getIdentifier()));

        List<String> tags = product.getTag_ids();
        ImageView[] icons = {shelfTagIcon1, shelfTagIcon2, shelfTagIcon3};
        for (int i = 0; i < icons.length; i++) {
            boolean shown = tags != null && i < tags.size();
            icons[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            icons[i].setContentDescription(shown ? tags.get(i) : null);
        }
        llShelfTagsIcons.setVisibility(tags != null && !tags.isEmpty() ? View.VISIBLE : View.GONE);

        l_varieties.removeAllViews();
        l_varieties.setVisibility(product.hasVarieties() ? View.VISIBLE : View.GONE);
        if (product.hasVarieties()) {
            TextView title = new TextView(this);
            title.setText(R.string.product_detail_varieties);
            l_varieties.addView(title);
            for (Product variety : product.getVarieties()) {
                TextView row = new TextView(this);
                row.setPadding(0, 16, 0, 16);
                row.setTextColor(Theme.primaryColor);
                row.setText(variety.getName() + "  " + variety.getPrice());
                row.setOnClickListener(v -> {
                    product = variety;
                    showProduct();
                });
                l_varieties.addView(row);
            }
        }
        item = null;
        favoriteId = null;
        coupon = null;
        noteOpen = false;
        showCoupon();
        showFavorite();
        showListControls();
        loadCoupon();
        loadListState();
    }

    private void loadCoupon() {
        subscriptions.add(VelrivelService.service(VelrivelServiceCoupons.getCoupons(this, product.getId()), coupons -> {
            coupon = coupons != null && coupons.getItems() != null && !coupons.getItems().isEmpty() ? coupons.getItems().get(0) : null;
            showCoupon();
        }, this::showError));
    }

    /** The row of the product in the last used list, whether it is a favourite, the substitution types. */
    private void loadListState() {
        if (user == null || product.hasVarieties()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String productId = product.getId();
        subscriptions.add(NetworkRequest.asyncZipTaskForThree(
                VelrivelServiceLists.getShoppingListItems(this, product.getStoreId(), user.getLastUsedShoppingListId()),
                VelrivelServiceFavorites.getFavorites(this, productId),
                VelrivelServiceReference.getSubstitutionTypes(this), three -> {
                    progressBar.setVisibility(View.GONE);
                    if (!productId.equals(product.getId())) {
                        return;
                    }
                    item = three.object1 == null ? null : three.object1.findByProductId(productId);
                    favoriteId = three.object2 != null && three.object2.getItems() != null && !three.object2.getItems().isEmpty()
                            ? three.object2.getItems().get(0).getId() : null;
                    substitutionTypes = three.object3;
                    showFavorite();
                    showListControls();
                }, throwable -> {
                    progressBar.setVisibility(View.GONE);
                    showError(AlertDialogs.throwableToResponseError(throwable));
                }));
    }

    private void showCoupon() {
        l_clipped_coupon.setVisibility(coupon != null ? View.VISIBLE : View.GONE);
        if (coupon == null) {
            return;
        }
        coupon_name.setText(coupon.getName());
        coupon_description.setText(coupon.getDescription());
        coupon_date.setText(getString(R.string.product_detail_coupon_until, coupon.getExpiresOn()));
        coupon_clip.setVisibility(coupon.getIsClipped() ? View.GONE : View.VISIBLE);
        coupon_clipped.setVisibility(coupon.getIsClipped() ? View.VISIBLE : View.GONE);
    }

    private void showFavorite() {
        favorite.setSelected(favoriteId != null);
        favorite.setColorFilter(favoriteId != null ? Theme.favoriteColor : Theme.grayLightColor);
    }

    /** Add button, or quantity, note and substitution of the list row. */
    private void showListControls() {
        add_to_list_progress.setVisibility(View.GONE);
        qtyProgress.setVisibility(View.GONE);
        boolean inList = item != null;
        add_to_list.setVisibility(!inList && !product.hasVarieties() ? View.VISIBLE : View.GONE);
        quantityLayout.setVisibility(inList ? View.VISIBLE : View.GONE);
        l_qty.setVisibility(inList ? View.VISIBLE : View.GONE);
        l_substitution.setVisibility(inList ? View.VISIBLE : View.GONE);
        boolean hasNote = inList && !DataHelper.isNullOrEmpty(item.getNote());
        notesField.setVisibility(inList && (hasNote || noteOpen) ? View.VISIBLE : View.GONE);
        addNote.setVisibility(inList && !hasNote && !noteOpen ? View.VISIBLE : View.GONE);
        if (!inList) {
            return;
        }
        qty.setText(QUANTITY.format(item.getQuantity()));
        qty_layout_qty.setText(QUANTITY.format(item.getQuantity()));
        qty_layout_qty_lbl.setText(product.getSize());
        if (hasNote && !noteOpen) {
            notes.setText(item.getNote());
        }

        SubstitutionType type = substitutionTypes == null ? null : substitutionTypes.findById(item.getSubstitutionTypeId());
        if (type != null) {
            substitution.setText(type.getName());
        } else {
            substitution.setText(R.string.product_detail_substitution_choose);
        }
        boolean specific = type != null && SubstitutionType.SPECIFIC_PRODUCT.equals(type.getIdentifier());
        specificSubstitution.setVisibility(specific ? View.VISIBLE : View.GONE);
        Product substitute = item.getSubstitutionProduct();
        specificSubstitutionDetails.setVisibility(substitute != null ? View.VISIBLE : View.GONE);
        addSubstitution.setVisibility(substitute == null ? View.VISIBLE : View.GONE);
        substitutionProduct.setText(substitute == null ? "" : substitute.getName() + "  " + substitute.getSize());
    }

    void showMoreDescription() {
        description.setMaxLines(Integer.MAX_VALUE);
        descMore.setVisibility(View.GONE);
        descLess.setVisibility(View.VISIBLE);
    }

    void showFewerDescription() {
        description.setMaxLines(DESCRIPTION_PREVIEW_LINES);
        descLess.setVisibility(View.GONE);
        descMore.setVisibility(View.VISIBLE);
    }

    /** Picks the substitution preference of the list row. */
    void substitutionSelect() {
        if (item == null || substitutionTypes == null || substitutionTypes.getItems() == null) {
            return;
        }
        List<SubstitutionType> types = substitutionTypes.getItems();
        String[] names = new String[types.size()];
        int checked = -1;
        for (int i = 0; i < types.size(); i++) {
            names[i] = types.get(i).getName();
            if (types.get(i).getId().equals(item.getSubstitutionTypeId())) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.product_detail_substitution_label)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    saveSubstitution(types.get(which).getId(), null);
                })
                .show();
    }

    /** The store locator, for the store whose prices and list the screen shows. */
    void selectStore() {
        startActivityForResult(new Intent(this, LocationsActivity.class), REQUEST_STORE);
    }

    void clipCoupon() {
        if (coupon == null) {
            return;
        }
        coupon_clip.setEnabled(false);
        subscriptions.add(VelrivelService.service(VelrivelServiceCoupons.clipCoupon(this, coupon.getId()), clipped -> {
            coupon_clip.setEnabled(true);
            coupon = clipped;
            showCoupon();
        }, error -> {
            coupon_clip.setEnabled(true);
            showError(error);
        }));
    }

    /** Marks the product as a favourite, or unmarks it. */
    void addToFavorites() {
        favorite.setEnabled(false);
        if (favoriteId == null) {
            subscriptions.add(VelrivelService.service(VelrivelServiceFavorites.addFavorite(this, product.getId()),
                    added -> favoriteChanged(added.getId()), this::favoriteFailed));
        } else {
            subscriptions.add(VelrivelService.service(VelrivelServiceFavorites.deleteFavorite(this, favoriteId),
                    removed -> favoriteChanged(null), this::favoriteFailed));
        }
    }

    private void favoriteChanged(String id) {
        favorite.setEnabled(true);
        favoriteId = id;
        showFavorite();
    }

    private void favoriteFailed(ResponseError error) {
        favorite.setEnabled(true);
        showError(error);
    }

    /** Adds one step (or the product's first quantity) to the last used list. */
    void add() {
        Params<String, String> params = new Params<>(this);
        double quantity = product.getQuantityInitial() != null && product.getQuantityInitial() > 0
                ? product.getQuantityInitial() : DataHelper.productQuantityStep(product.getQuantityStep());
        params.put("product_id", product.getId());
        params.put("quantity", String.valueOf(quantity));
        if (user != null && user.getLastUsedShoppingListId() != null) {
            params.put("shopping_list_id", user.getLastUsedShoppingListId());
        }
        params.put("store_id", product.getStoreId());
        add_to_list.setVisibility(View.INVISIBLE);
        add_to_list_progress.setVisibility(View.VISIBLE);
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.postShoppingListItem(this, params), added -> {
            Preferences.setActiveListId(this, added.getShoppingListId());
            listChanged(added);
        }, this::showError));
    }

    void addQuantity() {
        if (item != null) {
            changeQuantity(item.getQuantity() + DataHelper.productQuantityStep(product.getQuantityStep()));
        }
    }

    /** One step less; at the last step the row is removed. */
    void subtractQuantity() {
        if (item == null) {
            return;
        }
        double quantity = item.getQuantity() - DataHelper.productQuantityStep(product.getQuantityStep());
        if (quantity <= 0) {
            remove();
        } else {
            changeQuantity(quantity);
        }
    }

    private void changeQuantity(double quantity) {
        Params<String, String> params = new Params<>(this);
        params.put("quantity", String.valueOf(quantity));
        params.put("store_id", product.getStoreId());
        updateItem(params);
    }

    void remove() {
        if (item == null) {
            return;
        }
        Params<String, String> params = new Params<>(this);
        params.put("store_id", product.getStoreId());
        qtyProgress.setVisibility(View.VISIBLE);
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.deleteShoppingListItem(this, params, item.getId()),
                removed -> listChanged(null), this::showError));
    }

    void addNote() {
        noteOpen = true;
        showListControls();
        notes.requestFocus();
    }

    void noteSaveButton() {
        if (item == null) {
            return;
        }
        Params<String, String> params = new Params<>(this);
        params.put("note", notes.getText().toString().trim());
        noteOpen = false;
        updateItem(params);
    }

    void deleteNote() {
        noteOpen = false;
        notes.setText("");
        if (item == null || DataHelper.isNullOrEmpty(item.getNote())) {
            showListControls();
            return;
        }
        Params<String, String> params = new Params<>(this);
        params.put("note", "");
        updateItem(params);
    }

    void addSubstitution() {
        startActivityForResult(new Intent(this, ProductSubstitutionActivity.class), REQUEST_SUBSTITUTE);
    }

    void changeSubstitution() {
        addSubstitution();
    }

    void clearSubstitution() {
        if (item != null) {
            saveSubstitution(item.getSubstitutionTypeId(), "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBSTITUTE && resultCode == RESULT_OK && data != null && item != null) {
            Product substitute = data.getParcelableExtra("product");
            if (substitute != null) {
                saveSubstitution(item.getSubstitutionTypeId(), substitute.getId());
            }
        } else if (requestCode == REQUEST_STORE) {
            showStore();
            if (store != null && !store.getId().equals(product.getStoreId())) {
                loadAtStore();
            }
        }
    }

    /** The same product (by its identifier) at the store now chosen, shown with its list state. */
    private void loadAtStore() {
        Params<String, String> params = new Params<>(this);
        params.put("store_id", store.getId());
        params.put("q", product.getIdentifier());
        subscriptions.add(VelrivelService.service(VelrivelServiceProducts.getProducts(this, params), products -> {
            if (products.getItems().isEmpty()) {
                AlertDialogs.showToast(this, getString(R.string.err_no_product));
                return;
            }
            product = products.getItems().get(0);
            showProduct();
        }, this::showError));
    }

    /** Sets the row's substitution type and substitute product ("" clears it, null keeps it). */
    private void saveSubstitution(String typeId, String substituteId) {
        Params<String, String> params = new Params<>(this);
        params.put("substitution_type_id", typeId);
        if (substituteId != null) {
            params.put("substitution_product_id", substituteId);
        }
        progressBar.setVisibility(View.VISIBLE);
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.updateShoppingListItemSubstitution(this, params, item.getId()), updated -> {
            progressBar.setVisibility(View.GONE);
            listChanged(updated);
        }, error -> {
            progressBar.setVisibility(View.GONE);
            showError(error);
        }));
    }

    private void updateItem(Params<String, String> params) {
        qtyProgress.setVisibility(View.VISIBLE);
        subscriptions.add(VelrivelService.service(VelrivelServiceLists.putShoppingListItem(this, params, item.getId()),
                this::listChanged, this::showError));
    }

    /** The row as the server now holds it (null: removed); the caller reloads on RESULT_OK. */
    private void listChanged(ShoppingListItem changed) {
        item = changed;
        setResult(RESULT_OK);
        showListControls();
    }

    private void showError(ResponseError error) {
        showListControls();
        AlertDialogs.showToast(this, error != null ? error.getErrorMessage() : "");
    }
}
