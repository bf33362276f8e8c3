/*
 * Runs the scan-and-go screen. It picks a store and an optional loyalty card, makes sure a
 * shopping list and an order exist, then swaps the scanner, list-details or checkout screen into
 * the activity's content container from a bottom navigation bar. Network steps share one
 * Subscription field, and most of them unsubscribe the pending request before starting the next.
 * Guests pass a configuration check, guest user creation and session retrieval before lists or
 * orders are requested. The current order is mirrored into preferences as the edit order, which
 * getOrder prefers. That copy is cleared, and a guest session ended, on exit or destroy.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.LoginActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ActivityScangoBinding;
import com.velrivel.android.consumer.databinding.DialogMaterialBinding;
import com.velrivel.android.consumer.emdk.EMDKWrapper;
import com.velrivel.android.consumer.fragments.lists.ListDetailsFragment;
import com.velrivel.android.consumer.fragments.other.ScannerFragment;
import com.velrivel.android.consumer.fragments.store_card.StoreCardLookUpFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Listeners;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Observable;
import rx.Subscription;

/**
 * changeFragment is this fragment's callback from the interaction-listener interface; hardware
 * scans arrive separately through onScannedData.
 */
public class ScanGoFragment extends Fragment implements Listeners.OnFragmentInteractionListener {
    /**
     * Assigned in onCreateView. Every preference and service call reads the activity through it,
     * so no method that uses it may run before onCreateView.
     */
    private WeakReference<Context> mContext;
    private View rootView;
    private ShoppingList shoppingList;
    private Me me;
    private Order order;
    /**
     * Empty unless an argument supplies it; passed unchanged as fulfillment_type_id when the order
     * is created.
     */
    private String fulfillmentTypeId = "";
    /**
     * Card number from the "card_add" argument, or empty. Only a non-empty value makes setOrder
     * attach a store card.
     */
    private String loyaltyId;
    private BottomNavigationView scanBottomNav;
    /**
     * Filled by init or createShoppingListIfNeeded. Its first item stands in whenever shoppingList
     * is null or has no id.
     */
    private ShoppingLists shoppingLists = null;
    private KProgressHUD hud;
    /**
     * Single slot for the pending request; a new request normally cancels the one held here first.
     */
    private Subscription subscription;
    // Set once a guest's session is being ended: that call outlives the screen.
    private boolean endingSession;
    private ActivityScangoBinding binding;
    /**
     * Product id handed back through the fragment result; passed to the next list-details screen
     * and cleared once the list tab uses it.
     */
    private String productId;
    /**
     * Store for every list, order, config and product request; may stay null if no store is known.
     */
    private String storeId;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is tied to this fragment's lifecycle, so results arrive only while it is
        // started. It just records the product id for the next list screen.
        getParentFragmentManager().setFragmentResultListener("requestKey", this, (requestKey, result) -> {
            productId = result.getString("productIdKey");
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A root view from an earlier creation is detached from its old parent; a fresh binding is
        // inflated below either way.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            binding = ActivityScangoBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();

        } catch (InflateException e) {
            e.printStackTrace();
        }
        Logger.i("ScanGoFragment.class");
        // Held weakly so a pending request does not keep a finished activity alive; callbacks read
        // it again each time.
        mContext = new WeakReference<>(getActivity());
        me = Preferences.getUserMeSessions(mContext.get());


        Store store = null;


        // Store priority: the signed-in user's store, then a guest's chosen store. If neither
        // exists, storeId falls back to Me's selected store id, and to null when there is no Me.
        if(Preferences.getUserStore(mContext.get()) != null){
            store = Preferences.getUserStore(mContext.get());
        }else if(Preferences.getGuestSelectedStore(mContext.get()) != null){
            store = Preferences.getGuestSelectedStore(mContext.get());
        }

        this.storeId = store != null ? store.getId() : me != null ? me.getSelectedStoreId(): null;

        // For example, arguments with "card_add" = "1234" give loyaltyId "1234"; no arguments or
        // no key give "".
        this.loyaltyId = getArguments() != null && getArguments().getString("card_add") != null ? getArguments().getString("card_add") :"";

        // When EMDK is available, the scan and exit tabs are dropped; setupView then opens list
        // details instead of the camera scanner.
        if(DataHelper.isEMDKAvailable()){
            binding.scanBottomNav.getMenu().removeItem(R.id.scan);
            binding.scanBottomNav.getMenu().removeItem(R.id.exit);
        }

        // Paired by index with states below: checked items get the scan-go primary color, and
        // unchecked enabled items get the darker gray.
        final int[] colors = new int[]{
                Theme.getScanGoPrimaryColor(),
                Theme.grayDarkerColor
        };

        // ColorStateList uses the first state set that matches, so a checked enabled item never
        // falls through to the gray entry.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
        };

