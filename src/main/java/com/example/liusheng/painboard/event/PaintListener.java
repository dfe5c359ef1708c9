package com.example.liusheng.painboard.event;

/**
 * Callbacks for changes in the drawing surface's editable and visible state, and for clearing it.
 */
public interface PaintListener {
    /**
     * 是否可编辑时回调
     *
     * @param enabled true:可编辑 false:不可编辑
     */
    void onEnabledChanged(boolean enabled);

    /**
     * 是否可见时回调
     *
     * @param visible true:可见 false:不可见
     */
    void onVisibilityChanged(boolean visible);

    /**
     * 点击清空按钮时回调
     */
    void onClear();
}
