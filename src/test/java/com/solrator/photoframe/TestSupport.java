/*
 * Resets the app's static state between Robolectric tests by clearing private singleton fields
 * through reflection, rebinding the shared context and emptying the shared lists.
 */
package com.solrator.photoframe;

import com.solrator.photoframe.database.DatabaseManager;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.PrefStore;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The app keeps singletons and shared lists in statics, which outlive one test's application under
 * Robolectric. Call reset() in each test's @Before so every test starts from a fresh install.
 * The frames server setting points at a closed port of this machine, so no test looks up the
 * server the app names; tests that need the server start the stand-in and point it there.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Order matters here. The singleton fields are cleared before PrefStore.getInstance is called,
     * so the server setting lands in a new store bound to this test's application rather than the
     * previous one.
     */
    public static void reset() {
        set(PrefStore.class, "instance", null);
        set(DatabaseManager.class, "instance", null);
        set(DatabaseManager.class, "helper", null);
        set(DatabaseManager.class, "database", null);
        AppUtils.context = RuntimeEnvironment.getApplication();
        PrefStore.getInstance(AppUtils.context).putString("key_base_url", "http://127.0.0.1:9/");
        AppUtils.selectedPaths.clear();
        AppUtils.frameItems.clear();
        AppUtils.verticalFrames.clear();
    }

    /**
     * A renamed or missing field raises an AssertionError that carries the reflection failure,
     * instead of leaving stale state in place.
     */
    private static void set(Class<?> owner, String name, Object value) {
        try {
            // getDeclaredField looks only at the owner's own fields, so each name must be declared
            // by that exact class.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
