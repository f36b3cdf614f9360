/*
 * Declares the app-wide Dagger component, a single graph built from four modules: AppModule,
 * NetModule, SharedPreferencesModule and MixpanelModule. Each inject method fills the @Inject
 * fields of an object the app or the platform constructs itself, such as services, activities,
 * fragments, receivers, view models and repositories. Callers must invoke the matching method
 * before they read those fields, or the fields stay unset.
 */
package co.prinezo.feelapp.dagger.component;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.ble.BleService;
import co.prinezo.feelapp.ble.BleServiceViewModel;
import co.prinezo.feelapp.dagger.module.AppModule;
import co.prinezo.feelapp.dagger.module.MixpanelModule;
import co.prinezo.feelapp.dagger.module.NetModule;
import co.prinezo.feelapp.dagger.module.SharedPreferencesModule;
import co.prinezo.feelapp.fcm.MyAirshipReceiver;
import co.prinezo.feelapp.fcm.MyFirebaseMessagingService;
import co.prinezo.feelapp.fcm.MyMomentAction;
import co.prinezo.feelapp.fcm.ParseDeepLinkActivity;
import co.prinezo.feelapp.location.LBSManager;
import co.prinezo.feelapp.realm.RealmService;
import co.prinezo.feelapp.retrofit.TokenInterceptor;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.featured_resources.FeaturedResourcesActivity;
import co.prinezo.feelapp.ui_components.vitals.VitalsRepository;
import co.prinezo.feelapp.ui_components.vitals.VitalsViewModel;
import co.prinezo.feelapp.utilities.MessageCenterActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        NetModule.class,
        SharedPreferencesModule.class,
        MixpanelModule.class
})
public interface AppComponent {
    void inject(MyAirshipReceiver airshipReceiver);

    // Dagger routes this through BleServiceViewModel_MembersInjector, which sets only the
    // SharedPreferences field.
    void inject(BleServiceViewModel viewModel);

    void inject(MyMomentAction myMomentAction);

    void inject(MyFirebaseMessagingService myFirebaseMessagingService);

    void inject(ParseDeepLinkActivity parseDeepLinkActivity);

    void inject(FeelApplication application);

    // Dagger routes this through BleService_MembersInjector, which sets the preferences, API,
    // Mixpanel and view model fields in that order.
    void inject(BleService bleService);

    void inject(LBSManager lbsManager);

    void inject(RealmService realmService);

    void inject(TokenInterceptor interceptor);

    void inject(BaseActivity baseActivity);

    void inject(BaseFragment baseFragment);

    void inject(FeaturedResourcesActivity featuredResourcesActivity);

    // Each overload is chosen by the static type of its argument, so a subclass passed here gets
    // only the fields declared for the type named in the signature.
    void inject(VitalsRepository repository);

    void inject(VitalsViewModel viewModel);

    void inject(MessageCenterActivity messageCenterActivity);

}
