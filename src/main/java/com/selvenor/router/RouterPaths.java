/*
 * Route path constants used by Router, added to those inherited from PathConstants. Every path
 * shown starts with /hswk followed by a snake_case screen name. A path must be unique among all
 * routes and must equal, character for character, the path its screen registers with ARouter.
 */
package com.selvenor.router;

import com.selvenor.PathConstants;

/**
 * 路由的路径管理类,方便查看之前是否已经定义过路径了
 * 定义规则： 保持/ 后面就是自己的业务仓库名，这样可以明确业务对应的仓库并且保证路径不冲突，如下
 * / demo / ...
 */
public class RouterPaths extends PathConstants {
    /**
     * ARouter takes the first path segment as the route group by default, so all these paths fall
     * into the group hswk.
     */
    public static final String CLUE_DETAIL_FRAGMENT = "/hswk/clue_detail_fragment";
    //添加跟进
    public static final String ADD_NEW_FOLLOW_UP_FRAGMENT = "/hswk/add_new_follow_up_fragment";
    //编辑客户档案
    public static final String EDIT_CLIENT_ARCHIVES_FRAGMENT = "/hswk/edit_client_archives_fragment";
    //编辑线索明细
    public static final String EDIT_CLUE_DETAIL_FRAGMENT = "/hswk/edit_clue_detail_fragment";
    //编辑进店登记
    public static final String EDIT_BUY_CAR_WILL_FRAGMENT = "/hswk/edit_buy_car_will_fragment";
    //添加新线索
    public static final String FRAGMENT_ADD_NEW_CLUE_FRAGMENT = "/hswk/fragment_add_new_clue_fragment";
    //校验线索-》下一步
    public static final String CHECK_PHONE_NUMBER = "/hswk/fragment_check_phone_number";
    //生成二维码
    public static final String GENERATE_QRCODE_FRAGMENT = "/hswk/generate_qrcode_fragment";
    //意见反馈
    public static final String FEED_BACK_FRAGMENT = "/hswk/feed_back_fragment";
    //我的-关于
    public static final String ABOUT_FRAGMENT = "/hswk/about_fragment";
    //车仓登记
    public static final String REGISTER_CARGO_FRAGMENT = "/hswk/register_cargo_fragment";
    //盘库fragment
    public static final String CHECK_INVENTORY_FRAGMENT = "/hswk/check_inventory_fragment";
    //盘库占位fragment
    public static final String CHECK_INVENTORY_PLACE_HOLDER_FRAGMENT = "/hswk/check_inventory_place_holder_fragment";
    //核销资产操作fragment
    public static final String CHECK_ASSET_OPERATION_FRAGMENT = "/hswk/check_asset_operation_fragment";
    //我的-保险登记
    public static final String REGISTER_CAR_FRAGMENT = "/hswk/register_car_fragment";
    //公告列表
    public static final String ANNOUNCEMENT_LIST_FRAGMENT = "/hswk/announcement_list_fragment";
    //费用结算明细一级列表
    public static final String STATEMENT_FIRST_LIST_FRAGMENT = "/hswk/statement_first_list_fragment";
    //费用结算明细二级列表
    public static final String STATEMENT_SECOND_LIST_FRAGMENT = "/hswk/statement_second_list_fragment";
    //我的-公告
    public static final String ANNOUNCEMENT_TYPE_GRID_FRAGMENT = "/hswk/announcement_type_grid_fragment";
    //我的fragment
    public static final String MINE_FRAGMENT = "/hswk/mine_fragment";
    //我的消息fragment
    public static final String MY_MESSAGE_FRAGMENT = "/hswk/my_message_fragment";
    //我的-面试列表
    public static final String INTERVIEW_LIST_ACTIVITY = "/hswk/interview_list_activity";
    //我的-面试-活体检测
    public static final String LIVENESS_ACTIVITY = "/hswk/liveness_activity";
    //我的-面试-活体检测-识别结果
    public static final String LIVENESS_RESULT_ACTIVITY = "/hswk/liveness_result_activity";
    //我的-面试-上传身份证/照片
    public static final String CHECK_ID_CARD_ACTIVITY = "/hswk/check_id_card_activity";
    //我的-缩略图
    public static final String INTERVIEW_QUEUE_FRAGMENT = "/hswk/interview_queue_fragment";
    //我的-编辑客户档案
    public static final String EDIT_CUSTOMER_PROFILE_FRAGMENT = "/hswk/edit_customer_profile_fragment";
    //我的-编辑线索资料
    public static final String EDIT_CLUE_INFO_FRAGMENT = "/hswk/edit_clue_info_fragment";
    //我的-编辑基本资料-客户姓名
    public static final String CHANGE_NAME_BASE_FRAGMENT = "/hswk/change_name_base_fragment";
    //我的-客户名片
    public static final String CUSTOMER_CARD_FRAGMENT = "/hswk/customer_card_fragment";
    //我的-客户名片,从SonList显示的界面
    public static final String CUSTOMER_CARD_SON_FRAGMENT = "/hswk/customer_card_son_fragment";
    //我的-线索详情-定车
    public static final String CLUE_DETAIL_ORDER_FRAGMENT = "/hswk/clue_detail_order_fragment";
    //我的-线索明细-定车 -预定-支付界面
    public static final String PRE_ORDER_FRAGMENT = "/hswk/pre_order_fragment";
    //我的-线索明细-定车-预定跳转的订单详情页
    public static final String ORDER_INFO_FRAGMENT = "/hswk/order_info_fragment";
    //我的-转交-订单进行中Fragment
    public static final String ORDER_RUNNING_FRAGMENT = "/hswk/order_running_fragment";
    //我的-转交-订单OrderListFragment
    public static final String ORDER_LIST_FRAGMENT = "/hswk/order_list_fragment";
    //我的-转交-订单OrderListFragment占位Fragment
    public static final String ORDER_LIST_PLACE_HOLDER_FRAGMENT = "/hswk/order_list_place_holder_fragment";
    //选择面试官待接待Fragment
    public static final String INTERVIEW_WAITING_FRAGMENT = "/hswk/interview_waiting_Fragment";
    //选择面试官已接待Fragment
    public static final String INTERVIEW_DONE_FRAGMENT = "/hswk/interview_done_fragment";
    //我的-邀请面试官-发起视频
    public static final String VIDEO_CALL_ACTIVITY = "/hswk/video_call_activity";
    //我的-面试官面试客户
    public static final String INTERVIEW_DETAIL_FRAGMENT = "/hswk/interview_detail_fragment";
    //业绩看板界面
    public static final String PERFORMANCE_BOARD_FRAGMENT = "/hswk/performance_board_fragment";
    //测试fragment
    public static final String TEST_FRAGMENT = "/hswk/test_fragment";
    //车率界面
    public static final String CAR_BRAND_BARN_FRAGMENT = "/hswk/car_brand_barn_fragment";
    //按品牌计算日均fragment
    public static final String RECOMMEND_MODEL_LIST_FRAGMENT = "/hswk/recommend_model_list_fragment";
    //车详情fragment
    public static final String CAR_DETAIL_FRAGMENT = "/hswk/car_detail_fragment";
    //所有车款列表fragment
    public static final String ALL_CAR_STYLE_LIST_FRAGMENT = "/hswk/all_car_style_list_fragment";
    //车款精确计算日均fragment
    public static final String CALCULATE_MONEY_AGAIN_FRAGMENT = "/hswk/calculate_money_again_fragment";
    //车率-保存客户信息fragment
    public static final String SAVE_PHONE_NUMBER_FRAGMENT = "/hswk/save_phone_number_fragment";
    //车率-修改客户信息fragment
    public static final String MODIFY_PHONE_NUMBER_FRAGMENT = "/hswk/modify_phone_number_fragment";
    //工作台选择客户经理fragment
    public static final String CHOOSE_CUSTOMER_MANAGER_FRAGMENT = "/hswk/choose_customer_manager_fragment";
    //工作台-转交-意向转交fragment
    public static final String WILL_DISTRIBUTE_FRAGMENT = "/hswk/will_distribute_fragment";
    //工作台-线索跟进-添加新订单fragment
    public static final String ADD_NEW_ORDER_FRAGMENT = "/hswk/add_new_order_fragment";
    //修改客户姓名fragment
    public static final String CHANGE_NAME_FRAGMENT = "/hswk/change_name_fragment";
    //工作台搜索门店、客户经理通用Fragment
    public static final String CUSTOMER_MANAGER_REQUEST = "/hswk/customer_manager_request";
    /**
     * Differs from CUSTOMER_MANAGER_REQUEST only by the item segment, so the two are separate
     * routes.
     */
    public static final String CUSTOMER_MANAGER_ITEM_REQUEST = "/hswk/customer_manager_item_request";
    //主页今日推荐-线索详情fragment
    public static final String OFFER_TASK_DETAIL_FRAGMENT = "/hswk/offer_task_detail_fragment";
    //主页今日推荐-优惠券申领fragment
    public static final String APPLY_FOR_COUPONS_FRAGMENT = "/hswk/apply_for_coupons_fragment";
    //协同支援集客中心
    public static final String MARKETING_CENTER_FRAGMENT = "/hswk/marketing_center_fragment";
    //主页今日推荐-选择优惠券二维码
    public static final String MULTI_CHOOSE_COUPONS_FRAGMENT = "/hswk/multi_choose_coupons_fragment";
    //线索明细主容器
    public static final String CLUE_NEW_DETAIL_FRAGMENT = "/hswk/clue_new_detail_fragment";
    //车照片列表
    public static final String CLUE_DETAIL_INFO_FRAGMENT = "/hswk/clue_detail_info_fragment";
    //线索明细
    public static final String CLUE_DETAIL_CUSTOMER_INFO_FRAGMENT = "/hswk/clue_detail_customer_info_fragment";
    /**
     * Fragment paths are fetched with Router.route2Fragment or hosted by passing them to
     * Router.route2Container.
     */
    public static final String HOME_FRAGMENT = "/hswk/home_fragment";
    public static final String CLUE_LIST_FRAGMENT = "/hswk/clue_list_fragment";

