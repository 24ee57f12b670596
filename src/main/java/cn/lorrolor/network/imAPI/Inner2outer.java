/*
 * Public IM client surface: set up with a config and callback, publish a message to a site, and
 * close all connections.
 */
package cn.lorrolor.network.imAPI;

import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;

/** The IM client as its user sees it. */
public interface Inner2outer {

    void init(NIMClientConfig config, NIMCallback callback);

    void publishMessage(String siteid, NIMMessage nimMessage);

    void disconnectAllConnection();
}
