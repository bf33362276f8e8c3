package com.velrivel.android.consumer.utils;

/**
 * Callbacks a fragment calls on its host.
 */
public class Listeners {

    /** Implemented by the activity hosting ScannerFragment (its cart and item-count taps). */
    public interface OnFragmentInteractionListener {

        /** Shows the host's screen number index. */
        void changeFragment(int index);
    }
}
