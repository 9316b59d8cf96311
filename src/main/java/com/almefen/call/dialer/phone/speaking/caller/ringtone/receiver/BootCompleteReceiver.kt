package com.almefen.call.dialer.phone.speaking.caller.ringtone.receiver

private val TAG: String = BootCompleteReceiver::class.java.simpleName
