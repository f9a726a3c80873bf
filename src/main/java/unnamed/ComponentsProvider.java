/*
 * Supplies the base class with a list of three components, built once when each provider is
 * created, on Lollipop or later.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 组件提供者
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class ComponentsProvider extends ComponentsBase {

    public final ComponentList components = ComponentLists.of(
            new ComponentOne(),
            new ComponentTwo(),
            new ComponentThree()
    );

    @NonNull
    @Override
    public ComponentList getComponents() {
        // Returns the same list instance on every call instead of building a new one.
        return components;
    }
}
