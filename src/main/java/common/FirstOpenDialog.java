package common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welnetix.fileguanlijh.R;

import org.greenrobot.eventbus.EventBus;

import sharedprefs.SharedPreferencesUtil;

/**
 * The consent dialog of the first launch. Its buttons answer on the default EventBus: "01" the
 * user agreement, "02" the privacy policy, "STAR" agree, "FINSH" refuse.
 */
public class FirstOpenDialog extends Dialog {
    private final int height;
    private final int width;

    public FirstOpenDialog(int height, int width, Context context) {
        super(context);
        this.height = height;
        this.width = width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_open);
        getWindow().setLayout(width, height);
        findViewById(R.id.tv_agreement).setOnClickListener(v -> EventBus.getDefault().post("01"));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> EventBus.getDefault().post("02"));
        findViewById(R.id.btn_refuse).setOnClickListener(v -> EventBus.getDefault().post("FINSH"));
        findViewById(R.id.btn_agree).setOnClickListener(this::agree);
    }

    private void agree(View view) {
        // Stored before "STAR": FileManagerApp starts up on it, and later launches read these.
        SharedPreferencesUtil.put(getContext(), "first_open", false);
        SharedPreferencesUtil.put(getContext(), "first_open2", true);
        dismiss();
        EventBus.getDefault().post("STAR");
    }
}
