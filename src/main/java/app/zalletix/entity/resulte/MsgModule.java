/*
 * Describes a message payload with a group id, a store id, a live entry holding an id, and a
 * message with a type and text content. Each level is a separate nested object, so reading the
 * text means walking from msg to MsgContent and null-checking each step.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class MsgModule implements Serializable {

    private String groupId;
    private LiveBean live;
    private int storeId;
    private MsgBean msg;


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }


    public static class LiveBean implements Serializable {
        private int id;

        /**
         * The only constructor takes an id, so LiveBean has no no-argument constructor.
         */
        public LiveBean(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class MsgBean implements Serializable {

        /**
         * Field names start with capitals, so any mapper that takes keys from field names expects
         * MsgType, MsgContent and Text in that case.
         */
        private String MsgType;
        private MsgContentBean MsgContent;

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public MsgContentBean getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(MsgContentBean MsgContent) {
            this.MsgContent = MsgContent;
        }

        public static class MsgContentBean implements Serializable {

            private String Text;

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }
        }
    }
}
