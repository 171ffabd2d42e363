/*
 * Exercises UIUtils' progress dialog calls on a Robolectric activity, tracking dialogs through
 * ShadowDialog's latest-dialog record.
 */
package com.peltavik.www.zhcommon.utils;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UIUtilsTest {

    // 两组方法共用一个进度框：新的顶替旧的，任一组都能关掉
    @Test
    public void oneProgressDialogForBothPairs() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UIUtils.showProgress(a, "1");
        Dialog first = ShadowDialog.getLatestDialog();
        UIUtils.showProgressDialog(a, "2");
        assertFalse(first.isShowing());
        UIUtils.closeProgress();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The dialog from the second call is a new object, not the first one shown again.
        assertTrue(first != ShadowDialog.getLatestDialog());
    }
}
