/*
 * Turns a push message's JSON text into an IXintuiModel with a title, content and an IXintuiExtra
 * holding the type and url read from the nested "extra" object.
 */
package com.cytatro.inews.ixintui;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.inews.common.LogTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:  爱信推解析器
 */
public final class IXintuiParser {

    private static final String logTag = LogTag.IXINTUI.getTag();

    public static IXintuiModel<IXintuiExtra> parse(String json) {
        IXintuiModel<IXintuiExtra> model = null;

        // Only blank input returns null; any other input gets a model, even one whose fields stay
        // unset.
        if (StringUtils.isBlank(json)) {
            LogUtil.warn(logTag, "parse json error ,the json is blank");
            return null;
        }

        model = new IXintuiModel<>();

        try {
            JSONObject rootObject = new JSONObject(json);
            model.title = rootObject.optString("title");
            model.content = rootObject.optString("content");
            String extraJson = rootObject.optString("extra");
            IXintuiExtra extra = new IXintuiExtra();
            // When "extra" is missing, optString gives "", and parsing that throws, so the model
            // keeps its title and content but extra stays null; invalid root JSON leaves every
            // field null.
            JSONObject extraObject = new JSONObject(extraJson);
            extra.type = extraObject.optString("type");
            extra.url = extraObject.optString("url");
            model.extra = extra;
        } catch (JSONException e) {
            LogUtil.error(logTag, e);
        }
        return model;
    }
}
