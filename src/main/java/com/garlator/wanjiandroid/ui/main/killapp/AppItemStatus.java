/*
 * Pairs an AppItem with its selected, ignored and killed flags.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

/**
 * 被加速应用程序Item当前还在运行状态 Item对象
 */
public class AppItemStatus {
    public AppItem item;
    public boolean selected;
    public boolean ignored;// 忽略，不被杀死
    public boolean killed;// 内存清理后被杀死
}
