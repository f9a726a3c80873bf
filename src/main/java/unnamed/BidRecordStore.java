/*
 * Keeps one bid record of a loaded ad for each ad position type, and persists the whole set as a
 * single JSON string in a named MMKV store. The singleton restores the saved records when it is
 * constructed. After that, notifyLoaded replaces a record that is missing, older than a day, from
 * another session or beaten on ecpm. notifyShowed flags a record as shown, and buildReportParams
 * turns a live record into short report keys. Every change calls save, which passes serialization
 * to DelayedExecutor.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.yao.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 竞价记录存储
 */
public class BidRecordStore {

    public static final String TAG = "ygsdk_AD_LOAD_BID_RECORD";

    public static final String BID_RECORD_KEY = "KEY_BID_RECORD";
    public static final String MMKV_NAME = "BID_RECORD";

    /**
     * Keyed by adPosType, so each type holds at most one record. The concurrent map lets persist
     * serialize it while other calls change it.
     */
    public final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    public final MMKV store;

    /**
     * store must be assigned before restore, because restore reads from it. The holder class
     * creates this instance on the first getInstance call.
     */
    public BidRecordStore() {
        store = MmkvUtils.getMmkv(MMKV_NAME);
        restore();
    }

    public static final class InstanceHolder {

        public static final BidRecordStore INSTANCE = new BidRecordStore();

        public static BidRecordStore getInstance() {
            return INSTANCE;
        }

    }

    public static BidRecordStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 保存竟价记录
     */
    public final void save() {
        // Serialization and the MMKV write are handed to DelayedExecutor instead of being done
        // inside this call.
        DelayedExecutor.execute(this::persist);
    }

    private void persist() {
        String currentStr = JSON.toJSONString(bidRecords);
        Logger.debug(TAG, "RECORD: currentStr=" + currentStr);
        store.encode(BID_RECORD_KEY, currentStr);
    }

    /**
     * 通知竞价完成
     *
     * @param fromUnit      是否来自联盟（平台）
     * @param sessionId     当前请求-会话 ID
     * @param adPosType     广告位类型
     * @param sourceType    实际广告源来源
     * @param sourceSessionId 广告源回调-会话 ID
     * @param isShowed      是否已经展示
     */
    public void notifyLoaded(boolean fromUnit, String sessionId, String sourceSessionId, String adPosId,
                             String adPositionId, int adPosType, double ecpm, String sourceType, boolean isShowed,
                             long requestTime) {
        Logger.debug(TAG, "RECORD:【notifyLoaded】sourceSessionId=" + sourceSessionId + ", ecpm=" + ecpm
                + ", adPosType=" + adPosType + ", adPosId=" + adPosId + ", adPositionId=" + adPositionId
                + ", sourceType=" + sourceType + ", fromUnit=" + fromUnit
                + ", sessionId=" + sessionId + ", isShowed=" + isShowed
                + ", requestTime=" + requestTime);
        // Without a source session id or a position id, nothing is recorded.
        if (sourceSessionId == null || adPositionId == null) {
            return;
        }
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        if (bidRecordBean != null && Logger.isDebugEnabled()) {
            Logger.debug(TAG, "RECORD: notifyLoaded: 原bidRecordBean=" + JSON.toJSONString(bidRecordBean));
        }
        // A new record is stored when none exists, when the stored one is over 24 hours old, when
        // the session differs, or when its ecpm is strictly higher within the same session. For
        // example, a stored 1.0 in session s is kept against another 1.0 but replaced by 1.5.
        boolean updated = bidRecordBean == null;
        if (!updated) {
            boolean expired = isExpired(bidRecordBean);
            if (expired) {
                updated = true;
            } else {
                if (!sessionId.equals(bidRecordBean.sessionId)) {
                    updated = true;
                } else if (bidRecordBean.ecpm < ecpm) {
                    updated = true;
                }
            }
        }
        if (updated) {
            bidRecords.put(adPosType,
                    new BidRecordBean(sessionId, sourceSessionId, adPosId, adPositionId, adPosType,
                            ecpm, sourceType, isShowed, requestTime));
            save();
        }
    }

