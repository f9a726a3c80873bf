// Stand-in for JiGuang verification (cn.jiguang.verifysdk.api.VerifyListener): the result of a one-key login.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
