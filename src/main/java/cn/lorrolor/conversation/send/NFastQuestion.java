/*
 * Holds the site, template and etype for a quick-question request; getParam builds its query
 * string from etype alone, as "etype=" followed by the value.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;

//获取快捷问题数据接口
public class NFastQuestion extends BaseMsg {
	private String siteid;
	private String templateid;
	private String etype;

	public NFastQuestion(String siteid, String templateid, String etype) {
		this.siteid = siteid;
		this.templateid = templateid;
		this.etype = etype;
	}

	public String getParam() {
	    return "etype=" + etype;
	}

}
