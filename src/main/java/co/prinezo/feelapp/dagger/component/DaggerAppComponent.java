/*
 * Wires the app's object graph: a builder collects four module instances, the component turns each
 * module provision into a memoized provider, and the inject methods copy those shared objects into
 * fields of activities, fragments, services and other classes. The providers are set up once, in
 * dependency order, and build nothing until first asked. The first request for the REST API, for
 * example, builds Gson, the HTTP cache, shared preferences, the OkHttp client and Retrofit along
 * the way. Every provider is wrapped in DoubleCheck, so each binding yields one instance for the
 * lifetime of a component, shared by every target it injects. A component must come from
 * builder().build() before any inject method can be called.
 */
package co.prinezo.feelapp.dagger.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.prinezo.feelapp.FeelApplication;
import co.prinezo.feelapp.FeelApplication_MembersInjector;
import co.prinezo.feelapp.ble.BleService;
import co.prinezo.feelapp.ble.BleServiceViewModel;
import co.prinezo.feelapp.ble.BleServiceViewModel_MembersInjector;
import co.prinezo.feelapp.ble.BleService_MembersInjector;
import co.prinezo.feelapp.dagger.module.AppModule;
import co.prinezo.feelapp.dagger.module.AppModule_ProvideApplicationFactory;
import co.prinezo.feelapp.dagger.module.AppModule_ProvideBeaconUtilFactory;
import co.prinezo.feelapp.dagger.module.AppModule_ProvideBleServiceViewModelFactory;
import co.prinezo.feelapp.dagger.module.AppModule_ProvideContextFactory;
import co.prinezo.feelapp.dagger.module.AppModule_ProvideMyProgramContainerFactory;
import co.prinezo.feelapp.dagger.module.AppModule_ProvideTipHandlerFactory;
import co.prinezo.feelapp.dagger.module.AppModule_ProvideVitalsRepositoryFactory;
import co.prinezo.feelapp.dagger.module.MixpanelModule;
import co.prinezo.feelapp.dagger.module.MixpanelModule_ProvideMixpanelApiFactory;
import co.prinezo.feelapp.dagger.module.NetModule;
import co.prinezo.feelapp.dagger.module.NetModule_ProvideGsonFactory;
import co.prinezo.feelapp.dagger.module.NetModule_ProvideHttpCacheFactory;
import co.prinezo.feelapp.dagger.module.NetModule_ProvideOkhttpClientFactory;
import co.prinezo.feelapp.dagger.module.NetModule_ProvideRestApiFactory;
import co.prinezo.feelapp.dagger.module.NetModule_ProvideRetrofitFactory;
import co.prinezo.feelapp.dagger.module.SharedPreferencesModule;
import co.prinezo.feelapp.dagger.module.SharedPreferencesModule_ProvideSharedPrefsFactory;
import co.prinezo.feelapp.fcm.MyAirshipReceiver;
import co.prinezo.feelapp.fcm.MyAirshipReceiver_MembersInjector;
import co.prinezo.feelapp.fcm.MyFirebaseMessagingService;
import co.prinezo.feelapp.fcm.MyFirebaseMessagingService_MembersInjector;
import co.prinezo.feelapp.fcm.MyMomentAction;
import co.prinezo.feelapp.fcm.MyMomentAction_MembersInjector;
import co.prinezo.feelapp.fcm.ParseDeepLinkActivity;
import co.prinezo.feelapp.fcm.ParseDeepLinkActivity_MembersInjector;
import co.prinezo.feelapp.location.LBSManager;
import co.prinezo.feelapp.location.LBSManager_MembersInjector;
import co.prinezo.feelapp.realm.RealmService;
import co.prinezo.feelapp.realm.RealmService_MembersInjector;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.retrofit.TokenInterceptor;
import co.prinezo.feelapp.ui_components.BaseActivity;
import co.prinezo.feelapp.ui_components.BaseActivity_MembersInjector;
import co.prinezo.feelapp.ui_components.BaseFragment;
import co.prinezo.feelapp.ui_components.BaseFragment_MembersInjector;
import co.prinezo.feelapp.ui_components.featured_resources.FeaturedResourcesActivity;
import co.prinezo.feelapp.ui_components.featured_resources.FeaturedResourcesActivity_MembersInjector;
import co.prinezo.feelapp.ui_components.vitals.VitalsRepository;
import co.prinezo.feelapp.ui_components.vitals.VitalsRepository_MembersInjector;
import co.prinezo.feelapp.ui_components.vitals.VitalsViewModel;
import co.prinezo.feelapp.ui_components.vitals.VitalsViewModel_MembersInjector;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MessageCenterActivity;
import co.prinezo.feelapp.utilities.MessageCenterActivity_MembersInjector;
import co.prinezo.feelapp.utilities.MyProgramContainer;
import co.prinezo.feelapp.utilities.TipHandler;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only the static builder factory; the working component is the nested implementation class,
 * handed back to callers as the AppComponent interface.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Returns a new Builder on each call, and builders share no state, so two builds produce two
  // independent graphs with separate singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before construction. The app and net modules have no default and
  // must be set, while the shared-preferences and Mixpanel modules fall back to their no-argument
  // constructors in build().
  public static final class Builder {
    /**
     * Module fields stay null until their setter runs; build() either checks them or fills them
     * in.
     */
    public AppModule appModule;

    public NetModule netModule;

    public SharedPreferencesModule sharedPreferencesModule;

    public MixpanelModule mixpanelModule;

    public Builder() {
    }

    /**
     * Each setter rejects null at once with the NullPointerException from checkNotNull, rather
     * than leaving the failure to build(), and returns this for chaining.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    /**
     * Calling a setter twice keeps only the last module passed.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    public Builder mixpanelModule(MixpanelModule mixpanelModule) {
      this.mixpanelModule = Preconditions.checkNotNull(mixpanelModule);
      return this;
    }

    /**
     * A missing AppModule is reported first, then a missing NetModule, each as an
     * IllegalStateException naming the class; defaults are created only after both checks pass.
     * Example: builder().appModule(a).netModule(n).build() creates a new SharedPreferencesModule
     * and MixpanelModule and passes all four to the component.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      // Defaulting writes into the builder, so a second build() on the same builder reuses these
      // default modules but still returns a fresh component with its own providers.
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      if (mixpanelModule == null) {
        this.mixpanelModule = new MixpanelModule();
      }
      return new AppComponentImpl(appModule, netModule, sharedPreferencesModule, mixpanelModule);
    }
  }

  // Keeps one memoized provider per binding. All inject methods read from these fields, so every
  // target injected by the same component receives identical instances.
  public static final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Provider fields are assigned only in initialize() and are null until the constructor has run
     * it.
     */
    public Provider<Context> provideContextProvider;

    public Provider<MixpanelAPI> provideMixpanelApiProvider;

    public Provider<Gson> provideGsonProvider;

    public Provider<Application> provideApplicationProvider;

    public Provider<Cache> provideHttpCacheProvider;

    public Provider<SharedPreferences> provideSharedPrefsProvider;

    public Provider<OkHttpClient> provideOkhttpClientProvider;

    public Provider<Retrofit> provideRetrofitProvider;

    public Provider<RestApi> provideRestApiProvider;

    public Provider<BeaconUtil> provideBeaconUtilProvider;

    public Provider<MyProgramContainer> provideMyProgramContainerProvider;

    public Provider<TipHandler> provideTipHandlerProvider;

    public Provider<BleServiceViewModel> provideBleServiceViewModelProvider;

    public Provider<VitalsRepository> provideVitalsRepositoryProvider;

    /**
     * The constructor does nothing besides initialize(), so the component is usable as soon as it
     * exists, yet no dependency is built because every provider is lazy.
     */
    public AppComponentImpl(AppModule appModuleParam, NetModule netModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, MixpanelModule mixpanelModuleParam) {
      initialize(appModuleParam, netModuleParam, sharedPreferencesModuleParam, mixpanelModuleParam);

    }

    /**
     * Assigns each provider before any factory that takes it as an argument. Moving a line above
     * its dependency would pass a null provider into that factory. DoubleCheck caches the first
     * result of get() under a lock, so even concurrent first requests receive a single instance.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam, final NetModule netModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final MixpanelModule mixpanelModuleParam) {
      // Context comes only from the app module; both the Mixpanel client and shared preferences
      // are derived from it below.
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
      this.provideMixpanelApiProvider = DoubleCheck.provider(MixpanelModule_ProvideMixpanelApiFactory.create(mixpanelModuleParam, provideContextProvider));
      this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));
      // The Application provider feeds the HTTP cache, the BLE view model and the vitals
      // repository.
      this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
      this.provideHttpCacheProvider = DoubleCheck.provider(NetModule_ProvideHttpCacheFactory.create(netModuleParam, provideApplicationProvider));
      this.provideSharedPrefsProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideSharedPrefsFactory.create(sharedPreferencesModuleParam, provideContextProvider));
      // The OkHttp client needs both the cache and shared preferences, which is why those two are
      // assigned just above it.
      this.provideOkhttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkhttpClientFactory.create(netModuleParam, provideHttpCacheProvider, provideSharedPrefsProvider));
      // Retrofit combines Gson with the client, and RestApi is then made from Retrofit, giving the
      // chain Context and Application, then preferences and cache, then client, Retrofit and
      // RestApi.
      this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(netModuleParam, provideGsonProvider, provideOkhttpClientProvider));
      this.provideRestApiProvider = DoubleCheck.provider(NetModule_ProvideRestApiFactory.create(netModuleParam, provideRetrofitProvider));
      // BeaconUtil and TipHandler take the same shared preferences and RestApi instances as every
      // other consumer, since those providers are memoized.
      this.provideBeaconUtilProvider = DoubleCheck.provider(AppModule_ProvideBeaconUtilFactory.create(appModuleParam, provideSharedPrefsProvider, provideRestApiProvider));
      // MyProgramContainer depends on nothing but the app module.
      this.provideMyProgramContainerProvider = DoubleCheck.provider(AppModule_ProvideMyProgramContainerFactory.create(appModuleParam));
      this.provideTipHandlerProvider = DoubleCheck.provider(AppModule_ProvideTipHandlerFactory.create(appModuleParam, provideSharedPrefsProvider, provideRestApiProvider));
      this.provideBleServiceViewModelProvider = DoubleCheck.provider(AppModule_ProvideBleServiceViewModelFactory.create(appModuleParam, provideApplicationProvider));
      this.provideVitalsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideVitalsRepositoryFactory.create(appModuleParam, provideApplicationProvider));
    }

    /**
     * Each inject overload only forwards to its matching helper. Java picks the overload by the
     * argument's static type, so an object passed as a BaseActivity receives only the BaseActivity
     * fields.
     */
    @Override
    public void inject(BleService bleService) {
      injectBleService(bleService);
    }

    @Override
    public void inject(RealmService realmService) {
      injectRealmService(realmService);
    }

    @Override
    public void inject(TokenInterceptor tokenInterceptor) {
    }

    @Override
    public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
      injectMyFirebaseMessagingService(myFirebaseMessagingService);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
      injectBaseFragment(baseFragment);
    }

    @Override
    public void inject(MyMomentAction myMomentAction) {
      injectMyMomentAction(myMomentAction);
    }

    @Override
    public void inject(ParseDeepLinkActivity parseDeepLinkActivity) {
      injectParseDeepLinkActivity(parseDeepLinkActivity);
    }

    @Override
    public void inject(MessageCenterActivity messageCenterActivity) {
      injectMessageCenterActivity(messageCenterActivity);
    }

    @Override
    public void inject(MyAirshipReceiver myAirshipReceiver) {
      injectMyAirshipReceiver(myAirshipReceiver);
    }

    @Override
    public void inject(LBSManager lBSManager) {
      injectLBSManager(lBSManager);
    }

    @Override
    public void inject(FeaturedResourcesActivity featuredResourcesActivity) {
      injectFeaturedResourcesActivity(featuredResourcesActivity);
    }

    @Override
    public void inject(VitalsViewModel vitalsViewModel) {
      injectVitalsViewModel(vitalsViewModel);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(VitalsRepository vitalsRepository) {
      injectVitalsRepository(vitalsRepository);
    }

    @Override
    public void inject(FeelApplication feelApplication) {
      injectFeelApplication(feelApplication);
    }

    @Override
    public void inject(BleServiceViewModel bleServiceViewModel) {
      injectBleServiceViewModel(bleServiceViewModel);
    }

    /**
     * Sets seven fields, each from a memoized provider. The first call can trigger construction of
     * the whole network chain through RestApi, BeaconUtil or TipHandler. Call order does not
     * matter, because every value is cached after its first creation.
     */
    @CanIgnoreReturnValue
    public final BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMixpanelAPI(instance, provideMixpanelApiProvider.get());
      BaseActivity_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
      BaseActivity_MembersInjector.injectBeaconUtil(instance, provideBeaconUtilProvider.get());
      BaseActivity_MembersInjector.injectMyProgramContainer(instance, provideMyProgramContainerProvider.get());
      BaseActivity_MembersInjector.injectTipHandler(instance, provideTipHandlerProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPrefsProvider.get());
      BaseActivity_MembersInjector.injectBleServiceViewModel(instance, provideBleServiceViewModelProvider.get());
      return instance;
    }

    /**
     * Receives the same bindings as BaseActivity except TipHandler, which this method does not set
     * on fragments.
     */
    @CanIgnoreReturnValue
    public final BaseFragment injectBaseFragment(BaseFragment instance) {
      BaseFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPrefsProvider.get());
      BaseFragment_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
      BaseFragment_MembersInjector.injectMixpanelAPI(instance, provideMixpanelApiProvider.get());
      BaseFragment_MembersInjector.injectBeaconUtil(instance, provideBeaconUtilProvider.get());
      BaseFragment_MembersInjector.injectMyProgramContainer(instance, provideMyProgramContainerProvider.get());
      BaseFragment_MembersInjector.injectBleServiceViewModel(instance, provideBleServiceViewModelProvider.get());
      return instance;
    }

    /**
     * Only shared preferences is set, and only on the argument; whether that argument is the
     * instance held by provideBleServiceViewModelProvider depends on the caller.
     */
    @CanIgnoreReturnValue
    public final BleServiceViewModel injectBleServiceViewModel(BleServiceViewModel instance) {
      BleServiceViewModel_MembersInjector.injectMSharedPreferences(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * The service gets the same BleServiceViewModel singleton that activities and fragments
     * receive, so service and UI refer to one object.
     */
    @CanIgnoreReturnValue
    public final BleService injectBleService(BleService instance) {
      BleService_MembersInjector.injectMSharedPreferences(instance, provideSharedPrefsProvider.get());
      BleService_MembersInjector.injectApi(instance, provideRestApiProvider.get());
      BleService_MembersInjector.injectMMixpanelAPI(instance, provideMixpanelApiProvider.get());
      BleService_MembersInjector.injectBleServiceViewModel(instance, provideBleServiceViewModelProvider.get());
      return instance;
    }

    /**
     * Repeats every BaseActivity injection, then sets the activity's own MyProgramContainer field.
     * Both calls get the same cached container, so the two fields hold one object.
     */
    @CanIgnoreReturnValue
    public final FeaturedResourcesActivity injectFeaturedResourcesActivity(
        FeaturedResourcesActivity instance) {
      BaseActivity_MembersInjector.injectMixpanelAPI(instance, provideMixpanelApiProvider.get());
      BaseActivity_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
      BaseActivity_MembersInjector.injectBeaconUtil(instance, provideBeaconUtilProvider.get());
      BaseActivity_MembersInjector.injectMyProgramContainer(instance, provideMyProgramContainerProvider.get());
      BaseActivity_MembersInjector.injectTipHandler(instance, provideTipHandlerProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPrefsProvider.get());
      BaseActivity_MembersInjector.injectBleServiceViewModel(instance, provideBleServiceViewModelProvider.get());
      FeaturedResourcesActivity_MembersInjector.injectMyProgramContainer(instance, provideMyProgramContainerProvider.get());
      return instance;
    }

    /**
     * The application receives only RestApi. Injecting it therefore builds the full network chain
     * at that moment, unless some earlier injection has already done so.
     */
    @CanIgnoreReturnValue
    public final FeelApplication injectFeelApplication(FeelApplication instance) {
      FeelApplication_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
      return instance;
    }

    /**
     * Four fields are set. The Mixpanel client here is the same instance used by the activities
     * and services injected by this component.
     */
    @CanIgnoreReturnValue
    public final MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      MyFirebaseMessagingService_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
      MyFirebaseMessagingService_MembersInjector.injectMixpanel(instance, provideMixpanelApiProvider.get());
      MyFirebaseMessagingService_MembersInjector.injectBeaconUtil(instance, provideBeaconUtilProvider.get());
      MyFirebaseMessagingService_MembersInjector.injectSharedPreferences(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * Only the Mixpanel client is set, which means only the Context and Mixpanel providers are
     * touched.
     */
    @CanIgnoreReturnValue
    public final LBSManager injectLBSManager(LBSManager instance) {
      LBSManager_MembersInjector.injectMMixpanelAPI(instance, provideMixpanelApiProvider.get());
      return instance;
    }

    /**
     * Unlike injectBaseActivity, this sets only BeaconUtil, which still pulls in shared
     * preferences and RestApi through its provider.
     */
    @CanIgnoreReturnValue
    public final MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
      MessageCenterActivity_MembersInjector.injectBeaconUtil(instance, provideBeaconUtilProvider.get());
      return instance;
    }

    /**
     * Only the Mixpanel client is set.
     */
    @CanIgnoreReturnValue
    public final MyAirshipReceiver injectMyAirshipReceiver(MyAirshipReceiver instance) {
      MyAirshipReceiver_MembersInjector.injectMMixpanelAPI(instance, provideMixpanelApiProvider.get());
      return instance;
    }

    /**
     * Only RestApi is set, which is enough to build the network chain on first use.
     */
    @CanIgnoreReturnValue
    public final MyMomentAction injectMyMomentAction(MyMomentAction instance) {
      MyMomentAction_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
      return instance;
    }

    /**
     * Receives RestApi together with BeaconUtil; BeaconUtil was built from that same RestApi
     * instance.
     */
    @CanIgnoreReturnValue
    public final ParseDeepLinkActivity injectParseDeepLinkActivity(
        ParseDeepLinkActivity instance) {
      ParseDeepLinkActivity_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
      ParseDeepLinkActivity_MembersInjector.injectBeaconUtil(instance, provideBeaconUtilProvider.get());
      return instance;
    }

    /**
     * Only RestApi is set, under the member injector's name api.
     */
    @CanIgnoreReturnValue
    public final RealmService injectRealmService(RealmService instance) {
      RealmService_MembersInjector.injectApi(instance, provideRestApiProvider.get());
      return instance;
    }

    /**
     * Sets RestApi on whatever repository instance is passed in.
     */
    @CanIgnoreReturnValue
    public final VitalsRepository injectVitalsRepository(VitalsRepository instance) {
      VitalsRepository_MembersInjector.injectRestApi(instance, provideRestApiProvider.get());
      return instance;
    }

    /**
     * The repository comes from its memoized provider, so every VitalsViewModel injected by this
     * component shares one VitalsRepository built from the Application.
     */
    @CanIgnoreReturnValue
    public final VitalsViewModel injectVitalsViewModel(VitalsViewModel instance) {
      VitalsViewModel_MembersInjector.injectVitalsRepository(instance, provideVitalsRepositoryProvider.get());
      return instance;
    }
  }
}
