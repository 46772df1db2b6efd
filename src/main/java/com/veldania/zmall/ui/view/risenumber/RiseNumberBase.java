/*
 * Declares the chained setup of a RiseNumberTextView: withNumber and setDuration return the view,
 * setOnEnd registers an EndListener, then start runs.
 */
package com.veldania.zmall.ui.view.risenumber;

public interface RiseNumberBase {

    public RiseNumberTextView withNumber(float number);

    public RiseNumberTextView withNumber(int number);

    public RiseNumberTextView setDuration(long duration);

    public void setOnEnd(RiseNumberTextView.EndListener callback);

    public void start();

}
