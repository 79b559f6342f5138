package com.torvivo.distribution.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * desc   : RecyclerView 工具类
 */
public class RecyclerViewUtils {

    /**
     * 首个条目或最后一个条目是否未完整可见
     *
     * @param recyclerView 目标 RecyclerView
     * @param itemCount    总条目数
     * @return 首尾条目未同时完整可见返回true, 否则返回false
     */
    public static boolean isNotAtEdges(RecyclerView recyclerView, int itemCount) {
        // Requires a LinearLayoutManager; any other type fails the cast. Example: 10 items, first
        // fully visible 0 and last 9 gives false; last 8 gives true.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return manager.findLastCompletelyVisibleItemPosition() + 1 != itemCount
                || manager.findFirstCompletelyVisibleItemPosition() != 0;
    }
}
