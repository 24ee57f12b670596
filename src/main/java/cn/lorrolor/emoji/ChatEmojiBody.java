/*
 * Plain mutable holder for one emoji entry, filled through setters; EmojiAdapter reads its id as a
 * drawable resource id.
 */
package cn.lorrolor.emoji;

/** One emoji of the emoji panel: its picture, its text form ([smile]) and its file name. */
public class ChatEmojiBody {

    /**
     * 0, the default, makes EmojiAdapter clear the picture instead of loading a resource.
     */
    private int id;
    private String character;
    private String faceName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
