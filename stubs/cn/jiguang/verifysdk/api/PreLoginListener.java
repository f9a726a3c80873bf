// Stand-in for JiGuang verification (cn.jiguang.verifysdk.api.PreLoginListener): the result of a pre-login.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content, String operator, String securityNum);
}
