/*
 * Stand-in for NiftyNotification's Effects: how a notification comes in (here, sliding down).
 */
package com.gitonway.lee.niftynotification.lib;

public enum Effects {
    slideIn
}
