/*
 * Screen for choosing a substitute product: a search query plus the store id goes to product
 * search, the results fill a vertical list, and tapping a product returns it to the host activity
 * as the "product" extra with RESULT_OK, then finishes that activity. The store is resolved on
 * each view creation from the user's store, else the guest-selected store, else none. A stored
 * fraud-prevention identifier decides whether each search action is also reported to
 * ForterEventManager. One subscription holds the pending search; a new search cancels it, and so
 * does the destruction of the view or the fragment.
 */
package com.velrivel.android.consumer.fragments.substitution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrivel.android.consumer.ProductSubstitutionActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.adapter.ProductListAdapter;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProducts;
import com.velrivel.android.consumer.databinding.FragmentProductSubstitutionBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class ProductSubstitutionFragment extends Fragment {
    private FragmentProductSubstitutionBinding binding;
    private WeakReference<Context> mContext;
    /**
     * The pending search; setUpView replaces it, and both destroy callbacks cancel it.
     */
    private Subscription subscriptionCall;
    private Store store;
    private Products products;
    private View rootView;
    /**
     * Starts empty, so the equals check below works even when no identifier is stored.
     */
    private String identifierForter = "";

    public ProductSubstitutionFragment() {
    }

    public static ProductSubstitutionFragment newInstance() {
        Bundle arguments = new Bundle();
        ProductSubstitutionFragment fragment = new ProductSubstitutionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            binding = FragmentProductSubstitutionBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        mContext = new WeakReference<>(getActivity());

        // Resolved here, on each view creation; a null store later sends an empty store_id.
        if (Preferences.getUserStore(mContext.get()) != null) {
            store = Preferences.getUserStore(mContext.get());
        } else if (Preferences.getGuestSelectedStore(mContext.get()) != null) {
            store = Preferences.getGuestSelectedStore(mContext.get());
        } else {
            store = null;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.get());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.productsGrid.setLayoutManager(layoutManager);
        binding.productsGrid.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) binding.productsGrid.getItemAnimator()).setSupportsChangeAnimations(false);
        // The empty view shows until a search returns items.
        binding.empty.setVisibility(View.VISIBLE);
        if (mContext != null && Preferences.getFraudPreventionIdentifier(mContext.get()) != null) {
            identifierForter = Preferences.getFraudPreventionIdentifier(mContext.get());
        }
        binding.searchField.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (getActivity() instanceof ProductSubstitutionActivity) {
                    ((ProductSubstitutionActivity) getActivity()).hideSoftKeyboard();
                }
                binding.searchField.clearFocus();
                // The search event is reported before the empty-query check, so it is sent even
                // for an empty query.
                if (identifierForter.equals("forter")) {
                    ForterEventManager.shared.ftrSDKActionTypeSearchQuery(mContext.get());
                }
                // An empty query returns false, so the action is not consumed and no request is
                // made.
                if (DataHelper.isNullOrEmpty(binding.searchField.getText().toString())) {
                    return false;
                }
                setUpView(binding.searchField.getText().toString());
                return true;
            }
            return false;
        }));
        return rootView;
    }

    /**
     * Hides the empty view and shows the loading overlay for the request. The previous search is
     * cancelled first, so a slower earlier reply cannot overwrite newer results.
     */
    private void setUpView(String searchQuery) {
        Params<String, String> params = new Params<>(mContext.get());
        params.put("store_id", (store != null ? store.getId() : ""));
        params.put("q", searchQuery);
        binding.empty.setVisibility(View.GONE);
        binding.loadingOverlay.setVisibility(View.VISIBLE);
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        subscriptionCall = VelrivelService.service(VelrivelServiceProducts.searchProducts(mContext.get(), params), products -> {
            binding.loadingOverlay.setVisibility(View.GONE);
            // The empty view shows by default and is hidden again only when the reply has at least
            // one item; a null reply or an empty item list keeps it visible.
            binding.empty.setVisibility(View.VISIBLE);
            this.products = products;
            if (products != null && this.products.getItems() != null && this.products.getItems().size() > 0) {
                binding.empty.setVisibility(View.GONE);
                setUpRecyclerView();
            } else {
                binding.empty.setVisibility(View.VISIBLE);
                AlertDialogs.showToast(mContext.get(), "No products found");
            }
        }, error -> {
            binding.loadingOverlay.setVisibility(View.GONE);
            binding.empty.setVisibility(View.VISIBLE);
            // The error callback reads getErrorMessage() from the error object, not a Throwable
            // message, and resets the overlay and empty view like the empty case.
            AlertDialogs.showToast(mContext.get(), error.getErrorMessage());
        });
    }

    private void setUpRecyclerView() {
        // Image settings come only from the user's store, so guest stores pass a null config to
        // the adapter.
        ImageConfig imageConfig = null;
        if (Preferences.getUserStore(mContext.get()) != null) {
            imageConfig = Preferences.getUserStore(mContext.get()).getImageConfig();
        }
        // The click callback ignores holder, action and position and returns only the tapped
        // product to the caller.
        WeakReference<ProductListAdapter> adapter = new WeakReference<>(new ProductListAdapter(mContext.get(), imageConfig, products, null, null, R.layout.product_list_item, (holder, product, action, position) -> {
            Intent intent = new Intent();
            intent.putExtra("product", product);
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        }));
        binding.productsGrid.setAdapter(adapter.get());
    }

    @Override
    public void onDestroyView() {
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        // The subscription is cancelled before binding is cleared, so a late search result cannot
        // reach a null binding.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Repeats the view cleanup. Unsubscribing an RxJava subscription that is already cancelled
        // has no effect.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        binding = null;
        super.onDestroy();
    }

}
