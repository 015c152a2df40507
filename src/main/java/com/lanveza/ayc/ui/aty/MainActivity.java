/*
 * Hosts the app's main screen. Each of its four bottom radio buttons swaps in a fragment through
 * replace from BaseActivity. IntentFlag, read from the launch extras, picks the first fragment and
 * the checked tab in initViews. The back key needs two presses within two seconds to quit.
 */
package com.lanveza.ayc.ui.aty;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.BaseActivity;
import com.lanveza.ayc.ui.frg.Charge_Frag;
import com.lanveza.ayc.ui.frg.Mine_Frag;
import com.lanveza.ayc.ui.frg.Search_Frag;
import com.lanveza.ayc.ui.frg.Trends_Frag;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.nav_rbCd)
    RadioButton nav_rbcd;
    @Bind(R.id.nav_rbXz)
    RadioButton nav_rbXz;
    @Bind(R.id.nav_rbDt)
    RadioButton nav_rbDt;
    @Bind(R.id.nav_rbMine)
    RadioButton nav_rbMine;
    /**
     * Set to the live activity in initViews so other code can reach it statically; nothing here
     * clears it.
     */
    public static MainActivity instance = null;

    /**
     * Time of the last back press that showed the hint. Because it starts at 0, the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;

    private int IntentFlag = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Requires an Integer under the key IntentFlag; the cast unboxes it.
        IntentFlag = (int) extras.get("IntentFlag");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        instance = this;
        nav_rbcd.setOnClickListener(this);
        nav_rbXz.setOnClickListener(this);
        nav_rbDt.setOnClickListener(this);
        nav_rbMine.setOnClickListener(this);
        // Flag 2 opens the search fragment with its tab checked, and 4 opens the mine fragment
        // with its tab checked. Any other value opens search with no tab checked.
        if (IntentFlag == 2) {
            replace(new Search_Frag());
            nav_rbXz.setChecked(true);
        } else if (IntentFlag == 4) {
            replace(new Mine_Frag());
            nav_rbMine.setChecked(true);
        } else {
            replace(new Search_Frag());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nav_rbCd:
                replace(new Charge_Frag());
                break;
            case R.id.nav_rbXz:
                replace(new Search_Frag(), "");
                break;
            case R.id.nav_rbDt:
                replace(new Trends_Frag());
                break;
            case R.id.nav_rbMine:
                replace(new Mine_Frag());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last hint shows the hint and restarts the
            // window. A press inside the window finishes and ends the process: for example, a
            // press 1500 ms after the hint exits.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning without calling super keeps the default back handling from closing the
            // activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
