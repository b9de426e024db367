/*
 * Empty class with no fields or methods; an instance carries no data beyond its type.
 */
package com.tencent.tv.qie.demandvideo.player;

public class VideoLabelEvent {
}
