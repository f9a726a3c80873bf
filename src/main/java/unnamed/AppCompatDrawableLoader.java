/*
 * Loads drawables by resource id, trying AppCompatResources first and falling back to
 * ResourcesCompat with an explicit theme. A shared volatile flag records whether the AppCompat
 * path is usable. Once a NoClassDefFoundError clears it, every later call in the process goes
 * straight to the fallback. The two convenience methods differ only in which context supplies
 * resources and whether an override theme is passed on.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class AppCompatDrawableLoader {

    public static volatile boolean useAppCompatResources = true;

    /**
     * A null theme only drops the override: the fallback still uses resourceContext's own theme.
     */
    public static Drawable loadDrawableWithoutTheme(final Context context,
                                                    final Context resourceContext, @DrawableRes final int resId) {
        return loadDrawable(context, resourceContext, resId, null);
    }

    public static Drawable loadDrawableFromContext(final Context context, @DrawableRes final int resId,
                                                   @Nullable final Resources.Theme overrideTheme) {
        return loadDrawable(context, context, resId, overrideTheme);
    }

    public static Drawable loadDrawable(final Context context, final Context resourceContext,
                                        @DrawableRes final int resId, @Nullable final Resources.Theme overrideTheme) {
        try {
            if (useAppCompatResources) {
                return loadAppCompatDrawable(resourceContext, resId, overrideTheme);
            }
        } catch (final NoClassDefFoundError es) {
            useAppCompatResources = false;
        } catch (final IllegalStateException es) {
            // When the two contexts belong to different packages, the load is retried with
            // ContextCompat. For the same package the exception is rethrown.
            if (!context.getPackageName().equals(resourceContext.getPackageName())) {
                return ContextCompat.getDrawable(resourceContext, resId);
            }
            throw es;
        } catch (final Resources.NotFoundException es) {
        }

        // Reached after a missing resource on the AppCompat path, right after the flag is cleared,
        // or whenever the flag was already off.
        final android.content.res.Resources.Theme themeToLoadWithoutAppCompat =
                overrideTheme == null ? resourceContext.getTheme() : overrideTheme;
        return loadResourcesCompatDrawable(resourceContext, resId,
                themeToLoadWithoutAppCompat);
    }

    public static Drawable loadAppCompatDrawable(final Context context, @DrawableRes final int resId,
                                                 @Nullable final Resources.Theme overrideTheme) {
        // The context is wrapped only when an override theme is given, so AppCompat resolves theme
        // attributes against that theme.
        return AppCompatResources.getDrawable(
                overrideTheme == null ? context : new ContextThemeWrapper(context, overrideTheme), resId);
    }


    public static Drawable loadResourcesCompatDrawable(final Context context, @DrawableRes final int resId,
                                                       @Nullable final android.content.res.Resources.Theme overrideTheme) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, overrideTheme);
    }
}
