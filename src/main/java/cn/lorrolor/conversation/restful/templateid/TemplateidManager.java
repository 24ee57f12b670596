/*
 * Fetches the reception-group list from a URL and turns it into TemplateIdInfo objects through one
 * shared instance. getTemplateidInfo makes a blocking GET through NHttpUitls. It reads the JSON
 * array stored in the result map under key "10" and keeps every entry whose status is not 0.
 * destroyInstatnce drops the shared instance, so the next getInstance builds a new one.
 */
package cn.lorrolor.conversation.restful.templateid;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接待组管理器
 */
public class TemplateidManager
{


    private TemplateidManager()
    {
    }


    private static TemplateidManager templateidManager;
    /**
     * Creates the instance on the first call and returns that same object until destroyInstatnce
     * clears the static field.
     */
    public static TemplateidManager getInstance()
    {
        if(templateidManager==null)
        {
            templateidManager=new TemplateidManager();
        }
        return templateidManager;
    }

    public void destroyInstatnce()
    {
        if(templateidManager!=null)
        {
            templateidManager=null;
        }
    }

    /**
     * Returns null when the key is absent or its value is empty. On a JSONException it returns the
     * entries parsed before the failure.
     */
    public List<TemplateIdInfo> getTemplateidInfo(String url)
    {
        Map<String, String> maps=NHttpUitls.getInstance().doGet(url);
        NLogger.t("接待组列表").i("获取接待组列表url: %s; 结果：%s",url,maps.toString());
        String valueS=maps.get("10");
        if(!TextUtils.isEmpty(valueS))
        {
            List<TemplateIdInfo> templateIdInfos=new ArrayList<>();

            try
            {
                JSONArray jsonArray=new JSONArray(valueS);
                int len=jsonArray.length();
                for(int i=0;i<len;i++)
                {
                    TemplateIdInfo templateIdInfo=new TemplateIdInfo();
                    JSONObject jsonObject= jsonArray.getJSONObject(i);
                    templateIdInfo.templateid=
                            jsonObject.optString("templateid", "");
                    templateIdInfo.templatename=
                            jsonObject.optString("name", "");
                    // A missing status becomes -1 and is kept, so only an explicit 0 is dropped:
                    // [{"templateid":"a","status":0},{"templateid":"b"}] yields one entry, b with
                    // status -1.
                    templateIdInfo.templatestatus=
                            jsonObject.optInt("status", -1);
                    //跳过状态为0的接待组
                    if(templateIdInfo.templatestatus==0){
                        continue;
                    }
                    templateIdInfos.add(templateIdInfo);

                }
            }catch(JSONException e){
                e.printStackTrace();
            }
            return templateIdInfos;
        }else{
            return null;
        }

   }

}
