/*
 * Shows a Products list in rows inflated from the layout given to the constructor, and works out
 * each product's quantity from the current ShoppingListItems. Each bind picks between the "add"
 * button and the quantity controls, loads the cover image through Glide or shows the placeholder,
 * and installs the click listeners. The listeners look up the row's position and product only when
 * clicked and pass them, with an ACTION_* string, to the listener. updateData swaps both the
 * products and the list items and redraws every row.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.ImageConfig;
import com.velrivel.android.consumer.model.userproducts.UserProducts;

import java.text.DecimalFormat;

/**
 * Rows of products (layout product_list_item): image, name, size and price, and the list controls.
 * A product not in the list offers "add"; one in the list shows its quantity with "subtract"
 * ("remove" when one step is left), "addmore" and "remove". Tapping the row sends "description".
 * Every action goes to the listener with the row's holder, product and position.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * These strings are the action argument of onProductAction; the listener tells the actions
     * apart by them.
     */
    public static final String ACTION_ADD = "add";
    public static final String ACTION_SUBTRACT = "subtract";
    public static final String ACTION_ADD_MORE = "addmore";
    public static final String ACTION_REMOVE = "remove";
    public static final String ACTION_DESCRIPTION = "description";

    /** Receives the row actions (ACTION_*). */
    public interface OnProductActionListener {
        void onProductAction(RecyclerView.ViewHolder holder, Product product, String action, int position);
    }

    private static final DecimalFormat QUANTITY = new DecimalFormat("0.##");

    private final Context context;
    private final ImageConfig imageConfig;
    private final int layout;
    private final OnProductActionListener listener;
    /**
     * Products and list items are not final because updateData replaces them.
     */
    private Products products;
    private ShoppingListItems shoppingListItems;

    /** imageConfig, shoppingListItems and userProducts may be null (no images, nothing in a list). */
    public ProductListAdapter(Context context, ImageConfig imageConfig, Products products, ShoppingListItems shoppingListItems,
                              UserProducts userProducts, @LayoutRes int layout, OnProductActionListener listener) {
        this.context = context;
        this.imageConfig = imageConfig;
        this.products = products;
        this.shoppingListItems = shoppingListItems;
        this.layout = layout;
        this.listener = listener;
    }

    /** Shows new products and list items. */
    public void updateData(Products products, ShoppingListItems shoppingListItems) {
        this.products = products;
        this.shoppingListItems = shoppingListItems;
        // Every row is rebound, so quantities and the add or quantity controls follow the new list
        // items.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain every id ViewHolder looks up, since onBindViewHolder uses each
        // view without a null check.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Products can't be null here, because getItemCount returns 0 for a null list and then
        // nothing is bound.
        Product product = products.getItems().get(position);
        holder.name.setText(product.getName());
        holder.size.setText(product.getSize());
        holder.price.setText(product.getPrice());
        // The overlay is hidden on every bind so a reused row does not keep one left from an
        // earlier product.
        holder.loadingOverlay.setVisibility(View.GONE);

        String url = imageUrl(product);
        if (url != null) {
            // Glide shows the placeholder until the image arrives and replaces the image left in a
            // reused view.
            Glide.with(context).load(url).placeholder(R.drawable.product_grid_item_image).into(holder.image);
        } else {
            // Without an address the placeholder is set directly, so a reused row does not keep
            // the previous product's picture.
            holder.image.setImageResource(R.drawable.product_grid_item_image);
        }

        // A product counts as in the list only when its flag is set and the computed quantity is
        // above zero; otherwise "add" is shown.
        double quantity = product.getQuantityInTheList(shoppingListItems);
        boolean inList = product.getIsInTheList() && quantity > 0;
        holder.add.setVisibility(inList ? View.GONE : View.VISIBLE);
        holder.quantityLayout.setVisibility(inList ? View.VISIBLE : View.GONE);
        holder.quantity.setText(QUANTITY.format(quantity));
        // At one step left, taking one away removes the row instead of sending a quantity of 0.
        boolean lastStep = quantity <= DataHelper.productQuantityStep(product.getQuantityStep());

        // Listeners are set again on each bind, and lastStep is captured at bind time, so it
        // changes only when the row is rebound.
        holder.itemView.setOnClickListener(v -> send(holder, ACTION_DESCRIPTION));
        holder.add.setOnClickListener(v -> send(holder, ACTION_ADD));
        holder.addMore.setOnClickListener(v -> send(holder, ACTION_ADD_MORE));
        holder.subtract.setOnClickListener(v -> send(holder, lastStep ? ACTION_REMOVE : ACTION_SUBTRACT));
        holder.remove.setOnClickListener(v -> send(holder, ACTION_REMOVE));
    }

    private void send(ViewHolder holder, String action) {
        // The position is read at click time; NO_POSITION, seen while the row is being removed or
        // changed, and a null listener both drop the click.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || listener == null) {
            return;
        }
        // The product is fetched again at the current position, so it matches the row even after
        // items above it moved.
        listener.onProductAction(holder, products.getItems().get(position), action, position);
    }

    /** prefix + cover image + medium suffix of the store's image configuration; null without one. */
    private String imageUrl(Product product) {
        // Null means no image: no configuration, no prefix, or a product without a cover image.
        if (imageConfig == null || imageConfig.getPrefix() == null || DataHelper.isNullOrEmpty(product.getCoverImage())) {
            return null;
        }
        // A missing medium suffix becomes "", so prefix "img/" with cover "123.png" gives
        // "img/123.png", and with suffix "_m" gives "img/123.png_m".
        String suffix = imageConfig.getSuffixes() != null && imageConfig.getSuffixes().getMedium() != null
                ? imageConfig.getSuffixes().getMedium() : "";
        return imageConfig.getPrefix() + product.getCoverImage() + suffix;
    }

    @Override
    public int getItemCount() {
        // Null products or a null item list give no rows.
        return products == null || products.getItems() == null ? 0 : products.getItems().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView size;
        final TextView price;
        final View add;
        final View quantityLayout;
        final TextView quantity;
        final View subtract;
        final View addMore;
        final View remove;
        final View loadingOverlay;

        /**
         * The views are looked up once per holder and reused on every bind of that row.
         */
        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            size = itemView.findViewById(R.id.size);
            price = itemView.findViewById(R.id.price);
            add = itemView.findViewById(R.id.add);
            quantityLayout = itemView.findViewById(R.id.l_quantity);
            quantity = itemView.findViewById(R.id.quantity);
            subtract = itemView.findViewById(R.id.subtract);
            addMore = itemView.findViewById(R.id.add_more);
            remove = itemView.findViewById(R.id.remove);
            loadingOverlay = itemView.findViewById(R.id.loading_overlay);
        }
    }
}
