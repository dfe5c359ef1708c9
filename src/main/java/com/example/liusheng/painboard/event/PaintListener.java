package com.example.liusheng.painboard.event;

/**
 * Callbacks for changes in whether the drawing surface can redo and undo, and for clearing it.
 */
public interface PaintListener {
    /**
     * 是否可重做时回调
     *
     * @param enabled true:可重做 false:不可重做
     */
    void onRedoEnabledChanged(boolean enabled);

    /**
     * 是否可撤销时回调
     *
     * @param enabled true:可撤销 false:不可撤销
     */
    void onUndoEnabledChanged(boolean enabled);

    /**
     * 点击清空按钮时回调
     */
    void onClear();
}
