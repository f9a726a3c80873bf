// Stand-in for the yao.guang ad SDK (com.yao.guang.adcore.ad.data.PositionConfigBean): ad position settings; no ad
// position is configured here.
package com.yao.guang.adcore.ad.data;

public class PositionConfigBean {
    public static class PositionConfigItem {
    }
}
