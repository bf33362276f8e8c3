/*
 * Shows the Scan & Go checkout confirmation screen: it loads the order's merged items and the
 * latest order, lists checkout types as radio buttons, builds a summary of totals, fees and items,
 * and then routes the order to in-app or self-checkout. Data moves from init's zipped request into
 * orderItems and order, and then into prepareViewTheme. When no store configuration is held yet,
 * prepareViewTheme calls initialCheckoutSPC, which stores it and calls init again, so the screen
 * is built a second time. The subscription field is shared by the configuration load and the guest
 * session calls, and exit ends the activity after an in-app checkout returns.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.databinding.FragmentScanGoCheckoutScreenBinding;
import com.velrivel.android.consumer.databinding.RewardRedeemedItemBinding;
import com.velrivel.android.consumer.fragments.noresults.NoResultsFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;

public class ScanGoCheckoutScreenFragment extends Fragment {
    /**
     * Holds the host activity from onCreate, and only when arguments exist. Every network call and
     * dialog reads its context from here.
     */
    private WeakReference<Context> mContext;
    private View rootView;
    private ShoppingList shoppingList;
    private Order order;
    /**
     * Store checkout configuration, passed in as JSON or loaded by initialCheckoutSPC. While it is
     * null, checkout stays disabled and the summary is not built.
     */
    private JsonObject checkoutConfig;
    private FragmentScanGoCheckoutScreenBinding binding;
    private ActivityResultLauncher<Intent> checkoutActivityResultLauncher;
    /**
     * subscription carries the configuration load and the guest session calls, and each of these
     * cancels the previous one; subscriptionCall carries only init's order load.
     */
    private Subscription subscription, subscriptionCall;
    // Set once a guest's session is being ended (exit): that call outlives the screen.
    private boolean endingSession;
    /**
     * Guest-mode configuration from the last load, or null when it was not requested.
     */
    private ServiceProviderConfigurations guestSpc;
    /**
     * Starts empty so the item checks and buildOrderItems have a list before the first response
     * arrives.
     */
    private OrderItems orderItems = new OrderItems();
    private String storeId;
    private boolean guestCheckoutEnabled = false;
    // The store configuration is fetched once; a configuration without checkout_types then shows
    // the summary with no choice (self-checkout) instead of fetching it again and again.
    private boolean checkoutSpcLoaded = false;
    /**
     * Packs the arguments that onCreate reads back. Store id and config are left out when null or
     * empty, so onCreate falls back to "" and to a null checkoutConfig.
     */
    public static Fragment newInstance(final ShoppingList shoppingList, final Order order, final String checkoutConfig, final String storeId) {
        Fragment fragment = new ScanGoCheckoutScreenFragment();
        Bundle args = new Bundle();
        args.putParcelable("list", shoppingList);
        args.putParcelable("order", order);
        if (!DataHelper.isNullOrEmpty(storeId)) {
            args.putString("store.id", storeId);
        }
        if (!DataHelper.isNullOrEmpty(checkoutConfig)) {
            args.putString("config", checkoutConfig);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays at its default and init does nothing, since order
        // and shoppingList are null.
        if (getArguments() != null) {
            mContext = new WeakReference<>(getActivity());
            shoppingList = getArguments().containsKey("list") ? getArguments().getParcelable("list") : null;
            order = getArguments().containsKey("order") ? getArguments().getParcelable("order") : null;
            storeId = getArguments().getString("store.id", "");
            if (getArguments().containsKey("config")) {
                checkoutConfig = new Gson().fromJson(getArguments().getString("config"), JsonObject.class);
            }
        }
    }

    private void prepareViewTheme() {
        // Order is non-null here because init only calls this after its response has replaced
        // order. Checkout stays disabled for an empty order, and until the store configuration
        // that checkoutSelector and skoCheckout read has loaded.
        if (order.getTotalNoOfItems() == 0 || checkoutConfig == null) {
            binding.checkout.setEnabled(false);
            binding.checkout.setBackgroundColor(Theme.disabledColor);
        } else {
            binding.checkout.setEnabled(true);
            binding.checkout.setBackgroundColor(Theme.getScanGoPrimaryColor());
        }
        if (checkoutConfig != null) {
            JsonArray checkoutTypes = null;
            if (checkoutConfig.has("checkout_types")) {
                checkoutTypes = checkoutConfig.getAsJsonArray("checkout_types");
            }
            binding.checkoutTitle.setText((getResources().getString(R.string.lbl_are_you_sure)));
            binding.checkoutSubTitle.setText(getResources().getString(R.string.lbl_checkout_scan_go_msg));
            final int padding = getResources().getDimensionPixelSize(R.dimen.fp_margin_16);
            // prepareViewTheme can run more than once (init runs again after the configuration
            // loads), so old radios are cleared before they are rebuilt.
            binding.checkoutRadios.removeAllViews();
            if (checkoutTypes != null) {
                // On EMDK devices no radios are built, and checkoutSelector goes straight to
                // self-checkout.
                if (!DataHelper.isEMDKAvailable()) {
                    for (int i = 0; i < checkoutTypes.size(); i++) {
                        final JsonObject checkoutType = checkoutTypes.get(i).getAsJsonObject();
                        RadioButton radioButton = new RadioButton(mContext.get());
                        radioButton.setText(DataHelper.markdownToHtml(String.format("<b>%s</b><br/>%s",
                                checkoutType.get("label").getAsString(),
                                checkoutType.get("description").getAsString())));
                        radioButton.setPadding(padding, padding, padding, padding);
                        // The radio id doubles as the child index in checkoutRadios
                        radioButton.setId(i);
                        ColorStateList colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}
                                },
                                new int[]{
                                        Theme.getGrayColor(),
                                        Theme.getPrimaryColor()
                                }
                        );
                        radioButton.setButtonTintList(colorStateList);
                        // A type without an identifier gets an empty tag, which checkoutSelector
                        // sends to its default branch, so nothing happens.
                        radioButton.setTag(R.id.tag_avs_field, checkoutType.has("identifier") ? checkoutType.get("identifier").getAsString() : "");
                        binding.checkoutRadios.addView(radioButton);
                        if (DataHelper.isEMDKAvailable()) {
                            binding.constraintLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Example: types [in_app, sko] give radios with ids 0 and 1, and radio 0
                    // starts checked. The listener is attached after that first check, so it does
                    // not fire for it.
                    if (binding.checkoutRadios.getChildCount() > 0) {
                        binding.checkoutRadios.check(binding.checkoutRadios.getChildAt(0).getId());
                        binding.checkoutRadios.setOnCheckedChangeListener(this::onCheckoutTypeChanged);
                    }
                }
                // The summary is built here even on EMDK devices, where no radio was added.
                OrderSummary();
            } else if (!checkoutSpcLoaded) {
                initialCheckoutSPC();
            } else {
                OrderSummary();
            }
        } else {
            // Without any configuration, the store configuration is loaded; its callback calls
            // init, which runs this method again.
            initialCheckoutSPC();
        }
    }

    /**
     * Checks the child at the selected position again, which relies on the radio ids matching the
     * child indexes as set in prepareViewTheme.
     */
    private void onCheckoutTypeChanged(RadioGroup radioGroup, int selectedId) {
        binding.checkoutRadios.check(binding.checkoutRadios.getChildAt(selectedId).getId());
    }

    /**
     * Fills the total, item-total, fee and item rows. The rows are appended with addView, so each
     * call adds to whatever the layouts already hold.
     */
    private void OrderSummary() {
        // The total comes from the order's estimated total first, then from the list's order total
        // when it is non-empty, otherwise zero.
        binding.total.setText(order != null ? order.getEstimatedTotal() :
                shoppingList != null && !shoppingList.getOrderTotal().isEmpty() ? shoppingList.getOrderTotal() :
                        getResources().getString(R.string.curr_total_zero));
        buildCheckoutItemSummaryView(binding.lTotal);
        // The fees block appears only when the order has at least one fee; otherwise it keeps its
        // layout visibility.
        if (order.getFees() != null && order.getFees().length > 0) {
            binding.lFees.setVisibility(View.VISIBLE);
            buildCheckoutFeesSummaryView(binding.lFees);
        }
        // Only EMDK devices honour hide_order_summary_list; true hides the item list, false or an
        // absent key shows it.
        if (DataHelper.isEMDKAvailable() && checkoutConfig.has("hide_order_summary_list")) {
            if (checkoutConfig.get("hide_order_summary_list").getAsBoolean()) {
                binding.scrollLayout.setVisibility(View.GONE);
            } else {
                binding.scrollLayout.setVisibility(View.VISIBLE);
                buildOrderItems(binding.listItems);
            }
        } else {
            binding.scrollLayout.setVisibility(View.VISIBLE);
            buildOrderItems(binding.listItems);
        }
    }

    /**
     * Adds one row per merged order item with the product's price, and the quantity is hidden.
     * Names are kept to one ellipsized line.
     */
    private void buildOrderItems(LinearLayout lSummary) {
        for (final OrderItem orderItem : orderItems.getItems()) {
            RewardRedeemedItemBinding binding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
            binding.quantity.setVisibility(View.GONE);
            binding.name.setEms(8);
            binding.name.setMaxLines(1);
            binding.name.setEllipsize(TextUtils.TruncateAt.END);
            binding.name.setText(orderItem.getProductName());
            binding.value.setText(orderItem.getProduct().getPrice());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 10, 10);
            binding.getRoot().setLayoutParams(lp);
            // A row is inflated for every item, but only items with a product name are added.
            if (!DataHelper.isNullOrEmpty(orderItem.getProductName()))
                lSummary.addView(binding.getRoot());
        }
    }

    /**
     * Adds a single "item total" row, taken from the order when it is present and from the list
     * otherwise.
     */
    private void buildCheckoutItemSummaryView(LinearLayout llSummary) {
        RewardRedeemedItemBinding binding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
        binding.quantity.setVisibility(View.GONE);
        binding.name.setText(getResources().getString(R.string.lbl_item_total));
        binding.value.setText(order != null ? order.getItemTotal() : shoppingList.getItemTotal());
        llSummary.addView(binding.getRoot());
    }

    /**
     * One row per fee. A missing label falls back to the pick-up fee title, and a missing amount
     * falls back to the zero-total string.
     */
    private void buildCheckoutFeesSummaryView(LinearLayout llSummary) {
        for (Fee fee : order.getFees()) {
            RewardRedeemedItemBinding binding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
            binding.quantity.setVisibility(View.GONE);
            binding.name.setText(!DataHelper.isNullOrEmpty(fee.getLabel()) ? fee.getLabel() : getResources().getString(R.string.title_pick_up_fee));
            binding.value.setText(!DataHelper.isNullOrEmpty(fee.getFee()) ? fee.getFee() : getResources().getString(R.string.curr_total_zero));
            llSummary.addView(binding.getRoot());
        }
    }

    private void checkoutSelector() {
        if (DataHelper.isEMDKAvailable()) {
            skoCheckout();
        } else {
            // The checked radio id is used as a child position, so this depends on ids matching
            // indexes. The tag holds the type identifier, and an empty one falls to the default
            // branch. Without checkout types (no radio) the order goes to self-checkout.
            if (binding.checkoutRadios.getCheckedRadioButtonId() == -1) {
                skoCheckout();
                return;
            }
            String checkoutType = binding.checkoutRadios.getChildAt(binding.checkoutRadios.getCheckedRadioButtonId()).getTag(R.id.tag_avs_field).toString();
            // The identifier comes from the configuration's checkout_types entries: "in_app" opens
            // CheckoutActivity, "sko" goes to self-checkout, and any other value is only logged.
            switch (checkoutType) {
                case "in_app": {
                    final Intent intent = new Intent(mContext.get(), CheckoutActivity.class);
                    intent.putExtra("list", shoppingList);
                    intent.putExtra("editordertype", "MOBILE_SCAN_N_GO");
                    intent.putExtra("velrivel.guest.checkout.enabled", Preferences.getGuestCheckoutEnabled(mContext.get()));
                    // When CheckoutActivity returns, with any result, the launcher's callback runs
                    // exit.
                    checkoutActivityResultLauncher.launch(intent);
                    break;
                }
                case "sko":
                    skoCheckout();
                    break;
                default:
                    Log.e("Switch Invalid ", "Invalid Switch Home Fragment");
                    break;
            }
        }
    }

    /**
     * Takes its title and message from the texts that prepareViewTheme set. Yes continues to
     * checkoutSelector, and No only closes the dialog.
     */
    private void showSelfScannerCheckoutConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext.get());
        builder.setTitle(binding.checkoutTitle.getText().toString());
        builder.setMessage(binding.checkoutSubTitle.getText().toString());
        builder.setPositiveButton(getResources().getString(R.string.yes),
                (dialog, which) -> {
                    checkoutSelector();
                });
        builder.setNegativeButton(getResources().getString(R.string.no),
                (dialog, which) -> {
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Replaces the whole content container with the self-checkout screen and passes the
     * configuration as JSON text. checkoutConfig must be non-null here, which holds once the
     * checkout button is enabled.
     */
    private void skoCheckout() {
        Fragment scangoOrderSummaryFragment = ScanGoCheckOutFragment.newInstance(order,
                checkoutConfig.toString(),
                shoppingList,
                checkIfOrderHasRestrictedItems(),
                checkIfOrderHasAgeRequiredItems());
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, scangoOrderSummaryFragment);
        transaction.commit();
    }

    /**
     * True as soon as any merged item's product identifier equals "age_restricted_item"; false for
     * a null or empty item list.
     */
    private boolean checkIfOrderHasAgeRequiredItems() {
        if (orderItems.getItems() != null && orderItems.getItems().size() > 0) {
            for (OrderItem orderItem : orderItems.getItems()) {
                if (orderItem.getProduct().getIdentifier().equals("age_restricted_item")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Despite the name, this reports whether any merged item's product requires weighing; false
     * for a null or empty item list.
     */
    private boolean checkIfOrderHasRestrictedItems() {
        if (orderItems.getItems() != null && orderItems.getItems().size() > 0) {
            for (OrderItem orderItem : orderItems.getItems()) {
                if (orderItem.getProduct().getIsWeightRequired()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A view kept from an earlier pass is detached from its old parent before a new binding
        // replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            binding = FragmentScanGoCheckoutScreenBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        // init only starts the order load, so the color set just below follows the button's state
        // at this moment; prepareViewTheme sets both the state and the color again when the data
        // arrives.
        init();
        if (binding.checkout.isEnabled()) {
            binding.checkout.setBackgroundColor(Theme.getScanGoPrimaryColor());
        } else {
            binding.checkout.setBackgroundColor(Theme.disabledColor);
        }
        binding.checkout.setText(R.string.txt_btn_checkout);
        binding.checkout.setOnClickListener(v -> showSelfScannerCheckoutConfirmation());
        // The launcher is registered here, when the view is created, so checkoutSelector must not
        // run before onCreateView.
        checkoutActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> exit());
        return rootView;
    }

    /**
     * Does nothing unless both order and list exist. The response replaces order with the server
     * copy before prepareViewTheme reads it.
     */
    private void init() {
        if (order != null && shoppingList != null) {
            // Cancels a load still in flight so that only the newest response rebuilds the screen.
            if (subscriptionCall != null) {
                subscriptionCall.unsubscribe();
            }
            // The merged-items request needs both ids, so a missing one shows the no-results view
            // and no request is made.
            if (DataHelper.isNullOrEmpty(shoppingList.getId()) || DataHelper.isNullOrEmpty(order.getId())) {
                noResultsView();
                return;
            }
            // The two requests are zipped, so prepareViewTheme runs only once both the merged
            // items and the order have arrived; an error from either only shows a toast.
            subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                    VelrivelServiceOrders.getOrderItemsMerged(mContext.get(), order.getId(), shoppingList.getId()),
                    VelrivelServiceOrders.getOrderById(mContext.get(), order.getId()),
                    response -> {
                        orderItems = response.object1;
                        order = response.object2;
                        prepareViewTheme();
                    }, throwable -> AlertDialogs.showToast(mContext.get(), throwable.getMessage()));
        }
    }

    /**
     * Adds an error message over the no_result container; the checkout screen under it stays in
     * place.
     */
    private void noResultsView() {
        Fragment noResultsFragment = NoResultsFragment.newInstance(
                "",
                getResources().getString(R.string.err_unable_to_refresh_order),
                "",
                0, null,
                false,
                true,
                false,
                Theme.primaryColor);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.no_result, noResultsFragment);
        transaction.commit();
    }

    /**
     * Clears the stored edit-order state; for guest logins it also ends the session, and then it
     * finishes the activity.
     */
    private void exit() {
        Preferences.deleteValue(mContext.get(), "velrivel.EDIT_ORDER");
        Preferences.setEditOrder(mContext.get(), null);
        // For guests, destroyUser sets endingSession before the activity finishes, so onDestroy
        // leaves that call running.
        if (Preferences.getGuestLogin(mContext.get())) {
            destroyUser();
        }
        requireActivity().finish();
    }

    /**
     * Ends the current session with the stored token, then clears the token and calls
     * createSession. A failure is ignored, so the token is kept and no new session is made.
     */
    private void destroyUser() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        endingSession = true;
        subscription = VelrivelService.service(VelrivelServiceSessions.destroySession(mContext.get(), Preferences.getToken(mContext.get())),
                response -> {
                    Preferences.clearToken(mContext.get());
                    // Runs after clearToken, so createSession passes whatever token the
                    // preferences return after being cleared.
                    createSession();
                }, throwable -> {
                });
    }

    /**
     * Stores the token and the guest session from the response; an error only shows a toast.
     */
    private void createSession() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = VelrivelService.service(VelrivelServiceSessions.getPreviousSession(mContext.get(), Preferences.getToken(mContext.get())),
                session -> {
                    Preferences.setToken(mContext.get(), session.getToken());
                    Preferences.setGuestSession(mContext.get(), session);
                },
                throwable -> AlertDialogs.showToast(mContext.get(), throwable.getMessage()));
    }

    /**
     * Loads the store's mobile_shopper configuration and, for guests without guest checkout
     * enabled, the guest_user configuration as well. It then stores checkoutConfig, marks the
     * configuration as loaded and calls init to rebuild the screen.
     */
    private void initialCheckoutSPC() {
        if (order == null) {
            return;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The placeholder emits null so that the zip still completes when no guest configuration
        // is needed; guestSpc is then null.
        Observable<ServiceProviderConfigurations> guestModeSpcObservable = Observable.just(null);
        if (Preferences.getGuestLogin(mContext.get()) && !Preferences.getGuestCheckoutEnabled(mContext.get())) {
            guestModeSpcObservable = VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "user_authentication_type", "guest_user", null, storeId);
        }
        subscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "store_setting", "mobile_shopper", null, order.getStoreId()),
                guestModeSpcObservable,
                response -> {
                    // Only the first configuration item is used, and the response must hold at
                    // least one item.
                    ServiceProviderConfiguration serviceProviderConfiguration = response.object1.getItems().get(0);
                    guestSpc = response.object2;
                    guestCheckoutEnabled = DataHelper.guestCheckoutEnabled(guestSpc);
                    // Only a fetched guest configuration changes the stored flag; the placeholder
                    // (already enabled, or not a guest) keeps it.
                    if (guestSpc != null) {
                        Preferences.setGuestCheckoutEnabled(mContext.get(), guestCheckoutEnabled);
                    }
                    JsonObject configurationJson = serviceProviderConfiguration.getJson();
                    // If config is missing, checkoutConfig becomes an empty configuration.
                    checkoutConfig = configurationJson.has("config") ? configurationJson.get("config").getAsJsonObject() : new JsonObject();
                    checkoutSpcLoaded = true;
                    // Calling init again fetches the order once more; with checkoutConfig now set,
                    // prepareViewTheme builds the radios and the summary.
                    init();
                }, throwable -> AlertDialogs.showToast(mContext.get(), throwable.getMessage())
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loads still pending die with the screen; ending a guest's session goes on.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        // endingSession is never reset, so once exit has started a guest logout, the guest session
        // calls are never cancelled here.
        if (subscription != null && !endingSession) {
            subscription.unsubscribe();
        }
    }

}
