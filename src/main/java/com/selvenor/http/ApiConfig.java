/*
 * Holds the backend base address, resolved once when the class loads, and a string path for each
 * endpoint; the private constructor keeps the class from being instantiated. Endpoint paths carry
 * no leading slash, matching the trailing slash of the default base address. Most fields are
 * constant expressions, so the compiler copies their text into calling classes, and a changed path
 * only takes effect once those callers are rebuilt. BASE_URL and the three h5 addresses built from
 * it are the exceptions and are read at run time.
 */
package com.selvenor.http;

// Backend address (setting "sales.api.base") and the relative paths of its endpoints.
public final class ApiConfig {

    /**
     * System.getProperty returns the default when sales.api.base is unset. The value is read once
     * when the class loads, so setting the property afterwards changes nothing. A replacement
     * value should end with a slash, because the h5 addresses below are built by plain
     * concatenation.
     */
    public static final String BASE_URL = System.getProperty("sales.api.base", "http://127.0.0.1:8089/");
    /**
     * A relative path like the endpoint paths below; nothing in this class joins it to BASE_URL.
     */
    public static final String UNENCRYPTED_URL = "app/plain";

    // start, login, session
    public static final String APP_VERSION_CHECK = "app/version/check";
    /**
     * Alias of APP_VERSION_CHECK with the same path, so both names reach one endpoint and change
     * together.
     */
    public static final String CHECK_VERSION = APP_VERSION_CHECK;
    public static final String SPLASH_AD = "app/splash_ad";
    public static final String LOGIN = "user/login";
    /**
     * Alias of LOGIN, with the same path.
     */
    public static final String LOGIN_URL = LOGIN;
    public static final String ACCOUNT_INFO_URL = "user/account_info";

    // home
    public static final String BANNER_URL = "home/banner";
    public static final String COUNTS_URL = "home/counts";

    // clues
    public static final String WILL_DISTRIBUTE_LIST = "clue/will_distribute/list";
    public static final String CUSTOMER_MANAGER_LIST = "clue/customer_manager/list";
    public static final String DISTRIBUTE_CLUE = "clue/distribute";
    public static final String RELEASE_CLUE = "clue/release";
    /**
     * CLIENT_LIST_URL and CUSTOMER_LIST_URL sit under different prefixes, client/ and customer/,
     * as do EDIT_CLIENT_ARCHIVES and EDIT_CUSTOMER_PROFILE below. They are separate endpoints, not
     * aliases.
     */
    public static final String CLIENT_LIST_URL = "client/list";
    public static final String CUSTOMER_LIST_URL = "customer/list";
    /**
     * These two paths sit under task/ even though they are grouped with the clue paths.
     */
    public static final String LIST_URL = "task/list";
    public static final String MISSION_URL = "task/mission";
    public static final String CHECK_PHONE_NUMBER = "clue/check_phone_number";
    public static final String CREATE_CLUE = "clue/create";
    public static final String CLUE_DETAIL = "clue/detail";
    public static final String ACTIVE_DEFEAT_CLUE = "clue/activate_defeat";
    public static final String GET_CAR_DATA = "clue/car_data";
    public static final String ADD_FOLLOW_UP = "clue/follow_up/add";
    public static final String EDIT_CLUE_INFO = "clue/info/edit";
    public static final String EDIT_BUY_CAR_WILL = "clue/buy_car_will/edit";
    public static final String EDIT_CLUE_DETAIL = "clue/detail/edit";
    public static final String EDIT_CUSTOMER_PROFILE = "customer/profile/edit";
    public static final String EDIT_CLIENT_ARCHIVES = "client/archives/edit";

    // option lists
    public static final String CONSULT_STYLE_LIST = "option/consult_style/list";
    public static final String COMMUNICATE_LIST = "option/communicate/list";
    /**
     * Alias of COMMUNICATE_LIST.
     */
    public static final String COMMUNICATE_STYLE_LIST = COMMUNICATE_LIST;
    public static final String INTENT_LEVEL = "option/intent_level/list";
    /**
     * Alias of INTENT_LEVEL.
     */
    public static final String INTENT_LEVEL_LIST = INTENT_LEVEL;
    public static final String BUY_LIKE = "option/buy_like/list";
    public static final String BUY_STYLE = "option/buy_style/list";
    public static final String MONEY_WILL = "option/money_will/list";
    public static final String CAR_FOR_LIST = "option/car_for/list";
    public static final String SPEED_BOX_LIST = "option/speed_box/list";
    public static final String CERTIFICATE_TYPE_LIST = "option/certificate_type/list";
    public static final String ID_TYPE_LIST = "option/id_type/list";
    public static final String CHANNEL_TREE = "option/channel/tree";
    public static final String OPTION_TREE = "option/tree";

