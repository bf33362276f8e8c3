/*
 * Shows a vertical list of products the user has bought (TYPE_BUYS) or that are offered alongside
 * a list (TYPE_UPSELL), and lets each row add to, change or remove from a shopping list.
 * onCreateView reads the type, store and user, then load fetches the user products, collects their
 * product ids and hands them to loadProducts. loadProducts fetches the list items and product
 * details together, merges them and calls a LoadListener that builds or refreshes the adapter.
 * State shared across these steps lives in userProducts, products, shoppingListItems, skip and
 * isLoading. Each row change ends with updateShoppingList, which posts the cart count as a sticky
 * event.
 */
package com.velrivel.android.consumer.fragments.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrivel.android.consumer.ProductDetailActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.ProductListAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.events.CartUpdateEvent;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userproducts.UserProduct;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UserProductsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for ProductDetailActivity; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Page length for buys: it is sent as limit and added to skip when the list is scrolled to its
     * end, and hasNextPage compares skip + PAGE_SIZE with the answer's total.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Values of the type argument; with any other value load chooses no request, so hub stays a
     * single null answer.
     */
    public static final int TYPE_BUYS = 1;
    public static final int TYPE_UPSELL = 2;
    @BindView(R.id.loading_overlay)
    LinearLayout loadingOverlay;
    private WeakReference<Context> mContext;
    private RecyclerView mRecyclerView;
    /**
     * Set once by setUpRecyclerView; later loads notify or update this adapter rather than making
     * another.
     */
    private WeakReference<ProductListAdapter> adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last answer from the user-products request; load only sends a request while it is null, so
     * reload and paging clear it first, and hasNextPage reads its total.
     */
    private UserProducts userProducts;
    private Products products;
    private ShoppingListItems shoppingListItems;
    private View rootView;
    private String storeId;
    @BindView(R.id.empty_reorder)
    LinearLayout emptyReorder;
    @BindView(R.id.no_results)
    LinearLayout no_results;
    /**
     * Holds only the latest request: load, loadProducts and updateShoppingList each overwrite it,
     * so onDestroyView cancels only the last one started.
     */
    private Subscription subscriptionCall;
    /** The row actions' requests; several rows may wait for their answers at once. */
    private final CompositeSubscription rowCalls = new CompositeSubscription();
    private Store store;
    /**
     * True from the start of load until an answer or error arrives; the scroll listener starts no
     * further page while it is set.
     */
    private boolean isLoading = false;
    private Me user;
    private int type = TYPE_BUYS;
    private int limit = PAGE_SIZE;
    /**
     * Offset of the current buys page; 0 on first load and on reload, raised by PAGE_SIZE for each
     * page.
     */
    private int skip = 0;


    Unbinder unbinder;

    /**
     * Makes a fragment whose fresh argument Bundle holds only the type, under the key onCreateView
     * reads.
     */
    public static UserProductsFragment newInstance(int type) {
        Bundle args = new Bundle();
        UserProductsFragment fragment = new UserProductsFragment();
        args.putInt("user_products.type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the type into the caller's Bundle instead, which can also carry the fulfillment type
     * and shopping list ids that the upsell request reads.
     */
    public static UserProductsFragment newInstance(int type, Bundle args) {
        UserProductsFragment fragment = new UserProductsFragment();
        args.putInt("user_products.type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = new WeakReference<>(getActivity());
        rootView = inflater.inflate(R.layout.fragment_products_grid, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Without the key the type stays TYPE_BUYS.
        if (getArguments() != null && getArguments().containsKey("user_products.type")) {
            type = getArguments().getInt("user_products.type");
        }

        // Store and user come from saved preferences; user supplies the last used shopping list id
        // for fetching list items and for adding.
        store = Preferences.getUserStore(mContext.get());
        user = Preferences.getUserMeSessions(mContext.get());
        // With no saved store, every request uses an empty store id.
        storeId = (store != null) ? store.getId() : "";

        mRecyclerView = rootView.findViewById(R.id.products_grid);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.get());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        // The first load builds the adapter only after both product details and list items are
        // known.
        load(this::setUpRecyclerView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the detail screen reports a change, the cart count is refreshed and the list is
        // fetched again from the first page.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            updateShoppingList();
            reload();
        }
    }

    private void load(LoadListener loadListener) {
        no_results.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        Params<String, Object> params = new Params<>(mContext.get());
        // Default when no request is chosen below: a single null answer, which the success branch
        // treats as empty.
        Observable<UserProducts> hub = Observable.just(null);
        isLoading = true;

        if (userProducts == null) {
            switch (type) {
                case TYPE_BUYS:
                    params.put("limit", Integer.toString(limit));
                    params.put("skip", Integer.toString(skip));
                    hub = VelrivelServiceUsers.getUserProductBuys(mContext.get(), storeId, params);
                    break;
                case TYPE_UPSELL:
                    // Upsell requests are not paged; they take the fulfillment type and shopping
                    // list ids from the arguments when present.
                    if (getArguments() != null) {
                        params.put("for_fulfillment_type_id", getArguments().getString("order.fulfillment_type_id"));
                        params.put("for_shopping_list_id", getArguments().getString("list.shopping_list_id"));
                    }
                    hub = VelrivelServiceUsers.getUserProductUpsell(mContext.get(), storeId, params);
                    break;
                default:
                    Log.d("UserProductBuysFragment", "Unhandled type");
                    break;
            }
        }

        subscriptionCall = VelrivelService.service(hub, userProductsResponse -> {
            isLoading = false;
            userProducts = userProductsResponse;
            ArrayList<String> ids = new ArrayList<>();
            // The answer has arrived, so the finished subscription is released before loadProducts
            // stores its own in the same field.
            if (subscriptionCall != null) {
                subscriptionCall.unsubscribe();
            }

            // Collects product ids in answer order, e.g. items for ids a and b give [a, b], and
            // fetches their details; an empty or missing list shows the no-results view and never
            // calls the listener.
            if (userProductsResponse != null && userProductsResponse.getItems() != null && userProductsResponse.getItems().size() > 0) {

                for (UserProduct userProduct : userProductsResponse.getItems()) {
                    ids.add(userProduct.getProductId());
                }

                no_results.setVisibility(View.GONE);
                loadProducts(ids, loadListener);
            } else {
                loadingOverlay.setVisibility(View.GONE);
                no_results.setVisibility(View.VISIBLE);
            }
        }, error -> {
            isLoading = false;
            loadingOverlay.setVisibility(View.GONE);
            no_results.setVisibility(View.VISIBLE);
            AlertDialogs.showToast(mContext.get(),
                    (error != null) ? error.getErrorMessage() : "Unable to load products.");
        });
    }

    /**
     * Runs two requests together, the items of the user's last used shopping list and the products
     * for ids, and the callback gets both answers at once.
     */
    private void loadProducts(ArrayList<String> ids, LoadListener loadListener) {
        isLoading = true;
        loadingOverlay.setVisibility(View.VISIBLE);
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceLists.getShoppingListItems(mContext.get(), storeId, user.getLastUsedShoppingListId()), VelrivelServiceProducts.getProductsByIds(mContext.get(), storeId, ids), response -> {
            isLoading = false;
            loadingOverlay.setVisibility(View.GONE);
            shoppingListItems = response.object1;
            products = response.object2;
            // Merges the list items into the product objects before the listener passes them on to
            // the adapter.
            DataHelper.updateProductsWithFavAndListItems(products.getItems(), shoppingListItems);
            if (loadListener != null) {
                loadListener.onLoad();
            }
        }, error -> {
            isLoading = false;
            loadingOverlay.setVisibility(View.GONE);
            no_results.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The first call creates the adapter, its row action handler and the scroll listener; later
     * calls only notify the existing adapter, so the scroll listener is added once.
     */
    private void setUpRecyclerView() {
        if (adapter != null && adapter.get() != null) {
            adapter.get().notifyDataSetChanged();
        } else {
            ImageConfig imageConfig = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()).getImageConfig() : null;
            // Row handler: action names the tapped control on the row at position, and each branch
            // shows that row's overlay until its request answers.
            adapter = new WeakReference<>(new ProductListAdapter(mContext.get(), imageConfig, products, shoppingListItems, userProducts, R.layout.product_list_item, (holder, product, action, position) -> {

                Params<String, String> updateListItemData = new Params<>(mContext.get());
                // Quantity per tap, taken from the product's step; quantityInList is the amount
                // the loaded list items hold for this product.
                double stepQuantity = DataHelper.productQuantityStep(product.getQuantityStep());
                double quantityInList = product.getQuantityInTheList(shoppingListItems);
                LinearLayout loadProduct = holder.itemView.findViewById(R.id.loading_overlay);

                switch (action) {
                    case "add":
                        // Products with varieties are changed on the detail screen instead, and an
                        // OK result from it reloads the list.
                        if (product.hasVarieties()) {
                            Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                            intent.putExtra("product", product);
                            startActivityForResult(intent, REQUEST_CODE);
                            break;
                        }

                        updateListItemData.put("product_id", product.getId());
                        updateListItemData.put("quantity", String.valueOf(stepQuantity));
                        updateListItemData.put("shopping_list_id", user.getLastUsedShoppingListId());
                        updateListItemData.put("store_id", product.getStoreId());
                        loadProduct.setVisibility(View.VISIBLE);

                        // Each row action's request is kept in rowCalls, which onDestroyView cancels.
                        rowCalls.add(VelrivelService.service(VelrivelServiceLists.postShoppingListItem(mContext.get(), updateListItemData), response -> {
                            // Marks the row from the server's item, then stores the answer's list
                            // as the active one so that updateShoppingList reads it.
                            product.setCurrentlySelected(true);
                            product.setShoppingListItemId(response.getId());
                            product.setIsInTheList(true);
                            product.setQuantityInTheList(response.getQuantity());
                            adapter.get().notifyItemChanged(position);
                            String message = DataHelper.productQuantityStepForMsg(product.getQuantityStep()) + product.getSize() + " " + product.getName() + " " + getResources().getString(R.string.msg_added_to_list);
                            AlertDialogs.showSnackbar(rootView, message);
                            Preferences.setActiveListId(mContext.get(), response.getShoppingListId());
                            loadProduct.setVisibility(View.GONE);
                            updateShoppingList();
                        }, error -> {
                            AlertDialogs.showToast(mContext.get(), (error != null) ? AlertDialogs.throwableToResponseError(error).getErrorMessage() : "Unknown error");
                            loadProduct.setVisibility(View.GONE);
                        }));
                        break;

                    case "subtract":
                        if (product.hasVarieties()) {
                            Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                            intent.putExtra("product", product);
                            startActivityForResult(intent, REQUEST_CODE);
                            break;
                        }

                        // New quantity is one step less; e.g. 3.0 in the list with step 1.0 sends
                        // "2.0".
                        updateListItemData.put("quantity", String.valueOf(quantityInList - stepQuantity));
                        updateListItemData.put("store_id", product.getStoreId());
                        loadProduct.setVisibility(View.VISIBLE);

                        // Changes the existing item by its id; the row stays marked as in the list
                        // with the answered quantity.
                        rowCalls.add(VelrivelService.service(VelrivelServiceLists.putShoppingListItem(mContext.get(), updateListItemData, product.getShoppingListItemId()), response -> {
                            product.setCurrentlySelected(true);
                            product.setShoppingListItemId(response.getId());
                            product.setIsInTheList(true);
                            product.setQuantityInTheList(response.getQuantity());
                            adapter.get().notifyItemChanged(position);
                            String message = DataHelper.productQuantityStepForMsg(product.getQuantityStep()) + product.getSize() + " " + product.getName() + " " + getResources().getString(R.string.msg_removed_from_list);
                            AlertDialogs.showSnackbar(rootView, message);
                            loadProduct.setVisibility(View.GONE);
                            updateShoppingList();
                        }, error -> {
                            AlertDialogs.showToast(mContext.get(), (error != null) ? AlertDialogs.throwableToResponseError(error).getErrorMessage() : "Unknown error");
                            loadProduct.setVisibility(View.GONE);
                        }));
                        break;

                    case "addmore":
                        if (product.hasVarieties()) {
                            Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                            intent.putExtra("product", product);
                            startActivityForResult(intent, REQUEST_CODE);
                            break;
                        }

                        // One step more; e.g. 2.0 in the list with step 0.5 sends "2.5".
                        updateListItemData.put("quantity", String.valueOf(quantityInList + stepQuantity));
                        updateListItemData.put("store_id", product.getStoreId());
                        loadProduct.setVisibility(View.VISIBLE);
                        rowCalls.add(VelrivelService.service(VelrivelServiceLists.putShoppingListItem(mContext.get(), updateListItemData, product.getShoppingListItemId()), response -> {
                            product.setCurrentlySelected(true);
                            product.setShoppingListItemId(response.getId());
                            product.setIsInTheList(true);
                            product.setQuantityInTheList(response.getQuantity());
                            adapter.get().notifyItemChanged(position);
                            String message = DataHelper.productQuantityStepForMsg(product.getQuantityStep()) + product.getSize() + " " + product.getName() + " " + getResources().getString(R.string.msg_added_to_list);
                            AlertDialogs.showSnackbar(rootView, message);
                            loadProduct.setVisibility(View.GONE);
                            updateShoppingList();
                        }, error -> {
                            AlertDialogs.showToast(mContext.get(), (error != null) ? AlertDialogs.throwableToResponseError(error).getErrorMessage() : "Unknown error");
                            loadProduct.setVisibility(View.GONE);
                        }));
                        break;

                    // Deletes the item by its id, with no variety check, unlike the quantity
                    // actions.
                    case "remove":
                        updateListItemData.put("store_id", product.getStoreId());
                        loadProduct.setVisibility(View.VISIBLE);
                        rowCalls.add(VelrivelService.service(VelrivelServiceLists.deleteShoppingListItem(mContext.get(), updateListItemData, product.getShoppingListItemId()), response -> {
                            product.setCurrentlySelected(false);
                            // Resets the row to not in the list, with no item id and quantity 0.
                            product.setShoppingListItemId(null);
                            product.setIsInTheList(false);
                            product.setQuantityInTheList(0.0);
                            adapter.get().notifyItemChanged(position);
                            String message = product.getName() + " " + getResources().getString(R.string.msg_removed_from_list);
                            AlertDialogs.showSnackbar(rootView, message);
                            loadProduct.setVisibility(View.GONE);
                            updateShoppingList();
                        }, error -> {
                            AlertDialogs.showToast(mContext.get(), (error != null) ? AlertDialogs.throwableToResponseError(error).getErrorMessage() : "Unknown error");
                            loadProduct.setVisibility(View.GONE);
                        }));
                        break;

                    // Opens the detail screen for any product; returning with OK reloads the list.
                    case "description":
                        Intent intent = new Intent(mContext.get(), ProductDetailActivity.class);
                        intent.putExtra("product", product);
                        startActivityForResult(intent, REQUEST_CODE);
                        break;

                    default:
                        Log.w("com.velrivel.android", "Invalid type");
                        break;
                }

            }));

            mRecyclerView.setAdapter(adapter.get());

            // Pages through buys: when the last fully visible row is the adapter's last, no load
            // is running and hasNextPage holds, the next page is requested.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    if (layoutManager == null) {
                        return;
                    }

                    if (isLoading) {
                        return;
                    }

                    // Reached the last item: advance to the next page
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisiblePosition == adapter.get().getItemCount() - 1 && hasNextPage()) {
                        skip += PAGE_SIZE;
                        // The next page's products are appended to the rows shown.
                        Products shown = products;
                        // Cleared so that load makes a new request with the raised skip.
                        userProducts = null;
                        // Because loadProducts replaces products with only the new page, this
                        // callback joins it onto the earlier object kept in shown before notifying
                        // the adapter.
                        load(() -> {
                            shown.getItems().addAll(products.getItems());
                            products = shown;
                            setUpRecyclerView();
                        });
                    }

                }
            });
        }

    }

    /** Past buys beyond the page last loaded (the answer's total counts them all). */
    private boolean hasNextPage() {
        // With a total of 250: at skip 0, 100 < 250, so skip becomes 100; at skip 100, 200 < 250,
        // so skip becomes 200; at skip 200, 300 < 250 fails and paging stops. Upsell lists never
        // page.
        return type == TYPE_BUYS && userProducts != null && userProducts.getTotal() != null
                && skip + PAGE_SIZE < userProducts.getTotal();
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; the loading overlay shows progress during the reload
        // instead.
        refreshLayout.setRefreshing(false);
        reload();
    }

    /** Loads the first page again; the adapter, once made, is given the new rows. */
    private void reload() {
        userProducts = null;
        skip = 0;
        load(() -> {
            if (adapter != null && adapter.get() != null) {
                // updateData gives the adapter the new products and list items; the other branch
                // covers a reload that comes before any load has built the adapter.
                adapter.get().updateData(products, shoppingListItems);
            } else {
                setUpRecyclerView();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the latest request and the rows' requests before the views are unbound, because
        // their callbacks use the bound views.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        // clear cancels every row request and leaves the composite usable for a later view.
        rowCalls.clear();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fetches the active shopping list, or the last used one, and posts its total item count as a
     * sticky CartUpdateEvent, so subscribers, including ones registered later, get the latest
     * count; it also overwrites subscriptionCall.
     */
    private void updateShoppingList() {
        if (mContext != null && mContext.get() != null) {
                String id = Preferences.getActiveListId(mContext.get());
                // Before any add the active list may be unset; the rows edit the last used list.
                if (DataHelper.isNullOrEmpty(id) && user != null) {
                    id = user.getLastUsedShoppingListId();
                }
                Params<String, String> queryString = new Params<>(mContext.get());
                subscriptionCall = VelrivelService.service(VelrivelServiceLists.getShoppingListWithId(mContext.get(), queryString, id),
                    shoppingList -> {
                        // A null list posts nothing, and errors are only printed.
                        if (shoppingList == null) {
                            return;
                        }
                        EventBus.getDefault().postSticky(new CartUpdateEvent(String.valueOf(shoppingList.getItemQuantityTotal())));
                    }, error -> {
                            if(error != null){
                            error.printStackTrace();
                        }
                });
        }
    }

    /**
     * Called by loadProducts after both requests succeed; it is never called on an empty answer or
     * on an error.
     */
    private interface LoadListener {
        void onLoad();
    }
}
