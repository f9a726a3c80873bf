// Stand-in for the yao.guang ad SDK (com.yao.guang.adcore.ad.data.BottomAdPoolConfig): the fallback ad pool
// settings; no pool is configured here.
package com.yao.guang.adcore.ad.data;

public class BottomAdPoolConfig {
    public static class BottomAdPoolConfigItem {
    }
}
