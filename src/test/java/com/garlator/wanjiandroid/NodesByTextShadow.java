/*
 * Replaces the node search that Robolectric gives AccessibilityNodeInfo with a recursive walk: the
 * query is lowercased once, and every node in the subtree whose lowercased text contains it is
 * collected.
 */
package com.garlator.wanjiandroid;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

/**
 * Finds nodes by text as the platform does, case-insensitive and by part of the text; Robolectric
 * does not.
 */
@Implements(AccessibilityNodeInfo.class)
public class NodesByTextShadow extends ShadowAccessibilityNodeInfo {
    @RealObject
    private AccessibilityNodeInfo node;

    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        collect(node, text.toLowerCase(), found);
        return found;
    }

    /**
     * Depth-first, each node before its children, so results come in tree order. Nodes without
     * text are skipped but their children are still searched, and an empty query matches every
     * node that has text.
     */
    private static void collect(AccessibilityNodeInfo node, String text, List<AccessibilityNodeInfo> found) {
        if (node.getText() != null && node.getText().toString().toLowerCase().contains(text)) {
            found.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collect(node.getChild(i), text, found);
        }
    }
}
