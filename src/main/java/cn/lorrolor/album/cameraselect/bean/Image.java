/*
 * A mutable picture record in which the path alone decides equality, so a list of images can be
 * searched by path.
 */
package cn.lorrolor.album.cameraselect.bean;

/** A picture of the phone's album offered for sending, and whether it is ticked. */
public class Image {

    public String path;
    public String name;
    public long time;
    public boolean isChecked;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // An Image with a null path equals nothing, not even itself, and its hashCode is 0.
        return o instanceof Image && path != null && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
