/*
 * Declares two login callbacks; the longer one adds a Facebook flag and a just-registered flag.
 */
package co.prinezo.feelapp.ui_components.login_register_forgot.interfaces;

public interface LoginInterface {

    void loginUser(String name, String email, String token, String loginStrategy);

    void loginUser(String name, String email, String token, boolean isFacebook, String loginStrategy, boolean justRegistered);
}
