/*
 * Shows the items and totals of either an order or a shopping list. onCreateView reads the "list"
 * and "order" arguments and picks one path: an order takes precedence over a list, and with
 * neither, nothing is loaded. Each path starts the shimmer, fires two requests zipped into one
 * callback, and stops the shimmer on success or failure. The pending subscription is kept in
 * subscriptionCall and cancelled in onDestroyView, which also clears binding.
 */
package com.velrivel.android.consumer.fragments.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.ListItemsAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.databinding.FragmentListDetailsBinding;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

import rx.Subscription;

/**
 * The items and totals of the list it is given, or of the order when one is given (Scan &amp; Go's
 * list tab, and its first screen on Zebra devices: the order's merged items, the scanned product
 * marked). Arguments: "list", "order", "product_id" (the last scanned product), "config",
 * "scannedData" and "flag", kept for the Scan &amp; Go screens.
 */
public class ListDetailsFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView. The request callbacks use it, which is why
     * the subscription is cancelled before it is cleared.
     */
    private FragmentListDetailsBinding binding;
    /**
     * Holds the one zipped request started for this view; onCreateView starts at most one.
     */
    private Subscription subscriptionCall;
    private ShoppingList shoppingList;
    private Order order;

    /**
     * Puts all six values into the arguments Bundle so they survive fragment re-creation. list and
     * order are Parcelable, and either may be null.
     */
    public static Fragment newInstance(ShoppingList list, Order order, String productId, String config, String scannedData, boolean flag) {
        Bundle args = new Bundle();
        args.putParcelable("list", list);
        args.putParcelable("order", order);
        args.putString("product_id", productId);
        args.putString("config", config);
        args.putString("scannedData", scannedData);
        args.putBoolean("flag", flag);
        ListDetailsFragment fragment = new ListDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListDetailsBinding.inflate(inflater, container, false);
        binding.items.setLayoutManager(new LinearLayoutManager(getContext()));
        // Arguments may be absent. In that case both fields stay null and the load branches below
        // are skipped.
        shoppingList = getArguments() != null ? getArguments().getParcelable("list") : null;
        order = getArguments() != null ? getArguments().getParcelable("order") : null;
        // The order is checked first. When both an order and a list are given, the list only
        // supplies its id to the merged-items request.
        if (order != null)
            loadOrder(requireContext());
        else if (shoppingList != null)
            load(requireContext());
        return binding.getRoot();
    }

    private void show(ShoppingList list) {
        // A null or empty total shows "$0.00". A null item count is formatted as 0 in
        // lbl_list_items.
        binding.total.setText(DataHelper.isNullOrEmpty(list.getOrderTotal()) ? "$0.00" : list.getOrderTotal());
        binding.quantity.setText(getString(R.string.lbl_list_items, list.getTotalItemQuantity() != null ? list.getTotalItemQuantity() : 0));
    }

    private void load(Context context) {
        // Shows the totals already carried by the passed list at once; the network response then
        // replaces them.
        show(shoppingList);
        binding.shimmerViewContainer.startShimmer();
        // The user's saved store takes precedence; the list's own store id is used only when no
        // store is saved. Both requests below use this same store.
        String storeId = Preferences.getUserStore(context) != null ? Preferences.getUserStore(context).getId() : shoppingList.getStoreId();
        HashMap<String, String> params = new Params<>(context);
        params.put("store_id", storeId);
        // Fetches the list again and its items in parallel. The callback receives the two results
        // as object1 and object2.
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceLists.getShoppingListWithId(context, params, shoppingList.getId()),
                VelrivelServiceLists.getShoppingListItems(context, storeId, shoppingList.getId()), response -> {
                    stopShimmer();
                    show(response.object1);
                    ShoppingListItems items = response.object2;
                    // A null container, null item list or empty list all count as empty. In that
                    // case the no-result view shows and the adapter gets null.
                    boolean empty = items == null || items.getItems() == null || items.getItems().isEmpty();
                    binding.noResult.setVisibility(empty ? View.VISIBLE : View.GONE);
                    binding.items.setAdapter(new ListItemsAdapter(empty ? null : items.getItems()));
                }, e -> {
                    stopShimmer();
                    // throwableToResponseError converts the failure into a response error, and its
                    // message is toasted.
                    AlertDialogs.showToast(getContext(), AlertDialogs.throwableToResponseError(e).getMessage());
                });
    }

    /** The order's merged items (as the scanner and the checkout screen ask for them), total and count. */
    private void loadOrder(Context context) {
        binding.shimmerViewContainer.startShimmer();
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceOrders.getOrderItemsMerged(context, order.getId(), shoppingList != null ? shoppingList.getId() : null),
                VelrivelServiceOrders.getOrderById(context, order.getId()), response -> {
                    stopShimmer();
                    // Here the totals come from the order itself (estimated total and item count),
                    // not from any list.
                    binding.total.setText(response.object2.getEstimatedTotal());
                    binding.quantity.setText(getString(R.string.lbl_list_items, response.object2.getTotalNoOfItems()));
                    binding.noResult.setVisibility(response.object1.getItems().isEmpty() ? View.VISIBLE : View.GONE);
                    // product_id lets the adapter mark the last scanned product. Arguments are
                    // present on this path, since order was read from them.
                    binding.items.setAdapter(new ListItemsAdapter(response.object1.getItems(), getArguments().getString("product_id")));
                }, e -> {
                    stopShimmer();
                    AlertDialogs.showToast(getContext(), AlertDialogs.throwableToResponseError(e).getMessage());
                });
    }

    /**
     * Hides the placeholder after stopping its animation so it no longer covers the results.
     * Called on both success and failure.
     */
    private void stopShimmer() {
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before binding is cleared, so no callback runs against a null binding.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        binding = null;
        super.onDestroyView();
    }
}
