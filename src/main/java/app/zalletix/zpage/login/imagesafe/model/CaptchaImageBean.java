/*
 * With no setters, the fields are filled by reflection, as a JSON parser does. BlockPuzzleDialog
 * decodes both images and uses token and secretKey for the check and for the verification.
 */
package app.zalletix.zpage.login.imagesafe.model;

/**
 * A slider puzzle: the background with the gap, the piece to slide (both base64 images), the
 * token naming this puzzle and the key the answer is encrypted with (none: sent as it is).
 */
public class CaptchaImageBean {

    private String originalImageBase64;
    private String jigsawImageBase64;
    private String token;
    private String secretKey;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public String getToken() {
        return token;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
