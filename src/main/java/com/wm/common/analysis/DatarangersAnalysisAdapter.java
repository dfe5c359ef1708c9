package com.wm.common.analysis;

import org.json.JSONObject;

/**
 * @ Description datarangers事件统计接口
 */
public interface DatarangersAnalysisAdapter extends BaseAnalysisAdapter{



    /**调用datarangers事件统计接口
     */
    public void onDatarangersAnalysisEvent(String event_name, JSONObject properties);

    /**调用datarangers事件统计接口
     */
    public void onDatarangersAnalysisEvent(String event_name);

    /**调用datarangers AB配置接口
     * @param config_name 配置名
     * @param default_val 默认返回值
     */
    public <T> T getDatarangersAnalysisAbConfig(String config_name,T default_val);

    /**调用datarangers内购事件统计接口
     * @param orderId 订单ID
     * @param productId 商品ID
     * @param productName 商品名称
     * @param productCount 商品数量
     * @param productCurrency 商品货币类型
     * @param payType 支付方式
     * @param isSuc 是否成功
     * @param price 商品单价
     */
    public void  onDatarangersEventPurchase(String orderId, String productId,
                                                  String productName, int productCount, String productCurrency,
                                                  String payType, boolean isSuc, double price);

}