        scanBottomNav = rootView.findViewById(R.id.scan_bottom_nav);
        scanBottomNav.setItemIconTintList(new ColorStateList(states, colors));
        scanBottomNav.setItemTextColor(new ColorStateList(states, colors));


        // There are three paths. List plus order reuses that order. List plus fulfillment type
        // creates an order, after a guest-config check for guests. No list runs init() (for a
        // guest, after the guest gate). A list with neither order nor fulfillment type does
        // nothing more, so no tab listener is set.
        if (getArguments() != null && getArguments().getParcelable("list") != null) {
            this.shoppingList = getArguments().getParcelable("list");
            if (getArguments().getParcelable("order") != null) {
                this.order = getArguments().getParcelable("order");
                // An order passed in needs no network call: setOrder stores it (and may attach the
                // card), and setupView builds the screen at once.
                if (order != null) setOrder(order);
                setupView();
            } else if (getArguments().getString("order.fulfillment_type_id") != null) {
                this.fulfillmentTypeId = getArguments().getString("order.fulfillment_type_id");

                // A signed-in user creates the order directly; a guest must first pass the
                // guest-checkout check, which leads to createUser, createSession and then
                // createOrder.
                if (!Preferences.getGuestLogin(mContext.get())) {
                    createOrder(fulfillmentTypeId);
                } else {
                    checkGuestCheckoutEnabled();
                }
            }
        } else {
            // Without a list the order still needs the fulfillment type, and a guest passes the
            // guest gate before any list or order is requested.
            this.fulfillmentTypeId = getArguments() != null ? getArguments().getString("order.fulfillment_type_id", "") : "";
            if (Preferences.getGuestLogin(mContext.get())) {
                checkGuestCheckoutEnabled();
            } else {
                init();
            }
        }


