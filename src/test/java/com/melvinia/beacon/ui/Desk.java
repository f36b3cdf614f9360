package com.melvinia.beacon.ui;

import java.lang.reflect.Method;

/** The help-desk stand-in's operator side (it runs in the process's class loader, outside the sandbox). */
final class Desk {
    private Desk() {
    }

    /** Calls the stand-in's public OPERATION with ARGS, as an agent or the service would act. */
    static Object desk(String operation, Object... args) throws Exception {
        Class<?> type = ClassLoader.getSystemClassLoader().loadClass("helpdesk.HelpDesk");
        Object desk = type.getMethod("start").invoke(null);
        for (Method m : type.getMethods()) {
            if (m.getName().equals(operation) && m.getParameterCount() == args.length) return m.invoke(desk, args);
        }
        throw new NoSuchMethodException(operation);
    }
}
