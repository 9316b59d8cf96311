package com.almefen.call.dialer.phone.speaking.caller.ringtone.service;

import android.service.notification.NotificationListenerService;

public class NotificationReceiverService extends NotificationListenerService {
}
