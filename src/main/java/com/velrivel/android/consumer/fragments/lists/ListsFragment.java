/*
 * Shows the user's shopping lists for the saved store in a pull-to-refresh list. Arguments pick
 * one of three modes: normal management, reorder (lists with items only, and a tap goes to
 * checkout) or Scan & Go (a tap opens the scan prompt, and an open in-lane pickup order may be
 * offered instead). setupView is the central load path, reached from onCreateView, onRefresh and a
 * RESULT_OK return from list details; it fetches the lists and hands them to setUpRecyclerView,
 * which rebuilds the adapter. Create, favourite and delete each chain a server change with a
 * refetch of the lists, keeping the running request in subscriptionCall so onDestroy can cancel it
 * along with orderLookupCall.
 */
package com.velrivel.android.consumer.fragments.lists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrivel.android.consumer.CheckoutActivity;
import com.velrivel.android.consumer.ListDetailsActivity;
import com.velrivel.android.consumer.ListsActivity;
import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.ScanGoPrompt;
import com.velrivel.android.consumer.adapter.ListsAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.DialogMaterialAddBinding;
import com.velrivel.android.consumer.databinding.DialogMaterialBinding;
import com.velrivel.android.consumer.databinding.FragmentListsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.SwipeToDeleteCallback;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * Implements the refresh listener so the swipe container's pull gesture calls onRefresh.
 */
