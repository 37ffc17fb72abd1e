package com.garlator.wanjiandroid.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.garlator.wanjiandroid.ui.main.killapp.AppItemStatus;
import com.garlator.wanjiandroid.ui.main.killapp.floatwindow.KillAppFloatWindowManager;
import com.garlator.wanjiandroid.ui.main.killapp.type.KillBasePhone;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 通过辅助功能在应用详情页自动点击停止按钮并确认弹框
 */
public class KillAppAccessibilityService extends
		AccessibilityService {
	public static final String END_MARKER = "#END#";
	public static final String ERROR_MARKER = "#ERROR#";

	private Logger logger = Logger.getLogger(getClass()
			.getSimpleName());

	/**
	 * Shared static state. Events are ignored unless operating (with an item and a phone) or
	 * stopping (with a phone) is set.
	 */
	public static boolean operating = false;
	public static boolean serviceConnected = false;
	public static AppItemStatus appItemStatus;

	public static boolean stopping = false;
	private static boolean checkBoxClicked;

	private static KillBasePhone phone = null;

	private KillAppFloatWindowManager floatWindowManager;

	/**
	 * Clears the current item only. stopping and phone are left as they are.
	 */
	public static void reset() {
		operating = false;
		appItemStatus = null;
	}

	/**
	 * Must run before any event is handled. While phone is null, onAccessibilityEvent does
	 * nothing.
	 */
	public static void init(Context context) {
		checkBoxClicked = false;
		phone = KillBasePhone.create(Build.MANUFACTURER, context);
	}

	private void logNodeTree(AccessibilityNodeInfoCompat node) {
		if (node.getChildCount() == 0) {
			logger.info("ani " + "----------" + node.toString());
			return;
		}
		logger.info("anis " + "----------" + node.toString());
		int i = 0;
		while (i < node.getChildCount()) {
			logNodeTree(node.getChild(i));
			i += 1;
		}
	}

	private void logNode(AccessibilityNodeInfoCompat node, String s) {
		logger.debug(" " + s + "  " + node.getText()
				+ " " + node.getClassName() + " "
				+ node.getViewIdResourceName());
	}

	/**
	 * True when the class name starts with any of phone.dialogClasses. It is used to recognize
	 * confirmation dialogs.
	 */
	private static boolean isDialogClass(String className) {
		for (String prefix : phone.dialogClasses) {
			if (className.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Depth-first search that returns the first leaf whose class is CheckBox. A CheckBox with
	 * children is never returned.
	 */
	private AccessibilityNodeInfoCompat findCheckBox(
			AccessibilityNodeInfoCompat nodeInfoCompat) {
		AccessibilityNodeInfoCompat checkBox;
		if (nodeInfoCompat.getChildCount() == 0) {
			if (TextUtils.equals(
					"android.widget.CheckBox", nodeInfoCompat
							.getClassName())) {
				return nodeInfoCompat;
			}
		} else {
			int i = 0;
			while (i < nodeInfoCompat.getChildCount()) {
				checkBox = findCheckBox(nodeInfoCompat
						.getChild(i));
				if (checkBox != null) {
					return checkBox;
				}
				i += 1;
			}
		}
		return null;
	}

	/**
	 * The ignored flag makes this run once per item. The second call from clickStopButton then
	 * returns early.
	 */
	private synchronized void notifyFinish() {
		if (appItemStatus.ignored) {
			return;
		}
		operating = false;
		logger.info("---notifyFinishOperate ");
		appItemStatus.ignored = true;
		floatWindowManager.updateMainWindow(appItemStatus.item.packageName);
	}

	/**
	 * Texts are tried in order. The first text with any match wins, and its first node is returned
	 * whatever its class.
	 */
	private static AccessibilityNodeInfoCompat findStopButtonByText(
			AccessibilityNodeInfoCompat nodeInfoCompat) {
		for (String text : phone.stopButtonTexts) {
			List<AccessibilityNodeInfoCompat> nodes = null;
			try {
				nodes = nodeInfoCompat.findAccessibilityNodeInfosByText(text);
			} catch (Exception ex) {
			}
			if ((nodes != null) && (nodes.size() > 0)) {
				return nodes.get(0);
			}
		}
		return null;
	}

	private void dismissFloatWindow() {
		stopping = false;
		floatWindowManager.releasePreMainWindow();
	}

	/**
	 * Only the first text with matches is searched. If none of its nodes is a Button, later texts
	 * are not tried.
	 */
	private static AccessibilityNodeInfoCompat findButtonByText(
			AccessibilityNodeInfoCompat nodeInfoCompat) {
		for (String text : phone.ensureButtonTexts) {
			List<AccessibilityNodeInfoCompat> nodes = null;
			try {
				nodes = nodeInfoCompat.findAccessibilityNodeInfosByText(text);

			} catch (Exception ex) {
			}
			if ((nodes != null) && (nodes.size() > 0)) {
				// 只在第一个匹配到的文字对应的节点中查找按钮
				for (AccessibilityNodeInfoCompat node : nodes) {
					if (node.getClassName().equals(
							"android.widget.Button")) {
						return node;
					}
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * A disabled button or a failed click finishes the item. killed is still set whenever a stop
	 * button exists.
	 */
	private void clickStopButton() {
		boolean clicked = false;
		if (stopButton != null) {
			if (stopButton.isEnabled() && stopButton.isClickable()) {
				clicked = stopButton
						.performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
			} else {
				notifyFinish();
			}
			if (!clicked) {
				notifyFinish();
			}
			appItemStatus.killed = true;
			logger.debug(
					" stop button #enable#"
							+ stopButton.isEnabled()
							+ "#isClickable()#"
							+ stopButton.isClickable());
		}
	}

	/**
	 * Kept across events so the phoneType 2 branch can click it once the app name text shows.
	 */
	private AccessibilityNodeInfoCompat stopButton;

	@Override
	public void onAccessibilityEvent(
			AccessibilityEvent event) {
		if ((((operating) && (appItemStatus != null) && (phone != null)) || ((stopping) && (phone != null)))) {

			String className = event.getClassName() == null ? "" : event.getClassName().toString();
			AccessibilityNodeInfoCompat rootNode = AccessibilityEventCompat
					.asRecord(event).getSource();

			if (rootNode != null) {

				if (stopping) {
					// After the checkbox click, or off the detail page, only the dialog's confirm
					// button is handled.
					if ((checkBoxClicked) || (!className.startsWith(phone.detailPageClasses.get(0)))) {
						AccessibilityNodeInfoCompat confirmButton;
						if ((checkBoxClicked) && (isDialogClass(className))) {
							confirmButton = findButtonByText(rootNode);
							if (confirmButton != null) {
								// Returning here leaves stopping set, so a later event can retry
								// the click.
								if ((!confirmButton.isEnabled()) || (!confirmButton.isClickable())) {
									return;
								}
								confirmButton.performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
								confirmButton.recycle();
							}
							dismissFloatWindow();
						}

					} else {

						AccessibilityNodeInfoCompat checkBox = findCheckBox(rootNode);
						if (checkBox != null) {
							if (!checkBox.isChecked()) {
								checkBoxClicked = true;
								// The click goes to the checkbox's parent, not to the checkbox
								// node.
								boolean clicked = checkBox.getParent().performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
								checkBox.recycle();
								if (!clicked) {
									dismissFloatWindow();
								}
							} else {
								dismissFloatWindow();
							}
						} else {
							dismissFloatWindow();
						}

					}
				} else if (((className
						.startsWith(phone.detailPageClasses.get(0)))
						|| (className.startsWith(phone.detailPageClasses.get(1))))) {

					// selected means the confirm dialog was already handled. Coming back to the
					// detail page then ends this item.
					if ((appItemStatus.selected)
							&& (!appItemStatus.ignored)) {
						notifyFinish();
					} else {
						String label = appItemStatus.item.getLabel();
						logger.info("activity--------" + className + " "
								+ event.getEventType());
						logger.info("activity--------*" + label + "*"
								+ "----------");
						AccessibilityNodeInfoCompat stopBtn = findStopButtonByText(rootNode);
						if (stopBtn != null) {
							logNode(stopBtn, "found stop button");
							stopButton = stopBtn;
							clickStopButton();
						} else {
							notifyFinish();
							logger.debug("can't found stop button ");
						}
					}
				} else if (isDialogClass(className)
						&& event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
					logger.info("dialog-----" + className
							+ " " + event.getEventType() + " ");
					AccessibilityNodeInfoCompat button = findButtonByText(rootNode);

					if (button != null) {
						logNode(button, "dialog---found--button--");
						if ((button.isEnabled())
								&& (button.isClickable())) {
							button
									.performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
							button.recycle();
						}
						// Marked selected even when the button could not be clicked.
						appItemStatus.selected = true;
					} else {
						notifyFinish();

					}
				} else if ((!appItemStatus.selected)
						&& (!appItemStatus.killed)
						&& (phone.phoneType == 2)
						&& (className.startsWith(phone.textViewClass))) {
					CharSequence charSequence = rootNode.getText();

					if (TextUtils.equals(charSequence,
							appItemStatus.item.getLabel())) {
						logger.debug(
								"style 2----------" + charSequence
										+ "----------");

						if (stopButton != null) {
							clickStopButton();
						} else {
							notifyFinish();
						}

					}

				}

			}

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		operating = false;
		serviceConnected = false;
		// A null phone makes every later event a no-op until init runs again.
		phone = null;

		logger.debug(" onDestroy");
	}

	@Override
	public void onInterrupt() {
		operating = false;
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		logger.info(" onServiceConnected");
		serviceConnected = true;
		logger.info("data---" + Build.DEVICE + " " + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.PRODUCT + " "
				+ Build.HARDWARE + " " + Build.ID);
		floatWindowManager = KillAppFloatWindowManager.getInstance();
	}

	@Override
	public int onStartCommand(Intent intent, int flag,
			int startId) {
		logger.info(" onStartCommand");
		return super.onStartCommand(intent, flag, startId);
	}

}
