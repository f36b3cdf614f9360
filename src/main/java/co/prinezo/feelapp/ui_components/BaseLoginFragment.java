/*
 * Login-flow base fragment that also casts its host to LoginInterface. It declares its own
 * mLoadingHandler, mGeneralHandler and unbinder, which hide the BaseFragment fields of the same
 * names, so both copies are filled and cleared in the same callbacks.
 */
package co.prinezo.feelapp.ui_components;

import android.content.Context;

import butterknife.Unbinder;

import co.prinezo.feelapp.ui_components.general_interfaces.GeneralHandlerInterface;
import co.prinezo.feelapp.ui_components.general_interfaces.LoadingInterface;
import co.prinezo.feelapp.ui_components.login_register_forgot.interfaces.LoginInterface;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class BaseLoginFragment extends BaseFragment {
    // HANDLERS
    //----------------------------------------------------------------------------------------------
    public LoadingInterface mLoadingHandler;
    public GeneralHandlerInterface mGeneralHandler;
    public LoginInterface mLoginHandler;
    //----------------------------------------------------------------------------------------------

    // OTHERS
    //----------------------------------------------------------------------------------------------
    public Unbinder unbinder;
    //----------------------------------------------------------------------------------------------

    // INHERITED METHODS
    //----------------------------------------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        // super.onAttach runs injection and fills BaseFragment's handler fields; the casts below
        // fill this class's fields of the same names, so both end up pointing to the same host or
        // both to null.
        super.onAttach(context);

        // CAST HANDLERS
        try {
            mLoginHandler = (LoginInterface) context;
        } catch (ClassCastException e) {
            mLoginHandler = null;
        }

        try {
            mLoadingHandler = (LoadingInterface) context;
        } catch (ClassCastException e) {
            mLoadingHandler = null;
        }

        try {
            mGeneralHandler = (GeneralHandlerInterface) context;
        } catch (ClassCastException e) {
            mGeneralHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView releases BaseFragment's unbinder, and this line releases this
        // class's own field, which subclasses set when they write unbinder.
        super.onDestroyView();

        // UNBIND BUTTER KNIFE
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // super.onDetach clears the inherited handlers; these lines clear this class's own copies
        // and the login handler.
        super.onDetach();

        mLoginHandler = null;
        mLoadingHandler = null;
        mGeneralHandler = null;
    }
    //----------------------------------------------------------------------------------------------
}
