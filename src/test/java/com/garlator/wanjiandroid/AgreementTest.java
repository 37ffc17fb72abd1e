/*
 * Checks that AgreementView shows the user agreement or the privacy policy in a scrolling
 * TextView, depending on the mode string it gets. It also checks that the test-only TestActivity
 * is declared and lays out its content.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.galnovel.agreement.AgreementView;
import com.garlator.wanjiandroid.ui.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgreementTest extends AppTestBase {

    /**
     * Returns the first visible child, so whichever text the view chose to show is the one tested.
     * If no child is visible, the test fails.
     */
    private static TextView shown(AgreementView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (TextView) view.getChildAt(i);
            }
        }
        throw new AssertionError("nothing shown");
    }

    @Test
    public void modeOneShowsTheAgreementWithTheAppNameAndOtherModesThePolicy() {
        TextView agreement = shown(new AgreementView(app, "1"));
        String text = agreement.getText().toString();
        assertTrue(text.contains(app.getString(R.string.app_name)));
        // The agreement text must contain the app name and must not contain this literal.
        assertFalse(text.contains("xxxxxx"));
        assertTrue(agreement.getMovementMethod() instanceof ScrollingMovementMethod);

        TextView policy = shown(new AgreementView(app, "0"));
        assertTrue(policy.getText().toString().startsWith("本软件尊重并保护所有使用服务用户的个人隐私权"));
        assertTrue(policy.getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void testScreenIsRegisteredAndOpensItsLayout() throws Exception {
        // getActivityInfo throws NameNotFoundException when the component is not declared, so this
        // line alone fails the test if TestActivity is missing.
        app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, TestActivity.class), 0);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The content frame holds exactly one child, the layout the activity set.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
