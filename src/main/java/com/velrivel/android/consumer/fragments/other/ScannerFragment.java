/*
 * Shows a camera barcode scanner that works in one of two modes, chosen by a launch argument. In
 * list or order mode, a decoded code is looked up as a product: the matching product pops up at
 * the bottom of the screen and is added either to the given order or to a shopping list, and the
 * total and item count are then fetched again. In Scan & Go mode, a decoded code is checked as a
 * Scan & Go link for the current store, and a match leaves the scanner. Each decode pauses the
 * camera, and the request it starts resumes scanning when it settles. The latest request is kept
 * in subscriptionCall and the summary dialog's request in summaryCall, so that onDestroyView can
 * cancel them.
 */
package com.velrivel.android.consumer.fragments.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.OnBoardingActivity;
import com.velrivel.android.consumer.ProductDetailActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ScanGoPrompt;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.DialogCheckoutSummaryTotalBinding;
import com.velrivel.android.consumer.databinding.FragmentScannerNewBinding;
import com.velrivel.android.consumer.databinding.RewardRedeemedItemBinding;
import com.velrivel.android.consumer.databinding.ToastProductBinding;
import com.velrivel.android.consumer.fragments.scango.ScanGoPromptFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.DeepLinkHandler;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Listeners;
import com.velrivel.android.consumer.utils.MaxHeightScrollView;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.StoreUpdateDialog;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;

/**
 * The fields are filled in onCreate and onCreateView, and the scan callback and network callbacks
 * then read and change them on the main thread. In the mode branches, ScanGo false covers both
 * list mode (order null) and order mode (order set).
 */
@SuppressWarnings("ConstantConditions")
public class ScannerFragment extends Fragment {

