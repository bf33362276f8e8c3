/*
 * Shows shopping lists in a RecyclerView using one of two row layouts, fixed when the adapter is
 * built: a plain view row, or a reorder row whose content and right-hand menu sit in nested
 * bindings. onCreateViewHolder picks the binding from the layout id, and both holder constructors
 * pull out the same four widgets so bind can fill them alike. bind shows a tinted filled heart on
 * the list whose id matches the stored active list id, fills in the name, date and quantity, and
 * sends taps to the shared listener as an action string with the list and its position.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.ListsReorderItemBinding;
import com.velrivel.android.consumer.databinding.ListsViewItemBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.textview.MaterialTextView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.List;

public class ListsAdapter extends RecyclerView.Adapter<ListsAdapter.CustomViewHolder> {
    private final WeakReference<Context> context;
    private List<ShoppingList> shoppingListsList;
    private final OnItemClickListener listener;
    /**
     * Must be R.layout.lists_view_item or R.layout.lists_reorder_item, or onCreateViewHolder
     * throws; every row uses this one layout.
     */
    private final int layout;

    public interface OnItemClickListener {
        /**
         * Actions sent from here are "list.delete", "list.favourite", "list.default" and
         * "list.reorder"; position is the value given to bind or deleteItem.
         */
        void onItemClick(String action, ShoppingList shoppingList, int position);
    }

    /**
     * Keeps the given list itself and redraws every row, since no finer change is reported.
     */
    public void updateDataSet(List<ShoppingList> updatedList) {
        shoppingListsList = updatedList;
        notifyDataSetChanged();
    }

    /**
     * Only forwards the request and nothing is removed here, so the row stays until the data set
     * is replaced; a null entry sends nothing.
     */
    public void deleteItem(int pos) {
        if (shoppingListsList.get(pos) != null) {
            listener.onItemClick("list.delete", shoppingListsList.get(pos), pos);
        }
    }

    public ListsAdapter(WeakReference<Context> context, List<ShoppingList> shoppingListsList, int layout, OnItemClickListener listener) {
        this.context = context;
        this.shoppingListsList = shoppingListsList;
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomViewHolder holder;
        if (layout == R.layout.lists_view_item) {
            holder = new CustomViewHolder(
                    ListsViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (layout == R.layout.lists_reorder_item) {
            holder = new CustomViewHolder(
                    ListsReorderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            throw new IllegalStateException("Unexpected value: " + layout);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.bind(shoppingListsList.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return (shoppingListsList != null) ? shoppingListsList.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ImageView favourite;
        private final MaterialTextView name;
        private final MaterialTextView date;
        private final MaterialTextView qty;

        /**
         * Exactly one of these two bindings is set, by whichever constructor ran; bind uses that
         * to choose which click listeners to attach.
         */
        ListsViewItemBinding listsViewItemBinding;
        ListsReorderItemBinding listsReorderItemBinding;

        public CustomViewHolder(ListsViewItemBinding view) {
            super(view.getRoot());
            this.listsViewItemBinding = view;
            this.favourite = view.favourite;
            this.name = view.name;
            this.date = view.date;
            this.qty = view.qty;
        }

        public CustomViewHolder(ListsReorderItemBinding view) {
            super(view.getRoot());
            this.listsReorderItemBinding = view;
            // The reorder row nests its content under smContentView, so the shared widgets are
            // read from there.
            this.favourite = view.smContentView.favourite;
            this.name = view.smContentView.name;
            this.date = view.smContentView.date;
            this.qty = view.smContentView.qty;
        }

        public void bind(ShoppingList shoppingList, OnItemClickListener listener, int pos) {
            if (shoppingList != null && context != null) {
                Resources resources = context.get().getResources();

                // A result of 0 means the icon was not found, and the outlined heart is shown
                // instead.
                int favouriteIcon = DataHelper.getLocalResourceId(context.get(), "icon_heart_filled");

                // For example, with active id "7" the list with id "7" gets the filled heart
                // tinted with the primary color, and every other list gets the outlined heart with
                // no tint.
                if (favouriteIcon != 0 && Preferences.getActiveListId(context.get()).equals(shoppingList.getId())) {
                    this.favourite.setImageDrawable(ResourcesCompat.getDrawable(resources, favouriteIcon, null));
                    this.favourite.setColorFilter(Theme.primaryColor);
                } else {
                    // A recycled row loses the heart of the list it showed before.
                    this.favourite.setImageDrawable(ResourcesCompat.getDrawable(resources, R.mipmap.icon_heart_outlined, null));
                    this.favourite.clearColorFilter();
                }

                this.name.setText(shoppingList.getName());

                // If parsing fails, the error is logged and the date text is cleared.
                try {
                    this.date.setText(DataHelper.formatDate(shoppingList.getCreatedAt()));
                } catch (ParseException e) {
                    Log.e("com.velrivel.android", "Date formatting exception " + e.getMessage());
                    e.printStackTrace();
                    this.date.setText("");
                }

                // A missing total shows "0" rather than leaving the previous row's count.
                if (shoppingList.getTotalItemQuantity() != null) {
                    this.qty.setText(String.valueOf(shoppingList.getTotalItemQuantity()));
                } else {
                    this.qty.setText("0");
                }

                this.qty.setTextColor(Theme.secondaryColor);
            }

            // Only the view layout offers the heart tap, and only for lists that are not already
            // active.
            if (this.listsViewItemBinding != null && shoppingList != null && !Preferences.getActiveListId(context.get()).equals(shoppingList.getId())) {
                this.listsViewItemBinding.favourite.setOnClickListener(view -> listener.onItemClick("list.favourite", shoppingList, pos));
            } else if (this.listsViewItemBinding != null) {
                // A recycled row of the active list drops the listener of the list it showed before.
                this.listsViewItemBinding.favourite.setOnClickListener(null);
            }

            if (this.listsViewItemBinding != null) {
                // pos is captured from this bind call, so the listener gets the position the row
                // had when it was last bound.
                this.listsViewItemBinding.itemView.setOnClickListener(v -> listener.onItemClick("list.default", shoppingList, pos));
            }

            if (this.listsReorderItemBinding != null) {
                this.listsReorderItemBinding.smContentView.itemView.setOnClickListener(view -> listener.onItemClick("list.default", shoppingList, pos));

                // The button in the right-hand menu of the reorder row sends "list.reorder" for
                // this row's list.
                this.listsReorderItemBinding.smMenuViewRight.btnCheckout.setOnClickListener(view -> listener.onItemClick("list.reorder", shoppingList, pos));
            }
        }
    }
}
