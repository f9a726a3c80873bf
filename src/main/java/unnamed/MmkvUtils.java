package unnamed;

import com.quaronia.finevideo.AppContext;
import com.tencent.mmkv.MMKV;

/** Opens the app's MMKV stores; MMKV starts in the app's files directory on first use. */
public final class MmkvUtils {
    public static synchronized MMKV getMmkv(String name) {
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(AppContext.getContext());
        }
        return MMKV.mmkvWithID(name);
    }
}
