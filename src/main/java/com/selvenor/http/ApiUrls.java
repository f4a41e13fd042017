/*
 * Holds fixed URL and option-path constants; most pages come as a test-host http URL paired with a
 * production https URL.
 */
package com.selvenor.http;

public class ApiUrls {
    /**
     * Same tag as the source parameter already embedded in both voucher URLs.
     */
    public static final String SOURCE_A01_006_006 = "A01_006_006";

    /**
     * 代理列表
     */
    public static final String TEST_AGENT_LIST_URL = "http://test-m.autodealer.example/wk-agentlist/agent/list";
    /**
     * Production list page; the test URL above differs only in scheme and host.
     */
    public static final String AGENT_LIST_URL = "https://m.autodealer.example/wk-agentlist/agent/list";

    /**
     * 代理分享路径
     */
    public static final String SHARE_USER_URL = "https://agent.autodealer.example/#/agent/shareuserCurrent?from_source=A01_005_002&target_id=";

    /**
     * 营销活动列表
     */
    public static final String TEST_MARKETING_ACTIVITY_URL = "http://test-m.autodealer.example/wk-marketing-activity/";
    public static final String MARKETING_ACTIVITY_URL = "https://m.autodealer.example/wk-marketing-activity/";


    /**
     * 报价单列表
     */
    public static final String TEST_QUOTATION_LIST_URL = "http://test-m.autodealer.example/zero/#/quotation/list";
    /**
     * The production path uses wk-zero while the test path uses zero, so this pair differs by more
     * than host.
     */
    public static final String QUOTATION_LIST_URL = "https://m.autodealer.example/wk-zero/#/quotation/list";


    /**
     * 库存页面
     */
    public static final String TEST_STOCK_URL = "http://test-r.autodealer.example/h5-app-stock/stock.html";
    public static final String STOCK_URL = "https://r.autodealer.example/h5-app-stock/stock.html";

    /**
     * 优惠券
     */
    public static final String TEST_VOUCHER_URL = "http://test-m.autodealer.example/wap/app/voucher/view?source=A01_006_006&id=";
    /**
     * Like the share URL, it ends with an empty id parameter, so callers append the voucher id.
     */
    public static final String VOUCHER_URL = "https://m.autodealer.example/wap/app/voucher/view?source=A01_006_006&id=";

    // Option lists of SalesOptionsPresenter/AskStylePresenter: the same endpoints as in ApiConfig.
    public static final String BUY_CAR_LIKE = ApiConfig.BUY_LIKE;
    public static final String BUY_STYLE = ApiConfig.BUY_STYLE;
    public static final String MONEY_WILL = ApiConfig.MONEY_WILL;
    public static final String CAR_FOR = ApiConfig.CAR_FOR_LIST;
    public static final String SPEED_BOX = ApiConfig.SPEED_BOX_LIST;
    /**
     * Defined here as a literal relative path rather than taken from ApiConfig.
     */
    public static final String ASK_STYLE = "option/ask_style/list";

}
