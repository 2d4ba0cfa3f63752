package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Map;

/**
 * 追踪用户分析事件
 *
 */
public interface Tracker {
    /**
     * 初始化
     */
    void initialize(Application application);
    /**
     * 设置用户属性
     *
     * @param properties key-value的键值对
     */
    void setUserProperties(ArrayList<Pair<String, String>> properties);
    /**
     * 记录页面浏览事件
     * @param activity 当前的activity
     */
    void trackPageView(Activity activity);
    /**
     * Implementations in BaseTracker log this as enter_main_page; FacebookTracker also attaches
     * the stored user properties.
     */
    void trackEnterMainPage();

    void onForeground();
    void onBackground();

    /**
     * 普通事件追踪器
     *
     * @param event 事件名称
     *
     * @param params 事件参数，可以为null
     */
    void trackEvent(String event, Map<String, Object> params);

    /**
     * In BaseTracker, flush, onForeground and onBackground are final no-ops, so channels cannot
     * hook them.
     */
    void flush();

    /**
     * 记录页面创建事件
     */
    void trackPageCreate(Activity activity);
}
