package cn.lorrolor.conversation.msgutil;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 消息工具类
 */
public class MsgUtils {
	/**
	 * 消息id
	 */
	private static AtomicLong msgId = new AtomicLong(0);
	
	/**
	 * Ids increase strictly: when the clock has not passed the last id, the counter is incremented
	 * instead, so two calls in the same millisecond give T and T+1. The update is applied with a
	 * compare-and-set loop, so concurrent callers each get a distinct id.
	 */
	public static String getMsgId() {
		long currentTimeMillis = System.currentTimeMillis();
		long prev;
		long id;
		do {
			prev = msgId.get();
			if (currentTimeMillis > prev) {
				id = currentTimeMillis;
			}else {
				id = prev + 1;
			}
		} while (!msgId.compareAndSet(prev, id));

        // The prefix is "aa" only for clientType 1 with a global util present; otherwise it is
        // "as".
        if (GlobalUtilFactory.getGlobalUtil() != null && GlobalUtilFactory.clientType == 1) {
            return "aa" + id;
        }
		return "as" + id;
	}
	/**
	 * 获取对应的返回的消息的创建时间 
	 * @return
	 */
	public static long getMsgTime(){
		long result = System.currentTimeMillis(); 
		 GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil(); 
		 if(globalUtil == null){
		 	return result;
		 }
		 NLogger.t("时间校正").i("消息视角校正 = "+globalUtil.serverTime_correct);
		 // Adds the server offset in milliseconds; for example, a local time of 1000 with a
		 // correction of -200 gives 800.
		 if (globalUtil.serverTime_correct != 0) {
			result = result + globalUtil.serverTime_correct;
		}
		 return result;
	}
}
