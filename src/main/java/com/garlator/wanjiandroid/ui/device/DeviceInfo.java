/*
 * One list group: its title and the titles of its child rows, empty by default.
 */
package com.garlator.wanjiandroid.ui.device;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {

    public String groupTitle;

    public List<String> children = new ArrayList<>();

}
