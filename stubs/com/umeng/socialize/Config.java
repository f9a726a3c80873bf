// Stand-in for Umeng share (com.umeng.socialize.Config): share settings; the mini program preview switch has
// nothing to switch here.
package com.umeng.socialize;

public class Config {
    public static void setMiniPreView() {
    }
}
