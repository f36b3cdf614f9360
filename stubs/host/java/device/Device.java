// Stand-in for the Android device: runs the app under Robolectric, the way a phone would start and show it.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinia.beacon.BeaconInitProvider;
import com.melvinia.beacon.internal.data.realtime.pusher.PusherService;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunListener;
import org.koin.core.KoinApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.di.BeaconKoinModules;
import co.prinezo.feelapp.ui_components.vitals.VitalsViewModel;
import kotlin.jvm.internal.Reflection;

/**
 * The start command: the application starts, the manifest's launcher activity opens, activities it starts are
 * followed like a device follows them, and the steps of -Dstart.steps are applied one by one. Steps, separated
 * by ";": "type:ID=TEXT" types into the view with that id, "click:ID" clicks it, "touch:ID=PERCENT" puts a finger
 * down on it at PERCENT of its width and half its height and lifts it (a seek bar jumps there, a touch listener gets
 * the events), "tap:TEXT" taps the view showing that text (a list row, a dialog's list item) as a finger would,
 * scrolling the list that holds it until its row shows (a dialog's buttons are android ids such as button1), "back"
 * (a dialog or bottom sheet showing closes first), "allow" and "deny" answer the permission request showing as the
 * system's dialog does, "network:off" and "network:on" (the phone loses or regains its network), "wait:MILLIS".
 * After each step the visible texts of the screen (and the permissions a request asks for) are printed and a PNG of
 * it is written to -Dstart.screens (default target/screens).
 * Robolectric is the Android host and needs its JUnit runner, so main() runs this class through JUnitCore;
 * tests drive the app the same way through launch() and step().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Set<Class<?>> bound = new HashSet<>();
    /** Each screen started for a result: the intent it was asked for with, and the screen that asked. */
    private final Map<Activity, Intent> requests = new HashMap<>();
    private final Map<Activity, Activity> openers = new HashMap<>();
    private int startId;
    /** The wristband in range, once launch() ran. */
    public Wristband wristband;
    private int shot;
    /** The last permission request answered by allow or deny. */
    private ShadowActivity.PermissionsRequest answered;
    /** An exception that a thread of the app did not catch, since launch(). */
    private static volatile Throwable crash;

    public static void main(String[] args) {
        System.setProperty("java.vm.name", "Dalvik"); // the phone's VM, as in the tests (see pom.xml)
        Result r = JUnitCore.runClasses(Device.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        launch();
        idle(16); // the first frame lays the screen out and draws it
        show("start", false);
        show("wait", true);
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isBlank()) continue;
            apply(step.trim());
            show(step.trim(), true);
        }
    }

    /**
     * The phone as it is when the user taps the app's icon: the servers it reaches are up, it has Bluetooth LE
     * and the wristband is in range. Then the manifest's launcher activity opens; returns the screen showing.
     */
    public Activity launch() throws Exception {
        // A phone's runtime has a handler for uncaught exceptions before the app starts (it logs the crash and ends the
        // app); libraries chain to it, and Mixpanel's own handler, finding none, calls System.exit(10), which ends the
        // test JVM without a trace. The crash is printed instead, and the next step fails with it.
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            e.printStackTrace();
            crash = e;
        });
        server.Servers.start();
        helpdesk.HelpDesk.start();
        // The app's process ends with its test, and with it the timers its services run (RealmService's upload timer would
        // otherwise read the database of the tests after it): the test run's listener, the process's copy of Ends, ends it.
        Class.forName(Ends.class.getName(), true, ClassLoader.getSystemClassLoader()).getMethod("add", Runnable.class)
                .invoke(null, (Runnable) this::end);
        Application app = RuntimeEnvironment.getApplication();
        // The display refreshes every 16 ms of the phone's time: a running animation draws its frames as the looper
        // idles (left unpaused, Robolectric runs each frame at once and an endless animation never lets idleFor end).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The app starts in a new process on a phone; Robolectric keeps one class loader for many tests, so a library's
        // static state that an earlier test left is put back as a new process has it: ButterKnife's click debounce
        // (a click disables all clicks until its posted re-enable runs, and a test may end before that).
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // ... and the help desk's object graph (its store, chat state and realtime connection), which the first
        // test's application built: its init provider builds it again for this one.
        KoinApplication graph = BeaconKoinModules.KoinHolder.getKoinApplication();
        if (graph != null) {
            graph.getKoin().<PusherService>get(Reflection.getOrCreateKotlinClass(PusherService.class), null, null).disconnect();
            graph.close();
            Field held = BeaconKoinModules.KoinHolder.getClass().getDeclaredField("koinApplication");
            held.setAccessible(true);
            held.set(null, null);
        }
        BeaconInitProvider.initDataStore(app);
        // ... and the app's own process-wide vitals list, which holds the earlier application's API client
        VitalsViewModel.instance = null;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        wristband = Wristband.install(app);
        runLocalServices(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest has no launcher activity");
        open(launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        return current();
    }

    /**
     * The app's own services that hand a local binder to the screens binding them run as on a phone: bindService
     * gets their binder. Robolectric hands a null binder to a bindService it has not been told about.
     */
    private void runLocalServices(Application app) throws Exception {
        ServiceInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : declared == null ? new ServiceInfo[0] : declared) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.name);
            Intent intent = new Intent(app, cls);
            ServiceController<? extends Service> service = Robolectric.buildService(cls, intent).create();
            IBinder binder;
            try {
                binder = service.get().onBind(intent);
            } catch (RuntimeException notBindable) {
                binder = null;
            }
            if (binder == null || !binder.getClass().getName().startsWith(app.getPackageName())) {
                service.destroy();
                continue;
            }
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), binder);
            services.put(cls, service);
            bound.add(cls);
        }
    }

    /**
     * Runs the services the app started, as a phone does: each is created once and every start reaches its
     * onStartCommand; one that stops itself and is not bound is destroyed. ActivityManager reports the running ones
     * (in the foreground once they called startForeground); Robolectric by itself only records the start.
     */
    private void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() == null) continue;
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> service = services.get(cls);
            if (service == null) services.put(cls, service = Robolectric.buildService(cls, intent).create());
            service.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(service.get()).isStoppedBySelf() && !bound.contains(cls)) {
                services.remove(cls).destroy();
            }
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ServiceController<? extends Service> service : services.values()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service.get().getClass());
            info.started = true;
            info.foreground = shadowOf(service.get()).getLastForegroundNotification() != null
                    && !shadowOf(service.get()).isForegroundStopped();
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** Ends the app's process as its test finishes: the timers of its services stop with it. */
    private void end() {
        for (ServiceController<? extends Service> service : services.values()) {
            for (Field f : service.get().getClass().getDeclaredFields()) {
                if (f.getType() != Timer.class) continue;
                f.setAccessible(true);
                try {
                    Timer timer = (Timer) f.get(service.get());
                    if (timer != null) timer.cancel();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Listens to the test run (surefire's listener, pom.xml): when a test finishes, the phones it launched end. */
    public static class Ends extends RunListener {
        private static final Queue<Runnable> phones = new ConcurrentLinkedQueue<>();

        /** Called by each Robolectric sandbox's copy of Device, through the process's copy of this class. */
        public static void add(Runnable end) {
            phones.add(end);
        }

        @Override
        public void testFinished(Description test) {
            for (Runnable end; (end = phones.poll()) != null; ) end.run();
        }
    }

    /** A running service of the app (one that screens bind to), or null. */
    public <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> service = services.get(cls);
        return service == null ? null : cls.cast(service.get());
    }

    /** The screen on top. */
    public Activity current() {
        return stack.peek().get();
    }

    /** Applies one step as the start command does ("click:ID", "tap:TEXT", "touch:ID=PERCENT", "type:ID=TEXT", "back", "allow", "deny", "wait:MILLIS", "network:off", "network:on") and lets the app settle. */
    public Activity step(String step) throws Exception {
        apply(step);
        settle(500);
        Throwable crashed = crash;
        crash = null;
        if (crashed != null) throw new AssertionError("the app crashed on another thread", crashed);
        return current();
    }

    /** The visible texts of the screen on top, and of a dialog showing over it. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        texts(current().getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) texts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        // A screen is its task's root only with no screen below it (Robolectric calls every screen the root).
        shadowOf(current()).setIsTaskRoot(stack.size() == 1);
    }

    private void apply(String step) throws Exception {
        Activity current = stack.peek().get();
        if (step.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) dialog.onBackPressed();
            else current.onBackPressed();
        } else if (step.equals("allow") || step.equals("deny")) {
            answer(step.equals("allow"));
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            View v = find(idText[0]);
            if (v instanceof TextView) ((TextView) v).setText(idText.length > 1 ? idText[1] : "");
            else System.out.println("! no text field " + idText[0]);
        } else if (step.startsWith("click:")) {
            View v = find(step.substring(6));
            if (v != null) v.performClick();
            else System.out.println("! no view " + step.substring(6));
        } else if (step.startsWith("touch:")) {
            String[] idPercent = step.substring(6).split("=", 2);
            View v = find(idPercent[0]);
            if (v != null) touch(v, Float.parseFloat(idPercent[1]) / 100);
            else System.out.println("! no view " + idPercent[0]);
        } else if (step.startsWith("tap:")) {
            Dialog dialog = dialog();
            View v = dialog != null ? showing(dialog.getWindow().getDecorView(), step.substring(4)) : null;
            if (v == null) v = showing(current.getWindow().getDecorView(), step.substring(4));
            if (v == null && dialog != null) v = scrolledTo(dialog.getWindow().getDecorView(), step.substring(4));
            if (v == null) v = scrolledTo(current.getWindow().getDecorView(), step.substring(4));
            if (v == null) System.out.println("! no view shows " + step.substring(4));
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    break;
                }
                if (v.isClickable()) {
                    v.performClick();
                    break;
                }
            }
        } else if (step.equals("network:off") || step.equals("network:on")) {
            network(step.equals("network:on"));
        } else {
            System.out.println("! unknown step " + step);
        }
    }

    /**
     * A finger put down on V at FRACTION of its width and half its height, and lifted a tenth of a second later: the
     * events go to the view in its own coordinates, their raw coordinates are the screen's.
     */
    private static void touch(View v, float fraction) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = Math.min(v.getWidth() * fraction, v.getWidth() - 1), y = v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            if (action == MotionEvent.ACTION_UP) idle(100);
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
            event.offsetLocation(-at[0], -at[1]);
            v.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * The phone loses or regains its network (Wi-Fi): the connectivity state changes and the connectivity broadcast
     * reaches the app's registered receivers on the main thread, each with the screen or service that registered it
     * as its context, as on a phone. Robolectric registers them all with the application's base context, which it
     * also gives the screens and services, so the one that registered a receiver is the one that holds it in a field.
     */
    private void network(boolean up) throws IllegalAccessException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(up
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up);
        List<Context> registrants = new ArrayList<>();
        stack.forEach(screen -> registrants.add(screen.get()));
        services.values().forEach(service -> registrants.add(service.get()));
        for (ShadowApplication.Wrapper r : shadowOf(app).getRegisteredReceivers()) {
            if (!r.intentFilter.matchAction(change.getAction())) continue;
            Context context = r.context;
            for (Context registrant : registrants) {
                for (Class<?> c = registrant.getClass(); c != null; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (!BroadcastReceiver.class.isAssignableFrom(f.getType()) || Modifier.isStatic(f.getModifiers())) continue;
                        f.setAccessible(true);
                        if (f.get(registrant) == r.broadcastReceiver) context = registrant;
                    }
                }
            }
            Context registered = context;
            new Handler(Looper.getMainLooper()).post(() -> r.broadcastReceiver.onReceive(registered, change));
        }
    }

    /** The lists below ROOT scrolled half their height at a time, down then up, as a finger would, until a row shows TEXT. */
    private static View scrolledTo(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if ((root instanceof RecyclerView || root instanceof AbsListView) && root.getHeight() > 0) {
            for (int direction = 1; direction >= -1; direction -= 2) {
                while (root.canScrollVertically(direction)) {
                    if (root instanceof AbsListView) ((AbsListView) root).scrollListBy(direction * root.getHeight() / 2);
                    else root.scrollBy(0, direction * root.getHeight() / 2);
                    View v = showing(root, text);
                    if (v != null) return v;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = scrolledTo(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The runtime permission request of the screen on top that the system's dialog shows, or null. */
    private ShadowActivity.PermissionsRequest asking() {
        ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
        return asked == answered ? null : asked;
    }

    /**
     * Answers the permission request showing as the system's dialog does: its permissions are granted or refused (one
     * refused once may be explained before asking again, refused twice no longer), and the screen, paused under the
     * dialog, gets the result (onRequestPermissionsResult, which hands it on to a fragment's or launcher's callback)
     * before it resumes.
     */
    private void answer(boolean allow) {
        ShadowActivity.PermissionsRequest asked = asking();
        if (asked == null) {
            System.out.println("! no permission request shows");
            return;
        }
        answered = asked;
        Activity screen = current();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = asked.requestedPermissions[i];
            if (allow) {
                shadowOf(screen.getApplication()).grantPermissions(permission);
            } else {
                shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(permission, !screen.shouldShowRequestPermissionRationale(permission));
                shadowOf(screen.getApplication()).denyPermissions(permission);
            }
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        stack.peek().pause();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        stack.peek().resume();
    }

    /** The first shown view below ROOT whose text is TEXT. */
    private static View showing(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = showing(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The dialog or bottom sheet on top of the current screen: the last of its dialogs shown that still shows, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && owner == current()) return shown.get(i);
        }
        return null;
    }

    /** A view by id name, in the dialog on top if one shows, else in the current screen. */
    private View find(String name) {
        Activity a = stack.peek().get();
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        if (id == 0) id = a.getResources().getIdentifier(name, "id", "android");
        Dialog dialog = dialog();
        if (dialog != null && id != 0) {
            View v = dialog.findViewById(id);
            if (v != null) return v;
        }
        return id == 0 ? null : a.findViewById(id);
    }

    /**
     * Lets the main looper run, then follows started and finished activities as a device would: a screen started for a
     * result hands the result it set to the screen that started it when it finishes (startActivityForResult,
     * registerForActivityResult), before that screen resumes. A screen started with FLAG_ACTIVITY_FORWARD_RESULT takes
     * over the request of the screen that started it, so its result goes to the screen that asked.
     */
    private void settle(long millis) throws Exception {
        idle(millis);
        for (int i = 0; i < 20; i++) {
            runStartedServices();
            Activity current = stack.peek().get();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("> started " + next.getComponent().getShortClassName());
                boolean finishing = current.isFinishing();
                // taken before the screen opens: a screen may start another as it opens, and that request goes on top
                ShadowActivity.IntentForResult asked = shadowOf(current).peekNextStartedActivityForResult();
                boolean forResult = asked != null && asked.intent == next;
                if (forResult) shadowOf(current).getNextStartedActivityForResult();
                open(next);
                if (forResult) {
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && requests.containsKey(current)) {
                        requests.put(current(), requests.remove(current));
                        openers.put(current(), openers.remove(current));
                    } else {
                        requests.put(current(), next);
                        openers.put(current(), current);
                    }
                }
                if (finishing) dropBelowTop();
            } else if (current.isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart();
                Intent request = requests.remove(current);
                if (request != null && openers.remove(current) == current()) {
                    shadowOf(current()).receiveResult(request, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                }
                stack.peek().resume();
            } else {
                break;
            }
            idle(millis);
        }
    }

    /** Runs the main looper through MILLIS of the phone's time, giving answers that come on other threads real time to arrive. */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
            Thread.sleep(10);
        }
    }

    private void dropBelowTop() {
        ActivityController<? extends Activity> top = stack.pop();
        stack.pop().destroy();
        stack.push(top);
        shadowOf(top.get()).setIsTaskRoot(stack.size() == 1);
    }

    private void show(String step, boolean settleFirst) throws Exception {
        if (settleFirst) settle(500);
        Activity a = stack.peek().get();
        System.out.println("== " + step + ": " + a.getClass().getSimpleName());
        texts().forEach(t -> System.out.println("  " + t));
        if (asking() != null) System.out.println("  asks for permissions: " + String.join(", ", asking().requestedPermissions) + " (allow / deny)");
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : a.getWindow().getDecorView();
        System.out.println("  screen: " + save(root).getPath());
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 || !(v instanceof EditText) ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.add((v instanceof EditText ? "[" + s + "]" : s.toString()));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    private File save(View view) throws Exception {
        File dir = new File(System.getProperty("start.screens", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, "screen-" + (shot++) + ".png");
        if (view.getWidth() == 0 || view.getHeight() == 0) return out;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
