// Stand-in for an Aliyun EMAS push notification listener under the shrunk name a_2, as
// push.notification.EmasNotificationRegistry keeps lists of them; nothing calls it, so it has no members.
package com.aliyun.ams.emas.push.notification;

public interface a_2 {
}
