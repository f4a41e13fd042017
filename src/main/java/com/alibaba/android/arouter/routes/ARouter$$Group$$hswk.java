/*
 * Fills the route table for the "hswk" group of the ARouter navigation library, pairing each path
 * string with a screen class. loadInto writes into a map the caller owns and returns nothing, so
 * the caller keeps every entry it adds. Each value is a RouteMeta that records whether the target
 * is an activity or a fragment, the class to open, its path, its group, and, for some activities,
 * the names of the extras that are injected into it. Every path here starts with "/hswk/", which
 * matches the group name passed to each entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calratec.hshc.sales.ui.BrowserActivity;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.TestFragment;
import com.calratec.hshc.sales.ui.client.AddNewOrderlFragment;
import com.calratec.hshc.sales.ui.client.ChangeNameBaseFragment;
import com.calratec.hshc.sales.ui.client.ClientListFragment;
import com.calratec.hshc.sales.ui.client.ClientListPlaceHolderFragment;
import com.calratec.hshc.sales.ui.client.ClueDetailCustomerFragment;
import com.calratec.hshc.sales.ui.client.ClueDetailFragment;
import com.calratec.hshc.sales.ui.client.ClueDetailInfoFragment;
import com.calratec.hshc.sales.ui.client.ClueDetailOrderFragment;
import com.calratec.hshc.sales.ui.client.ClueNewDetailFragment;
import com.calratec.hshc.sales.ui.client.CustomerCardFragment;
import com.calratec.hshc.sales.ui.client.CustomerCardSonFragment;
import com.calratec.hshc.sales.ui.client.DefeatCustomerPoolFragment;
import com.calratec.hshc.sales.ui.client.EditClueInfoFragment;
import com.calratec.hshc.sales.ui.client.EditCustomerProfileFragment;
import com.calratec.hshc.sales.ui.client.MarketActivitesFragment;
import com.calratec.hshc.sales.ui.client.MissionDetailFragment;
import com.calratec.hshc.sales.ui.client.MultiChooseCouponsFragment;
import com.calratec.hshc.sales.ui.client.OrderInfoFragment;
import com.calratec.hshc.sales.ui.client.OrderRunningRecordFragment;
import com.calratec.hshc.sales.ui.client.PickCarsFragment;
import com.calratec.hshc.sales.ui.client.PickDateFragment;
import com.calratec.hshc.sales.ui.client.PreOrderFragment;
import com.calratec.hshc.sales.ui.client.SearchActivity;
import com.calratec.hshc.sales.ui.client.SearchFragment;
import com.calratec.hshc.sales.ui.client.StoreClientListPlaceHolderFragment;
import com.calratec.hshc.sales.ui.client.contractinterview.ChangeNameFragment;
import com.calratec.hshc.sales.ui.client.contractinterview.InterviewDetailFragment;
import com.calratec.hshc.sales.ui.client.contractinterview.InterviewDoneListFragment;
import com.calratec.hshc.sales.ui.client.contractinterview.InterviewListActivity;
import com.calratec.hshc.sales.ui.client.contractinterview.InterviewQueueListFragment;
import com.calratec.hshc.sales.ui.client.contractinterview.InterviewWaitingListFragment;
import com.calratec.hshc.sales.ui.client.contractinterview.VideoCallActivity;
import com.calratec.hshc.sales.ui.face_recognition.CheckIdCardActivity;
import com.calratec.hshc.sales.ui.face_recognition.LivenessActivity;
import com.calratec.hshc.sales.ui.face_recognition.LivenessResultActivity;
import com.calratec.hshc.sales.ui.home.AddNewClueFragment;
import com.calratec.hshc.sales.ui.home.AddNewFollowUpFragment;
import com.calratec.hshc.sales.ui.home.CarBrandPickerFragment;
import com.calratec.hshc.sales.ui.home.CheckNumberFragment;
import com.calratec.hshc.sales.ui.home.ChooseCustomerManagerFragment;
import com.calratec.hshc.sales.ui.home.EditBuyCarWillFragment;
import com.calratec.hshc.sales.ui.home.EditClientArchivesFragment;
import com.calratec.hshc.sales.ui.home.HomeFragment;
import com.calratec.hshc.sales.ui.home.MarketingCenterFragment;
import com.calratec.hshc.sales.ui.home.WillDistributionListFragment;
import com.calratec.hshc.sales.ui.home.announcement.AnnouncementListFragment;
import com.calratec.hshc.sales.ui.home.announcement.AnnouncementTypeGridFragment;
import com.calratec.hshc.sales.ui.home.brand_barn.AllCarStyleListFragment;
import com.calratec.hshc.sales.ui.home.brand_barn.CalculateMoneyAgainFragment;
import com.calratec.hshc.sales.ui.home.brand_barn.CarBrandBarnFragment;
import com.calratec.hshc.sales.ui.home.brand_barn.CarDetailFragment;
import com.calratec.hshc.sales.ui.home.brand_barn.RecommendModelListFragment;
import com.calratec.hshc.sales.ui.home.calculator.CalculatorCarPickerFragment;
import com.calratec.hshc.sales.ui.home.calculator.EditClueDetailFragment;
import com.calratec.hshc.sales.ui.home.calculator.FinanceCalculatorFragment;
import com.calratec.hshc.sales.ui.home.check_inventory.CheckAssetFragment;
import com.calratec.hshc.sales.ui.home.check_inventory.CheckAssetOperationFragment;
import com.calratec.hshc.sales.ui.home.check_inventory.CheckAssetPlaceHolderFragment;
import com.calratec.hshc.sales.ui.home.check_inventory.RegisterCarFragment;
import com.calratec.hshc.sales.ui.home.check_inventory.RegisterCargoFragment;
import com.calratec.hshc.sales.ui.home.check_inventory.TakePhotoActivity;
import com.calratec.hshc.sales.ui.home.daily_task.DailyTaskFragment;
import com.calratec.hshc.sales.ui.home.daily_task.DailyTaskPlaceHolderFragment;
import com.calratec.hshc.sales.ui.home.performane_board.PerformanceBoardFragment;
import com.calratec.hshc.sales.ui.home.performane_board.PerformanceBoardPickDateFragment;
import com.calratec.hshc.sales.ui.home.request_offer.ApplyForCouponsFragment;
import com.calratec.hshc.sales.ui.home.request_offer.CouponsTaskDetailFragment;
import com.calratec.hshc.sales.ui.home.request_offer.RequestCouponsFragment;
import com.calratec.hshc.sales.ui.home.request_offer.RequestCouponsItemFragment;
import com.calratec.hshc.sales.ui.home.statement.StatementFirstListFragment;
import com.calratec.hshc.sales.ui.home.statement.StatementSecondListFragment;
import com.calratec.hshc.sales.ui.mine.AboutFragment;
import com.calratec.hshc.sales.ui.mine.DownloadQrFragment;
import com.calratec.hshc.sales.ui.mine.FeedbackFragment;
import com.calratec.hshc.sales.ui.mine.GenerateQCCodeFragment;
import com.calratec.hshc.sales.ui.mine.LoginActivity;
import com.calratec.hshc.sales.ui.mine.MineFragment;
import com.calratec.hshc.sales.ui.mine.ModifyPhoneNumberFragment;
import com.calratec.hshc.sales.ui.mine.MyMessageFragment;
import com.calratec.hshc.sales.ui.mine.SavePhoneNumberFragment;
import com.calratec.hshc.sales.ui.order.OrderListFragment;
import com.calratec.hshc.sales.ui.order.OrderListPlaceHolderFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and keeps no state between calls, so any instance or any number of calls to
 * loadInto produce the same set of entries. The class's only job is to satisfy the IRouteGroup
 * contract, so that the library can ask for this group's routes only when a path in "hswk" is
 * first needed.
 */
