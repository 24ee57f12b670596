/*
 * Holds one group-buy record as strings: id, current and required people counts, end time, current
 * time and nickname. The fields are public and have only getters, so values are assigned to them
 * directly, and the counts and times must be parsed before they are compared.
 */
package app.zalletix.entity.resulte;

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
