/*
 * Feeds a `LevelSelectDialog` the top level of the backend's channel tree. The watcher receives
 * the level type just picked, finds that item's children in the tree and sets them as the next
 * level. After the third pick, the confirm listener gets all three items and the dialog closes. A
 * second dialog gives an empty next level, and a single pick then confirms with no third item and
 * closes.
 */
package com.calratec.hshc.sales.widgets.levelselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.bean.ConfigItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Three cascading levels (the backend's channel tree), each next level loaded by the owner on a pick. */
public class LevelSelectDialogTest extends AppTest {
    /**
     * One entry per pick, type then name, e.g. "1门店".
     */
    private final List<String> changes = new ArrayList<>();
    private final ConfigItem[] result = new ConfigItem[3];

    @Test
    public void picksThroughThreeLevels() {
        MainActivity main = loginAs("13800000001");
        JSONArray tree = backend.state().options.getJSONArray("channels");
        LevelSelectDialog d = new LevelSelectDialog(main, items(tree));
        d.setDataSetChangedWatcher((dialog, type, one, two, three) -> {
            // Of the three items passed in, the one for the level that just changed.
            ConfigItem picked = type == 1 ? one : type == 2 ? two : three;
            changes.add(type + picked.getName());
            // Only levels 1 and 2 have a next level to load.
            if (type < 3) {
                dialog.setLevelData(type + 1, items(childrenOf(tree, picked.getValue())));
            }
        });
        d.setOnResultConfirmedListener((a, b, c) -> {
            result[0] = a;
            result[1] = b;
            result[2] = c;
        });
        d.show();
        ListView list = (ListView) d.findViewById(R.id.listView);
        // The seeded tree gives 2 top items, 2 under the first, then 3 under its first child; the
        // third pick (position 1) is "电话邀约".
        assertEquals(2, list.getAdapter().getCount());
        pick(list, 0);
        assertEquals(2, list.getAdapter().getCount());
        pick(list, 0);
        assertEquals(3, list.getAdapter().getCount());
        pick(list, 1);
        assertEquals("[1门店, 2到店, 3电话邀约]", changes.toString());
        assertEquals("CH0102", result[2].getValue());
        assertEquals("到店", result[1].getName());
        assertFalse(d.isShowing());

        changes.clear();
        d = new LevelSelectDialog(main, items(tree));
        d.setOnResultConfirmedListener((a, b, c) -> result[2] = c);
        d.setDataSetChangedWatcher((dialog, type, one, two, three) -> dialog.setLevelData(type + 1, new ArrayList<>()));
        d.show();
        pick((ListView) d.findViewById(R.id.listView), 1);
        assertNull(result[2]);
        assertFalse(d.isShowing());
    }

    private static void pick(ListView list, int position) {
        // Clicks with no view and the position as the row id.
        list.performItemClick(null, position, position);
    }

    private static List<ConfigItem> items(JSONArray a) {
        // Round-trips through JSON text so fastjson binds each node to `ConfigItem`.
        return JSON.parseArray(a.toJSONString(), ConfigItem.class);
    }

    /**
     * Depth-first search for the node whose value matches. It returns that node's children, or
     * null when nothing matches or the match has no children. The first match in preorder wins.
     */
    private static JSONArray childrenOf(JSONArray tree, String value) {
        for (Object o : tree) {
            JSONObject n = (JSONObject) o;
            if (value.equals(n.getString("value"))) {
                return n.getJSONArray("children");
            }
            // Descends only into non-matching nodes that have children.
            JSONArray c = n.getJSONArray("children") == null ? null : childrenOf(n.getJSONArray("children"), value);
            if (c != null) {
                return c;
            }
        }
        return null;
    }
}