public class ARouter$$Group$$hswk implements IRouteGroup {
  /**
   * Adds one entry per path to atlas using Map.put, so an entry the caller already holds under the
   * same key is replaced rather than merged. Nothing is removed or cleared first, so entries from
   * other groups in the same map stay as they are. A null atlas fails with a NullPointerException
   * at the first put, before any entry is added. Each call builds fresh RouteMeta objects and
   * fresh parameter maps, so the caller owns the new objects.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Shows the pattern every entry follows: RouteMeta.build takes the route type, the destination
    // class, the path, the group, a map of extra names to type codes, a priority and an
    // extra-flags int. Routes with no injectable extras pass null for the map. Every entry passes
    // -1 and Integer.MIN_VALUE as the last two arguments, so no route here gets its own priority
    // or flag value.
    atlas.put("/hswk/about_fragment", RouteMeta.build(RouteType.FRAGMENT, AboutFragment.class, "/hswk/about_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The map key and the third argument to build are the same string. The key is what navigation
    // looks up, and the third argument is the path stored inside the RouteMeta, so an edit to one
    // of them needs the same edit to the other.
    atlas.put("/hswk/add_new_follow_up_fragment", RouteMeta.build(RouteType.FRAGMENT, AddNewFollowUpFragment.class, "/hswk/add_new_follow_up_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path spells "order", but the class name spells "Orderl". Anyone searching for this
    // screen by class name has to use the class spelling, and calls that navigate to it have to
    // use the path spelling.
    atlas.put("/hswk/add_new_order_fragment", RouteMeta.build(RouteType.FRAGMENT, AddNewOrderlFragment.class, "/hswk/add_new_order_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/all_car_style_list_fragment", RouteMeta.build(RouteType.FRAGMENT, AllCarStyleListFragment.class, "/hswk/all_car_style_list_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/announcement_list_fragment", RouteMeta.build(RouteType.FRAGMENT, AnnouncementListFragment.class, "/hswk/announcement_list_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/announcement_type_grid_fragment", RouteMeta.build(RouteType.FRAGMENT, AnnouncementTypeGridFragment.class, "/hswk/announcement_type_grid_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/apply_for_coupons_fragment", RouteMeta.build(RouteType.FRAGMENT, ApplyForCouponsFragment.class, "/hswk/apply_for_coupons_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // Builds the first non-null parameter map, using double-brace initialization. This is an
    // anonymous HashMap subclass whose instance initializer puts one pair: the extra name "info"
    // and the integer code the library uses to choose how to read that extra when injecting it.
    // Because the map is created inside an instance method, each such anonymous map also holds a
    // reference to this group object.
    atlas.put("/hswk/browser_activity", RouteMeta.build(RouteType.ACTIVITY, BrowserActivity.class, "/hswk/browser_activity", "hswk", new HashMap<String, Integer>() {{put("info", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/calculate_money_again_fragment", RouteMeta.build(RouteType.FRAGMENT, CalculateMoneyAgainFragment.class, "/hswk/calculate_money_again_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/calculator_car_picker_fragment", RouteMeta.build(RouteType.FRAGMENT, CalculatorCarPickerFragment.class, "/hswk/calculator_car_picker_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/car_brand_barn_fragment", RouteMeta.build(RouteType.FRAGMENT, CarBrandBarnFragment.class, "/hswk/car_brand_barn_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/car_brand_picker_fragment", RouteMeta.build(RouteType.FRAGMENT, CarBrandPickerFragment.class, "/hswk/car_brand_picker_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/car_detail_fragment", RouteMeta.build(RouteType.FRAGMENT, CarDetailFragment.class, "/hswk/car_detail_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // Two routes differ only by "_base". The base route and the plain route point to classes in
    // different packages, one under client and one under client.contractinterview, so the path
    // alone does not show which package the screen lives in.
    atlas.put("/hswk/change_name_base_fragment", RouteMeta.build(RouteType.FRAGMENT, ChangeNameBaseFragment.class, "/hswk/change_name_base_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/change_name_fragment", RouteMeta.build(RouteType.FRAGMENT, ChangeNameFragment.class, "/hswk/change_name_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/check_asset_operation_fragment", RouteMeta.build(RouteType.FRAGMENT, CheckAssetOperationFragment.class, "/hswk/check_asset_operation_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // This is an ACTIVITY route, so navigating to it starts the activity rather than returning an
    // object. It passes null for parameters, which means no extras are declared here for automatic
    // injection into CheckIdCardActivity.
    atlas.put("/hswk/check_id_card_activity", RouteMeta.build(RouteType.ACTIVITY, CheckIdCardActivity.class, "/hswk/check_id_card_activity", "hswk", null, -1, Integer.MIN_VALUE));
    // The path says "check_inventory", but the class is CheckAssetFragment. The next line follows
    // the same naming, pointing check_inventory_place_holder_fragment to
    // CheckAssetPlaceHolderFragment. Renaming either the class or the path leaves the other
    // unchanged, so call sites keep working only if the path string stays as written.
    atlas.put("/hswk/check_inventory_fragment", RouteMeta.build(RouteType.FRAGMENT, CheckAssetFragment.class, "/hswk/check_inventory_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/check_inventory_place_holder_fragment", RouteMeta.build(RouteType.FRAGMENT, CheckAssetPlaceHolderFragment.class, "/hswk/check_inventory_place_holder_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/choose_customer_manager_fragment", RouteMeta.build(RouteType.FRAGMENT, ChooseCustomerManagerFragment.class, "/hswk/choose_customer_manager_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/client_list_place_holder_fragment", RouteMeta.build(RouteType.FRAGMENT, ClientListPlaceHolderFragment.class, "/hswk/client_list_place_holder_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path adds "_info" that the class name ClueDetailCustomerFragment lacks. Code that
    // navigates to this customer screen must use the "clue_detail_customer_info_fragment" string,
    // not a name derived from the class.
    atlas.put("/hswk/clue_detail_customer_info_fragment", RouteMeta.build(RouteType.FRAGMENT, ClueDetailCustomerFragment.class, "/hswk/clue_detail_customer_info_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/clue_detail_fragment", RouteMeta.build(RouteType.FRAGMENT, ClueDetailFragment.class, "/hswk/clue_detail_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/clue_detail_info_fragment", RouteMeta.build(RouteType.FRAGMENT, ClueDetailInfoFragment.class, "/hswk/clue_detail_info_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/clue_detail_order_fragment", RouteMeta.build(RouteType.FRAGMENT, ClueDetailOrderFragment.class, "/hswk/clue_detail_order_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path says "clue_list", but the target is ClientListFragment. This differs from
    // client_list_place_holder_fragment above, which targets ClientListPlaceHolderFragment, so the
    // two list routes are named by different words even though their classes share the
    // "ClientList" prefix.
    atlas.put("/hswk/clue_list_fragment", RouteMeta.build(RouteType.FRAGMENT, ClientListFragment.class, "/hswk/clue_list_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/clue_new_detail_fragment", RouteMeta.build(RouteType.FRAGMENT, ClueNewDetailFragment.class, "/hswk/clue_new_detail_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // Declares two injectable extras for ContainerActivity, "routerPath" and "bundle", with
    // different type codes, so the library reads them in different ways when filling the
    // activity's fields. The code given to routerPath is the same one used later for "roomNum".
    // Adding an extra here requires a matching name and code, or it is not injected.
    atlas.put("/hswk/container_activity", RouteMeta.build(RouteType.ACTIVITY, ContainerActivity.class, "/hswk/container_activity", "hswk", new HashMap<String, Integer>() {{put("routerPath", 8); put("bundle", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/customer_card_fragment", RouteMeta.build(RouteType.FRAGMENT, CustomerCardFragment.class, "/hswk/customer_card_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/customer_card_son_fragment", RouteMeta.build(RouteType.FRAGMENT, CustomerCardSonFragment.class, "/hswk/customer_card_son_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path says "customer_manager_item_request", but the target is RequestCouponsItemFragment.
    // The next line pairs "customer_manager_request" with RequestCouponsFragment in the same way,
    // so the item route and its parent route both use the customer_manager prefix.
    atlas.put("/hswk/customer_manager_item_request", RouteMeta.build(RouteType.FRAGMENT, RequestCouponsItemFragment.class, "/hswk/customer_manager_item_request", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/customer_manager_request", RouteMeta.build(RouteType.FRAGMENT, RequestCouponsFragment.class, "/hswk/customer_manager_request", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/daily_task_fragment", RouteMeta.build(RouteType.FRAGMENT, DailyTaskFragment.class, "/hswk/daily_task_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/daily_task_place_holder_fragment", RouteMeta.build(RouteType.FRAGMENT, DailyTaskPlaceHolderFragment.class, "/hswk/daily_task_place_holder_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/defeat_customer_pool_fragment", RouteMeta.build(RouteType.FRAGMENT, DefeatCustomerPoolFragment.class, "/hswk/defeat_customer_pool_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path is written "downloadqr" with no separator, unlike most paths here. The key has to
    // be matched character for character, because the map's String keys compare exactly.
    atlas.put("/hswk/downloadqr_fragment", RouteMeta.build(RouteType.FRAGMENT, DownloadQrFragment.class, "/hswk/downloadqr_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/edit_buy_car_will_fragment", RouteMeta.build(RouteType.FRAGMENT, EditBuyCarWillFragment.class, "/hswk/edit_buy_car_will_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/edit_client_archives_fragment", RouteMeta.build(RouteType.FRAGMENT, EditClientArchivesFragment.class, "/hswk/edit_client_archives_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/edit_clue_detail_fragment", RouteMeta.build(RouteType.FRAGMENT, EditClueDetailFragment.class, "/hswk/edit_clue_detail_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/edit_clue_info_fragment", RouteMeta.build(RouteType.FRAGMENT, EditClueInfoFragment.class, "/hswk/edit_clue_info_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/edit_customer_profile_fragment", RouteMeta.build(RouteType.FRAGMENT, EditCustomerProfileFragment.class, "/hswk/edit_customer_profile_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // "feed_back" in the path splits the word that the class name FeedbackFragment writes as one,
    // so the path cannot be produced mechanically from the class name.
    atlas.put("/hswk/feed_back_fragment", RouteMeta.build(RouteType.FRAGMENT, FeedbackFragment.class, "/hswk/feed_back_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/finance_calculator_fragment", RouteMeta.build(RouteType.FRAGMENT, FinanceCalculatorFragment.class, "/hswk/finance_calculator_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path begins with an extra "fragment_" prefix and ends with "_fragment". The following
    // route, "fragment_check_phone_number", keeps the prefix but drops the suffix, and maps to
    // CheckNumberFragment.
    atlas.put("/hswk/fragment_add_new_clue_fragment", RouteMeta.build(RouteType.FRAGMENT, AddNewClueFragment.class, "/hswk/fragment_add_new_clue_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/fragment_check_phone_number", RouteMeta.build(RouteType.FRAGMENT, CheckNumberFragment.class, "/hswk/fragment_check_phone_number", "hswk", null, -1, Integer.MIN_VALUE));
    // The path says "qrcode", but the class is GenerateQCCodeFragment. A search by either spelling
    // finds only one side of this pairing.
    atlas.put("/hswk/generate_qrcode_fragment", RouteMeta.build(RouteType.FRAGMENT, GenerateQCCodeFragment.class, "/hswk/generate_qrcode_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/home_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/hswk/home_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/interview_detail_fragment", RouteMeta.build(RouteType.FRAGMENT, InterviewDetailFragment.class, "/hswk/interview_detail_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/interview_done_fragment", RouteMeta.build(RouteType.FRAGMENT, InterviewDoneListFragment.class, "/hswk/interview_done_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // This is an ACTIVITY route with null parameters. The fragments under the contractinterview
    // package, such as interview_done_fragment and interview_queue_fragment nearby, are separate
    // FRAGMENT routes, and nothing in this table links them to this activity.
    atlas.put("/hswk/interview_list_activity", RouteMeta.build(RouteType.ACTIVITY, InterviewListActivity.class, "/hswk/interview_list_activity", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/interview_queue_fragment", RouteMeta.build(RouteType.FRAGMENT, InterviewQueueListFragment.class, "/hswk/interview_queue_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/interview_waiting_Fragment", RouteMeta.build(RouteType.FRAGMENT, InterviewWaitingListFragment.class, "/hswk/interview_waiting_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/liveness_activity", RouteMeta.build(RouteType.ACTIVITY, LivenessActivity.class, "/hswk/liveness_activity", "hswk", null, -1, Integer.MIN_VALUE));
    // This route and the two below, login_activity and main_activity, each declare a single extra
    // ("isSuccessed", "isFromSplash", "needOpenBrowser") with the same type code, 0. The library
    // therefore reads all three extras the same way when injecting them.
    atlas.put("/hswk/liveness_result_activity", RouteMeta.build(RouteType.ACTIVITY, LivenessResultActivity.class, "/hswk/liveness_result_activity", "hswk", new HashMap<String, Integer>() {{put("isSuccessed", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/login_activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/hswk/login_activity", "hswk", new HashMap<String, Integer>() {{put("isFromSplash", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/main_activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/hswk/main_activity", "hswk", new HashMap<String, Integer>() {{put("needOpenBrowser", 0); }}, -1, Integer.MIN_VALUE));
    // "activities" in the path is spelled differently from "Activites" in the class name
    // MarketActivitesFragment. Navigation depends only on the path string.
    atlas.put("/hswk/market_activities_fragment", RouteMeta.build(RouteType.FRAGMENT, MarketActivitesFragment.class, "/hswk/market_activities_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/marketing_center_fragment", RouteMeta.build(RouteType.FRAGMENT, MarketingCenterFragment.class, "/hswk/marketing_center_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/mine_fragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/hswk/mine_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/mission_detail_fragment", RouteMeta.build(RouteType.FRAGMENT, MissionDetailFragment.class, "/hswk/mission_detail_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/modify_phone_number_fragment", RouteMeta.build(RouteType.FRAGMENT, ModifyPhoneNumberFragment.class, "/hswk/modify_phone_number_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/multi_choose_coupons_fragment", RouteMeta.build(RouteType.FRAGMENT, MultiChooseCouponsFragment.class, "/hswk/multi_choose_coupons_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/my_message_fragment", RouteMeta.build(RouteType.FRAGMENT, MyMessageFragment.class, "/hswk/my_message_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path says "offer_task_detail", but the class is CouponsTaskDetailFragment. Its package,
    // request_offer, uses the "offer" wording that the path follows.
    atlas.put("/hswk/offer_task_detail_fragment", RouteMeta.build(RouteType.FRAGMENT, CouponsTaskDetailFragment.class, "/hswk/offer_task_detail_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/order_info_fragment", RouteMeta.build(RouteType.FRAGMENT, OrderInfoFragment.class, "/hswk/order_info_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/order_list_fragment", RouteMeta.build(RouteType.FRAGMENT, OrderListFragment.class, "/hswk/order_list_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/order_list_place_holder_fragment", RouteMeta.build(RouteType.FRAGMENT, OrderListPlaceHolderFragment.class, "/hswk/order_list_place_holder_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path shortens the class name: "order_running" maps to OrderRunningRecordFragment, with
    // "record" dropped.
    atlas.put("/hswk/order_running_fragment", RouteMeta.build(RouteType.FRAGMENT, OrderRunningRecordFragment.class, "/hswk/order_running_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/performance_board_fragment", RouteMeta.build(RouteType.FRAGMENT, PerformanceBoardFragment.class, "/hswk/performance_board_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/performance_board_pick_date_fragment", RouteMeta.build(RouteType.FRAGMENT, PerformanceBoardPickDateFragment.class, "/hswk/performance_board_pick_date_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // The path is singular, "pick_car", while the class is PickCarsFragment, which is plural.
    atlas.put("/hswk/pick_car_fragment", RouteMeta.build(RouteType.FRAGMENT, PickCarsFragment.class, "/hswk/pick_car_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/pick_date_fragment", RouteMeta.build(RouteType.FRAGMENT, PickDateFragment.class, "/hswk/pick_date_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/pre_order_fragment", RouteMeta.build(RouteType.FRAGMENT, PreOrderFragment.class, "/hswk/pre_order_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/recommend_model_list_fragment", RouteMeta.build(RouteType.FRAGMENT, RecommendModelListFragment.class, "/hswk/recommend_model_list_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/register_car_fragment", RouteMeta.build(RouteType.FRAGMENT, RegisterCarFragment.class, "/hswk/register_car_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/register_cargo_fragment", RouteMeta.build(RouteType.FRAGMENT, RegisterCargoFragment.class, "/hswk/register_cargo_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/save_phone_number_fragment", RouteMeta.build(RouteType.FRAGMENT, SavePhoneNumberFragment.class, "/hswk/save_phone_number_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // Declares two extras that share code 3, "from" and "currentIndex", so both are injected the
    // same way. In a double-brace map, a repeated name would keep only the last put, because
    // HashMap.put replaces the value for an equal key. Here the two names differ, so both are
    // kept.
    atlas.put("/hswk/search_activity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/hswk/search_activity", "hswk", new HashMap<String, Integer>() {{put("from", 3); put("currentIndex", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/search_fragment", RouteMeta.build(RouteType.FRAGMENT, SearchFragment.class, "/hswk/search_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/statement_first_list_fragment", RouteMeta.build(RouteType.FRAGMENT, StatementFirstListFragment.class, "/hswk/statement_first_list_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/statement_second_list_fragment", RouteMeta.build(RouteType.FRAGMENT, StatementSecondListFragment.class, "/hswk/statement_second_list_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/store_client_list_place_holder_fragment", RouteMeta.build(RouteType.FRAGMENT, StoreClientListPlaceHolderFragment.class, "/hswk/store_client_list_place_holder_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // TakePhotoActivity is an ACTIVITY route, while the other check_inventory classes above, such
    // as register_car_fragment and register_cargo_fragment, are FRAGMENT routes.
    atlas.put("/hswk/take_photo_activity", RouteMeta.build(RouteType.ACTIVITY, TakePhotoActivity.class, "/hswk/take_photo_activity", "hswk", null, -1, Integer.MIN_VALUE));
    atlas.put("/hswk/test_fragment", RouteMeta.build(RouteType.FRAGMENT, TestFragment.class, "/hswk/test_fragment", "hswk", null, -1, Integer.MIN_VALUE));
    // Declares one extra, "roomNum", with code 8, the same code ContainerActivity gives
    // "routerPath". Both extras are therefore read the same way by the injector.
    atlas.put("/hswk/video_call_activity", RouteMeta.build(RouteType.ACTIVITY, VideoCallActivity.class, "/hswk/video_call_activity", "hswk", new HashMap<String, Integer>() {{put("roomNum", 8); }}, -1, Integer.MIN_VALUE));
    // Last put of the method. When loadInto returns, atlas holds these hswk entries alongside
    // whatever it held before, and each key points to the RouteMeta built here unless a later put
    // from elsewhere replaces it.
    atlas.put("/hswk/will_distribute_fragment", RouteMeta.build(RouteType.FRAGMENT, WillDistributionListFragment.class, "/hswk/will_distribute_fragment", "hswk", null, -1, Integer.MIN_VALUE));
  }
}
