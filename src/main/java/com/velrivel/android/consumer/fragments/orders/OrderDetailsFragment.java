/*
 * Shows one order's details: the store's name, address, phone and instructions, filled in once an
 * asynchronous store lookup answers, and the order's slot date, contact, delivery address and
 * fulfillment note, filled in at once from the Order handed to newInstance. onCreateView keeps a
 * weak reference to the activity, inflates the binding and calls setUpView. setUpView starts the
 * lookup and then fills the order views, so the order views can be filled before the store views.
 * The lookup's Subscription is kept so that onDestroyView can end it along with the view.
 */
package com.velrivel.android.consumer.fragments.orders;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.velrivel.android.consumer.helper.DataHelper.isNullOrEmpty;
import static com.velrivel.android.consumer.helper.DataHelper.markdownToHtml;
import static com.velrivel.android.consumer.helper.DataHelper.serverDateToDisplay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.databinding.FragmentOrderDetailsBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Preferences;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscription;

public class OrderDetailsFragment extends Fragment {
    private FragmentOrderDetailsBinding binding;
    /**
     * Set only by newInstance; with no order, setUpView leaves every view at its layout defaults.
     */
    private Order order;
    /**
     * Weak so the pending store lookup does not keep the activity alive; the error callback reads
     * it again when it runs.
     */
    private WeakReference<Context> context;
    private String editOrderType = "";
    /**
     * Handle to the running store lookup, or null before the first view is built.
     */
    private Subscription subscriptionCall;

    /**
     * Writes the order and type straight into fields rather than into the arguments Bundle.
     */
    public static OrderDetailsFragment newInstance(Order order, String editOrderType) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.order = order;
        fragment.editOrderType = editOrderType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken again for each new view, so a rebuilt view uses the activity it is attached to
        // now.
        context = new WeakReference<>(getActivity());

        binding = FragmentOrderDetailsBinding.inflate(getLayoutInflater());

