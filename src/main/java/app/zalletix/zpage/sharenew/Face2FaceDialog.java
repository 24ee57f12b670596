/*
 * Shows a dialog that loads an image from imageUrl into an ImageView and closes when the close
 * icon is tapped. The constructor sets the content layout and its full-width layout params before
 * calling initView, which looks up both views, wires the close click and starts the load.
 */
package app.zalletix.zpage.sharenew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 当面分享，展示小程序码的提示
 */
public class Face2FaceDialog extends BaseDialog {

    private Context context;
    private ImageView imageView;
    private ImageView closeView;

    private String imageUrl;

    public Face2FaceDialog(Context context, String imageUrl) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;

        // The layout must be set before initView runs, because findViewById only finds views
        // inside the content layout already set.
        setContentLayout(R.layout.dialog_face2face);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initView();
    }

    public void initView() {
        closeView = findViewById(app.eldatix.wanjiahui.R.id.iv_close);
        imageView = findViewById(R.id.img);

        closeView.setOnClickListener(view -> onCloseClick((View) view));

        GlideImageLoader.loadImage(this.getContext(), imageUrl, imageView);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

}
