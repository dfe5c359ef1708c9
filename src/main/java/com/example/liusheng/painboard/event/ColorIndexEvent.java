/*
 * EventBus payload carrying a palette position; ColorSelectFragment posts -1 when random color is
 * switched on.
 */
package com.example.liusheng.painboard.event;

//选择笔颜色
public class ColorIndexEvent extends BaseEvent {

    private int position;
    public ColorIndexEvent(String tag, int position) {
        super(tag);
        this.position = position;
    }
    public int getPosition(){
        return position;
    }
}
