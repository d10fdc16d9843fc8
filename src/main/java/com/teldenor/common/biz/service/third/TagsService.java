/*
 * Binds or unbinds a member's tag by title. Both paths first call findTagId, which lists tags for
 * the user and matches on tagTitle. They then sign userId and tagId and call the tag client. Every
 * remote call is signed through SignService with the same appId, so each bind or unbind makes two
 * signed requests.
 */
package com.teldenor.common.biz.service.third;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.third.TagFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会员标签：按标签标题给会员绑定或解绑标签中心的标签
 */
@Service
public class TagsService {

    @Autowired
    private TagFeignClient tagFeignClient;

    @Autowired
    private SignService signService;

    /**
     * 给会员绑定标题为 tagTitle 的标签；标签不存在时返回 ERROR，不做绑定
     */
    public JsonResult bind(String memberId, String tagTitle) {
        // memberId is used as the userId for the list call, so the lookup sees this member's tag
        // list.
        String tagId = findTagId(memberId, tagTitle);
        // A null id covers both an unknown title and a failed list call. Both return the same
        // error text.
        if (tagId == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "标签不存在:" + tagTitle);
        }
        // The signature covers userId and tagId, with appId added by SignService. These are the
        // same values passed to bindUser.
        String sign = signService.sign(tagSignMap(memberId, tagId));
        return JsonResult.fromJSONObject(tagFeignClient.bindUser(memberId, tagId, signService.getAppId(), sign));
    }

    /**
     * 解除会员与标题为 tagTitle 的标签的绑定；标签不存在时返回 ERROR
     */
    public JsonResult unbind(String memberId, String tagTitle) {
        String tagId = findTagId(memberId, tagTitle);
        if (tagId == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "标签不存在:" + tagTitle);
        }
        String sign = signService.sign(tagSignMap(memberId, tagId));
        return JsonResult.fromJSONObject(tagFeignClient.unbindUser(memberId, tagId, signService.getAppId(), sign));
    }

    /**
     * 在应用的标签列表里按标题找标签ID，找不到或查询失败时为 null
     */
    private String findTagId(String userId, String tagTitle) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        String sign = signService.sign(signMap);
        JsonResult result = JsonResult.fromJSONObject(tagFeignClient.selectList(userId, signService.getAppId(), sign));
        // The data must be a JSONArray. Any other shape, including null, is treated as not found.
        if (!result.isSuccess() || !(result.getData() instanceof JSONArray)) {
            return null;
        }
        JSONArray tags = (JSONArray) result.getData();
        // A linear scan returns the first exact, case-sensitive title match. With duplicate
        // titles, later entries are ignored. A null tagTitle throws NullPointerException as soon
        // as the list is non-empty.
        for (int i = 0; i < tags.size(); i++) {
            JSONObject tag = tags.getJSONObject(i);
            if (tagTitle.equals(tag.getString("tagTitle"))) {
                return tag.getString("id");
            }
        }
        return null;
    }

    private Map<String, String> tagSignMap(String userId, String tagId) {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        signMap.put("tagId", tagId);
        return signMap;
    }
}
