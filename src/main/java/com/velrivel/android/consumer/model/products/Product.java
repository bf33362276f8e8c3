package com.velrivel.android.consumer.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A product of one store. price is the display price (e.g. "$3.49" or "2 for $5.00"),
 * base_price and scan_price are numbers (scan_price 0 when the shelf price applies);
 * quantity_step is the amount one tap adds (1 for units, e.g. 0.5 for weighed goods). The
 * list fields (currently selected, in the list, its quantity and item id) are set by the app.
 * Parcelled as its Gson JSON.
 */
public class Product implements Parcelable {

    private static final Gson GSON = new Gson();

    @SerializedName("id")
    private String id;
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private String size;
    @SerializedName("description")
    private String description;
    @SerializedName("price")
    private String price;
    @SerializedName("base_price")
    private Double basePrice;
    @SerializedName("scan_price")
    private Double scanPrice;
    @SerializedName("cover_image")
    private String coverImage;
    @SerializedName("quantity_step")
    private Double quantityStep;
    @SerializedName("quantity_initial")
    private Double quantityInitial;
    @SerializedName("is_weight_required")
    private boolean isWeightRequired;
    @SerializedName("tag_ids")
    private List<String> tagIds;
    @SerializedName("varieties")
    private List<Product> varieties;

    @SerializedName("currently_selected")
    private boolean currentlySelected;
    @SerializedName("is_in_the_list")
    private boolean isInTheList;
    @SerializedName("quantity_in_the_list")
    private double quantityInTheList;
    @SerializedName("shopping_list_item_id")
    private String shoppingListItemId;

    public String getId() {
        return id;
    }

    public String getStoreId() {
        return storeId;
    }

    /** The UPC / barcode. */
    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    /** The display price, e.g. "$3.49". */
    public String getPrice() {
        return price;
    }

    public Double getBasePrice() {
        return basePrice == null ? 0.0 : basePrice;
    }

    /** The price at the scanner; 0 when the shelf price applies. */
    public Double getScanPrice() {
        return scanPrice == null ? 0.0 : scanPrice;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /** One quantity step, null when the product has none (one unit then). */
    public Double getQuantityStep() {
        return quantityStep;
    }

    /** The quantity first added, null for one step. */
    public Double getQuantityInitial() {
        return quantityInitial;
    }

    public boolean getIsWeightRequired() {
        return isWeightRequired;
    }

    public List<String> getTag_ids() {
        return tagIds;
    }

    /** The product's varieties (e.g. flavours), null or empty when none. */
    public List<Product> getVarieties() {
        return varieties;
    }

    public boolean hasVarieties() {
        return varieties != null && !varieties.isEmpty();
    }

    public void setCurrentlySelected(boolean currentlySelected) {
        this.currentlySelected = currentlySelected;
    }

    public boolean getIsInTheList() {
        return isInTheList;
    }

    public void setIsInTheList(boolean isInTheList) {
        this.isInTheList = isInTheList;
    }

    public void setQuantityInTheList(double quantityInTheList) {
        this.quantityInTheList = quantityInTheList;
    }

    /**
     * The quantity of this product in the given list items; once the app marked the product as in
     * the list (or without items, or when the product is not among them) the quantity last set on
     * the product, which later changes keep current while the items stay as first loaded.
     */
    public double getQuantityInTheList(ShoppingListItems items) {
        if (isInTheList) {
            return quantityInTheList;
        }
        ShoppingListItem item = items == null ? null : items.findByProductId(id);
        return item != null ? item.getQuantity() : quantityInTheList;
    }

    public String getShoppingListItemId() {
        return shoppingListItemId;
    }

    public void setShoppingListItemId(String shoppingListItemId) {
        this.shoppingListItemId = shoppingListItemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return GSON.fromJson(in.readString(), Product.class);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
