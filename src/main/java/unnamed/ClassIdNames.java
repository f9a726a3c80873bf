package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClassIdNames {
    /**
     * Builds the class name with nested classes joined by '$', prefixed with the package unless it is the root package.
     */
    public static final String toJvmName(ClassIdentifier classId) {
        // Example: package a.b with relative name Outer.Inner gives "a.b.Outer$Inner"; in the root
        // package the result is just "Outer$Inner".
        String relativeClassName = classId.getRelativeClassName().asString();
        Intrinsics.checkNotNullExpressionValue(relativeClassName, "relativeClassName.asString()");
        // Replaces every '.' in the relative name with '$'.
        String jvmName = StringsKt.replace(relativeClassName, '.', '$', false);
        return classId.getPackageName().isRoot() ? jvmName : classId.getPackageName() + "." + jvmName;
    }

    public static final String toJvmNameString(ClassIdentifier classId) {
        return toJvmName(classId);
    }
}