    //容器
    public static final String CONTAINER_ACTIVITY = "/hswk/container_activity";
    /**
     * route2BrowserActivity opens this path with the BrowserInfo extra info. route2Container opens
     * CONTAINER_ACTIVITY above with the target path under routerPath.
     */
    public static final String BROWSER_ACTIVITY = "/hswk/browser_activity";


    /**
     * Activity paths are opened with Router.route2Activity, or route2Activity4Result when a result
     * is needed.
     */
    public static final String LOGIN_ACTIVITY = "/hswk/login_activity";
    public static final String MAIN_ACTIVITY = "/hswk/main_activity";
    public static final String PICK_CAR_FRAGMENT = "/hswk/pick_car_fragment";
    public static final String CAR_BRAND_PICKER_FRAGMENT = "/hswk/car_brand_picker_fragment";
    public static final String CLIENT_LIST_PLACE_HOLDER_FRAGMENT = "/hswk/client_list_place_holder_fragment";
    public static final String STORE_CLIENT_LIST_PLACE_HOLDER_FRAGMENT = "/hswk/store_client_list_place_holder_fragment";
    public static final String MISSION_DETAIL_FRAGMENT = "/hswk/mission_detail_fragment";
    public static final String TAKE_PHOTO_ACTIVITY = "/hswk/take_photo_activity";
    /**
     * Separate from PERFORMANCE_BOARD_PICK_DATE_FRAGMENT below, which has its own path.
     */
    public static final String PICK_DATE_FRAGMENT = "/hswk/pick_date_fragment";
    //业绩看板界面日期选择
    public static final String PERFORMANCE_BOARD_PICK_DATE_FRAGMENT = "/hswk/performance_board_pick_date_fragment";
    public static final String TODAY_PERFORMANCE_FRAGMENT = "/hswk/today_performance_fragment";
    //每日任务界面
    public static final String DAILY_TASK_FRAGMENT = "/hswk/daily_task_fragment";
    //每日任务界面占位Fragment
    public static final String DAILY_TASK_PLACE_HOLDER_FRAGMENT = "/hswk/daily_task_place_holder_fragment";
    public static final String DOWNLOADQR_FRAGMENT = "/hswk/downloadqr_fragment";
    //金融计算器
    public static final String FINANCE_CALCULATOR_FRAGMENT = "/hswk/finance_calculator_fragment";
    //金融计算器选车款
    public static final String CALCULATOR_CAR_PICKER_FRAGMENT = "/hswk/calculator_car_picker_fragment";
    //正在热推的优惠活动
    public static final String MARKET_ACTIVITIES_FRAGMENT = "/hswk/market_activities_fragment";
    //战败客户池
    public static final String DEFEAT_CUSTOMER_POOL_FRAGMENT = "/hswk/defeat_customer_pool_fragment";
    //搜索fragment
    public static final String SEARCH_FRAGMENT = "/hswk/search_fragment";
    //搜索activity
    public static final String SEARCH_ACTIVITY = "/hswk/search_activity";

}
