package app.zalletix.zpage.imcenter;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

/**
 * Same plugin set as the default module, minus the file-sending plugin, for every conversation
 * type.
 */
public class ExtensionModuleWithoutFile extends DefaultExtensionModule {

  @Override
  public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
    List<IPluginModule> pluginModuleList = super.getPluginModules(conversationType);

    // 遍历所有的pluginModule，去掉FilePlugin
    ListIterator<IPluginModule> iterator = pluginModuleList.listIterator();
    while (iterator.hasNext()) {
      IPluginModule plugin = iterator.next();
      if (plugin instanceof FilePlugin) {
        iterator.remove();
      }
    }

    return pluginModuleList;
  }
}
