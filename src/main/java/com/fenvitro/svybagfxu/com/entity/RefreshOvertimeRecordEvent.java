package com.fenvitro.svybagfxu.com.entity;

/** EventBus event. */
public class RefreshOvertimeRecordEvent {
}
