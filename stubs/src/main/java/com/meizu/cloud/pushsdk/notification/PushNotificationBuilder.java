// Stand-in for part of the Meizu push SDK (no registry serves it). Push is not rebuilt:
// notification settings.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
