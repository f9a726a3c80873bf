/*
 * Wraps one BottomAdPoolConfigItem in a final field; the constructor stores it as given and
 * getItem returns that same reference.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolItemHolder {
    public final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdPoolItemHolder(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        return this.item;
    }
}
