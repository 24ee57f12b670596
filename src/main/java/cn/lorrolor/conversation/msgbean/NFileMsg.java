package cn.lorrolor.conversation.msgbean;

import cn.lorrolor.conversation.msgutil.NJSONObject;

class NFileMsg {

    /**
     * Builds a JSON string with url, name and size keys. It returns an empty string if building
     * fails.
     */
    public String createFileMsg(String url, String name, String filesize) {
        try {
            NJSONObject jsonObject = new NJSONObject();
            jsonObject.put("url", url);
            jsonObject.put("name", name);
            jsonObject.put("size", filesize);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
