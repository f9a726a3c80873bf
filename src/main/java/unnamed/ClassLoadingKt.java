/*
 * Resolves a class by fully qualified name through a given loader, returning null rather than
 * throwing when the loader cannot find it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassLoadingKt {
    @Nullable
    public static final Class<?> loadClassOrNull(@NotNull ClassLoader classLoader, @NotNull String fqName) {
        Intrinsics.checkNotNullParameter(classLoader, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        try {
            // Passing false for initialize loads the class without running its static
            // initializers.
            Class<?> cls = Class.forName(fqName, false, classLoader);
            return cls;
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }
}
