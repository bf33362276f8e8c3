/*
 * Binds each ShoppingListItem of the given list to a view-binding row showing quantity, name and
 * total. The optional marked product id is compared with each item's product id to pick the row
 * background. Every bind sets both the strike-through flag and the background in both directions,
 * because RecyclerView reuses rows.
 */
package com.velrivel.android.consumer.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.ListDetailsItemBinding;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The items of one shopping list (or of an order): quantity, product name and the row's total.
 * Crossed-off items are struck through; the row of the marked product (the last scanned) is shaded.
 */
public class ListItemsAdapter extends RecyclerView.Adapter<ListItemsAdapter.ItemViewHolder> {

    /**
     * "0.##" drops trailing zeros and keeps at most two decimals: 2.0 shows "2", 1.5 shows "1.5",
     * 0.333 shows "0.33".
     */
    private static final DecimalFormat QUANTITY = new DecimalFormat("0.##");
    private final List<? extends ShoppingListItem> items;
    private final String marked;

    public ListItemsAdapter(List<? extends ShoppingListItem> items) {
        // With no marked id, no row is shaded.
        this(items, null);
    }

    public ListItemsAdapter(List<? extends ShoppingListItem> items, String markedProductId) {
        this.items = items;
        this.marked = markedProductId;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(ListDetailsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ShoppingListItem item = items.get(position);
        ListDetailsItemBinding row = holder.binding;
        row.itemQuantity.setText(QUANTITY.format(item.getQuantity()));
        // When the item carries no product, its product id is shown in place of a name.
        row.itemName.setText(item.getProduct() != null ? item.getProduct().getName() : item.getProductId());
        row.itemPrice.setText(item.getItemTotal() != null ? item.getItemTotal() : "");
        int flags = row.itemName.getPaintFlags();
        // The flag is cleared as well as set; otherwise a recycled row that was crossed off would
        // keep its strike-through.
        row.itemName.setPaintFlags(item.getIsCrossed() ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // The background is also reset to transparent for unmarked rows, for the same reuse
        // reason.
        row.getRoot().setBackgroundColor(marked != null && marked.equals(item.getProductId())
                ? ContextCompat.getColor(row.getRoot().getContext(), R.color.tile_border) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ListDetailsItemBinding binding;

        ItemViewHolder(ListDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
