package com.torvevia.task;

/**
 * 任务中心完成任务退出界面
 */
public class TaskCenterFinishEvent {
}
