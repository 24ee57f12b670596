/*
 * Uploads a local file to a file server chosen by its kind and returns one value from the server's
 * reply. The server base comes from SDKCoreManager for each category, with an endpoint per type
 * and siteId and isPermanent=0 added as query parameters. The file is sent as field "file" with
 * the form field path=/guest. An empty path, an existing empty file, the FILE type or any caught
 * exception all yield null.
 */
package cn.lorrolor.filecenter;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NtUploadFileManager {

	public enum FileType{
		PICTURE, VOICE, VEDIO,FILE
	}

	private static NtUploadFileManager manager;

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static NtUploadFileManager getInstance(){
		if (null == manager) {
			manager = new NtUploadFileManager();
		}

		return manager;
	}

	public String upLoadFile(String localPath, FileType type){

		if(TextUtils.isEmpty(localPath)){
			return null;
		}else{
			File f = new File(localPath);
			// Only an existing zero-length file is rejected here; a path that does not exist still
			// goes on to the upload.
			if(f.exists()){
				if(f.length() <= 0){
					return null;
				}

			}

			Map<String, File> fileMap = new HashMap<String, File>();
			Map<String, String> urlMap = new HashMap<String, String>();
			fileMap.put("file", f);
			urlMap.put("path", "/guest");//对方上传图片的地址

			switch (type) {
			case PICTURE:
				/**
				 * 获取图片文件服务器路径
				 */
				String picPath = SDKCoreManager.getInstance().getServer("图片").get("file_server") + "/file/image?" + getFileParams();

				try {

					Map<String, String> res = NHttpUitls.getInstance().doPostFile(picPath, fileMap, urlMap);
					NLogger.t("图片").i("文件服务器上传地址： %s", picPath);
					NLogger.t("图片").i("文件服务器返回的数据： %s", res);

					// The result is the response map's value under key "10", or null when that key
					// is absent.
					return res.get("10");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// After a caught exception the switch breaks and the method falls through to
				// return null.
				break;
			case VOICE:
				String voiceUrl = SDKCoreManager.getInstance().getServer("语音").get("file_server")+"/file/voice?" + getFileParams();				try {

					Map<String, String> res = NHttpUitls.getInstance().doPostFile(voiceUrl, fileMap, urlMap);

					NLogger.t("图片").i("文件服务器上传地址： %s", voiceUrl);
					NLogger.t("语音").i("文件服务器返回的数据： %s", res);
					return res.get("10");
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case VEDIO:
				// Video differs only in its endpoint, the extra terminal=android parameter and
				// freshly built maps holding the same entries.
				String vedioUrl = SDKCoreManager.getInstance().getServer("视频").get("file_server")+"/file/smallVideo?terminal=android&" + getFileParams();
				try {

					Map<String, File> fileMap_m = new HashMap<String, File>();
					Map<String, String> urlMap_m = new HashMap<String, String>();
					fileMap_m.put("file", f);
					urlMap_m.put("path", "/guest");

					Map<String, String> res = NHttpUitls.getInstance().doPostFile(vedioUrl, fileMap_m, urlMap_m);

					NLogger.t("图片").i("文件服务器上传地址： %s", vedioUrl);
					NLogger.t("视频").i("文件服务器返回的数据： %s", res);
					return res.get("10");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// FILE has no case of its own, so it always returns null.
			default:
				break;
			}
		}

		return null;
	}

	private String getFileParams(){
		// Produces "siteId=<siteId>&isPermanent=0", added after the endpoint's "?" or "&".
		return "siteId="+ GlobalUtilFactory.siteId+"&isPermanent=0";
	}
}
