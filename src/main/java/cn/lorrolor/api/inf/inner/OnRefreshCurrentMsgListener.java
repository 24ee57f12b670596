/*
 * A single-method callback whose list arrives as LorrolorChatListBean entries in one call.
 */
package cn.lorrolor.api.inf.inner;

import java.util.List;
import cn.lorrolor.utils.entity.LorrolorChatListBean;

/** Gets the conversation list each time it changes. */
public interface OnRefreshCurrentMsgListener {

    void OnRefreshCurrentMsg(List<LorrolorChatListBean> list);
}