public class ListsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * One progress HUD reused for loading and updating; createShoppingList replaces it with a new
     * instance, so later dismiss calls act on that one.
     */
    private KProgressHUD hud;
    /**
     * Set in onCreateView from the saved user store, or an empty string when none is saved; create
     * and delete stop early when it is empty.
     */
    private String storeId;
    private View rootView;
    /**
     * Holds the lists request in flight; in chained calls it is reassigned to the inner refetch
     * once the outer call succeeds, so unsubscribing cancels whichever step is pending.
     */
    private Subscription subscriptionCall;
    /**
     * Kept apart from subscriptionCall so the Scan & Go tag and past-order lookups are not
     * cancelled when the lists are reloaded or changed.
     */
    private Subscription orderLookupCall;
    private ShoppingLists shoppingLists;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Marks the ListDetailsActivity launch from viewList so onActivityResult can tell its result
     * apart.
     */
    private static final int LIST_REQUEST_CODE = 4;
    /**
     * Read from the arguments in onCreate; both default to false when no arguments are set.
     */
    private Boolean isScanGo = false, reorder = false;
    /**
     * Weak reference to the host activity, set in onCreateView; every request and preference call
     * goes through context.get().
     */
    private WeakReference<Context> context;
    /**
     * Open Scan & Go order found by searchOrders; once set, the next tag lookup shows the
     * existing-order dialog straight away instead of searching again.
     */
    private Order order;
    /**
     * Id of the self_in_lane_pickup tag, set in searchOrders and passed to the scan prompt; it
     * stays null until the tag lookup returns.
     */
    private String fulfillmentTypeId;
    /**
     * Checkout config parsed from the "config" argument and passed on to the scan prompt as a JSON
     * string.
     */
    private JsonObject checkOutconfig;
    private FragmentListsBinding binding;
    private ListsAdapter adapter;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the lists only when list details returns RESULT_OK under this request code; any
        // other result leaves the screen as it is.
        if (requestCode == LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            setupView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys read here are the ones newInstance writes; a missing "config" leaves
        // checkOutconfig null.
        if (getArguments() != null) {
            reorder = getArguments().getBoolean("reorder", false);
            isScanGo = getArguments().getBoolean("velrivel.com.scan.go", false);
            if (getArguments().containsKey("config"))
                checkOutconfig = new Gson().fromJson(getArguments().getString("config"), JsonObject.class);
        }
        // Indicates we have a menu
        if (!isScanGo)
            setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Weak reference to the host activity
        context = new WeakReference<>(getActivity());
        try {
            binding = FragmentListsBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        // SwipeRefreshLayout
        refreshLayout = rootView.findViewById(R.id.swipe_container);
        // Registers this fragment so the pull gesture calls onRefresh.
        refreshLayout.setOnRefreshListener(this);
        // Add Tint
        binding.createListIcon.setColorFilter(Theme.primaryColor);
        // HUD Message
        storeId = Preferences.getUserStore(context.get()) != null ? Preferences.getUserStore(context.get()).getId() : "";
        // The HUD cannot be cancelled by the user; loadShow and loadHide show and dismiss it in
        // non-reorder modes.
        hud = KProgressHUD.create(context.get())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.hud_loading_lists))
                .setCancellable(false);
        // Init button.
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(Theme.getPrimaryColor()));
        binding.fab.setRippleColor(ColorStateList.valueOf(Theme.getPrimaryDarkColor()));
        // The floating button always creates a list without opening it afterwards.
        binding.fab.setOnClickListener(view -> addNewList(false));
        // Shrink and extend the button on scroll
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            binding.list.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Scrolling down shrinks the button and scrolling up extends it. This listener
                // needs API 23.
                if (scrollY > oldScrollY && binding.fab.isExtended())
                    binding.fab.shrink();
                // Only strict changes act: an event with equal old and new positions leaves the
                // button as it is.
                if (scrollY < oldScrollY && !binding.fab.isExtended())
                    binding.fab.extend();
            });
        // First load of the lists; it needs binding, hud and refreshLayout, so it must stay after
        // their setup.
        setupView();
        return rootView;
    }

    /**
     * Reorder mode uses the inline overlay and other modes the HUD; loadHide mirrors this, so both
     * must see the same reorder value.
     */
    private void loadShow() {
        if (reorder)
            binding.loadingOverlay.setVisibility(View.VISIBLE);
        else hud.show();
    }

    private void loadHide() {
        if (reorder)
            binding.loadingOverlay.setVisibility(View.GONE);
        else Theme.hudDismiss(hud);
    }

    /**
     * Resets the mode-dependent views, then fetches the lists for the saved store and decides what
     * shows: rows when there are lists, the mode's empty view otherwise. In Scan & Go with no
     * lists it calls addNewList(true), which skips the dialog and creates a default list that then
     * opens.
     */
    private void setupView() {
        loadShow();
        binding.fab.setVisibility(reorder ? View.GONE : View.VISIBLE);
        binding.description.setVisibility(isScanGo ? View.VISIBLE : View.GONE);
        binding.createList.setOnClickListener(view -> addNewList(false));
        // Scan & Go also starts the fulfillment tag lookup, which runs alongside the lists request
        // under orderLookupCall.
        if (isScanGo)
            fulfillmentTypeId();
        // Lists
        if (Preferences.getUserStore(context.get()) != null)
            subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), Preferences.getUserStore(context.get()).getId()), shoppingLists -> {
                loadHide();
                this.shoppingLists = shoppingLists;
                setUpRecyclerView();
                // Example: an empty result in Scan & Go goes to addNewList(true), while an empty
                // result in reorder mode shows emptyReorder instead of empty.
                if (this.shoppingLists != null && this.shoppingLists.getItems() != null && this.shoppingLists.getItems().size() > 0) {
                    if (reorder)
                        binding.emptyReorder.setVisibility(View.GONE);
                    else binding.empty.setVisibility(View.GONE);
                } else if (!isScanGo) {
                    if (reorder)
                        binding.emptyReorder.setVisibility(View.VISIBLE);
                    else binding.empty.setVisibility(View.VISIBLE);
                } else addNewList(true);
            }, e -> {
                loadHide();
                // Errors reach a dialog only when the host is MainActivity; in other hosts the
                // loader just hides.
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
        else loadHide();
    }

    /**
     * Builds a new adapter on each call from the current shoppingLists; on an empty or null result
     * it only clears an adapter that already exists.
     */
    private void setUpRecyclerView() {
        if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
            SwipeMenuRecyclerView list = rootView.findViewById(R.id.list);
            list.setHasFixedSize(true);
            list.setLayoutManager(new LinearLayoutManager(context.get()));
            if (reorder) {
                // Reorder mode keeps only lists whose item quantity total is above zero: totals of
                // 3, 0 and 5 give an adapter with two rows.
                List<ShoppingList> lists = new ArrayList<>();
                for (ShoppingList shoppingList : shoppingLists.getItems())
                    if (shoppingList.getItemQuantityTotal() > 0)
                        lists.add(shoppingList);
                list.setAdapter(adapter = new ListsAdapter(context, lists, R.layout.lists_reorder_item, (action, item, position) -> {
                    // Action strings come from the adapter's row callbacks; actions not named here
                    // do nothing.
                    switch (action) {
                        case "list.default":
                        case "list.reorder":
                            checkoutList(item);
                            break;
                        case "list.view":
                            if (isScanGo)
                                viewScanPrompt(item);
                            else viewList(item);
                            break;
                    }
                }));
            } else {
                // Here positions index shoppingLists.getItems() directly, which favouriteList and
                // deleteShoppingLists rely on when they look up the list by position.
                list.setAdapter(adapter = new ListsAdapter(context, shoppingLists.getItems(), R.layout.lists_view_item, (action, item, position) -> {
                    switch (action) {
                        case "list.default":
                            if (isScanGo)
                                viewScanPrompt(item);
                            else viewList(item);
                            break;
                        case "list.favourite":
                            favouriteList(position);
                            break;
                        case "list.delete":
                            deleteShoppingLists(position);
                            break;
                    }
                }));
                // Swipe-to-delete is attached only outside reorder mode and gets this adapter.
                new ItemTouchHelper(new SwipeToDeleteCallback(getContext(), adapter)).attachToRecyclerView(list);
            }
        } else if (adapter != null)
            adapter.updateDataSet(new ArrayList<>());
    }

    /**
     * Marks the list as touched on the server, then fetches the user profile and the lists
     * together. The first list of the fresh result becomes the active and last used list and the
     * profile's last used id before the profile is saved and the recycler rebuilt.
     */
    private void favouriteList(int position) {
        // Dismisses any showing HUD before relabelling it, so the new label appears on a fresh
        // show.
        Theme.hudDismiss(hud);
        hud.setLabel(getResources().getString(R.string.hud_updating_list));
        // Showing a dialog on a finishing activity is skipped.
        if (!requireActivity().isFinishing())
            hud.show();
        final HashMap<String, String> optionsMap = new Params<>(context.get());
        optionsMap.put("store_id", storeId);
        // Cancels the earlier request so its late result cannot overwrite the lists after this
        // change.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        subscriptionCall = VelrivelService.service(VelrivelServiceLists.touchShoppingLists(context.get(), optionsMap, shoppingLists.getItems().get(position).getId()), shoppingList ->
                        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceUsers.userMe(context.get(), Preferences.getToken(context.get())),
                                VelrivelServiceLists.getShoppingLists(context.get(), storeId), response -> {
                                    Theme.hudDismiss(hud);
                                    Me me = response.object1;
                                    shoppingLists = response.object2;
                                    String id;
                                    if (shoppingLists != null && shoppingLists.getItems() != null && shoppingLists.getItems().size() > 0) {
                                        id = shoppingLists.getItems().get(0).getId();
                                        Preferences.setActiveListId(context.get(), id);
                                        Preferences.setLastUsedList(context.get(), shoppingLists.getItems().get(0));
                                        me.setLastUsedShoppingListId(id);
                                    }
                                    // The profile is saved even when the refreshed lists are
                                    // empty; only the last used id update is skipped then.
                                    Preferences.setUserMeSessions(context.get(), me);
                                    setUpRecyclerView();
                                }, e -> {
                                    Theme.hudDismiss(hud);
                                    AlertDialogs.showToast(context.get(), e.getMessage());
                                }), e -> {
                    Theme.hudDismiss(hud);
                    AlertDialogs.showToast(context.get(), e.getErrorMessage());
                }
        );
    }

    /**
     * Deletes the list at the adapter position, then refetches the lists. Each early return calls
     * notifyItemChanged so the swiped row is drawn back in place.
     */
    private void deleteShoppingLists(int position) {
        final HashMap<String, String> optionsMap = new Params<>(context.get());
        optionsMap.put("store_id", storeId);
        // No store id, a null list or a list without an id leaves the request unsent.
        if (storeId == null || storeId.isEmpty() || shoppingLists.getItems().get(position) == null || DataHelper.isNullOrEmpty(shoppingLists.getItems().get(position).getId())) {
            adapter.notifyItemChanged(position);
            return;
        }
        // The list stored as active cannot be deleted; the user gets a toast and the row is
        // restored.
        if (shoppingLists.getItems().get(position) != null && Preferences.getActiveListId(context.get()).equals(shoppingLists.getItems().get(position).getId())) {
            Toast.makeText(context.get(), "Cannot Delete Active List", Toast.LENGTH_SHORT).show();
            adapter.notifyItemChanged(position);
            return;
        }
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        // The delete result is unused; only the refetched lists feed the recycler.
        subscriptionCall = VelrivelService.service(VelrivelServiceLists.deleteShoppingLists(context.get(), optionsMap, shoppingLists.getItems().get(position).getId()), deletedList -> subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), storeId), shoppingLists -> {
            this.shoppingLists = shoppingLists;
            setUpRecyclerView();
            // With the last list deleted, the empty view shows.
            boolean empty = shoppingLists == null || shoppingLists.getItems() == null || shoppingLists.getItems().isEmpty();
            // Only the normal empty view is toggled, since delete is wired up only outside reorder
            // mode.
            binding.empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }, e -> AlertDialogs.showToast(context.get(), e.getMessage())), e -> {
            // On a failed delete the row is restored and the error shown.
            adapter.notifyItemChanged(position);
            AlertDialogs.showToast(context.get(), e.getMessage());
        });
    }

    /**
     * Stores the list as active and last used before checkout opens, then passes it in the intent.
     */
    private void checkoutList(ShoppingList shoppingList) {
        Preferences.setLastUsedList(context.get(), shoppingList);// Last used.
        Preferences.setActiveListId(context.get(), shoppingList.getId());
        Intent intent = new Intent(context.get(), CheckoutActivity.class);
        intent.putExtra("list", shoppingList);
        startActivity(intent);
    }

    /**
     * Started for a result so a RESULT_OK return reloads the lists; the full set of lists travels
     * along with the chosen one.
     */
    private void viewList(ShoppingList shoppingList) {
        Intent intent = new Intent(context.get(), ListDetailsActivity.class);
        intent.putExtra("list", shoppingList);
        intent.putExtra("from_lists_view", true);
        intent.putExtra("lists", shoppingLists);
        startActivityForResult(intent, LIST_REQUEST_CODE);
    }

    /**
     * Stores the chosen list as active and last used, then opens the scan prompt with the
     * fulfillment tag id and checkout config. A ListsActivity host is finished so back does not
     * return to the lists.
     */
    private void viewScanPrompt(ShoppingList shoppingList) {
        // Open scan and go screen
        Preferences.setLastUsedList(context.get(), shoppingList);// Last used.
        Preferences.setActiveListId(context.get(), shoppingList.getId());
        Intent intent = new Intent(context.get(), ScanGoPrompt.class);
        intent.putExtra("from_lists_view", true);
        intent.putExtra("list", shoppingList);
        // Null when the tag lookup has not returned yet or found no matching tag.
        intent.putExtra("order.fulfillment_type_id", fulfillmentTypeId);
        intent.putExtra("checkout", checkOutconfig != null ? checkOutconfig.toString() : null);
        // The prompt first checks the Scan & Go code of the store the lists were loaded for.
        intent.putExtra("velrivel.com.scan.go", true);
        intent.putExtra("store.id", storeId);
        startActivity(intent);
        if (getActivity() instanceof ListsActivity)
            requireActivity().finish();
    }

    /**
     * Opens the scan prompt for an open order, pairing it with the last used list from preferences
     * rather than a chosen one.
     */
    private void viewScanPrompt(Order order) {
        // Open scan and go screen
        Intent intent = new Intent(context.get(), ScanGoPrompt.class);
        intent.putExtra("from_lists_view", true);
        intent.putExtra("list", Preferences.getLastUsedList(context.get()));
        intent.putExtra("order", order);
        intent.putExtra("velrivel.com.scan.go", true);
        intent.putExtra("store.id", storeId);
        startActivity(intent);
        if (getActivity() instanceof ListsActivity)
            requireActivity().finish();
    }

    /**
     * A guest outside Scan & Go only gets a message. Scan & Go skips both the guest check and the
     * name dialog and creates a list with no name, which createShoppingList turns into the default
     * name.
     */
    private void addNewList(Boolean viewAfterCreate) {
        if (!isScanGo && Preferences.getGuestLogin(context.get())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context.get());
            builder.setMessage(getString(R.string.msg_login_to_add_lists))
                    .setPositiveButton(getString(R.string.ok), null);
            builder.create();
            builder.show();
        } else {
            if (!isScanGo)
                createDialog(viewAfterCreate);
            else createShoppingList(null, viewAfterCreate);
        }
    }

    // Dialog
    private void createDialog(Boolean viewAfterCreate) {
        // Shows a centered, full-width name dialog; the list is created only from the save button.
        DialogMaterialAddBinding dialogMaterialAddBinding = DialogMaterialAddBinding.inflate(LayoutInflater.from(context.get()));
        dialogMaterialAddBinding.inputLayoutName.setHint(getString(R.string.lbl_add_new_list));
        dialogMaterialAddBinding.inputLayoutName.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        Dialog dialog = new Dialog(context.get());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(dialogMaterialAddBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogMaterialAddBinding.saveButton.setBackgroundColor(Theme.getPrimaryColor());
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogMaterialAddBinding.inputLayoutName.setError(null);
        dialogMaterialAddBinding.dismiss.setOnClickListener(view -> dialog.dismiss());
        dialogMaterialAddBinding.saveButton.setOnClickListener(view -> {
            // An empty name shows an inline error and keeps the dialog open.
            if (DataHelper.isNullOrEmpty(dialogMaterialAddBinding.name.getText().toString())) {
                dialogMaterialAddBinding.inputLayoutName.setError(getString(R.string.btn_text) + " " + getResources().getString(R.string.cap_required));
            } else {
                dialog.dismiss();
                createShoppingList(dialogMaterialAddBinding.name.getText().toString(), viewAfterCreate);
            }
        });
    }

    /**
     * Swaps in a new HUD labelled for creation, posts the list, then refetches the lists. With no
     * store id it hides the HUD and sends nothing.
     */
    private void createShoppingList(String name, Boolean viewAfterCreate) {
        Theme.hudDismiss(hud);
        this.hud = KProgressHUD.create(context.get())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getResources().getString(R.string.hud_creating_new_list))
                .setCancellable(false);
        if (isAdded())
            this.hud.show();
        if (storeId == null || storeId.isEmpty()) {
            Theme.hudDismiss(hud);
            return;
        }
        final HashMap<String, String> optionsMap = new Params<>(context.get());
        // A null or empty name falls back to the default list label.
        optionsMap.put("name", DataHelper.isNullOrEmpty(name) ? getString(R.string.lbl_my_lists_txt) : name);
        optionsMap.put("store_id", storeId);
        subscriptionCall = VelrivelService.service(VelrivelServiceLists.postShoppingLists(context.get(), optionsMap), shoppingList -> subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingLists(context.get(), storeId), shoppingLists -> {
                    Theme.hudDismiss(hud);
                    this.shoppingLists = shoppingLists;
                    // In Scan & Go with viewAfterCreate set, the first list of the refetched
                    // result opens in the scan prompt instead of the recycler being rebuilt.
                    if (isScanGo && viewAfterCreate)
                        viewScanPrompt(this.shoppingLists.getItems().get(0));
                    else setUpRecyclerView();
                    if (this.shoppingLists != null && this.shoppingLists.getItems() != null && this.shoppingLists.getItems().size() > 0)
                        binding.empty.setVisibility(View.GONE);
                }, e -> {
                    Theme.hudDismiss(hud);
                    if (getActivity() instanceof MainActivity)
                        ((MainActivity) getActivity()).handleAlertDialog(AlertDialogs.throwableToResponseError(e));
                }
        ), e -> {
            // The post error is passed as is, while the refetch error above is converted first.
            Theme.hudDismiss(hud);
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).handleAlertDialog(e);
        });
    }

    @Override
    public void onRefresh() {
        // Stops the pull spinner at once; setupView shows its own loader during the reload.
        refreshLayout.setRefreshing(false);
        setupView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears menu items already present; reorder mode then inflates nothing, leaving an empty
        // menu.
        menu.clear();
        if (!reorder) {
            inflater.inflate(R.menu.menu_lists, menu);
            Drawable drawable = menu.findItem(R.id.action_add).getIcon();
            if (drawable != null) {
                // Mutating first keeps the white tint off other users of the same drawable.
                drawable.mutate();
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The home button finishes the host activity.
        if (id == android.R.id.home) {
            requireActivity().finish();
            return true;
        } else if (id == R.id.action_add) {
            addNewList(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Cancels both pending chains so no callback touches views after destruction.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        if (orderLookupCall != null)
            orderLookupCall.unsubscribe();
        loadHide();
        super.onDestroy();
        // Binding is cleared last because loadHide above may still use the overlay.
        binding = null;
    }

    // Used to create a new instance of Fragment.
    public static ListsFragment newInstance(Boolean reorderList, Boolean scanAndGo, String config) {
        // Writes the keys onCreate reads; config is stored only when it is not null or empty.
        Bundle args = new Bundle();
        args.putBoolean("reorder", reorderList);
        args.putBoolean("velrivel.com.scan.go", scanAndGo);
        if (!DataHelper.isNullOrEmpty(config))
            args.putString("config", config);
        ListsFragment fragment = new ListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Offers to continue an open Scan & Go order. Confirming stores it as the order being edited
     * and opens the scan prompt with it; dismissing or tapping outside closes the dialog only.
     */
    private void existingOrder() {
        DialogMaterialBinding dialogMaterialBinding = DialogMaterialBinding.inflate(LayoutInflater.from(context.get()));
        dialogMaterialBinding.title.setText(R.string.lbl_existing_order);
        dialogMaterialBinding.message.setText(R.string.lbl_existing_order_msg);
        Dialog dialog = new Dialog(context.get());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(dialogMaterialBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogMaterialBinding.saveButton.setBackgroundColor(Theme.getPrimaryColor());
        dialog.show();
        dialogMaterialBinding.saveButton.setOnClickListener(v -> {
            dialog.dismiss();
            Preferences.setEditOrder(context.get(), order);
            viewScanPrompt(order);
        });
        dialogMaterialBinding.dismiss.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Looks up fulfillment tags for the saved store filtered to self_in_lane_pickup. For each tag
     * with that identifier it shows the existing-order dialog when an order is already known,
     * otherwise it searches past orders.
     */
    private void fulfillmentTypeId() {
        // Local store id, computed again from preferences, that shadows the field.
        String storeId;
        if (Preferences.getUserStore(context.get()) != null) {
            storeId = Preferences.getUserStore(context.get()).getId();
        } else {
            storeId = "";
        }
        final HashMap<String, String> options = new Params<>(context.get());
        options.put("store_id", storeId);
        options.put("identifier", "self_in_lane_pickup");
        orderLookupCall = VelrivelService.service(VelrivelServiceStores.getTags(context.get(), storeId, "fulfillment_type", options), tags -> {
            for (Tag tag : tags.getItems()) {
                if (tag.getIdentifier().equals("self_in_lane_pickup")) {
                    if (order != null) {
                        existingOrder();
                    } else searchOrders(tag, storeId);
                }
            }
        }, e -> AlertDialogs.showToast(context.get(), e.getMessage()));
    }

    /**
     * Records the tag id for the scan prompt, then for non-guests asks for past orders with limit
     * 1, the given sort key, this fulfillment type and status user_placed. Each returned order not
     * closed for Scan & Go is stored and the existing-order dialog shown.
     */
    private void searchOrders(Tag tag, String storeId) {
        fulfillmentTypeId = tag.getId();
        // Guests skip the order search, but fulfillmentTypeId is still set.
        if (!Preferences.getGuestLogin(context.get())) {
            final HashMap<String, String> optionsMap = new Params<>(context.get());
            optionsMap.put("store_id", storeId);
            optionsMap.put("limit", "1");
            optionsMap.put("sort", "id!");
            optionsMap.put("fulfillment_type_id", tag.getId());
            optionsMap.put("status", "user_placed");
            orderLookupCall = VelrivelService.service(VelrivelServiceOrders.getPastOrders(context.get(), optionsMap), pastOrders -> {
                if (pastOrders != null && pastOrders.getItems() != null)
                    for (Order order : pastOrders.getItems()) {
                        if (order != null && !order.isClosedScanGo()) {
                            this.order = order;
                            existingOrder();
                        }
                    }
            }, e -> AlertDialogs.showToast(context.get(), e.getMessage()));
        }
    }
}