        return rootView;
    }

    /**
     * The list is always put, even when null, and a null list sends onCreateView down the no-list
     * path. Empty strings for fulfillment type, config and loyalty id are left out, so their
     * defaults apply.
     */
    public static Fragment newInstance(ShoppingList shoppingList, Order order, String fulfillmentTypeId, String config, boolean goToList, String loyaltyId, String scannedData) {
        Bundle args = new Bundle();
        ScanGoFragment fragment = new ScanGoFragment();
        args.putParcelable("list", shoppingList);
        if (order != null) args.putParcelable("order", order);
        if (!DataHelper.isNullOrEmpty(fulfillmentTypeId))
            args.putString("order.fulfillment_type_id", fulfillmentTypeId);
        if (!DataHelper.isNullOrEmpty(config)) args.putString("config", config);
        if (!DataHelper.isNullOrEmpty(loyaltyId)) args.putString("card_add", loyaltyId);
        fragment.setArguments(args);

        // Added to the same Bundle after setArguments; setupView reads both back through
        // getArguments.
        args.putBoolean("goToList", goToList);
        args.putString("scannedData",scannedData);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }




    /**
     * Dismisses any loading indicator, then does nothing more unless getOrder finds an order
     * (stored edit order first, then the field).
     */
    public void setupView() {
        Theme.hudDismiss(hud);



        if (getOrder() != null) {
//                     only show store card screen for guest user and user without store card number.
            if(Preferences.getGuestLogin(mContext.get()) && !DataHelper.isEMDKAvailable()){
                showStoreCardPopUp();
            }else if(me != null && DataHelper.isNullOrEmpty(me.getStoreCardNumber()) && !DataHelper.isEMDKAvailable()){
                showStoreCardPopUp();
            }

            // A closed scan-go order gets no child screen here, and every tab below ignores taps
            // for it too.
            if (!getOrder().isClosedScanGo()) {
                // For the list, shoppingList is used when it has an id; otherwise the first
                // fetched list is used. The EMDK path also passes on the "scannedData" argument,
                // defaulting to "".
                if(DataHelper.isEMDKAvailable()){
                    requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ListDetailsFragment.newInstance(shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList : shoppingLists.getItems().get(0), order, productId, getCheckOutConfigToString(), getArguments().getString("scannedData",""),false)).commit();
                }else{
                    requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ScannerFragment.newInstance(false, order, getCheckOutConfigToString(), shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList : shoppingLists.getItems().get(0))).commit();
                }
            }

            // Replaces whatever was just shown with list details, even for a closed order, and
            // marks the tab.
            if(getArguments() != null && getArguments().containsKey("goToList") && getArguments().getBoolean("goToList", false)) {
                requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ListDetailsFragment.newInstance(shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList : shoppingLists.getItems().get(0), order, productId, getCheckOutConfigToString(), "" ,false)).commit();
                // The selection listener is attached only below, so selecting the tab here changes
                // the highlight without replacing the screen again.
                goToTabList();
            }


            // Each tab replaces the content container. Returning true keeps the tapped item
            // selected even when a closed order blocks the switch.
            binding.scanBottomNav.setOnItemSelectedListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.scan) {
                    if (!getOrder().isClosedScanGo()) {
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ScannerFragment.newInstance(false, order, getCheckOutConfigToString(), shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList : shoppingLists.getItems().get(0))).commit();
                    }
                } else if (itemId == R.id.list) {
                    if (!getOrder().isClosedScanGo()) {
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ListDetailsFragment.newInstance(shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList : shoppingLists.getItems().get(0), order, productId, getCheckOutConfigToString(), "" ,false)).commit();
                        // Cleared so a returned product id highlights the list only once.
                        productId = null;
                    }
                } else if (itemId == R.id.checkout) {
                    Logger.i("R.id.checkout");
                    if (!getOrder().isClosedScanGo()) {
                        // Checkout also receives storeId so it works against the same store as the
                        // order.
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ScanGoCheckoutScreenFragment.newInstance(shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList : shoppingLists.getItems().get(0), order, getCheckOutConfigToString(), storeId)).commit();
                    }

                } else if (itemId == R.id.exit) {
                    Logger.i("exit()");
                    exit();
                }

                return true;
            });
        }



    }

    /**
     * The stored config JSON is parsed and re-serialized compactly, for example "{ \"a\" : 1 }"
     * becomes "{\"a\":1}". Gson throws on text that is not valid JSON; with no config the result
     * is "".
     */
    private String getCheckOutConfigToString() {
        return getArguments() != null && getArguments().containsKey("config") ? new Gson().fromJson(getArguments().getString("config"), JsonObject.class).toString() : "";
    }

    /**
     * Both the raw edit-order key and the typed edit order are cleared before finishing. As a
     * result, onDestroy later finds no edit order and does not end a guest session a second time.
     */
    private void exit() {
        Preferences.deleteValue(mContext.get(), "velrivel.EDIT_ORDER");
        Preferences.setEditOrder(mContext.get(), null);

//        If Guest kill the user
        if (Preferences.getGuestLogin(mContext.get())) {
            destroyUser();
        }

        requireActivity().finish();
    }

    /**
     * endingSession makes onDestroy leave this request running. On success the old token is
     * cleared and a new session is fetched without creating an order. Errors are ignored.
     */
    private void destroyUser() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        endingSession = true;
        subscription = VelrivelService.service(VelrivelServiceSessions.destroySession(mContext.get(), Preferences.getToken(mContext.get())), session -> {
            Preferences.clearToken(mContext.get());
            createSession(false);
        }, error -> {

        });
    }

    /**
     * The loading indicator is shown only while the activity is not finishing. Non-empty lists
     * lead to createOrder, an empty result to creating a list, and a failed fetch shows the
     * message and closes the activity.
     */
    private void init() {
        hud = KProgressHUD.create(mContext.get())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getResources().getString(R.string.lbl_loading));
        if (!requireActivity().isFinishing())
            hud.show();

        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = VelrivelService.service(VelrivelServiceLists.getShoppingLists(mContext.get(), storeId), lists -> {
            shoppingLists = lists;
            Theme.hudDismiss(hud);
            if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                createOrder(fulfillmentTypeId);
            } else {
                createShoppingListIfNeeded();
            }
        }, error -> {
            Theme.hudDismiss(hud);
            AlertDialogs.showToast(mContext.get(), error.getMessage());
            requireActivity().finish();
        });
    }

    /**
     * Save closes the prompt and opens the store card look-up dialog; dismiss or a touch outside
     * just closes it.
     */
    private void showStoreCardPopUp(){
        DialogMaterialBinding dialogBinding = DialogMaterialBinding.inflate(LayoutInflater.from(mContext.get()));
        dialogBinding.title.setText(getResources().getString(R.string.store_card));
        dialogBinding.message.setText(R.string.lbl_store_card_popup_dialog_msg);

        Dialog dialog = new Dialog(mContext.get());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);


        dialogBinding.saveButton.setBackgroundColor(Theme.getScanGoPrimaryColor());

        dialog.show();
        dialogBinding.saveButton.setOnClickListener(view -> {
            dialog.dismiss();
            StoreCardLookUpFragment.newInstance().show(requireActivity().getSupportFragmentManager(), "dialog_fragment");
        });

        dialogBinding.dismiss.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Selects the menu's second item by position; which item that is depends on the menu, and on
     * whether onCreateView removed the scan and exit items.
     */
    private void goToTabList() {
        binding.scanBottomNav.getMenu().getItem(1).setChecked(true);
        binding.scanBottomNav.setSelectedItemId(binding.scanBottomNav.getMenu().getItem(1).getItemId());
    }

    /**
     * Nothing is requested without a store id. With one, a "My Lists" list is created, the lists
     * are re-fetched, the new list becomes active (and last-used for a signed-in user), then the
     * order is created.
     */
    private void createShoppingListIfNeeded() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        hud = KProgressHUD.create(mContext.get())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getResources().getString(R.string.hud_creating_new_list));
        hud.show();

        // The signed-in user's store overrides the resolved storeId; with no usable id, nothing is
        // requested and the indicator shown above stays up.
        String storeId = this.storeId;
        if (Preferences.getUserStore(mContext.get()) != null) {
            storeId = Preferences.getUserStore(mContext.get()).getId();
        }
        if (storeId != null && !storeId.isEmpty()) {
            HashMap<String, String> params = new Params<>(mContext.get());
            params.put("name", "My Lists");
            params.put("store_id", storeId);

            // Effectively final copy for the nested lambda.
            String id = storeId;

            // The inner fetch replaces subscription, so a later unsubscribe cancels the re-fetch
            // rather than the finished post.
            subscription = VelrivelService.service(VelrivelServiceLists.postShoppingLists(mContext.get(), params), newList -> {
                        subscription = VelrivelService.service(VelrivelServiceLists.getShoppingLists(mContext.get(), id), shoppingListsResponse -> {
                            Theme.hudDismiss(hud);
                            // A guest has no Me; the new list still becomes the active one.
                            shoppingLists = shoppingListsResponse;
                            Preferences.setActiveListId(mContext.get(), newList.getId());
                            if(me != null){
                                me.setLastUsedShoppingListId(newList.getId());
                                Preferences.setUserMeSessions(mContext.get(), me);
                            }
                            createOrder(fulfillmentTypeId);
                        }, error -> {
                            Theme.hudDismiss(hud);
                            AlertDialogs.showToast(mContext.get(), error.getMessage());
                        });
                    }, error -> {
                        Theme.hudDismiss(hud);
                        AlertDialogs.showToast(mContext.get(), error.getMessage());
                    }
            );
        }
    }

    /**
     * The guard returns only when all three hold at once: no context, a list present, and an empty
     * fulfillment id. For example, a live context with an empty id still posts an order.
     */
    private void createOrder(final String fulfillmentId) {
        if (mContext.get() == null && shoppingList != null && DataHelper.isNullOrEmpty(fulfillmentId)) return;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("fulfillment_type_id", fulfillmentId);
        // storeId may be null here when no store could be resolved.
        params.put("store_id", storeId);
        if (shoppingList != null)
            params.put("shopping_list_id", shoppingList.getId());

        // setupView runs even for a null response, relying then on any stored edit order. Failures
        // only show a message and leave the screen without tabs.
        subscription = VelrivelService.service(VelrivelServiceOrders.postOrder(mContext.get(), params), orderResponse -> {
            if (orderResponse != null)
                setOrder(orderResponse);
            setupView();
        }, error -> AlertDialogs.showToast(mContext.get(), error.getMessage()));
    }

    /**
     * Creates a guest user for the current store; success goes to createSession(true) so the flow
     * continues into lists or the order.
     */
    private void createUser() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("selected_store_id", storeId);
        params.put("is_guest_user", String.valueOf(true));

        subscription = VelrivelService.service(VelrivelServiceUsers.createUser(mContext.get(), params), user -> {
            createSession(true);
        }, error -> AlertDialogs.showToast(mContext.get(), error.getMessage()));
    }

    /**
     * Unlike most steps, this one overwrites subscription without unsubscribing. The boxed flag is
     * unboxed in the callback, so callers pass true or false, never null.
     */
    private void createSession(Boolean shouldCreateOrder) {
        subscription = VelrivelService.service(VelrivelServiceSessions.getPreviousSession(mContext.get(), Preferences.getToken(mContext.get())),
                session -> {
                    Preferences.setToken(mContext.get(), session.getToken());
                    Preferences.setGuestSession(mContext.get(), session);
                    if (shouldCreateOrder) {
                        // Without a list the guest's lists are loaded (and one made) first.
                        if (shoppingList == null) init();
                        else createOrder(fulfillmentTypeId);
                    }
                },
                error -> AlertDialogs.showToast(mContext.get(), error.getMessage()));
    }

    /**
     * When guest checkout is enabled, the guest flow continues with createUser. Otherwise a dialog
     * offers sign-in (OK opens the login activity) or cancel, which closes the activity.
     */
    private void checkGuestCheckoutEnabled() {
        subscription = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "user_authentication_type", "guest_user", null, storeId, fulfillmentTypeId),
                configurations -> {
                    if (DataHelper.guestCheckoutEnabled(configurations)) {
                        createUser();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext.get());
                        builder.setMessage(mContext.get().getResources().getString(R.string.msg_sign_in_to_continue))
                                .setCancelable(true)
                                .setPositiveButton("OK", (dialog, id) -> startActivity(new Intent(mContext.get(), LoginActivity.class)))
                                .setNegativeButton(mContext.get().getResources().getString(R.string.cancel), (dialog, id) -> requireActivity().finish());
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                },
                error -> AlertDialogs.showToast(mContext.get(), error.getMessage()));
    }

    /**
     * Silently skipped once the activity is gone. Otherwise the order is saved both in the field
     * and as the stored edit order.
     */
    private void setOrder(Order order) {
        if (mContext.get() == null) return;
        this.order = order;
        Preferences.setEditOrder(mContext.get(), order);

        if (!DataHelper.isNullOrEmpty(loyaltyId)) addStoreCard();

    }

    /**
     * Reads the order id back from the stored edit order just saved by setOrder. The card goes on
     * at the session's store (storeId), a guest's too.
     */
    private void addStoreCard () {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        HashMap<String, String> params = new Params<>(mContext.get());
        params.put("store_id", storeId);
        params.put("card_number", loyaltyId);
        // Requires the edit order just saved; called only from setOrder after that save.
        String orderId = Preferences.getEditOrder(mContext.get()).getId();

        // On success the updated order replaces both the stored copy and the field, so getOrder
        // sees the card.
        subscription = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(mContext.get(), orderId, params), updatedOrder -> {
            if (updatedOrder != null) {
                Preferences.setEditOrder(mContext.get(), updatedOrder);
                order = updatedOrder;
            }
        }, error -> AlertDialogs.showToast(mContext.get(), error.getMessage()));
    }



    /**
     * The stored edit order wins over the field, so an order updated elsewhere through preferences
     * is what the tabs check.
     */
    private Order getOrder() {
        if (Preferences.getEditOrder(mContext.get()) != null) {
            return Preferences.getEditOrder(mContext.get());
        }

        return order;
    }

    /**
     * binding is released with the fragment; later tab or list code must not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        // A request still pending dies with the screen; ending a guest's session (exit, or below)
        // goes on.
        if (subscription != null && !endingSession) {
            subscription.unsubscribe();
            Theme.hudDismiss(hud);
        }
        // The edit order is cleared here only when exit has not already done it; a guest then also
        // gets their session ended.
        if (Preferences.getEditOrder(mContext.get()) != null) {
            Preferences.deleteValue(mContext.get(), "velrivel.EDIT_ORDER");
            Preferences.setEditOrder(mContext.get(), null);
            //        If Guest kill the user
            if (Preferences.getGuestLogin(mContext.get())) {
                destroyUser();
            }
        }
    }

    /**
     * A code the Zebra scanner read (ScanGoPrompt hands on EMDKWrapper's scans): the product is
     * looked up at the store and added to the order as the camera scanner adds it (one quantity
     * step, or for a weighed product its scan price, else its base price), then the list screen
     * shows it. The scanner is suspended meanwhile, so a code read then is dropped.
     */
    public void onScannedData(String barcode) {
        // Ignored without a context, without an open order, or for an empty code.
        if (mContext == null || mContext.get() == null || getOrder() == null || getOrder().isClosedScanGo() || DataHelper.isNullOrEmpty(barcode)) return;
        // Suspended until the chain ends; both the success and the error path resume it.
        EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.SUSPEND);
        HashMap<String, String> query = new Params<>(mContext.get());
        query.put("q", barcode);
        query.put("store_id", storeId);
        String orderId = getOrder().getId();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // flatMap chains the product lookup into item creation. Only the first match is used, and
        // no match yields a null item instead of an error.
        subscription = VelrivelService.service(VelrivelServiceProducts.getProducts(mContext.get(), query).flatMap(products -> {
            if (products == null || products.getItems() == null || products.getItems().isEmpty()) return Observable.<OrderItem>just(null);
            Product product = products.getItems().get(0);
            HashMap<String, String> item = new Params<>(mContext.get());
            item.put("order_id", orderId);
            item.put("product_id", product.getId());
            if (product.getIsWeightRequired()) {
                // For example, a weighed product with scan price 3.49 sends "3.49"; with scan
                // price 0 its base price is sent.
                item.put("fulfilled_item_total", String.valueOf(product.getScanPrice() > 0.00 ? product.getScanPrice() : product.getBasePrice()));
            } else {
                // Other products are added in one quantity step, as DataHelper derives it from the
                // product's step.
                item.put("fulfilled_quantity", String.valueOf(DataHelper.productQuantityStep(product.getQuantityStep())));
            }
            return VelrivelServiceOrders.createOrderItem(mContext.get(), item);
        }), orderItem -> {
            EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.RESUME);
            if (orderItem == null) {
                AlertDialogs.showToast(mContext.get(), getString(R.string.err_no_product));
                return;
            }
            AlertDialogs.showToast(mContext.get(), getString(R.string.msg_scan_added, orderItem.getProductName()));
            // The list opens with the added product's id and the barcode, so the new line can be
            // shown.
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ListDetailsFragment.newInstance(shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList : shoppingLists.getItems().get(0), order, orderItem.getProductId(), getCheckOutConfigToString(), barcode, false)).commit();
        }, error -> {
            EMDKWrapper.shared.performEMDKActions(EMDKWrapper.SCANNER_STATES.RESUME);
            AlertDialogs.showToast(mContext.get(), error.getMessage());
        });
    }

    /**
     * Only index 1 is handled: it opens list details with any pending product id, then clears it.
     * Other indices are ignored.
     */
    @Override
    public void changeFragment(int index) {
        if(index == 1){
           requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, ListDetailsFragment.newInstance(shoppingList != null && !DataHelper.isNullOrEmpty(shoppingList.getId()) ? shoppingList : shoppingLists.getItems().get(0), order, productId, getCheckOutConfigToString(), "" ,false)).commit();
            productId = null;
        }
    }


}
