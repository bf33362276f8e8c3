/*
 * Runs the checkout screen for a scan-and-go order. It first posts the order as an in-person
 * payment, then moves it to the status whose identifier is "fulfilled", and redraws the screen
 * from the returned status. After that it polls the order and redraws by status until the order
 * reaches a final screen. The order lives both in the order field and in Preferences (setOrder
 * writes both, getOrder reads Preferences first). On the first fulfilled render on devices where
 * DataHelper.isEMDKAvailable() is false, it shows the pay button and creates a Firestore ticket
 * whose status changes can start the phone payment in CheckoutActivity. Polls run on the
 * main-thread handler and are cancelled in onPause, onStop and onDestroy.
 */
package com.velrivel.android.consumer.fragments.scango;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.databinding.FragmentScanGoCheckoutBinding;
import com.velrivel.android.consumer.fragments.orders.OrderConfirmationFragment;
import com.velrivel.android.consumer.fragments.orders.OrderQRCodeFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.checkoutfirestore.CheckoutFirestore;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderStatus;
import com.velrivel.android.consumer.model.orders.OrderStatuses;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.CloudFirestoreManager;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.firebase.Timestamp;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class ScanGoCheckOutFragment extends Fragment {

    /**
     * Registered in onCreateView, which comes before onStart as the Activity Result API requires.
     * Its callback ignores the result code: whenever CheckoutActivity returns and Firebase is
     * enabled, the ticket is marked "fulfilled".
     */
    private ActivityResultLauncher<Intent> checkoutActivityResultLauncher;
    /**
     * Kept across onCreateView calls so the earlier root can be detached from its old parent
     * before a new binding is inflated.
     */
    private View rootView;
    /**
     * In-memory copy of the order. setOrder also persists it, and getOrder returns the persisted
     * copy whenever one exists, so this field can lag behind what the status switch reads.
     */
    private Order order;
    /**
     * Parsed from the "config" argument. The keys read are qr_code_type, firebase_enabled,
     * mobile_payment_enabled and produce_prompt_enabled.
     */
    private JSONObject config;
    private WeakReference<Context> mContext;
    private Store store;
    private ShoppingList shoppingList;
    private FragmentScanGoCheckoutBinding binding;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment. It carries the delayed polls.
     */
    private final Handler handler = new Handler();

    /**
     * Shared by pushOrdertoPOS and updateOrder. Each unsubscribes the previous request before
     * storing its own, so the status update replaces the finished push.
     */
    private Subscription subscription;
    // The poll has its own subscription, so a poll never cancels a slow push to the POS.
    private Subscription pollSubscription;
    /**
     * Only the most recently scheduled poll. removeCallbacks(runnable) drops that one, and
     * removeCallbacksAndMessages(null) clears any older ones still queued.
     */
    private Runnable runnable;
    /**
     * Set once, on the first fulfilled render that has other_attributes. It keeps the QR fragment,
     * the pay button setup and the ticket creation to one run per fragment instance, and it moves
     * Firebase polling from immediate to every 10 s.
     */
    private Boolean qrCodeShown = false;
    private String qrCodeType;

    /**
     * Filled by createFirestoreTicket from the store's provider configuration. orgID and siteID
     * form the collection path; email and password go to createDocument.
     */
    String orgID;
    String siteID;
    String email;
    String password;
    boolean isFirebaseEnabled;

    /**
     * Read from the arguments. Either flag disables the pay button, and both are written into
     * every Firestore ticket.
     */
    private boolean areRestrictedItemsInBasket = false;
    private boolean areAgeRestrictedItemsInBasket = false;

    /**
     * Null until writeTicketToFirestore gets an instance.
     */
    private CloudFirestoreManager cloudFirestoreManager;

    /**
     * Its toString gives the constant name, "Mobile" or "SCO", which is stored as the ticket's
     * payment source.
     */
    public enum PAYMENT_SOURCE {
        Mobile,
        SCO
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes a previously created root from its parent. The inflate below then replaces
        // rootView with a fresh view.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            binding = FragmentScanGoCheckoutBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException ie) {
            ie.printStackTrace();
        }
        // The store comes from the signed-in user's store, falling back to the guest's selected
        // store.
        mContext = new WeakReference<>(getActivity());
        Store userStore = Preferences.getUserStore(mContext.get());
        store = userStore != null ? userStore : Preferences.getGuestSelectedStore(mContext.get());
        // All setup, rendering and the push depend on arguments. Without them only the inflated
        // root is returned and nothing is started.
        if (getArguments() != null) {
                order = getArguments().getParcelable("order");
                if(getArguments().containsKey("config")) {
                    try {
                        // If parsing fails, the stack trace is printed and config keeps its
                        // earlier value.
                        config = new JSONObject(getArguments().getString("config"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(getArguments().containsKey("areRestrictedItemsInBasket")) {
                    areRestrictedItemsInBasket = getArguments().getBoolean("areRestrictedItemsInBasket", false);
                }
                if(getArguments().containsKey("areAgeRestrictedItemsInBasket")) {
                    areAgeRestrictedItemsInBasket = getArguments().getBoolean("areAgeRestrictedItemsInBasket", false);
                }
                // Defaults to "" when absent. The value is handed to OrderQRCodeFragment.
                qrCodeType = config.has("qr_code_type") ? config.optString("qr_code_type") : "";
                isFirebaseEnabled = config.has("firebase_enabled") ? config.optBoolean("firebase_enabled") : false;
                shoppingList = getArguments().containsKey("list") ? getArguments().getParcelable("list") : null;
                // On devices where isEMDKAvailable is true, the store block is shown. The message
                // view is removed and re-added so that it becomes the last child of lCheckout. It
                // then gets 20 dp side margins; for example, a density of 2.0 gives 40 px.
                if (DataHelper.isEMDKAvailable()){
                    storeView();
                    binding.store.setVisibility(View.VISIBLE);
                    binding.lCheckout.removeView(binding.checkoutDisplayMessage);
                    binding.lCheckout.addView(binding.checkoutDisplayMessage);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.checkoutDisplayMessage.getLayoutParams();
                    int pixels = ( int)(20 * (getContext().getResources().getDisplayMetrics().density));
                    layoutParams.setMargins(pixels,0,pixels,0);
                }
                else {
                    binding.lCheckout.setGravity(Gravity.CENTER);
                }
                binding.checkoutDisplayMessage.setText(getResources().getString(R.string.lbl_scan_go_qrcode_msg));

                this.checkoutActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if(isFirebaseEnabled) {
                        this.updateFirebaseTicketPaymentSourceAndStatus("fulfilled");
                    }
                });
                // An order that is already closed is rendered from its stored status without a new
                // push. Otherwise, on EMDK devices, touches are blocked until a final status
                // clears the flag, and the order is pushed.
                if (getOrder().isClosedScanGo()) {
                    switchViewByOrderStatus();
                } else {
                    if (DataHelper.isEMDKAvailable()){
                        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    pushOrdertoPOS();
                }
            }
        return rootView;
    }

    /**
     * Left of the &&, isPayButtonEnabled always runs, so its toast and enabled state apply every
     * time. The button is GONE only when it is enabled and mobile payment is off. With restricted
     * items it stays visible but disabled; with mobile_payment_enabled true it is visible.
     */
    private void hideShowPayButton() {
        boolean mobile_payment_enabled = config.has("mobile_payment_enabled") ? config.optBoolean("mobile_payment_enabled") : false;
        boolean produce_prompt_enabled = config.has("produce_prompt_enabled") ? config.optBoolean("produce_prompt_enabled") : false;
        try {
            binding.proceedtopay.setVisibility(isPayButtonEnabled() && !mobile_payment_enabled ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        binding.proceedtopay.setBackgroundColor(Theme.getScanGoPrimaryColor());
        binding.proceedtopay.setOnClickListener(v -> {
            validateProduceItemsAndProceed(produce_prompt_enabled);
        });
    }

    /**
     * areRestrictedItemsInBasket is checked first, so when both flags are set only the
     * toast_produce_items message is shown. The method returns the same value it sets on the
     * button.
     */
    private boolean isPayButtonEnabled() throws JSONException {
        boolean enableButton = true;
        String msg = "";
        if(areRestrictedItemsInBasket) {
            enableButton = false;
            msg = getResources().getString(R.string.toast_produce_items);
        }
        else if(areAgeRestrictedItemsInBasket) {
            enableButton = false;
            msg = getResources().getString(R.string.toast_restricted_items);
        }
        if(!enableButton) {
            Toast.makeText(getContext(), msg,Toast.LENGTH_LONG).show();
        }
        binding.proceedtopay.setEnabled(enableButton);
        return enableButton;
    }

    /**
     * With the produce prompt off, payment starts straight away. With it on, the user's answer
     * decides whether payment starts.
     */
    private void validateProduceItemsAndProceed(boolean produce_prompt_enabled) {
        if(produce_prompt_enabled) {
            try {
                showProducePrompt();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            proceedToPay();
        }
    }

    /**
     * Answering yes shows the produce toast and disables the button. Answering no starts payment.
     */
    private void showProducePrompt() throws JSONException {
        String title = getResources().getString(R.string.lbl_produce_prompt);
        String msg = getResources().getString(R.string.toast_produce_items);
        new AlertDialog.Builder(mContext.get())
            .setTitle(title)
            .setPositiveButton(R.string.yes, (dialog, which) -> {
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                binding.proceedtopay.setEnabled(false);
            })
            .setNegativeButton(R.string.no, (dialog, which) -> {
                proceedToPay();
            })
            .create().show();
    }

    /**
     * The ticket moves to ReadyForMobilePayment before CheckoutActivity is launched with the list,
     * the MOBILE_SCAN_N_GO order type and the guest checkout flag. The Firestore listener in
     * updateFireStoreValues also calls this method when the ticket status becomes
     * ReadyForMobilePayment.
     */
    private void proceedToPay() {
        updateFirebaseTicketPaymentSourceAndStatus("ReadyForMobilePayment");
        Intent intent = new Intent(mContext.get(), CheckoutActivity.class);
        intent.putExtra("list", shoppingList);
        intent.putExtra("editordertype", "MOBILE_SCAN_N_GO");
        intent.putExtra("velrivel.guest.checkout.enabled", Preferences.getGuestCheckoutEnabled(mContext.get()));
        checkoutActivityResultLauncher.launch(intent);
    }

    /**
     * The created and updated times are both set to now. Only the payment on the phone comes here
     * (its start and its return), so the payment source is Mobile.
     */
    private void updateFirebaseTicketPaymentSourceAndStatus(String status) {
        // One timestamp is used for both created and updated.
        Timestamp timeStamp = new com.google.firebase.Timestamp(new Date());
        updateFireStoreValues(timeStamp, timeStamp, status, PAYMENT_SOURCE.Mobile.toString());
    }

    /**
     * cloudFirestoreManager is set here; updateFireStoreValues does nothing until it is.
     */
    private void writeTicketToFirestore() {
        // newInstance may return null. In that case no ticket is written, and every later
        // updateFireStoreValues call returns at once.
        cloudFirestoreManager = CloudFirestoreManager.newInstance(this.getActivity());
        if (cloudFirestoreManager == null) {
            Log.d("ScanGoCheckOutFragment", "createFirestoreTicket - Unable to create firestore ticket!!");
            return;
        }
        Timestamp timeStamp = new com.google.firebase.Timestamp(new Date());
        // The first write uses the order's current status and the SCO payment source.
        updateFireStoreValues(timeStamp, timeStamp, order.getStatus(), PAYMENT_SOURCE.SCO.toString());
    }

    private void updateFireStoreValues(Timestamp createdTimeStamp, Timestamp updatedTimeStamp, String status, String paymentSource) {
        // Without a ticket (no credentials, or not loaded yet) there is nothing to update.
        if(!isFirebaseEnabled || cloudFirestoreManager == null) return;
        // The document id is ncr_order_id from other_attributes, or "" when that is absent. The
        // path for orgID "o1" and siteID "s2" is "o1/s2/Checkout".
        String ncrOrderId = order.getOther_attributes() != null && order.getOther_attributes().has("ncr_order_id") ? order.getOther_attributes().get("ncr_order_id").getAsString() : "";
        CheckoutFirestore checkoutFirestore = new CheckoutFirestore(createdTimeStamp, updatedTimeStamp, areAgeRestrictedItemsInBasket, areRestrictedItemsInBasket, status, paymentSource);
        // Each call registers a new listener. Any status it reports is passed to transitScreens.
        cloudFirestoreManager.createDocument(orgID + "/" + siteID + "/Checkout", ncrOrderId, email, password, checkoutFirestore, new CloudFirestoreManager.FirebaseCallbackListner() {
            @Override
            public void onDataChanged(Map<String, Object> map) {
                Log.d("writeTicketToFirestore", "onDataChanged - " + map);
                if(map != null && map.get("Status") != null) {
                    // Update the UX based on the ticket status change
                    transitScreens(map.get("Status").toString());
                }
            }
        });
    }

    /**
     * Only "ReadyForMobilePayment" leads to an action; every other status is ignored.
     */
    private void transitScreens(String ticketStatusValue) {
        switch (ticketStatusValue) {
            case "ReadyForMobilePayment":
                proceedToPay();
                break;
        }
    }

    /**
     * Fetches the catalog provider configuration for the order's store and reads the first item.
     * If the organization, enterprise unit, credentials, email or password is missing, nothing is
     * written and cloudFirestoreManager stays null. Errors are only logged.
     */
    private void createFirestoreTicket() {
        if(order == null) return;
        if(!isFirebaseEnabled) return;
        VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "product_data", "ncr_catalog", null,
            order.getStoreId()), response -> {
                JsonObject serviceProviderConfig = response.getItems().get(0).getJson();
                JsonObject config = serviceProviderConfig.has("config") ? serviceProviderConfig.get("config").getAsJsonObject() : null;
                if (config != null && config.has("nep-organization") && config.has("nep-enterprise-unit") && config.has("firebasecredentials")) {
                    orgID = config.get("nep-organization").getAsString();
                    siteID = config.get("nep-enterprise-unit").getAsString();
                    JsonObject firebaseCredentials = config.get("firebasecredentials").getAsJsonObject();
                    if (firebaseCredentials.has("email") && firebaseCredentials.has("password")) {
                        email = firebaseCredentials.get("email").getAsString();
                        password = firebaseCredentials.get("password").getAsString();
                        writeTicketToFirestore();
                    }
                }
            },
            error -> Log.d("ScanGoCheckOutFragment", "createFirestoreTicket - error : " + error.toString()));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Schedules a poll 10 s after each resume, replacing what onPause cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        startPolling();
    }

    /**
     * The argument keys written here are the ones onCreateView reads back.
     */
    public static ScanGoCheckOutFragment newInstance(Order order, String config, ShoppingList list, boolean areRestrictedItems, boolean areAgeRestrictedItems) {
        Bundle args = new Bundle();
        ScanGoCheckOutFragment fragment = new ScanGoCheckOutFragment();
        args.putParcelable("order", order);
        args.putString("config", config);
        args.putParcelable("list", list);
        args.putBoolean("areRestrictedItemsInBasket", areRestrictedItems);
        args.putBoolean("areAgeRestrictedItemsInBasket", areAgeRestrictedItems);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cancels an earlier poll (the POS push has its own subscription). Only status and
     * other_attributes are copied onto the order, which is then persisted and re-rendered.
     */
    private void pollServiceRequests() {
        if (order == null)
            return;
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }
        // is_light=true is sent with the context-built parameters.
        Map<String, String> query = new Params<>(mContext.get());
        query.put("is_light", String.valueOf(true));
        pollSubscription = VelrivelService.service(VelrivelServiceOrders.getOrderById(mContext.get(), this.order.getId(), query), data -> {
            // Only status and other_attributes come from the response; other local fields of the
            // order are kept.
            order.setStatus(data.getStatus());
            order.setOther_attributes(data.getOther_attributes());
            setOrder(order);
            switchViewByOrderStatus();
        }, error -> AlertDialogs.showToast(mContext.get(), error.getMessage()));
    }

    /**
     * The switch reads getOrder(), which prefers the persisted order, while the fulfilled and
     * cancelled branches read the order field for ids.
     */
    private void switchViewByOrderStatus() {
        switch (getOrder().getStatus()) {
            // Shows the audit progress message and hides the QR code, the confirmation and the
            // checkout message.
            case "audit_in_progress":
                binding.lblProgress.setText(getResources().getString(R.string.lbl_audit_begin_msg));
                binding.progress.setVisibility(View.VISIBLE);
                binding.qrCode.setVisibility(View.GONE);
                binding.orderConfirm.setVisibility(View.GONE);
                binding.checkoutDisplayMessage.setVisibility(View.GONE);
                break;
            // Shows the QR area again with the audit-complete message.
            case "audit_complete":
                binding.progress.setVisibility(View.GONE);
                binding.qrCode.setVisibility(View.VISIBLE);
                binding.orderConfirm.setVisibility(View.GONE);
                binding.checkoutDisplayMessage.setVisibility(View.VISIBLE);
                binding.checkoutDisplayMessage.setText(getResources().getString(R.string.lbl_audit_complete_msg));
                break;
            // The spinner stays on until other_attributes is present. Until then the QR code is
            // not shown and polling continues.
            case "fulfilled":
                binding.progress.setVisibility(View.VISIBLE);
                if (getOrder().getOther_attributes() != null) {
                    if(!qrCodeShown) {
                        binding.progress.setVisibility(View.GONE);
                        binding.checkoutDisplayMessage.setVisibility(View.VISIBLE);
                        binding.orderno.setVisibility(View.VISIBLE);
                        // With ncr_order_id "A12" this shows "# A12"; without it, it shows "".
                        binding.orderno.setText(order.getOther_attributes() != null && order.getOther_attributes().has("ncr_order_id") ? "# " + order.getOther_attributes().get("ncr_order_id").getAsString() : "");
                        qrCodeShown = true;
                        // Replaces the contents of the qr_code container through the activity's
                        // fragment manager.
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.qr_code, OrderQRCodeFragment.newInstance(getOrder(), true, qrCodeType)).commit();
                        // The pay button and the Firestore ticket apply only where isEMDKAvailable
                        // is false.
                        if (!DataHelper.isEMDKAvailable()) {
                            hideShowPayButton();
                            createFirestoreTicket();
                        }
                    }
                }
                break;
            // All three statuses clear the touch lock and replace main_checkout with the order
            // confirmation for the last used list. EMDK devices also show the docking message. A
            // poll is still scheduled afterwards.
            case "ready_for_pickup":
            case "closed":
            case "user_picked_up":
                binding.progress.setVisibility(View.GONE);
                binding.qrCode.setVisibility(View.GONE);
                binding.checkoutDisplayMessage.setVisibility(View.GONE);
                if (DataHelper.isEMDKAvailable()){
                    binding.dockingMessage.setVisibility(View.VISIBLE);
                }
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_checkout,
                        OrderConfirmationFragment.newInstance(order, Preferences.getLastUsedList(mContext.get()))).commit();
                break;
            // Shows the cancel label with the order id and releases the touch lock.
            case "cancelled":
                binding.orderConfirm.setVisibility(View.VISIBLE);
                binding.orderNumber.setText(order.getId());
                binding.lblThankyou.setText(R.string.lbl_order_cancel);
                binding.image.setVisibility(View.GONE);
                binding.progress.setVisibility(View.GONE);
                binding.qrCode.setVisibility(View.GONE);
                binding.checkoutDisplayMessage.setVisibility(View.GONE);
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                break;
        }
        // With Firebase, this polls again immediately until the QR code is shown; otherwise (and
        // after the QR code) another poll is scheduled in 10 s. Statuses not matched above still
        // reach this step.
        if (isFirebaseEnabled && !qrCodeShown) {
            if (order != null &&  !DataHelper.isNullOrEmpty(order.getId())) {
                pollServiceRequests();
            }
        } else {
            startPolling();
        }
    }

    /**
     * Waits 10000 ms (10 s), then polls only if the order has a non-empty id. A new call
     * overwrites the runnable reference without removing the earlier post.
     */
    private void startPolling() {
        runnable = () -> {
            if (order != null &&  !DataHelper.isNullOrEmpty(order.getId())) {
                pollServiceRequests();
            }
        };
        handler.postDelayed(runnable, 10000);
    }

    /**
     * Each store field is shown only when it is non-empty. City gets ", " and state a trailing
     * space, so "Springfield", "IL" and "62701" read "Springfield, IL 62701".
     */
    private void storeView() {
        if (!DataHelper.isNullOrEmpty(store.getName())) {
            binding.storeName.setVisibility(View.VISIBLE);
            binding.storeName.setText(store.getName());
        }
        if (!DataHelper.isNullOrEmpty(store.getAddress0())) {
            binding.storeAddress.setVisibility(View.VISIBLE);
            binding.storeAddress.setText(store.getAddress0());
        }
        if (!DataHelper.isNullOrEmpty(store.getAddress1())) {
            binding.storeAddress1.setVisibility(View.VISIBLE);
            binding.storeAddress1.setText(store.getAddress1());
        }
        if (!DataHelper.isNullOrEmpty(store.getCity())) {
            binding.storeCity.setVisibility(View.VISIBLE);
            binding.storeCity.setText(String.format("%s, ", store.getCity()));
        }
        if (!DataHelper.isNullOrEmpty(store.getState())) {
            binding.storeState.setVisibility(View.VISIBLE);
            binding.storeState.setText(String.format("%s ", store.getState()));
        }
        if (!DataHelper.isNullOrEmpty(store.getPostalCode())) {
            binding.storeZip.setVisibility(View.VISIBLE);
            binding.storeZip.setText(store.getPostalCode());
        }
    }

    /**
     * Returns without doing anything once the context is gone or the stored order is closed.
     */
    private void pushOrdertoPOS() {
        if (mContext.get() == null || getOrder().isClosedScanGo()) return;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Map<String, String> query = new Params<>(mContext.get());
        query.put("store_id", order.getStoreId());
        // The in_person payment post and the status list are zipped, so both results arrive in one
        // callback.
        subscription = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceOrders.postOrderPayment(mContext.get(), this.order.getId(), "in_person", query),
        VelrivelServiceOrders.getOrderStatuses(mContext.get()), response -> {
            if (response.object1 != null) {
                PaymentOrder paymentOrder = response.object1;
                // A payment result without an order shows the setup error and returns before the
                // status update.
                if (paymentOrder.getOrder() == null) {
                    AlertDialogs.showToast(mContext.get(), getResources().getString(R.string.set_up_payment_error));
                    return;
                }
                setOrder(paymentOrder.getOrder());
            }
            if (response.object2 != null) {
                OrderStatuses orderStatuses = response.object2;
                if (orderStatuses.getItems() != null) {
                    // Takes the first status with a non-empty name whose identifier is
                    // "fulfilled". If none matches, the order is not updated.
                    for (OrderStatus status : orderStatuses.getItems()) {
                        if (!DataHelper.isNullOrEmpty(status.getName()) && status.getIdentifier().equals("fulfilled")) {
                            updateOrder(status.getId());
                            break;
                        }
                    }
                }
            }
        }, error -> AlertDialogs.showToast(mContext.get(), error.getMessage()));
    }

    /**
     * Sends status_id to the order. A non-null response replaces the order and redraws it, which
     * also starts polling.
     */
    private void updateOrder(String id) {
        Map<String, Object> query = new HashMap<>();
        query.put("status_id", id);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(mContext.get(), order.getId(), query), data -> {
            if (data != null) {
                setOrder(data);
                switchViewByOrderStatus();
            }
        }, error -> AlertDialogs.showToast(mContext.get(), error.getErrorMessage()));
    }

    /**
     * Does nothing once the context is gone. Otherwise it also persists the order so that getOrder
     * returns it.
     */
    private void setOrder(Order order) {
        if (mContext.get() == null)
            return;
        this.order = order;
        Preferences.setEditOrder(mContext.get(), order);
    }

    /**
     * The persisted order wins over the field whenever Preferences holds one.
     */
    private Order getOrder() {
        if (Preferences.getEditOrder(mContext.get()) != null) {
            return Preferences.getEditOrder(mContext.get());
        }
        return order;
    }

    /**
     * Cancels both requests and all pending polls, stops the Firestore listener and drops the
     * binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        if (cloudFirestoreManager != null) {
            cloudFirestoreManager.removeFirestoreListener();
        }
        binding = null;
    }

    /**
     * Clears pending polls; onResume schedules a new one. A poll request already in flight is not
     * cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears pending polls again, for a stop that comes after a pause.
     */
    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
    }
}