    // pickers
    public static final String BRAND_LIST = "car/brand/list";
    public static final String SERIES_LIST = "car/series/list";
    public static final String MODEL_LIST = "car/model/list";
    public static final String MODEL_COLOR_LIST = "car/model_color/list";
    public static final String BRAND_CAR_STYLE_LIST = "car/brand_car_style/list";
    public static final String CAR_DETAIL = "car/detail";
    public static final String GET_PROVINCES = "region/provinces";
    public static final String GET_CITIES = "region/cities";
    public static final String GET_COUNTIES = "region/counties";
    public static final String STORE_TREE = "store/tree";
    public static final String MARKET_ACTIVITY_LIST = "market/activity/list";
    public static final String DISTRIBUTOR_LIST = "market/distributor/list";

    // orders
    public static final String ORDER_CUSTOMER_INFO = "order/customer_info";
    public static final String CAR_BY_VIN = "order/car_by_vin";
    public static final String CAR_OFFER_LIST = "order/car_offer/list";
    public static final String ADD_NEW_ORDER = "order/add";
    public static final String ORDER_INFO_URL = "order/info";
    public static final String ORDER_RUNNING_RECORD_URL = "order/running_record/list";

    // coupons
    public static final String COUPON_DATE_USABLE = "coupon/date_usable";
    public static final String CARD_LIST_URL = "coupon/card/list";
    public static final String COUPON_APPLY_LIST = "coupon/apply/coupon_list";
    public static final String COUPON_APPLY_COMMIT = "coupon/apply/commit";
    public static final String APPLY_RECORD_LIST = "coupon/apply_record/list";
    public static final String COUPON_DETAIL_URL = "coupon/apply/detail";
    public static final String OFFER_LIST_URL = "coupon/offer/list";
    public static final String COMMIT_APPROVAL_URL = "coupon/approval/commit";

    // mine
    public static final String FETCH_SMS_CODE_URL = "user/sms_code";
    public static final String SAVE_PHONE_NUMBER_URL = "user/phone/save";
    public static final String FEEDBACK = "user/feedback";

    // video interview
    public static final String WAITING_LIST_URL = "interview/waiting/list";
    public static final String INTERVIEW_QUEUE_LIST = "interview/queue/list";
    public static final String INTERVIEW_LIST = "interview/list";
    public static final String INTERVIEW_DETAIL = "interview/detail";
    public static final String UPLOAD_ID_CARD_IMAGES = "interview/id_card/upload";
    public static final String JOIN_QUEUE = "interview/queue/join";
    /**
     * Alias of JOIN_QUEUE; both names give the same path.
     */
    public static final String ENTER_QUEUE_URL = JOIN_QUEUE;
    public static final String INTERVIEW_QUEUE_ACTION = "interview/queue/action";

    // asset check
    public static final String CHECK_ASSET_LIST = "asset/check/list";
    public static final String TASK_DETAIL_LIST = "asset/task_detail/list";
    public static final String DELETE_TASK_CAR = "asset/task/car/delete";
    public static final String DELETE_TASK_ITEM = "asset/task/item/delete";
    public static final String SUBMIT_WORK = "asset/work/submit";
    public static final String GET_BASE64_IMAGE = "asset/image/base64";
    public static final String VIN_RECOGNITION = "asset/vin/recognize";
    public static final String SUBMIT_VIN_TASK = "asset/vin_task/submit";
    public static final String REGISTER_CARGO = "asset/cargo/register";

    // calculator, quotes, Tmall QR code
    public static final String SINGLE_RESULT = "calculator/single_result";
    /**
     * The calculator has its own brand and model list paths, separate from BRAND_LIST and
     * MODEL_LIST under car/ and from the tmall/ lists below.
     */
    public static final String CALCULATOR_BRAND_LIST = "calculator/brand/list";
    public static final String CALCULATOR_MODEL_LIST = "calculator/model/list";
    public static final String USED_BEFORE_BUY_FIRST_PAYMENT = "calculator/used_before_buy_first_payment";
    public static final String DOWN_PAYMENT_RATIO = "calculator/down_payment_ratio";
    public static final String CONCENTRATION_RESULT = "calculator/concentration_result";
    public static final String TMALL_BRAND_LIST = "tmall/brand/list";
    public static final String TMALL_SERIES_LIST = "tmall/series/list";
    public static final String TMALL_MODEL_LIST = "tmall/model/list";
    public static final String TERMS_URL = "tmall/terms";
    public static final String QCODE_URL = "tmall/qcode";

    // marketing, notices, reports
    public static final String ANNOUNCEMENT_CATEGORIES = "announcement/categories";
    /**
     * Alias of ANNOUNCEMENT_CATEGORIES.
     */
    public static final String ANNOUNCEMENT_CATEGORIES_URL = ANNOUNCEMENT_CATEGORIES;
    public static final String ANNOUNCEMENT_LIST = "announcement/list";
    public static final String DEPT_SALES_STATISTICS_URL = "statistics/dept_sales";
    public static final String STATEMENT_LIST = "statement/list";

    // web pages opened in the browser screen
    public static final String VEHICLE_SUPPLY_URL = BASE_URL + "h5/vehicle_supply";
    public static final String AGENT_PAGE_URL = BASE_URL + "h5/agent";
    public static final String MARKETING_TOOLS_URL = BASE_URL + "h5/marketing_tools";

    /**
     * Never called; the class exists only for its static fields.
     */
    private ApiConfig() {
    }
}