        setUpView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The store lookup's callbacks use the context and the views, so it ends with the view.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
    }

    private void setUpView() {
        // With no activity or no order, nothing starts: no lookup, no text, and subscriptionCall
        // stays as it was.
        if (context != null && context.get() != null) {
            if (order != null) {
                /*
                 * STORE
                 */
                subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoreById(context.get(), order.getStoreId()), (stores) -> {
                    if (stores != null) {
                        // The lookup answers with a collection that is searched again by the
                        // order's store id; with no match, the store views keep their layout
                        // defaults and no instructions are shown.
                        Store store = stores.findById(order.getStoreId());
                        if (store != null) {
                            binding.storeName.setText(store.getName());

                            // Each of the three address lines either gets its text or is set to
                            // GONE, so a blank line takes no space in the card.
                            if (!isNullOrEmpty(store.getAddress0())) {
                                binding.storeAddress0.setText(store.getAddress0());
                            } else {
                                binding.storeAddress0.setVisibility(GONE);
                            }

                            if (!isNullOrEmpty(store.getAddress1())) {
                                binding.storeAddress1.setText(store.getAddress1());
                            } else {
                                binding.storeAddress1.setVisibility(GONE);
                            }

                            if (!isNullOrEmpty(store.getAddress2())) {
                                binding.storeAddress2.setText(store.getAddress2());
                            } else {
                                binding.storeAddress2.setVisibility(GONE);
                            }

                            // The phone value goes through the markdown helper, like the
                            // instruction texts.
                            binding.storePhone.setText(markdownToHtml(store.getPhone()));

                            // Instructions are set up here, not in setUpView, because they need
                            // the Store that only this callback has.
                            setUpInstructions(store);
                        }
                    }
                }, (error) -> {
                    // Uses the error's own message when one arrives and the no-store string
                    // otherwise.
                    AlertDialogs.simpleErrorDialog(context.get(), error != null ? error.getErrorMessage() : context.get().getResources().getString(R.string.err_no_store_found)).show();
                });

                /*
                 * ORDER INFO
                 */
                String fulfillmentTypeName = "";
                // Prefers the type name, then the plain fulfillment value, and falls back to an
                // empty string. The three section labels below use this one value.
                if (order.getFulfillmentTypeName() != null) {
                    fulfillmentTypeName = order.getFulfillmentTypeName();
                } else if (order.getFulfillment() != null) {
                    fulfillmentTypeName = order.getFulfillment();
                }
                String ordInfoFulfillmentLabelText = getResources().getString(R.string.order_info_date_label);
                // String.replace swaps every |fulfillmentTypeName| token in the resource text;
                // with an empty name the token simply disappears.
                ordInfoFulfillmentLabelText = ordInfoFulfillmentLabelText.replace("|fulfillmentTypeName|", fulfillmentTypeName);
                binding.orderInfoDateLabel.setText(ordInfoFulfillmentLabelText);

                // Date
                if (order.getOrderSlot() != null) {
                    try {
                        // The slot start is parsed with the server pattern, then written as
                        // weekday, month and day plus a lowercased time, so a start at 14:30:00
                        // ends in "@ 2:30pm".
                        Date slotStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(order.getOrderSlot().getSlotStart());
                        SimpleDateFormat format = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
                        SimpleDateFormat outtimeformat = new SimpleDateFormat("h:mma", Locale.US);

                        if (slotStart != null) {
                            String strDate = format.format(slotStart) + " @ " + outtimeformat.format(slotStart).toLowerCase();

                            // Only delivery, drop-off and drop-ship type ids add an end time, and
                            // only when the slot has a non-empty end; for example "... @ 2:30pm -
                            // 4:00PM", since the end time is not lowercased.
                            if (order.getFulfillmentTypeId().equals(getResources().getString(R.string.delivery_id)) || order.getFulfillmentTypeId().equals(getResources().getString(R.string.drop_off_id)) || order.getFulfillmentTypeId().equals(getResources().getString(R.string.drop_ship_id))) {
                                if (!isNullOrEmpty(order.getOrderSlot().getSlotEnd())) {
                                    String strEndTime = serverDateToDisplay(order.getOrderSlot().getSlotEnd(), "h:mma");
                                    strDate += " - " + strEndTime;
                                }
                            }

                            binding.orderInfoDate.setText(strDate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /*
                 * ORDER INFO User Contact Information
                 */
                String orderInfoUserLabelText = getResources().getString(R.string.order_info_user_label);
                orderInfoUserLabelText = orderInfoUserLabelText.replace("|fulfillmentTypeName|", fulfillmentTypeName);
                binding.orderInfoUserLabel.setText(orderInfoUserLabelText);

                String orderInfoUserText = order.getFulfillmentName() + "\n" + order.getFulfillmentEmail() + "\n" + order.getFulfillmentPhone();
                binding.orderInfoUser.setText(orderInfoUserText);

                // This test uses the type identifier, not the type id used elsewhere; only
                // drop-ship and delivery show the address block.
                if (order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier)) || order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_delivery_identifier))) {
                    String address = String.format("%s\n%s%s, %s %s",
                            order.getDelivery_address_1(),
                            !isNullOrEmpty(order.getDelivery_address_2()) ? order.getDelivery_address_2() + "\n" : "",
                            order.getDelivery_city(),
                            order.getDelivery_state(),
                            order.getDelivery_postal_code());
                    binding.lblAddress.setText(address);

                    binding.lDeliveryAddress.setVisibility(VISIBLE);
                } else {
                    binding.lDeliveryAddress.setVisibility(GONE);
                }

                /*
                 * FULFILLMENT INFO
                 */
                String ordInfoFulfillLabelText = getResources().getString(R.string.order_info_fulfillment_label);
                ordInfoFulfillLabelText = ordInfoFulfillLabelText.replace("|fulfillmentTypeName|", fulfillmentTypeName);
                binding.orderInfoFulfillmentLabel.setText(ordInfoFulfillLabelText);
                binding.orderInfoFulfillment.setText(order.getFulfillmentNote());

                // Drop-ship orders hide the fulfillment date row.
                if (order.getFulfillmentTypeId().equals(getResources().getString(R.string.drop_ship_id))) {
                    binding.lFulfillmentDate.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Shows the fulfillment type's instructions of the order's store once the store is known.
     */
    private void setUpInstructions(Store store) {
        // The store callback can run after the fragment is detached, and getResources needs an
        // attached fragment, so the method returns early then.
        if (!isAdded()) return;
        /*
         * ORDER INSTRUCTION
         *
         * Pickup/Delivery Order Instructions
         */
        String fulfillment_id = order.getFulfillmentTypeId();
        // Instruction text comes from the order's own store.
        if (fulfillment_id.equals(getResources().getString(R.string.pickup_id))) {
            binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
            binding.orderInfoInstructions.setText(markdownToHtml(store.getPickupOrderInstructionsMd()));
        } else if (fulfillment_id.equals(getResources().getString(R.string.delivery_id))) {
            binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
            binding.orderInfoInstructions.setText(markdownToHtml(store.getDeliveryOrderInstructionsMd()));
        } else if (fulfillment_id.equals(getResources().getString(R.string.drop_off_id))) {
            binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
            binding.orderInfoInstructions.setText(markdownToHtml(store.getDropOffOrderInstructionsMd()));
        } else if (fulfillment_id.equals(getResources().getString(R.string.drop_ship_id))) {
            binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
            binding.orderInfoInstructions.setText(markdownToHtml(store.getDropShipOrderInstructionsMd()));
        } else if (fulfillment_id.equals(getResources().getString(R.string.quick_order_id))) {
            binding.orderInstructionsLayout.setVisibility(View.VISIBLE);
            binding.orderInfoInstructions.setText(markdownToHtml(store.getQuickOrderOrderInstructionsMd()));
        } else {
            // Any type id not matched above hides the instruction block, so no text from another
            // type is left showing.
            binding.orderInstructionsLayout.setVisibility(GONE);
        }
    }
}
