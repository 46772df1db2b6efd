/*
 * Generic callback through which a fragment hands one value to its listener.
 */
package com.veldania.zmall.listener;

public interface OnFragmentInteractionListener<T> {
    /**
     * fragment间传递参数
     */
    void onFragmentInteraction(final T value);
}
