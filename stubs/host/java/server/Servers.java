// Stand-in start for the app's two servers (backend and sign-in) on loopback, sharing one user store.
package server;

import java.io.IOException;

/**
 * Starts both servers once per process; later calls return the running pair (null in a Robolectric sandbox,
 * whose copy of this class hands the start to the process's own). Settings (system
 * properties): backend.port (default 18080; the app's base URL carries it, and the host the app
 * switches to keeps it), backend.stage (production), signin.port (18081; com_auth0_domain carries
 * it), signin.client_id (feelapp-android; com_auth0_client_id must match), stubs.data (the data
 * folder, stubs/host/data). Port 0 picks a free port. Host names resolve through stubs/hosts.
 */
public final class Servers {
    /** The host the app's base URL and the default invoke_url use. */
    public static final String API_HOST = "api.app.example";

    private static Servers running;

    public final Store store;
    public final Backend backend;
    public final SignIn signIn;

    private Servers(Store store, Backend backend, SignIn signIn) {
        this.store = store;
        this.backend = backend;
        this.signIn = signIn;
    }

    public static synchronized Servers start() {
        if (running != null) return running;
        ClassLoader process = ClassLoader.getSystemClassLoader();
        if (Servers.class.getClassLoader() != process) {
            // Robolectric loads a copy of this class in each of its sandboxes: the servers run once, in the process's copy
            try {
                Class.forName(Servers.class.getName(), true, process).getMethod("start").invoke(null);
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the servers could not start", e);
            }
        }
        try {
            Store store = new Store();
            Backend backend = new Backend(store, Integer.getInteger("backend.port", 18080),
                    System.getProperty("backend.stage", "production"));
            SignIn signIn = new SignIn(store, backend, Integer.getInteger("signin.port", 18081),
                    System.getProperty("signin.client_id", "feelapp-android"));
            backend.start();
            signIn.start();
            running = new Servers(store, backend, signIn);
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("the servers could not start", e);
        }
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.backend.stop();
        running.signIn.stop();
        running = null;
    }

    /** The base URL of the backend, e.g. http://api.app.example:18080/production/. */
    public String baseUrl() {
        return backend.url(API_HOST);
    }

    /** The Auth0 domain string for the sign-in server, e.g. http://localhost:18081. */
    public String signInDomain() {
        return "http://localhost:" + signIn.port();
    }

    public static void main(String[] args) throws InterruptedException {
        Servers s = start();
        System.out.println("backend: " + s.baseUrl());
        System.out.println("sign-in: " + s.signInDomain());
        Thread.currentThread().join();
    }
}
