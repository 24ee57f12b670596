/*
 * Runs the slider puzzle round trip. onStart fetches a puzzle, and showPuzzle decodes its two
 * images and enables the slider. Releasing the slider calls check, which posts the encrypted
 * position with the puzzle's token. A pass builds the verification, closes the dialog and notifies
 * the listener. The shared state is puzzle, null while none is ready, and request, the latest
 * call, which onStop disposes.
 */
package app.zalletix.zpage.login.imagesafe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.zpage.login.imagesafe.model.CaptchaImageBean;
import app.zalletix.zpage.login.imagesafe.model.CaptchaResponse;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The slider puzzle asked before an SMS code is sent: it fetches a puzzle, lets the user slide the
 * piece into the gap, has the answer checked, and on success hands the verification to the
 * listener as the captcha that goes with the SMS request. A wrong answer loads a new puzzle.
 */
public class BlockPuzzleDialog extends Dialog {

    /** Width, in image pixels, the answer is measured in. */
    private static final float IMAGE_WIDTH = 310f;
    private static final String TYPE = "blockPuzzle";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface OnBlockPuzzleListener {
        void onResultsCallback(SMSBody.CaptchaBean captcha);
    }

    private final Activity activity;
    private OnBlockPuzzleListener listener;
    private ImageView ivBack;
    private ImageView ivBlock;
    private SeekBar sbSlide;
    private TextView tvTip;
    /**
     * Null while loading or after a failed load; check ignores a release in that state.
     */
    private CaptchaImageBean puzzle;
    /**
     * Only the latest call is kept, so starting a new one drops the handle of any earlier call
     * still running.
     */
    private Disposable request;

    public BlockPuzzleDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    public void setOnBlockPuzzleListener(OnBlockPuzzleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_block_puzzle);
        ivBack = findViewById(R.id.iv_block_puzzle_back);
        ivBlock = findViewById(R.id.iv_block_puzzle_block);
        sbSlide = findViewById(R.id.sb_block_puzzle);
        tvTip = findViewById(R.id.tv_block_puzzle_tip);
        // The slider's range of 0 to 310 gives the answer directly in image pixels, whatever width
        // the image is drawn at.
        sbSlide.setMax((int) IMAGE_WIDTH);
        sbSlide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled to the drawn width: progress 155 on an image shown 620 px
                // wide moves the piece 310 px. Before layout the width is 0 and the piece stays
                // put.
                if (ivBack.getWidth() > 0) ivBlock.setTranslationX(progress * ivBack.getWidth() / IMAGE_WIDTH);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the release checks, so nothing is sent while the user is still dragging.
                check(seekBar.getProgress());
            }
        });
        findViewById(R.id.iv_block_puzzle_refresh).setOnClickListener(v -> loadPuzzle());
        findViewById(R.id.iv_block_puzzle_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadPuzzle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing the pending call keeps a late reply from updating a dialog that is no longer
        // shown.
        if (request != null) request.dispose();
    }

    private void loadPuzzle() {
        // Clearing puzzle and disabling the slider first keeps a release during loading from being
        // checked against the old puzzle.
        puzzle = null;
        sbSlide.setProgress(0);
        sbSlide.setEnabled(false);
        JsonObject body = new JsonObject();
        body.addProperty("captchaType", TYPE);
        request = ApiServices.apiService.getCaptcha(RequestBody.create(JSON, body.toString()))
                .subscribe(this::showPuzzle, e -> tvTip.setText("加载失败，请刷新重试"));
    }

    private void showPuzzle(CaptchaResponse<CaptchaImageBean> response) {
        // A reply without the success code or without a payload shows the server's message and
        // leaves the slider disabled; only the refresh icon tries again.
        if (!response.isSuccess() || response.getRepData() == null) {
            tvTip.setText(response.getRepMsg());
            return;
        }
        puzzle = response.getRepData();
        ivBack.setImageBitmap(decode(puzzle.getOriginalImageBase64()));
        ivBlock.setImageBitmap(decode(puzzle.getJigsawImageBase64()));
        ivBlock.setTranslationX(0);
        tvTip.setText("向右拖动滑块填充拼图");
        sbSlide.setEnabled(true);
    }

    private void check(int x) {
        if (puzzle == null) return;
        // Captured so the reply handler uses the puzzle that was checked, even if puzzle is
        // cleared or replaced in the meantime.
        final CaptchaImageBean checked = puzzle;
        // The position is sent as JSON with a fixed y of 5.0, so x 120 becomes
        // {"x":120.0,"y":5.0}.
        String point = "{\"x\":" + x + ".0,\"y\":5.0}";
        JsonObject body = new JsonObject();
        body.addProperty("captchaType", TYPE);
        body.addProperty("token", checked.getToken());
        body.addProperty("pointJson", encrypt(point, checked.getSecretKey()));
        // The slider stays disabled until a new puzzle loads, so each puzzle gets one answer
        // checked.
        sbSlide.setEnabled(false);
        request = ApiServices.apiService.checkCaptcha(RequestBody.create(JSON, body.toString()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        tvTip.setText("验证通过");
                        SMSBody.CaptchaBean captcha = new SMSBody.CaptchaBean();
                        // The verification is the token and the same position joined by three
                        // dashes, encrypted with the same key as the answer.
                        captcha.setCaptchaVerification(encrypt(checked.getToken() + "---" + point, checked.getSecretKey()));
                        dismiss();
                        if (listener != null) listener.onResultsCallback(captcha);
                    } else {
                        tvTip.setText("验证失败");
                        // A wrong answer or a failed call always moves on to a new puzzle; the old
                        // token is never tried again.
                        loadPuzzle();
                    }
                }, e -> {
                    tvTip.setText("验证失败");
                    loadPuzzle();
                });
    }

    private static Bitmap decode(String base64) {
        // Empty data gives a null bitmap, which clears the image view instead of throwing.
        if (TextUtils.isEmpty(base64)) return null;
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The answer as the service takes it: AES (ECB, PKCS5) with the puzzle's key, in base64; plain without a key. */
    private static String encrypt(String text, String key) {
        if (TextUtils.isEmpty(key)) return text;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure, such as a key whose byte length is not 16, 24 or 32, is rethrown
            // as an unchecked exception to the caller.
            throw new IllegalStateException(e);
        }
    }
}
