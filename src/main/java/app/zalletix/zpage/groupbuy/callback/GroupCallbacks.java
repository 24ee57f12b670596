/*
 * Groups the callbacks through which a loader delivers group-buy results: a group's detail, its
 * info, and a list of fight-together entries.
 */
package app.zalletix.zpage.groupbuy.callback;

import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.GroupDetailBean;
import app.zalletix.entity.resulte.GroupInfoBean;

import java.util.List;

public interface GroupCallbacks {

    interface LoadCallback {
        void onDetailLoaded(GroupDetailBean model);

        void onInfoLoaded(GroupInfoBean model);

        void onFightTogetherLoaded(List<FightTogetherEntity> list);
    }
}