    /**
     * Created in onCreate. setUpScannerView turns its sound off and vibration on, so each accepted
     * decode only vibrates.
     */
    private BeepManager beepManager;
    /**
     * Holds the host activity taken in onCreate. get() returns null once that activity has been
     * collected, and most calls below pass that value straight on.
     */
    private WeakReference<Context> mContext;
    private DecoratedBarcodeView barcodeScannerView;
    private ImageView switchFlashlightButton;
    private ImageView switchFlashlightButtonOff;
    private Listeners.OnFragmentInteractionListener mListener;
    /**
     * Starts as the "list" argument. shoppingListsInit and refreshTotalAndQuantity replace it with
     * the fetched list, and the summary dialog reads it.
     */
    private ShoppingList shoppingList;
    private FragmentScannerNewBinding binding;
    private View rootView;
    /**
     * When set, scanned products go to this order through createOrderItem instead of to a list.
     * refreshTotalAndQuantity replaces it with the fetched copy.
     */
    private Order order;
    /**
     * Parsed from the "config" argument. The keys read are should_hide_scanner_price,
     * qr_code_scan_message and hide_order_summary_list.
     */
    private JsonObject checkoutConfig;
    /**
     * When true, the total block is hidden and refreshTotalAndQuantity skips the order fetch in
     * order mode.
     */
    private boolean hideScannerPrice;
    private boolean ScanGo;
    /**
     * Overwritten by each new request, so it refers only to the most recent one.
     */
    private Subscription subscriptionCall;
    private Subscription summaryCall;
    /**
     * Assigned only in onCreateView when the fragment reports itself visible. Otherwise it keeps
     * its earlier value, and every Theme.hudDismiss call passes that value.
     */
    private KProgressHUD hud;
    /**
     * The popup for the most recently scanned product, rebuilt by each showProduct call. The add
     * callbacks switch its spinner to a check mark and dismiss it after 2200 ms.
     */
    private Dialog dialogProduct;
    private ToastProductBinding toastProductBinding;
    /**
     * Used when a product with varieties opens ProductDetailActivity. onActivityResult does not
     * compare request codes.
     */
    private static final int VARIETY_REQUEST_CODE = 1;
    /**
     * The signed-in user's store, or the guest's chosen store when there is no user store. It may
     * be null, and callers then send an empty or null store id.
     */
    private Store store;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing extra is saved here. On re-creation, state is rebuilt from the arguments in
        // onCreateView.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Each Preferences call below and later receives this weak reference's current value.
        this.mContext = new WeakReference<>(getActivity());
        // A guest may only have the store chosen for this launch.
        this.store = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()) : Preferences.getGuestSelectedStore(mContext.get());
        beepManager = new BeepManager(requireActivity());
        // The host activity is locked to portrait while the scanner is created.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The callback is registered with this fragment as lifecycle owner, so it handles back
        // presses only while the fragment is started and is removed when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Builds the fragment's arguments. onCreateView reads the scan-mode flag, the order and the
     * list from these keys.
     */
    public static ScannerFragment newInstance(boolean scanGo, Order order, String config, ShoppingList list) {
        Bundle args = new Bundle();
        ScannerFragment fragment = new ScannerFragment();
        args.putBoolean("velrivel.com.scan.go", scanGo);
        args.putParcelable("order", order);
        args.putParcelable("list", list);
        // config is stored only when it is non-empty. For null or empty text, onCreateView finds
        // no "config" key and checkoutConfig stays null.
        if (!DataHelper.isNullOrEmpty(config))
            args.putString("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier onCreateView is detached from its old parent before a
        // new one is inflated in its place.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }

        // An InflateException is printed and not rethrown, and rootView then keeps whatever it
        // held before.
        try {
            binding = FragmentScannerNewBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        Logger.i("ScannerFragment.class");

        // A missing argument bundle or list entry leaves shoppingList null, which selects the
        // fallbacks in the summary and total code.
        shoppingList = (getArguments() != null && getArguments().getParcelable("list") != null) ? getArguments().getParcelable("list") : null;
        ScanGo = (getArguments() != null && getArguments().getBoolean("velrivel.com.scan.go", false));
        order = (getArguments() != null && getArguments().getParcelable("order") != null) ? getArguments().getParcelable("order") : null;

        // For example, config {"should_hide_scanner_price":true} sets hideScannerPrice.
        // prepareView then hides lTotal, and refreshTotalAndQuantity skips the order fetch.
        if (getArguments() != null && getArguments().containsKey("config")) {
            checkoutConfig = new Gson().fromJson(getArguments().getString("config"), JsonObject.class);
            if (checkoutConfig.has("should_hide_scanner_price"))
                this.hideScannerPrice = checkoutConfig.get("should_hide_scanner_price").getAsBoolean();
        }

        // The loading HUD is created and shown only when isVisible() is already true at this
        // point.
        if (isVisible()) {
            hud = KProgressHUD.create(mContext.get())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(getResources().getString(R.string.hud_loading_list))
                    .setCancellable(true);
            hud.show();
        }

        barcodeScannerView = rootView.findViewById(R.id.zxing_barcode_scanner);
        // The camera is started and continuous decoding is attached. In list or order mode it is
        // paused at once, so nothing is decoded until a later resume() call: shoppingListsInit
        // makes one once its request settles, and onResume makes another.
        barcodeScannerView.resume();
        barcodeScannerView.decodeContinuous(callback);
        if (!ScanGo)
            barcodeScannerView.pauseAndWait();
        prepareView();
        return rootView;
    }

    /**
     * Applies theme colours and click handlers, then sets up the top bar and prompt for the
     * current mode. It must run after the binding and arguments are read in onCreateView.
     */
    public void prepareView() {

        binding.top.setBackgroundColor(Theme.grayDarkerColor);
        // Tints the rounded border drawable by multiplying it with the primary colour. The tinted
        // drawable becomes the total's background.
        Drawable unwrappedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.edittext_border_round, null);
        if (unwrappedDrawable != null)
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getPrimaryColor(), PorterDuff.Mode.MULTIPLY));

        binding.total.setBackground(unwrappedDrawable);

        binding.info.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        binding.cart.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // Tapping the total area opens the order summary dialog built by OrderSummary.
        binding.lTotal.setOnClickListener(v -> OrderSummary());

        binding.info.setOnClickListener(v -> startActivity(new Intent(mContext.get(), OnBoardingActivity.class)));
        // The cart icon and the quantity label both ask the host listener for changeFragment(1).
        // Nothing happens when no listener is set.
        binding.cart.setOnClickListener(v -> {
            if (mListener != null)
                mListener.changeFragment(1);
        });
        binding.quantity.setOnClickListener(v -> {
            if (mListener != null)
                mListener.changeFragment(1);
        });
        {
            setUpScannerView();

            // In list or order mode the top bar and prompt are shown. With an order, its totals
            // are fetched; without one, the shopping list is loaded and that call resumes
            // scanning. In Scan & Go mode the prompt appears only when the config supplies
            // qr_code_scan_message.
            if (!ScanGo) {
                binding.top.setVisibility(View.VISIBLE);
                binding.msgScanPrompt.setVisibility(View.VISIBLE);
                binding.lTotal.setVisibility(!hideScannerPrice ? View.VISIBLE : View.GONE);
                if (order != null) {
                    refreshTotalAndQuantity();
                } else {
                    shoppingListsInit();
                }
            } else {
                binding.top.setVisibility(View.GONE);
                if (checkoutConfig != null && checkoutConfig.has("qr_code_scan_message")) {
                    binding.msgScanPrompt.setVisibility(View.VISIBLE);
                    binding.msgScanPromptTxt.setText(checkoutConfig.get("qr_code_scan_message").getAsString());
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (Listeners.OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * A back press is treated as leaving without a Scan & Go match, so the flag passed on is
     * false.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            goBackWithFlag(false);
        }
    };

    /**
     * Leaves the scanner by a path that depends on the host. A ScanGoPrompt host gets the result
     * flag and then pops one back-stack entry, or finishes when the back stack is empty. A
     * MainActivity host swaps R.id.main to a new ScanGoPromptFragment. Any other host does
     * nothing, even though the back press has been consumed.
     */
    private void goBackWithFlag(boolean result){
        if (getActivity() instanceof ScanGoPrompt) {
            ScanGoPrompt activity = (ScanGoPrompt) getActivity();
            if (activity != null) {
                activity.setMyFlag(result);
            }

            if (getFragmentManager() != null) {
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
            }
        } else if (getActivity() instanceof MainActivity) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main, ScanGoPromptFragment.newInstance(null))
                    .commit();
        }
    }

    /**
     * Configures feedback, the laser overlay, focus and the torch buttons. It relies on rootView
     * and barcodeScannerView already being set in onCreateView.
     */
    private void setUpScannerView() {
        if (beepManager != null) {
            beepManager.setBeepEnabled(false);
            beepManager.setVibrateEnabled(true);
        }
        disableLaser();
        switchFlashlightButton = rootView.findViewById(R.id.switch_flashlight);
        switchFlashlightButtonOff = rootView.findViewById(R.id.switch_flashlight_off);
        barcodeScannerView.getBarcodeView().getCameraSettings().setContinuousFocusEnabled(true);
        // The two image views act as one toggle. The visible one shows which action a tap takes,
        // and each tap swaps which view is visible and switches the torch to match.
        switchFlashlightButton.setOnClickListener(view -> {
            switchFlashlightButton.setVisibility(View.GONE);
            switchFlashlightButtonOff.setVisibility(View.VISIBLE);
            barcodeScannerView.setTorchOn();
        });
        switchFlashlightButtonOff.setOnClickListener(view -> {
            switchFlashlightButton.setVisibility(View.VISIBLE);
            switchFlashlightButtonOff.setVisibility(View.GONE);
            barcodeScannerView.setTorchOff();
        });
    }

    // Hides the viewfinder's laser line by replacing its alpha steps with a single zero value.
    private void disableLaser() {
        ViewfinderView viewFinderView = barcodeScannerView.getViewFinder();
        Class<? extends ViewfinderView> viewFinderClass = viewFinderView.getClass();
        Field laserVisibility;
        try {
            // getDeclaredField searches only the runtime class itself. A subclass of
            // ViewfinderView therefore raises NoSuchFieldException, which is printed, and the
            // laser stays as drawn.
            laserVisibility = viewFinderClass.getDeclaredField("SCANNER_ALPHA");
            laserVisibility.setAccessible(true);
            laserVisibility.set(viewFinderView, new int[1]);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the shopping list behind the total bar in list mode, then resumes scanning in every
     * branch. It takes the active list id from preferences first, then the session's last used
     * list id. For example, an empty active id and a last used id of L1 fetch list L1.
     */
    private void shoppingListsInit() {
        Params<String, String> params = new Params<>(mContext.get());
        // With no store, store_id is sent as an empty string.
        params.put("store_id", (store != null) ? store.getId() : "");

        String shoppingListId = "";

        if (!DataHelper.isNullOrEmpty(Preferences.getActiveListId(mContext.get())))
            shoppingListId = Preferences.getActiveListId(mContext.get());
        else if (Preferences.getUserMeSessions(mContext.get()) != null && !DataHelper.isNullOrEmpty(Preferences.getUserMeSessions(mContext.get()).getLastUsedShoppingListId()))
            shoppingListId = Preferences.getUserMeSessions(mContext.get()).getLastUsedShoppingListId();

        if (!DataHelper.isNullOrEmpty(shoppingListId)) {
            Observable<?> substitutionType = VelrivelServiceReference.getSubstitutionTypes(mContext.get());
            Observable<ShoppingList> shoppingListWithId = VelrivelServiceLists.getShoppingListWithId(mContext.get(), params, shoppingListId);
            // Payments are requested only when a user session exists. Otherwise
            // Observable.just(null) stands in so the three-way zip can still emit.
            Observable<?> payments = (Preferences.getUserMeSessions(mContext.get()) != null) ? VelrivelServicePayments.getPayments(mContext.get(), (store != null) ? store.getId() : "", getResources().getString(R.string.pickup_id)) :
                    Observable.just(null);
            // Of the three zipped results, only object2 (the list) is read. It sets the total and
            // count, and scanning then restarts.
            subscriptionCall = NetworkRequest.asyncZipTaskForThree(substitutionType, shoppingListWithId, payments, three -> {
                this.shoppingList = three.object2;
                setTotalAndQuantity(shoppingList);
                barcodeScannerView.resume();
                barcodeScannerView.decodeContinuous(callback);
            }, throwable -> {
                Theme.hudDismiss(hud);
                if (throwable != null)
                    if (AlertDialogs.throwableToResponseError(throwable) != null)
                        AlertDialogs.showToast(mContext.get(), AlertDialogs.throwableToResponseError(throwable).getErrorMessage());
                barcodeScannerView.resume();
                barcodeScannerView.decodeContinuous(callback);
            });
        } else {
            barcodeScannerView.resume();
            barcodeScannerView.decodeContinuous(callback);
        }
    }

    /**
     * Receives each decode from the camera and from onScannedData. Every result with non-empty
     * text is handled the same way in either case.
     */
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            if (result == null || DataHelper.isNullOrEmpty(result.getText()))
                return;

            // Pausing here stops the same code being decoded again while its lookup or navigation
            // runs. Each lookup path calls resume() when its request ends.
            barcodeScannerView.pauseAndWait();

            if (beepManager != null)
                beepManager.playBeepSoundAndVibrate();

            // In list or order mode the text is treated as a product barcode. In Scan & Go mode it
            // must be a Scan & Go link for the current store id, which is null when there is no
            // store.
            if (!ScanGo)
                doProductLookUp(result.getText());
            else if (DeepLinkHandler.uriIsScanGo(result.getText(), store != null ? store.getId() : null)) {
                if (getActivity() instanceof ScanGoPrompt) {
                    ScanGoPrompt activity = (ScanGoPrompt) getActivity();
                    if (activity != null) {
                        activity.setMyFlag(true);
                    }
                    Preferences.setGeoFence(mContext.get(), true);
                    if (getFragmentManager() != null) {
                        if (getFragmentManager().getBackStackEntryCount() == 0) {
                            getActivity().finish();
                        } else {
                            getFragmentManager().popBackStack();
                        }
                    }
                } else if (getActivity() instanceof MainActivity) {
                    Preferences.setGeoFence(mContext.get(), true);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main, ScanGoPromptFragment.newInstance(null))
                            .commit();
                }
            } else
                errorinScanGo(result.getText());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    /** A code the Zebra scanner read (ScanGoPrompt hands it on), handled as a decoded one. */
    public void onScannedData(String barcode) {
        // The text is wrapped as a QR_CODE result with no raw bytes, no result points and no
        // source image. This sends it through the same pause, vibrate and mode branch as a camera
        // decode.
        callback.barcodeResult(new BarcodeResult(new Result(barcode, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera restarts on every resume, including the return from ProductDetailActivity or
        // StoreUpdateDialog, which start with scanning paused.
        barcodeScannerView.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK, from the variety detail screen or from the store dialog, leaves
        // the scanner with flag true.
        if (resultCode == Activity.RESULT_OK)
            goBackWithFlag(true);
    }

    /**
     * Looks up a scanned barcode and the store's product tags in one zipped request. It then warns
     * about age restriction and adds the first matching product. A successful lookup hands off to
     * an add method or to the variety screen, and each of these resumes scanning.
     */
    public void doProductLookUp(String barcode) {
        String store_id = "";

        // The store id comes from the session's selected store first, then the scanner's store.
        // With neither, it is an empty string.
        if (Preferences.getUserMeSessions(mContext.get()) != null && Preferences.getUserMeSessions(mContext.get()).getSelectedStoreId() != null)
            store_id = Preferences.getUserMeSessions(mContext.get()).getSelectedStoreId();
        else if (store != null && store.getId() != null)
            store_id = store.getId();

        Params<String, String> productLookUpparam = new Params<>(mContext.get());
        productLookUpparam.put("q", (barcode == null) ? "" : barcode);
        productLookUpparam.put("store_id", store_id);

        Params<String, String> getTagparam = new Params<>(mContext.get());

        Observable<Products> productsCall = VelrivelServiceProducts.getProducts(mContext.get(), productLookUpparam);
        // Tags are requested with type "product_tag" and an empty parameter set. ageRestricted
        // reads them.
        Observable<Tags> tagsCall = VelrivelServiceStores.getTags(mContext.get(), store_id, "product_tag", getTagparam);

        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(productsCall, tagsCall,
                two -> {
                    Products products = two.object1;
                    Tags tags = two.object2;

                    // No product for the code shows a toast and resumes scanning. The check runs
                    // before isAdded, and it uses the context's resources.
                    if (products == null || products.getItems() == null || products.getItems().size() <= 0) {
                        Theme.hudDismiss(hud);
                        AlertDialogs.showToast(mContext.get(), mContext.get().getResources().getString(R.string.err_no_product));
                        barcodeScannerView.resume();
                        barcodeScannerView.decodeContinuous(callback);
                        return;
                    }

                    // When the fragment is no longer added, the result is dropped and scanning is
                    // not resumed here.
                    if (!isAdded()) {
                        return;
                    }
                    // Only the first returned product is used. For example, if three products
                    // match, items 1 and 2 are ignored.
                    Product product = products.getItems().get(0);
                    // The age warning is only shown. The product is still added on the lines
                    // below.
                    ageRestricted(tags, product);
                    // In order mode the product goes straight into the order, and any varieties
                    // are ignored.
                    if (order != null) {
                        showLoadingTotal();
                        showProduct(product);
                        AddToListOrder(products.getItems().get(0));
                    } else if (product.getVarieties() != null && product.getVarieties().size() > 0) {
                        Theme.hudDismiss(hud);
                        barcodeScannerView.resume();
                        barcodeScannerView.decodeContinuous(callback);

                        Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                        intent.putExtra("product", product);
                        startActivityForResult(intent, VARIETY_REQUEST_CODE);
                    } else {
                        showLoadingTotal();
                        showProduct(product);

                        AddToList(products.getItems().get(0));
                    }
                },
                throwable -> {
                    // The toast shows the server's message when there is one. Otherwise it shows
                    // err_cant_update_list, or an empty string when the context is gone, and
                    // scanning resumes.
                    Theme.hudDismiss(hud);
                    ResponseError error = AlertDialogs.throwableToResponseError(throwable);
                    AlertDialogs.showToast(mContext.get(), (error != null) ? error.getErrorMessage() :
                            (mContext.get() != null) ? mContext.get().getResources().getString(R.string.err_cant_update_list) : ""
                    );
                    barcodeScannerView.resume();
                    barcodeScannerView.decodeContinuous(callback);
                });
    }

    /**
     * Hides the total and count and shows spinners in their place. setTotalAndQuantity hides the
     * spinners again once fresh totals arrive.
     */
    private void showLoadingTotal() {
        binding.total.setVisibility(View.GONE);
        binding.progressCircular.setVisibility(View.VISIBLE);
        binding.progressCircularItems.setVisibility(View.VISIBLE);
        binding.quantity.setVisibility(View.GONE);
    }

    /**
     * Builds a bottom-anchored popup for the scanned product with a spinner in place of the check
     * mark. The add callbacks later switch those two views.
     */
    private void showProduct(Product product) {

        toastProductBinding = ToastProductBinding.inflate(LayoutInflater.from(mContext.get()));
        dialogProduct = new Dialog(mContext.get());
        dialogProduct.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialogProduct.setContentView(toastProductBinding.getRoot());
        dialogProduct.setCanceledOnTouchOutside(false);
        dialogProduct.getWindow().setGravity(Gravity.BOTTOM);

        toastProductBinding.name.setText(product.getName());
        toastProductBinding.price.setBackgroundColor(Theme.getPrimaryColor());
        // A scan price above zero is shown as is. For example, a scan price of 0.00 shows
        // getPrice() instead.
        toastProductBinding.price.setText(product.getScanPrice().doubleValue() > 0.00 ? String.valueOf(product.getScanPrice()) : product.getPrice());
        toastProductBinding.qty.setText(product.getSize());
        toastProductBinding.progressCircular.setVisibility(View.VISIBLE);
        toastProductBinding.check.setVisibility(View.GONE);
        toastProductBinding.check.setColorFilter(Theme.getPrimaryColor());


        // No animation, centre-inside scaling and original size. With Target.SIZE_ORIGINAL, Glide
        // does not downscale to the view size.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .centerInside()
                .encodeQuality(50)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        ImageConfig imageConfig = store != null ? store.getImageConfig() : null;

        String prefix =  (imageConfig != null && imageConfig.getPrefix() != null) ? imageConfig.getPrefix() : null;
        String mediumUrl = (imageConfig != null && imageConfig.getSuffixes() != null) ? imageConfig.getSuffixes().getMedium() : null;
        // The image URL is the store image prefix, then the product's cover image, then the
        // store's medium suffix.
        String image_url = prefix + product.getCoverImage() + mediumUrl;

        Glide.with(this)
                .load(image_url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // The popup is shown only from onResourceReady. When the image fails to
                        // load, onLoadFailed returns false, the popup never appears, and the add
                        // request still goes ahead.
                        dialogProduct.show();

                        return false;
                    }
                })
                .apply(requestOptions)
                .into(toastProductBinding.image);
    }

    /**
     * Posts the product to a shopping list, then refreshes totals and resumes scanning when the
     * request succeeds. It uses the session's last used list id when there is one; otherwise no
     * list id is sent.
     */
    private void AddToList(Product product) {

        // The quantity is the product's initial quantity when set, else its quantity step. For
        // example, an initial quantity of 2.0 is sent as "2.0" through Double.toString.
        Double quantityInitial = DataHelper.productQuantityStep(product.getQuantityStep());
        if (product.getQuantityInitial() != null)
            quantityInitial = product.getQuantityInitial();

        String last_used_shopping_list_id = "";
        if(Preferences.getUserMeSessions(mContext.get()) != null)
            last_used_shopping_list_id = Preferences.getUserMeSessions(mContext.get()).getLastUsedShoppingListId();

        Params<String, String> params = new Params<>(mContext.get());
        params.put("product_id", product.getId());
        params.put("quantity", quantityInitial.toString());
        // The store id sent is the product's own, not the store chosen on this screen.
        params.put("store_id", product.getStoreId());
        if(!DataHelper.isNullOrEmpty(last_used_shopping_list_id))
            params.put("shopping_list_id", last_used_shopping_list_id);

        // subscriptionCall holds only the most recent request. Reassigning it means onDestroyView
        // can cancel only that latest one.
        if (subscriptionCall != null) subscriptionCall.unsubscribe();

        subscriptionCall = VelrivelService.service(VelrivelServiceLists.postShoppingListItem(mContext.get(), params),
                shoppingListItem -> {
                    toastProductBinding.progressCircular.setVisibility(View.GONE);
                    toastProductBinding.check.setVisibility(View.VISIBLE);

                    // The list that the server added the item to becomes the active list. The
                    // refresh below falls back to it when shoppingList is null.
                    Preferences.setActiveListId(mContext.get(), shoppingListItem.getShoppingListId());
                    // This cancels the subscription that just delivered, before
                    // refreshTotalAndQuantity stores a new one in subscriptionCall.
                    if (subscriptionCall != null) subscriptionCall.unsubscribe();

                    Theme.hudDismiss(hud);
                    refreshTotalAndQuantity();
                    barcodeScannerView.resume();
                    barcodeScannerView.decodeContinuous(callback);

                    // The current popup is captured in a local, so the delayed dismiss closes this
                    // popup even if a later scan has rebuilt dialogProduct.
                    Dialog added = dialogProduct;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> added.dismiss(), 2200);
                },
                throwable -> {
                    Theme.hudDismiss(hud);
                    barcodeScannerView.resume();
                    barcodeScannerView.decodeContinuous(callback);
                });
    }

    /**
     * Adds the scanned product to the current order. It needs order to be set. It also publishes
     * the product id as a fragment result under "requestKey" with key "productIdKey", before the
     * request starts.
     */
    public void AddToListOrder(Product product) {
        Params<String, String> params = new Params<>(mContext.get());
        params.put("order_id", order.getId());
        params.put("product_id", product.getId());
        String productId = product.getId();
        Bundle resultBundle = new Bundle();
        resultBundle.putString("productIdKey", productId);
        // The result is set before the create call, so listeners receive the product id even if
        // adding it to the order then fails.
        getParentFragmentManager().setFragmentResult("requestKey", resultBundle);

        // A weighed item sends a line total: the scan price when it is above zero, else the base
        // price. Any other item sends its quantity step as the fulfilled quantity, for example 1.0
        // as "1.0".
        if (product.getIsWeightRequired()) {
            String productTotal = String.valueOf(product.getScanPrice().doubleValue() > 0.00 ? product.getScanPrice() : product.getBasePrice());
            params.put("fulfilled_item_total", productTotal);
        } else {
            Double quantity_step = DataHelper.productQuantityStep(product.getQuantityStep());
            params.put("fulfilled_quantity", String.valueOf(quantity_step));
        }

        // Unlike AddToList, an earlier subscriptionCall is not cancelled before this one replaces
        // it.
        subscriptionCall = VelrivelService.service(VelrivelServiceOrders.createOrderItem(mContext.get(), params),
                orderItem -> {
                    toastProductBinding.progressCircular.setVisibility(View.GONE);
                    toastProductBinding.check.setVisibility(View.VISIBLE);

                    if (subscriptionCall != null) subscriptionCall.unsubscribe();

                    Theme.hudDismiss(hud);
                    refreshTotalAndQuantity();
                    barcodeScannerView.resume();
                    barcodeScannerView.decodeContinuous(callback);

                    Handler handler = new Handler(Looper.getMainLooper());
                    // The dismiss reads the dialogProduct field when it runs 2200 ms later, so it
                    // closes whichever popup is current at that moment.
                    handler.postDelayed(() -> dialogProduct.dismiss(), 2200);
                },
                throwable -> {
                    Theme.hudDismiss(hud);
                    barcodeScannerView.resume();
                    barcodeScannerView.decodeContinuous(callback);
                });
    }

    /**
     * Fetches fresh totals after an add or at start-up, by order id in order mode and by list id
     * otherwise. The result is stored in order or shoppingList before it is drawn.
     */
    private void refreshTotalAndQuantity() {
        if (order != null) {
            // With hideScannerPrice set, no order fetch is made, and the spinners that
            // showLoadingTotal put up are left in place.
            if (!this.hideScannerPrice)
                subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderById(mContext.get(), order.getId()),
                        fetchedOrder -> {
                            // A null order in the response keeps the previous order and its
                            // display.
                            if (fetchedOrder != null) {
                                order = fetchedOrder;
                                setTotalAndQuantity(order);
                            }
                        },
                        throwable -> {
                            // An order fetch failure shows the throwable's own message, not a
                            // parsed server error.
                            AlertDialogs.showToast(mContext.get(), throwable.getMessage());
                        });
        } else {
            // In list mode the list shown is fetched again; with none, the active list that the add
            // has just set. The request is kept in subscriptionCall, so onDestroyView cancels it.
            Params<String, String> params = new Params<>(mContext.get());
            params.put("store_id", (store != null) ? store.getId() : "");

            subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingListWithId(mContext.get(), params, (shoppingList != null) ? shoppingList.getId() : Preferences.getActiveListId(mContext.get())),
                    list -> {
                        Theme.hudDismiss(hud);
                        shoppingList = list;
                        setTotalAndQuantity(shoppingList);
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        ResponseError error = AlertDialogs.throwableToResponseError(throwable);
                        // A list fetch failure shows a snackbar only when the server error has a
                        // non-empty message.
                        if (error != null && !error.getErrorMessage().isEmpty())
                            AlertDialogs.showSnackbar(rootView, error.getErrorMessage());
                    }
            );
        }
    }

    /**
     * Draws the list's total and item count and clears the spinners. The order total falls back to
     * "$0" when the list is null or its total is empty.
     */
    private void setTotalAndQuantity(ShoppingList shoppingList) {
        binding.progressCircular.setVisibility(View.GONE);
        binding.progressCircularItems.setVisibility(View.GONE);

        binding.total.setText((shoppingList != null) ? (shoppingList.getOrderTotal().isEmpty()) ? "$0" : shoppingList.getOrderTotal() : "$0");
        int quantity = 0;


        // The count excludes crossed-off items. For example, 5 items with 2 crossed off gives 3,
        // shown as a tab, 3, a newline and the items label. Without a crossed count, all items
        // count.
        if (shoppingList != null && shoppingList.getTotalItemQuantity() != null && shoppingList.getTotalCrossedItemQuantity() != null) {
            quantity = shoppingList.getTotalItemQuantity()- shoppingList.getTotalCrossedItemQuantity();
        } else if (shoppingList != null && shoppingList.getTotalItemQuantity() != null)
            quantity = shoppingList.getTotalItemQuantity();

        binding.quantity.setText(String.format(Locale.getDefault(), "\t%d\n%s", quantity, getResources().getString(R.string.lbl_items)));
        // A count of zero hides the total as well as the count, even when a total string was set.
        if (quantity > 0) {
            binding.quantity.setVisibility(View.VISIBLE);
            binding.total.setVisibility(View.VISIBLE);
        } else {
            binding.quantity.setVisibility(View.GONE);
            binding.total.setVisibility(View.GONE);
        }
    }

    /**
     * Same drawing as the list version, using the order's estimated total and its number of items.
     * A null order shows "$0" and hides both views.
     */
    private void setTotalAndQuantity(Order order) {
        binding.progressCircular.setVisibility(View.GONE);
        binding.progressCircularItems.setVisibility(View.GONE);
        binding.total.setText((order != null && order.getEstimatedTotal() != null && !order.getEstimatedTotal().isEmpty()) ? order.getEstimatedTotal() : "$0");

        int quantity = (order != null) ? order.getTotalNoOfItems() : 0;

        binding.quantity.setText(String.format(Locale.getDefault(), "\t%d\n%s", quantity, getResources().getString(R.string.lbl_items)));
        if (quantity > 0) {
            binding.quantity.setVisibility(View.VISIBLE);
            binding.total.setVisibility(View.VISIBLE);
        } else {
            binding.quantity.setVisibility(View.GONE);
            binding.total.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Theme.hudDismiss(hud);
        // pauseAndWait closes the camera and waits for it to close, so the camera is released
        // while the fragment is not in front.
        barcodeScannerView.pauseAndWait();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the latest request held in subscriptionCall is cancelled here, and the summary's.
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        if (summaryCall != null) summaryCall.unsubscribe();
        Theme.hudDismiss(hud);
        // The binding is cleared, while rootView still refers to the old view. The next
        // onCreateView detaches that view from its parent.
        binding = null;
    }

    /**
     * Handles a Scan & Go code for another store. It takes that store's id from the code and opens
     * StoreUpdateDialog in Scan & Go mode. The scanner stays paused until onResume, and a
     * RESULT_OK leaves through onActivityResult.
     */
    private void errorinScanGo(String text) {
        String storeId = DeepLinkHandler.scanGoStoreId(text);
        Intent intent = new Intent(mContext.get(), StoreUpdateDialog.class);
        intent.putExtra("store.id", storeId);
        intent.putExtra("velrivel.com.scan.go", true);
        this.startActivityForResult(intent, 49374);
    }

    /**
     * Warns when the product carries the store's age-restricted tag. Each tag whose identifier is
     * age_restricted_item is compared with each of the product's tag ids, and each match shows one
     * warning. Duplicate matches therefore stack several dialogs or toasts.
     */
    private void ageRestricted(Tags tags, Product product) {
        if (tags.getItems() != null && tags.getItems().size() > 0) {
            for (Tag tag : tags.getItems()) {
                if (tag.getIdentifier().equals("age_restricted_item")) {
                    if (product.getTag_ids() != null) {
                        for (int i = 0; i < product.getTag_ids().size(); i++) {
                            if (product.getTag_ids().get(i).equals(tag.getId())) {
                                // List or order mode gets a blocking dialog; Scan & Go mode gets a
                                // toast.
                                if (!ScanGo)
                                    showDialog(mContext.get().getResources().getString(R.string.age_restricted_items_title),
                                            mContext.get().getResources().getString(R.string.age_restricted_items_message));
                                else
                                    AlertDialogs.showToast(mContext.get(), mContext.get().getResources().getString(R.string.age_restricted_items));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A plain alert whose OK button only closes it.
     */
    private void showDialog(String title, String message) {
        new android.app.AlertDialog
                .Builder(mContext.get())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                        getResources().getString(R.string.ok),
                        null
                )
                .create()
                .show();
    }

    /**
     * Opens a dialog with the total, an item-total row, any order fees and, when allowed, the
     * merged order items. Each call builds a new dialog from the current order and shoppingList.
     */
    private void OrderSummary() {
        // This local binding belongs to the dialog and shadows the fragment's binding field within
        // this method.
        final DialogCheckoutSummaryTotalBinding binding = DialogCheckoutSummaryTotalBinding.inflate(LayoutInflater.from(getContext()));
        Dialog dialog = new Dialog(mContext.get());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        // The order's estimated total takes precedence, then the list's order total, then the
        // zero-total string.
        binding.total.setText((order != null) ? order.getEstimatedTotal() :
                (shoppingList != null && !shoppingList.getOrderTotal().isEmpty()) ? shoppingList.getOrderTotal() :
                        getResources().getString(R.string.curr_total_zero)
        );

        buildCheckoutItemSummaryView(binding.lTotal);

        // The fee rows appear only when the order has at least one fee.
        if (order != null && order.getFees() != null && order.getFees().length > 0) {
            binding.lFees.setVisibility(View.VISIBLE);
            buildCheckoutFeesSummaryView(binding.lFees);
        }

        // When DataHelper.isEMDKAvailable() returns true, the item scroll area is given a fixed
        // height of 140 pixels instead of its layout height.
        if (DataHelper.isEMDKAvailable()) {
            LinearLayout.LayoutParams scrollParams = new LinearLayout
                    .LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    140
            );

            binding.scrollLayout.setLayoutParams(scrollParams);
        }

        // The item list is hidden only when hide_order_summary_list is present and true. For
        // example, a value of false, or no key at all, builds the list.
        if (checkoutConfig != null && checkoutConfig.has("hide_order_summary_list")) {
            if (checkoutConfig.get("hide_order_summary_list").getAsBoolean()) {
                binding.scrollLayout.setVisibility(View.GONE);
            } else {
                binding.scrollLayout.setVisibility(View.VISIBLE);
                buildOrderItems(binding.listItems, binding.scrollLayout);
            }
        } else {
            binding.scrollLayout.setVisibility(View.VISIBLE);
            buildOrderItems(binding.listItems, binding.scrollLayout);
        }

        dialog.show();
    }

    /**
     * Fills the summary's item list from the server's merged view of the order and the shopping
     * list. Both must be present with non-empty ids, so in list mode, where order is null, the
     * list area is hidden.
     */
    private void buildOrderItems(LinearLayout listItems, MaxHeightScrollView scrollLayout) {

        // Opening the summary cancels the merged-items request of the summary opened before; an
        // add-to-list or add-to-order request still in flight goes on.
        if (summaryCall != null) summaryCall.unsubscribe();

        if (shoppingList == null || order == null
                || DataHelper.isNullOrEmpty(shoppingList.getId()) || DataHelper.isNullOrEmpty(order.getId())) {
            scrollLayout.setVisibility(View.GONE);
        } else {
            summaryCall = VelrivelService.service(VelrivelServiceOrders.getOrderItemsMerged(mContext.get(),
                    order.getId(), shoppingList.getId()),
                    items -> {
                        // One row per merged item, showing the product name on a single line cut
                        // to about 8 ems with an ellipsis, and the product's price. Items with an
                        // empty name are inflated but not added.
                        for (OrderItem item : items.getItems()) {
                            RewardRedeemedItemBinding itemBinding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
                            itemBinding.quantity.setVisibility(View.GONE);

                            itemBinding.name.setEms(8);
                            itemBinding.name.setMaxLines(1);
                            itemBinding.name.setEllipsize(TextUtils.TruncateAt.END);
                            itemBinding.name.setText(item.getProductName());
                            itemBinding.value.setText(item.getProduct().getPrice());

                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The margins are 10 pixels on each side, given as raw pixel values.
                            layoutParams.setMargins(10, 10, 10, 10);

                            itemBinding.getRoot().setLayoutParams(layoutParams);
                            if (!DataHelper.isNullOrEmpty(item.getProductName())) {
                                listItems.addView(itemBinding.getRoot());
                            }
                        }
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        scrollLayout.setVisibility(View.GONE);
                        AlertDialogs.showToast(mContext.get(), throwable.getErrorMessage());
                    }
            );
        }

    }

    /**
     * Adds one row labelled as the item total, taking the order's item total before the list's.
     */
    private void buildCheckoutItemSummaryView(LinearLayout view) {
        RewardRedeemedItemBinding binding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
        binding.quantity.setVisibility(View.GONE);
        binding.name.setText(getResources().getString(R.string.lbl_item_total));
        // Without an order or a list, the row shows the zero total.
        binding.value.setText((order != null) ? order.getItemTotal() : (shoppingList != null) ? shoppingList.getItemTotal() :
                getResources().getString(R.string.curr_total_zero));
        view.addView(binding.getRoot());
    }

    /**
     * Adds one row per order fee. A missing label falls back to the pick-up fee title, and a
     * missing amount to the zero total. OrderSummary calls it only when the order has at least one
     * fee.
     */
    private void buildCheckoutFeesSummaryView(LinearLayout view) {
        for (Fee fee : order.getFees()) {
            final RewardRedeemedItemBinding binding = RewardRedeemedItemBinding.inflate(LayoutInflater.from(getContext()));
            binding.quantity.setVisibility(View.GONE);
            binding.name.setText(!DataHelper.isNullOrEmpty(fee.getLabel()) ? fee.getLabel() : getResources().getString(R.string.title_pick_up_fee));
            binding.value.setText(!DataHelper.isNullOrEmpty(fee.getFee()) ? fee.getFee() : getResources().getString(R.string.curr_total_zero));
            view.addView(binding.getRoot());
        }
    }
}
