/*
 * Robolectric tests open UniPayAct the way the launcher does and check what it hands the billing
 * SDK and the game. They read the lines that the stubbed EgamePay and UnityPlayer write to the log
 * under their own tags, along with the latest toast or dialog. launch() must run first in each
 * test, because setup() logs the EgamePay "init" line, so later checks read that tag from index 1.
 * logs() idles the main looper before reading, so posted callbacks have run.
 */
package com.gartevan.magicwar.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UniPayActTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The tests' own player, who pays. */
    @Implements(EgamePay.class)
    public static class ShadowPaidEgamePay {
        @Implementation
        public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
            listener.paySuccess(params);
        }
    }

    private UniPayAct launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This fails if the manifest's launcher activity is no longer UniPayAct.
        assertEquals(UniPayAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UniPayAct.class, intent).setup().get();
    }

    private static List<String> logs(String tag) {
        // Callbacks posted to the main thread only run when the looper idles, so skipping this can
        // leave their log lines missing.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    @Test
    public void launcherStartsUniPayAct() {
        assertEquals(List.of("init " + launch()), logs("EgamePay"));
    }

    @Test
    public void unityPlayerActivityStarts() {
        Intent intent = new Intent().setClassName(context, UnityPlayerActivity.class.getName());
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
    }

    @Test
    public void buyIsAnsweredUnpaid() {
        launch().mobiledianxinPay("5");
        // The code given to mobiledianxinPay arrives as toolsAlias, with priority sms.
        assertEquals("pay {priority=sms, toolsAlias=5}", logs("EgamePay").get(1));
        // The stub always answers payFailed, so the game hears of a failure and the user sees the
        // failure toast.
        assertEquals(List.of("Unipay.mobilePayFailed()"), logs("UnityPlayer"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoBuysEachPayTheirOwnCode() {
        UniPayAct activity = launch();
        activity.mobiledianxinPay("1");
        activity.mobiledianxinPay("2");
        // This checks that each call makes its own pay, in call order, with its own alias, and
        // never reuses the first code.
        assertEquals(List.of("pay {priority=sms, toolsAlias=1}", "pay {priority=sms, toolsAlias=2}"),
                logs("EgamePay").subList(1, 3));
    }

    @Test
    @Config(shadows = ShadowPaidEgamePay.class)
    public void paidBuySucceeds() {
        launch().mobiledianxinPay("5");
        assertEquals(List.of("Unipay.mobilePaySucess()"), logs("UnityPlayer"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> answerExit(UniPayAct activity, int button) {
        // The dialog comes from the stub's exit, and idling lets it appear before its buttons are
        // read.
        activity.exitGame("");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        return logs("UnityPlayer");
    }

    @Test
    public void exitQuitsWhenConfirmedAndGoesOnWhenCancelled() {
        UniPayAct activity = launch();
        // Logs build up over the test, so a list holding only quitGame after OK shows that Cancel
        // sent nothing to the game.
        assertEquals(List.of(), answerExit(activity, AlertDialog.BUTTON_NEGATIVE));
        assertEquals(List.of("Unipay.quitGame()"), answerExit(activity, AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void moreGameReachesBillingWithTheActivity() {
        UniPayAct activity = launch();
        activity.moreGame("");
        // The stub logs the activity's toString, so this match shows that the activity itself was
        // passed.
        assertEquals("moreGame " + activity, logs("EgamePay").get(1));
    }
}
