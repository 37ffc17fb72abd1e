/*
 * Event ID constants for analytics, grouped by screen: home page, network manager, data usage
 * manager, settings and deep clean. Each value is a plain string that starts with wjzs_, then the
 * area, then the action. Changing a value makes new events count under a different ID from the
 * ones already recorded.
 */
package com.garlator.wanjiandroid.components.stat;

public class UmEvent {
    /**
     * 首页
     */
    public static final String MEMORY_ACCELERATE = "wjzs_memory_accelerate";//首页-加速

    public static final String BOTTOM_NETWORK = "wjzs_bottom_network";//首页-网络

    /**
     * BOTTOM_BATTERY, BOTTOM_SETTING and BOTTOM_DEVICE share the wjzs_bottom_ prefix with
     * BOTTOM_NETWORK and BOTTOM_FLOW, which are marked as home-page events.
     */
    public static final String BOTTOM_BATTERY = "wjzs_bottom_battery";

    public static final String BOTTOM_FLOW = "wjzs_bottom_flow";//首页-流量

    public static final String BOTTOM_SETTING = "wjzs_bottom_setting";

    /**
     * 网络管家
     */
    public static final String NETWORK_START = "wjzs_network_start";//网络管家-开始使用

    public static final String NETWORK_CANCEL = "wjzs_network_cancel";//网络管家-取消诊断

    public static final String NETWORK_AFRESH = "wjzs_network_afresh";//网络管家-重新诊断

    /**
     * 流量管家
     */
    public static final String FLOW_PACKAGE = "wjzs_flow_package";//流量管家-设置套餐

    public static final String FLOW_USED = "wjzs_flow_used";//流量管家-已用流量

    public static final String FLOW_AVERAGE = "wjzs_flow_average";//流量管家-日均流量

    public static final String FLOW_OVERAGE = "wjzs_flow_overage";//流量管家-日均套餐

    /**
     * 设置
     */
    public static final String SETTING_WIDGET = "wjzs_setting_widget";//设置-桌面插件

    public static final String SETTING_FEEDBACK = "wjzs_setting_feedback";//设置-意见反馈

    public static final String SETTING_SCORE = "wjzs_setting_score";//设置-评分鼓励

    public static final String SETTING_UPDATE = "wjzs_setting_update";//设置-检查更新

    public static final String SETTING_FEEDBACK_SEND = "wjzs_setting_feedback_send";//设置-意见反馈-提交意见

    /**
     * 深度清理入口
     */
    public static final String HOME_DEEPTH = "wjzs_home_deepth";//首页-深度清理

    /**
     * 深度清理页面
     */
    public static final String DEEPTH_DEEPTH = "wjzs_deepth_deepth";//深度清理-深度清理所有按钮点击

    /**
     * TIPS_OPEN and TIPS_CANCEL are the two outcomes of the same tip about notification access,
     * and their values use wjzs_tips_ rather than the wjzs_deepth_ prefix.
     */
    public static final String TIPS_OPEN = "wjzs_tips_open";//深度清理-查看如何打开通知权限获取后台加速

    public static final String TIPS_CANCEL = "wjzs_tips_cancel";//深度清理-取消查看如何打开通知权限获取后台加速

    public static final String SERVICE_FINISH = "wjzs_service_finish";//深度清理-服务已开启，点击完成

    public static final String DEEPTH_STOP = "wjzs_deepth_stop";//深度清理-停止深度扫描

    public static final String DEEPTH_RESULT_FINISH = "wjzs_deepth_result_finish";//深度清理-扫描结果清理完成按钮

    public static final String DEEPTH_GOODCONDITION_FINISH = "wjzs_deepth_goodcondition_finish";//深度清理-无需优化页面完成按钮

    /**
     * This sits after the deep clean events, but its wjzs_bottom_ prefix and its comment place it
     * with the home-page IDs.
     */
    public static final String BOTTOM_DEVICE = "wjzs_bottom_device";//首页-设备管家

}
