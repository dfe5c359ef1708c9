/*
 * Root of the EventBus payloads here; the tag argument is discarded.
 */
package com.example.liusheng.painboard.event;

/**
 * EventBus传递参数基类
 *
 * */
public class BaseEvent {
    public BaseEvent(String tag){
    }
}
