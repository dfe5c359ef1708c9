/*
 * EventBus payload that BrushFragment posts when a different brush is tapped; it keeps the chosen
 * pen type and the tapped list position, read back through its two getters.
 */
package com.example.liusheng.painboard.event;

//选择笔类型
public class PenTypeEvent extends BaseEvent {

    com.example.liusheng.painboard.color.Pen.PenType penType;
    int position;
    public PenTypeEvent(String tag, com.example.liusheng.painboard.color.Pen.PenType penType, int index, int position) {
        super(tag);
        this.penType = penType;
        this.position = position;
    }

    public com.example.liusheng.painboard.color.Pen.PenType getPenType() {
        return penType;
    }

    public int getPosition(){
        return position;
    }
}
