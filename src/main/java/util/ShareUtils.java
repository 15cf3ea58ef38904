package util;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {
    /** Opens the share sheet for a link; context may be the Application, hence NEW_TASK. */
    public static void shareLink(Context context, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
