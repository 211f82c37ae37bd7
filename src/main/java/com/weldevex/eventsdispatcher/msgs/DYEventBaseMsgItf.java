package com.weldevex.eventsdispatcher.msgs;

/**
 * Marks a class as the payload of an event in DYEventMsgHolder.
 */
public interface DYEventBaseMsgItf {
}
