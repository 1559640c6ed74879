package com.norvavio.excellentclass.util;

import com.norvavio.excellentclass.bean.ItemBean;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Undo and redo stacks of the article editor. A new edit (add) clears the redo stack; the editor
 * moves records between the stacks with revoke/addRestore and restore/addOperate.
 */
public class EditArticleUtils {
    private final Deque<ItemBean> operates = new ArrayDeque<>();
    private final Deque<ItemBean> restores = new ArrayDeque<>();

    public void add(ItemBean bean) {
        operates.push(bean);
        restores.clear();
    }

    /**
     * Takes the latest undo record, or null when there is nothing to undo.
     */
    public ItemBean revoke() {
        return operates.poll();
    }

    /**
     * Takes the latest redo record, or null when there is nothing to redo.
     */
    public ItemBean restore() {
        return restores.poll();
    }

    public void addRestore(ItemBean bean) {
        restores.push(bean);
    }

    public void addOperate(ItemBean bean) {
        operates.push(bean);
    }
}
