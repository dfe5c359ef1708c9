/*
 * EventBus payload holding one pen type, set by the constructor and read back by getPenType; the
 * tag goes to BaseEvent.
 */
package com.example.liusheng.painboard.event;

/**
 * 改变笔类型
 *
 *
 */
public class PenEvent extends BaseEvent {

    private com.example.liusheng.painboard.color.Pen.PenType penType;

    public PenEvent(String tag, com.example.liusheng.painboard.color.Pen.PenType penType) {
        super(tag);
        this.penType = penType;

    }

    public com.example.liusheng.painboard.color.Pen.PenType getPenType(){
        return penType;
    }
}
