/*
 * Routes purchase, exit and more-games requests into the EgamePay SDK and reports the results back
 * to Unity. The public string-taking methods only post a message to a static Handler built in
 * onCreate, and that Handler makes the SDK call on the thread that created it. Purchase outcomes
 * go to the Unity object "Unipay" through UnitySendMessage, each with a short toast. onCreate must
 * run before any request method, because it initialises the SDK and creates the Handler.
 */
package com.gartevan.magicwar.egame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UniPayAct extends com.unity3d.player.UnityPlayerActivity
{
	/**
	 * Set to the latest instance in onCreate, and used by Pay, egameexit and every toast.
	 */
	private static Activity mActivity;// unity activity
	private static final int PAY = 1;

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		mActivity = this;
		
		Log.e("____gxn", "gxn UniPayAct java test onCreate");
		EgamePay.init(this);

		// With no Looper given, the Handler binds to the thread running onCreate, so requests
		// posted from any thread reach the SDK on that thread.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case PAY://支付
				{
					Log.e("pay", "paypaypaypaypaypaypay");
					HashMap<String, String> payParams = new HashMap<String, String>();
					// msg.obj carries the item alias from mobiledianxinPay, and the cast assumes a
					// String was posted.
					payParams.put("toolsAlias", (String) msg.obj);
					payParams.put("priority", "sms");
					((UniPayAct) mActivity).Pay(payParams);
				}
					break;
				case EXIT://退出
					UniPayAct.this.egameexit();
					break;
				case MORE:
					UniPayAct.this.moreGame();
					break;
				default:
					Log.e("Message", "error ");
					break;
				}
			}
		};

	}
	/**
	 * Stays null until onCreate runs, so the request methods depend on onCreate having happened
	 * first.
	 */
	private static Handler handler;

	private static final int EXIT = 2;
	private static final int MORE = 3;
	
	private void Pay(HashMap<String, String> payParams)
	{
		Log.e("pay", "pay");
		EgamePay.pay(mActivity, payParams,
                new EgamePayListener() {
                    @Override
                    public void paySuccess(Map<String, String> params) {
                        // 购买成功
                        // "params"为支付道具信息
                        Log.e("pay", "sucess");
                        UnityPlayer.UnitySendMessage("Unipay", "mobilePaySucess", "");
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void payFailed(Map<String, String> params, int errorInt) {
                        // 购买失败
                        // "params"为支付道具信息，errorInt为错误码
                        Log.e("pay", "failed");
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        UnityPlayer.UnitySendMessage("Unipay", "mobilePayFailed", "");
                    }

                    @Override
                    public void payCancel(Map<String, String> params) {
                        // 购买取消
                        // "params"为支付道具信息

                        Log.e("pay", "cancel");
                        // A cancel sends the same mobilePayFailed message as a failure, so Unity
                        // sees both cases alike.
                        UnityPlayer.UnitySendMessage("Unipay", "mobilePayFailed", "");
                        Toast.makeText(mActivity, "支付取消", Toast.LENGTH_SHORT).show();
                    }
                }
        );
	}

    public void exitGame(String empty) {

        Log.e("____gxn", "gxn UniPayAct exit   " + empty);
        Message msg = handler.obtainMessage();// 获取一个空消息
        msg.what = EXIT; // 消息
        handler.sendMessage(msg); // 发送消息
    }

    public void moreGame(String empty){
        Message msg = handler.obtainMessage();// 获取一个空消息
        msg.what = MORE; // 消息
        handler.sendMessage(msg); // 发送消息
    }

    public void egameexit()
    {
		// The cancel callback does nothing, and the exit callback asks Unity through quitGame to
		// shut down rather than finishing this activity here.
		EgamePay.exit(mActivity, new EgameExitListener(){

			@Override
			public void cancel() {
			}

			@Override
			public void exit() {
				UnityPlayer.UnitySendMessage("Unipay", "quitGame", "");
				
			}});
	}

    public void moreGame()
	{
		Log.e("egame", "moreGame");
		EgamePay.moreGame(this);
	}
    
    public void mobiledianxinPay(String text) {

        Log.e("____gxn", "gxn UniPayAct java test buyItem   " + text);

        Message msg = handler.obtainMessage();// 获取一个空消息
        msg.what = PAY; // 消息
        // The alias string travels in msg.obj and becomes toolsAlias in the purchase parameters.
        msg.obj = text;
        handler.sendMessage(msg); // 发送消息
        }

}
