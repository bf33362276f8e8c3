package com.velrivel.android.consumer;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velrivel.android.consumer.adapter.ListItemsAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.databinding.DialogMaterialAddBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.OrderSlot;
import com.velrivel.android.consumer.model.shopping.OneClickCheckout;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * One shopping list (extra "list", from ListsFragment with "from_lists_view" and "lists"): its
 * items and totals (a shimmer while they load), checkout with the list, making it the active list,
 * a one-click order with the user's saved defaults (the slot it would get shows beside the
 * button) and the list's note. Any change to the list sets RESULT_OK, so the lists reload.
 */
public class ListDetailsActivity extends BaseActivity {

    Toolbar toolbar;
    TextView toolbar_title;
    LinearLayout top;
    TextView total;
    TextView quantity;
    LinearLayout l_checkout;
    Button checkout;
    Button activate_list;
    ShimmerFrameLayout shimmerFrameLayout;
    LinearLayout l_one_click_checkout;
    Button btn_one_click_checkout;
    TextView one_click_slot;
    LinearLayout l_total;
    MaterialButton btnAddNote;
    LinearLayout promotion;
    MaterialTextView promotionText;
    ProgressBar promotionProgress;
    LinearLayout noResults;

    private Unbinder unbinder;
    private RecyclerView items;
    private TextView note;
    private ShoppingList shoppingList;
    private String storeId;
    private OneClickCheckout oneClick;
    private Subscription subscriptionCall;
    private Subscription oneClickCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_details);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(Theme.navBarColor);
        checkout.setBackgroundColor(Theme.getPrimaryColor());
        btn_one_click_checkout.setBackgroundColor(Theme.getSecondaryColor());
        items = findViewById(R.id.items);
        items.setLayoutManager(new LinearLayoutManager(this));
        note = findViewById(R.id.note);

        shoppingList = getIntent().getParcelableExtra("list");
        storeId = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this).getId() : shoppingList.getStoreId();
        showList(shoppingList);
        loadList();
        loadOneClick();
    }

    /** The list's name, totals, note and whether it is the active list. */
    private void showList(ShoppingList list) {
        shoppingList = list;
        toolbar_title.setText(list.getName());
        total.setText(DataHelper.isNullOrEmpty(list.getOrderTotal()) ? "$0.00" : list.getOrderTotal());
        int count = list.getTotalItemQuantity() != null ? list.getTotalItemQuantity() : 0;
        quantity.setText(getString(R.string.lbl_list_items, count));
        boolean active = Preferences.getActiveListId(this).equals(list.getId());
        activate_list.setEnabled(!active);
        activate_list.setText(active ? R.string.lbl_active_list : R.string.lbl_activate_list);
        boolean hasNote = !DataHelper.isNullOrEmpty(list.getNote());
        note.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        note.setText(hasNote ? list.getNote() : "");
        btnAddNote.setText(hasNote ? R.string.lbl_edit_note : R.string.lbl_add_note);
        checkout.setEnabled(list.getItemQuantityTotal() > 0);
        btn_one_click_checkout.setEnabled(list.getItemQuantityTotal() > 0);
    }

    /** Fetches the list (for its totals) and its items, with the shimmer up meanwhile. */
    private void loadList() {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        items.setVisibility(View.GONE);
        noResults.setVisibility(View.GONE);
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", storeId);
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceLists.getShoppingListWithId(this, params, shoppingList.getId()),
                VelrivelServiceLists.getShoppingListItems(this, storeId, shoppingList.getId()), response -> {
                    stopShimmer();
                    showList(response.object1);
                    ShoppingListItems listItems = response.object2;
                    boolean empty = listItems == null || listItems.getItems() == null || listItems.getItems().isEmpty();
                    noResults.setVisibility(empty ? View.VISIBLE : View.GONE);
                    items.setVisibility(empty ? View.GONE : View.VISIBLE);
                    items.setAdapter(new ListItemsAdapter(empty ? null : listItems.getItems()));
                }, e -> {
                    stopShimmer();
                    handleAlertDialog(AlertDialogs.throwableToResponseError(e));
                });
    }

    private void stopShimmer() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * The one-click bar shows only when the user has saved one-click defaults for this store; it
     * names the fulfilment type and the slot the order would get.
     */
    private void loadOneClick() {
        l_one_click_checkout.setVisibility(View.GONE);
        if (Preferences.getGuestLogin(this))
            return;
        oneClickCall = VelrivelService.service(VelrivelServiceLists.getOneClickCheckout(this, storeId), oneClickCheckout -> {
            oneClick = oneClickCheckout;
            if (oneClick != null && oneClick.getSlot() != null) {
                one_click_slot.setText(getString(R.string.lbl_one_click_slot, oneClick.getFulfillmentTypeName(), slotText(oneClick.getSlot())));
                l_one_click_checkout.setVisibility(View.VISIBLE);
            }
        }, e -> l_one_click_checkout.setVisibility(View.GONE));
    }

    /** "Tue, Jun 4 10:00 AM - 11:00 AM" from the slot's "yyyy-MM-dd HH:mm:ss"; the raw values if unparsable. */
    private static String slotText(OrderSlot slot) {
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date start = server.parse(slot.getSlotStart());
            Date end = server.parse(slot.getSlotEnd());
            return new SimpleDateFormat("EEE, MMM d h:mm a", Locale.US).format(start)
                    + " - " + new SimpleDateFormat("h:mm a", Locale.US).format(end);
        } catch (ParseException | NullPointerException e) {
            return slot.getSlotStart() + " - " + slot.getSlotEnd();
        }
    }

    void onCheckoutClick() {
        Preferences.setLastUsedList(this, shoppingList);
        Preferences.setActiveListId(this, shoppingList.getId());
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("list", shoppingList);
        startActivity(intent);
    }

    /** Touches the list on the server, which makes it the user's active list. */
    void activateList() {
        hud.setLabel(getString(R.string.hud_updating_list)).show();
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", storeId);
        subscriptionCall = VelrivelService.service(VelrivelServiceLists.touchShoppingLists(this, params, shoppingList.getId()), list -> {
            Theme.hudDismiss(hud);
            Preferences.setActiveListId(this, list.getId());
            Preferences.setLastUsedList(this, list);
            Me me = Preferences.getUserMeSessions(this);
            if (me != null) {
                me.setLastUsedShoppingListId(list.getId());
                Preferences.setUserMeSessions(this, me);
            }
            setResult(RESULT_OK);
            showList(list);
        }, e -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(e);
        });
    }

    /** Places an order for this list at once, with the saved defaults and the slot shown. */
    void oneClickCheckout() {
        if (oneClick == null || oneClick.getSlot() == null)
            return;
        hud.setLabel(getString(R.string.hud_placing_order)).show();
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", storeId);
        params.put("slot_id", oneClick.getSlot().getId());
        subscriptionCall = VelrivelService.service(VelrivelServiceLists.postOneClickCheckout(this, shoppingList.getId(), params), order -> {
            Theme.hudDismiss(hud);
            setResult(RESULT_OK);
            AlertDialogs.showToast(this, getString(R.string.msg_order_placed, order.getId(), slotText(order.getOrderSlot())));
            loadOneClick();
        }, e -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(e);
            loadOneClick();
        });
    }

    /** A dialog to write the list's note; saving stores it on the server (empty clears it). */
    void addNote() {
        DialogMaterialAddBinding dialogBinding = DialogMaterialAddBinding.inflate(LayoutInflater.from(this));
        dialogBinding.inputLayoutName.setHint(getString(R.string.lbl_note));
        dialogBinding.inputLayoutName.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        dialogBinding.name.setText(shoppingList.getNote());
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogBinding.saveButton.setBackgroundColor(Theme.getPrimaryColor());
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBinding.dismiss.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.saveButton.setOnClickListener(view -> {
            dialog.dismiss();
            saveNote(dialogBinding.name.getText() != null ? dialogBinding.name.getText().toString().trim() : "");
        });
    }

    private void saveNote(String text) {
        hud.setLabel(getString(R.string.hud_saving_note)).show();
        HashMap<String, String> params = new Params<>(this);
        params.put("store_id", storeId);
        params.put("note", text);
        subscriptionCall = VelrivelService.service(VelrivelServiceLists.updateShoppingList(this, shoppingList.getId(), params), list -> {
            Theme.hudDismiss(hud);
            setResult(RESULT_OK);
            showList(list);
        }, e -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(e);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        if (oneClickCall != null)
            oneClickCall.unsubscribe();
        Theme.hudDismiss(hud);
        unbinder.unbind();
        super.onDestroy();
    }
}
