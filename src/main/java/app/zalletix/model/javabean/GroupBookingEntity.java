/*
 * One group booking whose people counts and times are all strings in public fields. They can be
 * read or changed directly as well as through the getters, and callers must parse the counts and
 * times themselves.
 */
package app.zalletix.model.javabean;

public class GroupBookingEntity {
    public String id;
    public String now_people;
    public String end_time;
    public String collage_people;
    public String nickname;
    public String current_time;

    public String getId() {
        return id;
    }

    public String getNow_people() {
        return now_people;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCollage_people() {
        return collage_people;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCurrent_time() {
        return current_time;
    }
}
