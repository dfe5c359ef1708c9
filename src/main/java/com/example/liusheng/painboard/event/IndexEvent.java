/*
 * EventBus payload carrying the position of the background tapped in BackgroundFragment.
 */
package com.example.liusheng.painboard.event;

public class IndexEvent extends BaseEvent {

    private int position;

    public IndexEvent(String tag, int position) {
        super(tag);
        this.position = position;

    }

    public int getPosition() {
        return position;
    }
}
