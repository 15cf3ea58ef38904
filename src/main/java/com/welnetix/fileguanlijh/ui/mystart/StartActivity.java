/*
 * Decides at startup whether to show the first-open consent dialog or go straight to the splash
 * ad. If the first_open preference is true (it is true when unset), a non-cancelable
 * FirstOpenDialog of 600 by 310 dp is shown. The dialog's buttons come back as String events
 * through EventBus and are handled on the main thread in onActionFinish. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.welnetix.fileguanlijh.ui.mystart;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.ui.dialog.LinsActivity;
import com.welnetix.fileguanlijh.ui.dialog.YisiActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.DpUtils;
import common.FirstOpenDialog;
import sharedprefs.SharedPreferencesUtil;

public class StartActivity extends AppCompatActivity {
private FirstOpenDialog firstOpenDialog;
/**
 * Starts at 0, so the first FINSH event always shows the warning toast.
 */
private long lastBackPressTime;

/**
 * 接收EventBus事件，处理 Dialog 返回的 actionCode
 */
    @Subscribe(threadMode = ThreadMode.MAIN)
public void onActionFinish(String actionCode) {
        // "01" and "02" open LinsActivity and YisiActivity on top of this screen. "STAR" moves on
        // to the splash ad and closes this screen.
        if ("01".equals(actionCode)) {
        // 第一条按钮逻辑
        startActivity(new Intent(this, LinsActivity.class));
        } else if ("02".equals(actionCode)) {
        startActivity(new Intent(this, YisiActivity.class));

        } else if ("STAR".equals(actionCode)) {
        startActivity(new Intent(this, SplashActivity3.class));
        finish();
        } else if ("FINSH".equals(actionCode)) {
            // A second FINSH within 2000 ms closes the screen. For example, a first event at t and
            // a second at t+1500 finish it, because 1500 is not over 2000; a second at t+2500
            // shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "亲您不同意，我们无法开展服务，再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // 注册 EventBus
        EventBus.getDefault().register(this);
        boolean firstopen = SharedPreferencesUtil.getBoolean(this, "first_open", Boolean.TRUE);
        if (firstopen) {
            firstOpenDialog = new FirstOpenDialog(
                    DpUtils.dpToPx(this, 600.0F),
                    DpUtils.dpToPx(this, 310.0F),
                    this
            );
            firstOpenDialog.setCancelable(false); // 防止点击外部关闭
            firstOpenDialog.show();
        } else {
            // When it is not the first open, the dialog is skipped and the screen goes straight to
            // the splash ad.
            startActivity(new Intent(this, SplashActivity3.class));
            finish();
        }
    }

@Override
protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
