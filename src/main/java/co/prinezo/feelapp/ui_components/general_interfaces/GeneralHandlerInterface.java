package co.prinezo.feelapp.ui_components.general_interfaces;

import android.os.Bundle;

/**
 * Implemented by hosts that swap Fragments into a layout container and confirm before the app
 * closes. The two openFragment overloads differ only in whether a Bundle of arguments reaches the
 * new Fragment.
 */
public interface GeneralHandlerInterface {

    /**
     * Method used to open a Fragment related to the id received as parameter.
     *
     * @param idLayoutContainer the int id of the FrameLayout that will hold the Fragment.
     * @param fragmentTag       the TAG used on the Fragment as a String.
     * @param isForward         boolean value used to decide if the transition should be forward or
     *                          backward
     */
    void openFragment(int idLayoutContainer,
                      String fragmentTag,
                      boolean isForward);

    /**
     * Method used to open a Fragment related to the id received as parameter, passing it arguments.
     *
     * @param idLayoutContainer the int id of the FrameLayout that will hold the Fragment.
     * @param fragmentTag       the TAG used on the Fragment as a String.
     * @param isForward         boolean value used to decide if the transition should be forward or
     *                          backward
     * @param arguments         arguments to be passed to the new Fragment
     */
    void openFragment(int idLayoutContainer,
                      String fragmentTag,
                      boolean isForward,
                      Bundle arguments);

    /**
     * Method used to ask the user if he really wants to close the application
     */
    void showCloseAppPopup();
}
