/*
 * A version update dialog that shows the version title and release notes and routes the update and
 * close buttons to an UpdateListener. Click handlers are attached only in showVersionInfo, which
 * bindVersion calls, so the buttons do nothing until a non-null version is bound. The dialog
 * ignores back presses and outside touches. A version with code 3 hides the close icon and stays
 * open after update is tapped.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.VersionBean;

public class UpdateDialog extends Dialog implements View.OnClickListener {
  protected Context context;
  private VersionBean  version;
  private UpdateListener listener;

  public void setOnUpdateListener(UpdateListener listener) {
    this.listener = listener;
  }

  public UpdateDialog(Context context) {
    super(context, R.style.Dialog);
    this.context = context;
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    setContentView(R.layout.dialog_version_update);
    // A transparent window background leaves only the layout's own drawing visible.
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
  }

  public void bindVersion(VersionBean version) {
    this.version = version;
    showVersionInfo();
  }

  public void showVersionInfo() {
    // With no version bound, no text is set and no click handler is wired.
    if (version == null) {
      return;
    }

    TextView tvTitle = findViewById(io.rong.imkit.R.id.tv_title);
    tvTitle.setText(version.getStandardVersion() + "版本更新");

    TextView tvContent = findViewById(R.id.tv_update_content);
    tvContent.setText(version.getVersionExplanation());

    ImageView ivCancel = findViewById(R.id.iv__update_close);
    ivCancel.setOnClickListener(this::onClick);
    // code 3 is a forced update, which cannot be closed
    ivCancel.setVisibility(version.getCode() == 3 ? View.GONE : View.VISIBLE);
    Button btnUpdate = findViewById(R.id.btn_update);
    btnUpdate.setOnClickListener(this);

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      // With a listener set, a forced update calls onForceUpdate and a normal one calls onUpdate;
      // the dialog is dismissed once this branch ends unless the update is forced.
      case R.id.btn_update:
        if (listener != null) {
          if (version.getCode() == 3) {
            listener.onForceUpdate(version);
          } else {
            listener.onUpdate(version);
            dismiss();
          }
        }
        if (version == null || version.getCode() != 3) {
          dismiss();
        }
        break;
      case R.id.iv__update_close:
        // Close is visible only for non-forced versions; it notifies the listener, if any, and
        // then dismisses.
        if (listener != null) {
          listener.onClose();
        }
        dismiss();
        break;
      default:
        break;
    }
  }

  public interface UpdateListener {
    void onClose();

    void onUpdate(VersionBean version);

    void onForceUpdate(VersionBean version);
  }

}
