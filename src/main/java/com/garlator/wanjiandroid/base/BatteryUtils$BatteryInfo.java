package com.garlator.wanjiandroid.base;

public class BatteryUtils$BatteryInfo {
    public int level;
    public int voltage;
    public int temperature;
    public int health;
    public String technology;
}
