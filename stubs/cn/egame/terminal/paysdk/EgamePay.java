// Stand-in for the carrier's billing SDK. It takes no money: every payment answers unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;

/**
 * Calls just log; pay reports failure -1 at once, exit shows a two-button dialog.
 */
public class EgamePay {
    public static void init(Activity activity) {
        Log.i("EgamePay", "init " + activity);
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i("EgamePay", "pay " + params);
        listener.payFailed(params, -1);
    }

    public static void exit(Activity activity, EgameExitListener listener) {
        new AlertDialog.Builder(activity).setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> listener.exit())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    public static void moreGame(Activity activity) {
        Log.i("EgamePay", "moreGame " + activity);
    }
}
