/*
 * Shows a splash ad in a full-screen layout and then opens LogoActivity. onCreate schedules a
 * 3-second timeout on handler and then requests the ad. The ad callbacks and the timeout share the
 * isLoadedAD flag, and every path out goes through next(). If no callback has arrived when the
 * timeout fires, the app moves on; once one has, only onNoAD or onADClosed moves it on.
 */
package com.jalnerex.info.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnerex.info.ChannelTools;
import com.mo.ad.MOAD;
import com.mo.ad.control.MOADImpl;
import com.umeng.analytics.MobclickAgent;
import com.zalnovel.mxdlscq.LogoActivity;

import java.util.List;

public class SplashActivity extends Activity{

    private RelativeLayout relativeLayout;
    /**
     * Set by onNoAD, onADLoaded and onADInit; once true, the delayed message no longer calls
     * next().
     */
    private boolean isLoadedAD = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelTools.init(this);
        relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        setContentView(relativeLayout);
        // Fall through to the next screen if no ad has responded within 3 seconds
        handler.sendEmptyMessageDelayed(101, 3000);
        MOAD.showSplash(this, relativeLayout, new MOAD.MOADListener() {
            @Override
            public void onNoAD(int errCode) {
                isLoadedAD = true;
                System.out.println("onNoAD~~~"+errCode);
                next();
            }

            @Override
            public void onADLoaded(MOADImpl ad, List<? extends View> ads) {
                // A loaded ad keeps the splash up until the listener reports it closed.
                isLoadedAD = true;
            }

            @Override
            public void onADInit(MOADImpl ad) {
                isLoadedAD = true;
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADClosed() {
                next();
            }
        });
    }


    /**
     * finish() removes the splash from the back stack, so back does not return here. Runs once: a
     * later timeout or ad callback does nothing.
     */
    private void next() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, LogoActivity.class);
        startActivity(intent);
        finish();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message code is not checked; only 101 is ever posted.
            if (!isLoadedAD) {
                next();
            }
        }
    };

    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call below so the analytics session is paused and resumed
        // together with this screen.
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
