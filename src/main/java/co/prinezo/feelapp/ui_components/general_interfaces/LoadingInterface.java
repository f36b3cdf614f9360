package co.prinezo.feelapp.ui_components.general_interfaces;

/**
 * Contract for screens that own a loading progress bar and its text.
 */
public interface LoadingInterface {

    /**
     * Method used to show the loading progress bar.
     */
    void showLoader();

    /**
     * Method used to hide the loading progress bar.
     */
    void hideLoader();

    /**
     * Method used set a text in the loading progress bar.
     *
     * @param loadingText a String containing the text.
     */
    void setLoadingMessage(String loadingText);
}
