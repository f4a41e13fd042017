/*
 * Maps a function id to a drawable by its position in a fixed array. The ids are therefore
 * 0-based, and the array order must match them entry for entry.
 */
package com.selvenor.functions;

import com.selvenor.R;

// Icon of each home function, by the function id seeded in NavItemRepository.
public class FunctionIconUtils {

    private static final int[] ICONS = {
            R.drawable.home_icon_will_distribute,
            R.drawable.home_icon_clue_release,
            R.drawable.home_icon_daily_task,
            R.drawable.home_icon_add_clue,
            R.drawable.home_icon_tmall_qrcode,
            R.drawable.home_icon_calculator,
            R.drawable.home_icon_clue_pool,
            R.drawable.home_icon_video_interview,
            R.drawable.home_icon_marketing_center,
            R.drawable.home_icon_performance,
            R.drawable.home_icon_vehicle_supply,
            R.drawable.home_icon_product_quote,
            R.drawable.home_icon_announcement,
            R.drawable.home_icon_statement,
            R.drawable.home_icon_coupon_apply,
            R.drawable.home_icon_coupon_approval,
            R.drawable.home_icon_asset_check
    };

    public static int getFunctionIconResId(int index) {
        // Any id outside 0..16 yields 0, which Android never assigns to a resource, so callers
        // should treat 0 as no icon. For example, id 3 gives home_icon_add_clue.
        return index >= 0 && index < ICONS.length ? ICONS[index] : 0;
    }
}
