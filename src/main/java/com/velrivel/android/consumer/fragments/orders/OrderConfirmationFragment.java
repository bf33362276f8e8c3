/*
 * Fills the confirmation layout from the "order" and "list" arguments that newInstance stores,
 * without any request. The order number and total go into formatted strings. The kept-list line is
 * shown only for a list with a name. Done finishes the host activity.
 */
package com.velrivel.android.consumer.fragments.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.utils.Theme;

/**
 * The end of a Scan &amp; Go order: its number (the register's, else the order id), its total and
 * the list kept for next time; Done leaves the Scan &amp; Go screen.
 */
public class OrderConfirmationFragment extends Fragment {

    /**
     * Both values travel as Parcelables in the arguments, so either may be null.
     */
    public static Fragment newInstance(Order order, ShoppingList lastUsedList) {
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        Bundle args = new Bundle();
        args.putParcelable("order", order);
        args.putParcelable("list", lastUsedList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_confirmation, container, false);
        // requireArguments throws if the fragment was created without arguments, but the
        // parcelables inside may still be null.
        Order order = requireArguments().getParcelable("order");
        ShoppingList list = requireArguments().getParcelable("list");
        ((TextView) root.findViewById(R.id.confirmation_number)).setText(getString(R.string.lbl_order_number, OrderQRCodeFragment.code(order, true)));
        // A null order leaves total null, which the next line replaces with the curr_total_zero
        // string, as it does for an empty total.
        String total = order != null ? order.getEstimatedTotal() : null;
        ((TextView) root.findViewById(R.id.confirmation_total)).setText(getString(R.string.lbl_order_total, DataHelper.isNullOrEmpty(total) ? getString(R.string.curr_total_zero) : total));
        // Made visible only here. With no list, or a list without a name, the line keeps whatever
        // visibility the layout gives it.
        if (list != null && !DataHelper.isNullOrEmpty(list.getName())) {
            TextView listView = root.findViewById(R.id.confirmation_list);
            listView.setText(getString(R.string.lbl_list_kept, list.getName()));
            listView.setVisibility(View.VISIBLE);
        }
        Button done = root.findViewById(R.id.confirmation_done);
        // Uses the Scan &amp; Go primary colour from Theme rather than a colour from the layout.
        done.setBackgroundColor(Theme.getScanGoPrimaryColor());
        // Finishes the whole host activity rather than just removing this fragment.
        done.setOnClickListener(v -> requireActivity().finish());
        return root;
    }
}
