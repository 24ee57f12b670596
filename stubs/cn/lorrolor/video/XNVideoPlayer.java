/*
 * Stand-in for the chat's video player screen (a video player device): it shows the video's
 * address or local file as text and a close button; nothing is played.
 */
package cn.lorrolor.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XNVideoPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView source = new TextView(this);
        String local = getIntent().getStringExtra("localpath");
        source.setText(local != null && !local.isEmpty() ? local : getIntent().getStringExtra("videourl"));
        Button close = new Button(this);
        close.setText(android.R.string.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        box.addView(source);
        box.addView(close);
        setContentView(box);
    }
}