    /**
     * 通知竞价胜利
     *
     * @param sessionId     当前请求-会话 ID
     * @param adPosType     广告位类型
     * @param sourceSessionId 广告源回调-会话 ID
     */
    public void notifyShowed(String sessionId, String sourceSessionId, int adPosType) {
        Logger.debug(TAG, "RECORD: notifyShowed: sourceSessionId=" + sourceSessionId
                + ", adPosType=" + adPosType + ", sessionId=" + sessionId);
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        if (bidRecordBean != null && sourceSessionId != null
                && sourceSessionId.equals(bidRecordBean.sourceSessionId)) {
            // The flag is set on the stored object in place, and only when the shown source
            // matches the recorded sourceSessionId. A mismatch or a missing record changes
            // nothing.
            bidRecordBean.isShowed = true;
            save();
        }
    }

    /**
     * 构建上报参数
     *
     */
    public ArrayMap<String, String> buildReportParams(int adPosType, boolean fromUnit) {
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        if (bidRecordBean != null) {
            // An expired record is dropped and null is returned, the same result as having no
            // record.
            if (isExpired(bidRecordBean)) {
                bidRecords.remove(adPosType);
                save();
            } else {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();

                if ("CSJ".equals(bidRecordBean.sourceType)) {
                    arrayMap.put("A", "1");
                } else if ("baidu".equals(bidRecordBean.sourceType)) {
                    arrayMap.put("A", "2");
                } else if ("GDT".equals(bidRecordBean.sourceType)) {
                    arrayMap.put("A", "3");
                } else if ("KuaiShou".equals(bidRecordBean.sourceType)) {
                    arrayMap.put("A", "4");
                } else {
                    arrayMap.put("A", "5");
                }
                // B is (ecpm + configured offset) * 100, truncated toward zero. For example, ecpm
                // 1.5 and offset 0.125 give 162.5, which is reported as 162.
                arrayMap.put("B", String.valueOf((int) ((bidRecordBean.ecpm
                        + SdkConfigManager.getInstance().getEcpmOffset().doubleValue()) * 100.0)));

                // 联盟
                if (fromUnit) {
                    arrayMap.put("C", "3");
                } else {
                    arrayMap.put("C", "1");
                }

                // 是否胜出
                if (bidRecordBean.isShowed) {
                    arrayMap.put("S", "1");
                } else {
                    arrayMap.put("S", "0");
                }

                return arrayMap;
            }
        }
        return null;
    }

    /**
     * 恢复竞价记录-从本地存储中
     */
    public final void restore() {
        // The empty default means that a missing key skips parsing.
        String cacheStr = store.decodeString(BID_RECORD_KEY, "");
        if (!TextUtils.isEmpty(cacheStr)) {
            Logger.debug(TAG, "RECORD: cacheStr=" + cacheStr);
            Map<Integer, BidRecordBean> savedRecords = JSON.parseObject(cacheStr,
                    new TypeReference<Map<Integer, BidRecordBean>>() {
                    });
            if (savedRecords != null && !savedRecords.isEmpty()) {
                // Saved entries are merged into the map, so restored keys overwrite any entries
                // already there.
                bidRecords.putAll(savedRecords);
            }
        }
    }

    /**
     * 判断缓存信息是否已经过期
     */
    public final boolean isExpired(BidRecordBean bidRecordBean) {
        long now = System.currentTimeMillis();
        long limitTime = now - bidRecordBean.requestTime;
        // The limit is 86,400,000 ms (24 hours). A record exactly that old is still valid, and one
        // with a future requestTime never expires.
        return limitTime > 1000 * 60 * 60 * 24;
    }

    /**
     * 百度是否可用
     *
     */
    public final boolean isBaiduAvailable() {
        return AdSourceManager.getAdSource("baidu") != null;
    }

}
