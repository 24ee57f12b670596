/*
 * Plain mutable holder for a goods ID, a template ID and a page level; they start as null, null
 * and 0 until set, and no method checks or combines them.
 */
package cn.lorrolor.newchatwindow.mvp;

public class ChatBuilder {

	private String goodsID;
	private String templateID;
	private int pageLevel;

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public int getPageLevel() {
		return pageLevel;
	}

	public void setPageLevel(int pageLevel) {
		this.pageLevel = pageLevel;
	}
}
