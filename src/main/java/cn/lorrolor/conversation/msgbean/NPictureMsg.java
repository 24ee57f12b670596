package cn.lorrolor.conversation.msgbean;

import org.json.JSONObject;

class NPictureMsg {

    /**
     * The size is stored as the given string, not as a number. A null argument leaves its key out,
     * because org.json removes a key whose value is null. Any exception yields an empty string.
     */
    public String createPicMsg(String url, String sourceurl, String name, String filesize) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("sourceurl", sourceurl);
            jsonObject.put("name", name);
            jsonObject.put("size", filesize);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public String basemessage;
    /**
     * 是否是表情 0 不是 1是
     */
    public int isemotion;
    public String filesize;
    public String picturetype;
    /**
     * 图片名字
     */
    public String picturename;
    /**
     * 本地加载大图资源
     */
    public String picturelocal;
    /**
     * 小图url
     */
    public String picturethumb;
    /**
     * 本地加载小图资源
     */
    public String picturethumblocal;
    /**
     * 大图url
     */
    public String picturesource;
}
