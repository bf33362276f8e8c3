/*
 * Bottom sheet that finds a customer's store card number by email or phone and then saves a card
 * number onto the order being edited. The email and phone fields each call lookUpCall on Enter or
 * the search action, and a returned card_number fills the card field. The save button, or the GO
 * action on the card field, calls addStoreCard, which posts the store id and card number for the
 * cached edit order, caches the returned order and closes the sheet. Lookup and save share one
 * subscription, so starting either cancels whichever request is still pending, and onDestroyView
 * cancels it too.
 */
package com.velrivel.android.consumer.fragments.store_card;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.FragmentLookUpStoreCardBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class StoreCardLookUpFragment extends BottomSheetDialogFragment {
    /**
     * Set again on every view creation; all requests, toasts and Preferences reads take their
     * context from it.
     */
    private WeakReference<FragmentActivity> mContext;
    private FragmentLookUpStoreCardBinding binding;
    /**
     * Holds the one pending request, lookup or save. Each new call unsubscribes it first, so only
     * the newest request can deliver a result.
     */
    private Subscription subscription;
    // Views
    private View rootView;

    public StoreCardLookUpFragment() {
        // requires empty public constructor
    }

    public static StoreCardLookUpFragment newInstance() {
        return new StoreCardLookUpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a root view from an earlier creation is still attached, it is taken off its parent
        // before a fresh binding replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            binding = FragmentLookUpStoreCardBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        mContext = new WeakReference<>(getActivity());
        prepareViewTheme();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending lookup or save is dropped with the sheet, so its answer never reaches it.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Clears old errors on both lookup fields, applies Theme colours to hints and the save button,
     * then wires every listener; it runs once per view creation, after binding is set.
     */
    private void prepareViewTheme() {
        binding.inputLayoutLookupEmail.setError(null);
        binding.inputLayoutLookupPhone.setError(null);
        binding.inputLayoutLookupEmail.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        binding.inputLayoutLookupPhone.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        binding.inputLayoutStoreCard.setHintTextColor(ColorStateList.valueOf(Theme.getGrayDarkerColor()));
        binding.saveButton.setBackgroundColor(Theme.getPrimaryColor());

        // A second listener set at the end of this method replaces this one, so the dismiss() call
        // there is the one that runs.
        binding.dismiss.setOnClickListener(v -> {
            getDialog().dismiss();
        });
        binding.lookupEmail.setOnEditorActionListener((view, actionId, event) -> {
            // Acts on a hardware Enter key event or the keyboard's search action. Returning true
            // consumes the action, and any other action falls through to default handling.
            if (((event != null) && ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                hideSoftKeyboard();
                if (!DataHelper.isNullOrEmpty(view.getText().toString())) {
                    // The view's tag goes to lookUpCall as hintText and must equal the hint_email
                    // string text, or the value is not sent as email.
                    lookUpCall(view.getText().toString(), view.getTag().toString());
                } else {
                    // The error text is the email hint and the required label joined by one space.
                    binding.inputLayoutLookupEmail.setError(getResources().getString(R.string.hint_email) + " " + getResources().getString(R.string.cap_required));
                }
                return true;
            }
            return false;
        });
        // Same flow as the email field. Its tag must equal the hint_phone string text for the
        // value to be sent as phone.
        binding.lookupPhone.setOnEditorActionListener((view, actionId, event) -> {
            if (((event != null) && ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                hideSoftKeyboard();
                if (!DataHelper.isNullOrEmpty(view.getText().toString())) {
                    lookUpCall(view.getText().toString(), view.getTag().toString());
                } else {
                    binding.inputLayoutLookupPhone.setError(getResources().getString(R.string.hint_phone) + " " + getResources().getString(R.string.cap_required));
                }
                return true;
            }
            return false;
        });
        binding.saveButton.setOnClickListener(view -> {
            // Only emptiness is checked before saving; the card text is sent as typed.
            if (!DataHelper.isNullOrEmpty(binding.storeCard.getText().toString())) {
                addStoreCard();
            } else {
                Toast.makeText(mContext.get(), getString(R.string.msg_please_enter_card), Toast.LENGTH_SHORT).show();
            }
        });
        binding.storeCard.setOnEditorActionListener(((view, actionId, event) -> {
            // Unlike the lookup fields, this field saves on the GO action rather than search.
            if (((event != null) && ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) || (actionId == EditorInfo.IME_ACTION_GO)) {
                hideSoftKeyboard();
                if (!DataHelper.isNullOrEmpty(view.getText().toString())) {
                    addStoreCard();
                } else {
                    Toast.makeText(mContext.get(), getString(R.string.msg_please_enter_card), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        }));
        binding.dismiss.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Sends store_id and card_number as an order update for the id of the cached edit order.
     * Preferences must hold an edit order at this point for getId() to be reached.
     */
    private void addStoreCard() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Params<String, String> params = new Params(mContext.get());
        params.put("store_id", storeId());
        params.put("card_number", binding.storeCard.getText().toString());
        String orderId = Preferences.getEditOrder(mContext.get()).getId();
        subscription = VelrivelService.service(VelrivelServiceOrders.updatePostOrder(mContext.get(), orderId, params), order -> {
            // A null order leaves the sheet open and shows nothing.
            if (order != null) {
                // The returned order replaces the cached edit order before the sheet closes.
                Preferences.setEditOrder(mContext.get(), order);
                Toast.makeText(mContext.get(), getString(R.string.hud_adding_card), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        }, throwable -> {
            // On failure the sheet stays open, so the user can correct the number and save again.
            AlertDialogs.showToast(mContext.get(), throwable.getMessage());
        });
    }

    /**
     * Builds the lookup parameters from the store id plus one contact field. The field is chosen
     * by comparing hintText with the email and phone hint strings. If it matches neither, only
     * store_id is sent.
     */
    private void lookUpCall(String searchValue, String hintText) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Params<String, String> params = new Params(mContext.get());
        params.put("store_id", storeId());
        if (hintText.equals(getResources().getString(R.string.hint_email))) {
            params.put("email", searchValue);
        }
        if (hintText.equals(getResources().getString(R.string.hint_phone))) {
            params.put("phone", searchValue);
        }
        subscription = VelrivelService.service(VelrivelServiceUsers.lookUpUserStoreCard(mContext.get(), params), response -> {
            if (response != null) {
                // A found number only fills the card field; saving still needs the save button or
                // the GO action.
                if (response.has("card_number")) {
                    binding.storeCard.setText(response.get("card_number").getAsString());
                    Toast.makeText(mContext.get(), "Card Number Found", Toast.LENGTH_SHORT).show();
                } else {
                    hideSoftKeyboard();
                    Toast.makeText(mContext.get(), "No Card Number Found", Toast.LENGTH_SHORT).show();
                }
            }
        }, throwable -> {
            AlertDialogs.showToast(mContext.get(), throwable.getMessage());
        });
    }

    /** The user's store, else (a guest) the store chosen for this launch. */
    private String storeId() {
        // The user's store wins even when a guest store is also stored.
        Store store = Preferences.getUserStore(mContext.get()) != null ? Preferences.getUserStore(mContext.get()) : Preferences.getGuestSelectedStore(mContext.get());
        // With neither store present, an empty string is sent as store_id.
        return store != null ? store.getId() : "";
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;
        // Peek height is 85% of the screen height, cut down to whole pixels: a 2000 px tall screen
        // gives 1700, and 1999 gives 1699.
        dialog.getBehavior().setPeekHeight((int) (heightPixels * 0.85));
        return dialog;
    }

    public void hideSoftKeyboard() {
        try {
            // The token comes from the dialog's own window, because the sheet's fields live in
            // that window and not in the activity's.
            View view = getDialog().getWindow().getDecorView().getRootView();
            InputMethodManager imm = (InputMethodManager) getDialog().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("keyboard", e.getMessage());
        }
    }

}
