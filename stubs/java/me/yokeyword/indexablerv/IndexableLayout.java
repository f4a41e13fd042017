// Stand-in for IndexableRecyclerView's IndexableLayout: a FrameLayout whose RecyclerView shows header rows, then A-Z title rows each followed by its entities.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Has no side letter bar, unlike IndexableRecyclerView's layout, which shows one for jumping to a
 * letter group.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String OTHER_INDEX = "#";

    private final RecyclerView recyclerView;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<IndexableHeaderAdapter<?>> headerAdapters = new ArrayList<>();
    private IndexableAdapter<?> adapter;
    private int compareMode;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.changeListener = null;
        }
        this.adapter = adapter;
        adapter.changeListener = new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        };
        recyclerView.setAdapter(rowAdapter);
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> headerAdapter) {
        headerAdapters.add(headerAdapter);
        rebuild();
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    /**
     * Does nothing here, unlike IndexableRecyclerView, which shows a bubble in this color with the
     * current letter while the index bar is touched.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
    }

    private void rebuild() {
        if (adapter == null) {
            return;
        }
        List<Row> rows = new ArrayList<>();
        for (IndexableHeaderAdapter<?> header : headerAdapters) {
            if (header.indexTitle != null) {
                rows.add(new Row(TYPE_TITLE, header.indexTitle, null, -1, null));
            }
            if (header.datas != null) {
                for (Object data : header.datas) {
                    rows.add(new Row(header.getItemViewType(), null, data, -1, header));
                }
            }
        }
        List<? extends IndexableEntity> items = adapter.getItems();
        if (items != null) {
            Map<String, List<Row>> groups = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return OTHER_INDEX.equals(a) ? (OTHER_INDEX.equals(b) ? 0 : 1) : OTHER_INDEX.equals(b) ? -1 : a.compareTo(b);
                }
            });
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                String pinyin = toPinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
                String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_INDEX;
                List<Row> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                group.add(new Row(TYPE_CONTENT, pinyin, entity, i, null));
            }
            for (Map.Entry<String, List<Row>> group : groups.entrySet()) {
                if (compareMode != 0) {
                    Collections.sort(group.getValue(), new Comparator<Row>() {
                        @Override
                        public int compare(Row a, Row b) {
                            return a.text.compareTo(b.text);
                        }
                    });
                }
                rows.add(new Row(TYPE_TITLE, group.getKey(), null, -1, null));
                rows.addAll(group.getValue());
            }
        }
        rowAdapter.rows = rows;
        rowAdapter.notifyDataSetChanged();
    }

    private static String toPinyin(String text) {
        return text == null ? "" : Pinyin.toPinyin(text.trim(), "").toLowerCase();
    }

    private static final class Row {
        final int type;
        final String text;
        final Object data;
        final int originalPosition;
        final IndexableHeaderAdapter<?> header;

        Row(int type, String text, Object data, int originalPosition, IndexableHeaderAdapter<?> header) {
            this.type = type;
            this.text = text;
            this.data = data;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Row> rows = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter<?> header : headerAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("unknown view type " + viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.text);
            } else if (row.type == TYPE_CONTENT) {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, (IndexableEntity) row.data);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int current = holder.getAdapterPosition();
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (current >= 0 && listener != null) {
                            Row clicked = rows.get(current);
                            listener.onItemClick(v, clicked.originalPosition, current, clicked.data);
                        }
                    }
                });
            } else {
                ((IndexableHeaderAdapter) row.header).onBindContentViewHolder(holder, row.data);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
