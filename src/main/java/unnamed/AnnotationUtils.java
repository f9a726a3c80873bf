/*
 * Wraps reflected annotations in AnnotationWrapper objects, either every one of them in order or
 * only the first whose class yields a given qualified name.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnotationUtils {
    @NotNull
    public static final List<AnnotationWrapper> wrapAnnotations(@NotNull Annotation[] annotations) {
        RuntimeChecks.checkNotNullParameter(annotations, "<this>");
        // The list is sized to the array length and keeps the input order. An empty array yields
        // an empty list.
        ArrayList<AnnotationWrapper> wrapped = new ArrayList<>(annotations.length);
        for (Annotation annotation : annotations) {
            wrapped.add(new AnnotationWrapper(annotation));
        }
        return wrapped;
    }

    @Nullable
    public static final AnnotationWrapper findAnnotation(@NotNull Annotation[] annotations, @NotNull QualifiedName fqName) {
        Annotation found;
        RuntimeChecks.checkNotNullParameter(annotations, "<this>");
        RuntimeChecks.checkNotNullParameter(fqName, "fqName");
        int index = 0;
        int length = annotations.length;
        while (true) {
            if (index < length) {
                Annotation annotation = annotations[index];
                // The annotation's class is mapped to a Java class and passed through
                // f0z(...).VX4a(), and the result is compared with fqName. The first equal entry
                // ends the scan.
                if (!RuntimeChecks.areEqual(ReflectClassUtilKt.f0z(ClassMappings.getJavaClass(ClassMappings.getAnnotationClass(annotation))).VX4a(), fqName)) {
                    index++;
                } else {
                    found = annotation;
                    break;
                }
            } else {
                found = null;
                break;
            }
        }
        // Null is returned for an empty array or when no annotation matches. Later annotations
        // with the same name are never reached.
        if (found != null) {
            return new AnnotationWrapper(found);
        }
        return null;
    }
}
