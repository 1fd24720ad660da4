/*
 * Stand-in for the Unity game's activity, which SplashActivity opens by name: it makes the calls
 * the game makes into this project at its start and end, and nothing else.
 */
package ocean.nomad.survival.simulator;

import android.app.Activity;
import android.os.Bundle;

import com.example.ucad.ADManager;
import com.example.ucpaysdk.PayManager;
import com.ralretec.lysq.game.aligames.UcAdManager;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADManager.Init(this);
        PayManager.Init(this);
        PayManager.OnCreate(this);
        PayManager.CkeckPay();
        UcAdManager.getInstance().inserLoadAd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayManager.OnDestroy();
    }
}
