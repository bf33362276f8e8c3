/*
 * Binds stores to RecyclerView rows in one of three forms: select mode, where the action bar is
 * hidden and only the row tap reports; normal mode with set, directions and catering buttons; and
 * compact normal mode, which also hides the address, directions and catering. onBindViewHolder
 * sets each row's visibility from the two mode flags and the store's own flags. Every tap goes
 * through click, which looks up the row's current position before calling the one listener. The
 * adapter reads the list it was handed, so callers change that list and then call updateDataSet.
 */
package com.velrivel.android.consumer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The store locator's rows. In select mode a row only offers itself (a tap picks the store); in
 * the normal mode a row has its actions: set as my store ("store.set"), directions
 * ("store.directions") and catering ("store.set.catering"); a tap elsewhere on the row reports a
 * null action (the details). The compact rows of shopper mode leave out the address and
 * directions.
 */
public class StoresListAdapter extends RecyclerView.Adapter<StoresListAdapter.StoreViewHolder> {

    public static final String ACTION_SET = "store.set";
    public static final String ACTION_DIRECTIONS = "store.directions";
    public static final String ACTION_SET_CATERING = "store.set.catering";

    /** A row's store, its position and the action tapped (null for the row itself). */
    public interface OnStoreClickListener {
        void onStoreClick(Store store, int position, String action);
    }

    /**
     * Never null, because the constructor swaps a null list for an empty one. The caller's list
     * object is kept rather than copied, so its later changes show after updateDataSet.
     */
    private final List<Store> stores;
    private final boolean selectMode;
    private final boolean compact;
    private final OnStoreClickListener listener;

    /** No rows. */
    public StoresListAdapter() {
        // With a null listener, taps on these rows reach no one, because click checks for null.
        this(null, new ArrayList<>(), true, false);
    }

    /** Select mode: a tap on a row picks its store. */
    public StoresListAdapter(List<Store> stores, OnStoreClickListener listener) {
        this(listener, stores, true, false);
    }

    public StoresListAdapter(List<Store> stores, boolean isShopperIntent, boolean displayIntentAlwaysCompact, OnStoreClickListener listener) {
        // Either flag gives compact rows, and this is the only constructor that turns select mode
        // off.
        this(listener, stores, false, isShopperIntent || displayIntentAlwaysCompact);
    }

    private StoresListAdapter(OnStoreClickListener listener, List<Store> stores, boolean selectMode, boolean compact) {
        this.stores = stores != null ? stores : new ArrayList<>();
        this.selectMode = selectMode;
        this.compact = compact;
        this.listener = listener;
    }

    /** Draws every row again (after the user's store or the mode changed). */
    public void updateDataSet() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stores_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        Store store = stores.get(position);
        holder.name.setText(store.getName());
        holder.current.setVisibility(store.getCurrent() ? View.VISIBLE : View.GONE);
        holder.current.setTextColor(Theme.primaryColor);
        holder.address.setText(address(store));
        // Address and directions hide under the same rule: both need a store with an address and
        // non-compact rows.
        holder.address.setVisibility(compact || !store.getHasAddress() ? View.GONE : View.VISIBLE);

        // In select mode the whole action bar hides, but the row tap bound below still reports a
        // null action.
        holder.actions.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        // Set is offered only for a selectable store that is not already the user's store.
        holder.set.setVisibility(store.getCurrent() || !store.getIsSelectable() ? View.GONE : View.VISIBLE);
        holder.set.setBackgroundColor(Theme.primaryColor);
        holder.directions.setVisibility(compact || !store.getHasAddress() ? View.GONE : View.VISIBLE);
        holder.directions.setTextColor(Theme.primaryColor);
        // Catering needs non-compact rows, a selectable store and a related_catering_store_id key
        // in other_attributes. The null check keeps has from being called on a missing object.
        boolean catering = !compact && store.getIsSelectable() && store.getOther_attributes() != null
                && store.getOther_attributes().has("related_catering_store_id");
        holder.catering.setVisibility(catering ? View.VISIBLE : View.GONE);
        holder.catering.setTextColor(Theme.primaryColor);

        // Listeners are set again on each bind, replacing those of the store this recycled holder
        // showed before.
        holder.itemView.setOnClickListener(v -> click(holder, null));
        holder.set.setOnClickListener(v -> click(holder, ACTION_SET));
        holder.directions.setOnClickListener(v -> click(holder, ACTION_DIRECTIONS));
        holder.catering.setOnClickListener(v -> click(holder, ACTION_SET_CATERING));
    }

    private void click(StoreViewHolder holder, String action) {
        // The position is read at tap time rather than captured at bind, so a row that has moved
        // reports its current store. NO_POSITION, a row being removed, reports nothing.
        int position = holder.getBindingAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onStoreClick(stores.get(position), position, action);
        }
    }

    /** Street lines, then "city, state postal code". */
    private static String address(Store store) {
        // Blank parts are skipped. For address0 "L1", empty address1 and address2, city "C", state
        // "S" and postal code "P", the text is "L1\nC, S P". With only a city it is "C," because
        // trim drops the trailing space but not the comma.
        StringBuilder text = new StringBuilder();
        for (String line : new String[]{store.getAddress0(), store.getAddress1(), store.getAddress2()}) {
            if (!DataHelper.isNullOrEmpty(line)) text.append(line).append('\n');
        }
        if (!DataHelper.isNullOrEmpty(store.getCity())) text.append(store.getCity()).append(", ");
        if (!DataHelper.isNullOrEmpty(store.getState())) text.append(store.getState()).append(' ');
        if (!DataHelper.isNullOrEmpty(store.getPostalCode())) text.append(store.getPostalCode());
        return text.toString().trim();
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView current;
        final TextView address;
        final View actions;
        final Button set;
        final TextView directions;
        final TextView catering;

        /**
         * The views are looked up once per holder, so each bind reuses them without searching the
         * layout.
         */
        StoreViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.store_name);
            current = view.findViewById(R.id.store_current);
            address = view.findViewById(R.id.store_address);
            actions = view.findViewById(R.id.store_actions);
            set = view.findViewById(R.id.store_set);
            directions = view.findViewById(R.id.store_directions);
            catering = view.findViewById(R.id.store_catering);
        }
    }
}
