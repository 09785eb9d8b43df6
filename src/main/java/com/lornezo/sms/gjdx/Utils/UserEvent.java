package com.lornezo.sms.gjdx.Utils;

/** EventBus event posted when the user accepted the agreement. */
public class UserEvent {
}
